/* Stand-in for the Fabric SDK (crash reporting; not served): a kit that Fabric.with starts. */
package io.fabric.sdk.android;

public abstract class Kit {
}
