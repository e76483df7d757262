/*
 * Concrete binding for fragment_webview_login. It finds the root FrameLayout, the WebView and the
 * progress bar, then passes the two child views to the parent constructor. The layout declares no
 * variables or observed fields, so the rebind methods only track and clear a single dirty flag.
 * hasPendingBindings reads that flag to tell whether a pass is still queued.
 */
package com.velmenix.att.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;

public class FragmentWebviewLoginBindingImpl extends FragmentWebviewLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_webview, 1);
        // WebView at slot 1 and progress bar at slot 2; the super call below reads them in reverse
        // to match the parent's parameter order.
        sViewsWithIds.put(R.id.loginProgress, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentWebviewLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root FrameLayout at 0 plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWebviewLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag, and setRootTag then records this binding on the root for
        // later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this one flag exists, since the layout has nothing to bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id even though no variable exists.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag, after which hasPendingBindings reports nothing
            // pending.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
