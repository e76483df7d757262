/* Stand-in for the AndroidX data binding runtime (not served): the component type the generated
 * bindings pass around. No binding adapter here needs an instance, so it has no members. */
package androidx.databinding;

public interface DataBindingComponent {
}
