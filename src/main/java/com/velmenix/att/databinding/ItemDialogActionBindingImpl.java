/*
 * Binds the item_dialog_action button without any variables. Its only dynamic value is the
 * all-caps setting read from ProductFlavourApp.isCapsErrorDialog(). No observable is registered,
 * so that value is applied only on the pass after construction and after each invalidateAll, never
 * in response to later changes.
 */
package com.velmenix.att.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.ProductFlavourApp;

public class ItemDialogActionBindingImpl extends ItemDialogActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ItemDialogActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one view, the button, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDialogActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local field slots, since nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[0]
            );
        this.dialogAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the flag executeBindings tests before applying the caps setting.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, every call returns false and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means the caps setting is applied again only after a new
            // invalidateAll.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
                // read ProductFlavourApp.isCapsErrorDialog()
                if (ProductFlavourApp.isCapsErrorDialog()) {
                    dirtyFlags |= 0x4L;
                }
                else {
                    dirtyFlags |= 0x2L;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // setAllCaps needs API 14
            if (getBuildSdkInt() >= 14) {
                // The flavour value is read here and passed to setAllCaps. Below that SDK level,
                // the button keeps whatever caps setting it already has.
                this.dialogAction.setAllCaps(ProductFlavourApp.isCapsErrorDialog());
            }
        }
    }
}
