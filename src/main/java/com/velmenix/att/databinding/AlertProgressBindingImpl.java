/*
 * Concrete binding for alert_progress. It finds the root FrameLayout and the GIF view, stores
 * both, and tracks a single dirty flag. The layout declares no variables and no observed fields,
 * so setVariable, onFieldChange and executeBindings do nothing beyond answering or clearing that
 * flag. The flag's only use is to make hasPendingBindings report work that is still queued.
 */
package com.velmenix.att.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;

import pl.droidsonroids.gif.GifImageView;

public class AlertProgressBindingImpl extends AlertProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the progressImage view in slot 1 of the array mapBindings fills; slot 0 is always
        // the root.
        sViewsWithIds.put(R.id.progressImage, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public AlertProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for two slots: the root FrameLayout at 0 and the GIF view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AlertProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GifImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag read while mapping; setRootTag then stores this binding on the root so a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which only resets the flag because nothing in this layout is
        // bound.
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
        // Returns true for any id, even though this layout has no variables to set.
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
            // Clearing under the lock makes hasPendingBindings return false once the pass has run.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
