/*
 * Keeps a region row in step with its view model. Setting the model, or a change in its regionName
 * field, sets a bit in mDirtyFlags that leads to a rebind. executeBindings later takes and clears
 * the bits, reads regionName, registers it as observed field 0 and writes its value to the
 * TextView. A click on the root goes through mCallback2 to _internalCallbackOnClick, which hands
 * it to whichever model is bound at that moment. After construction, each change of mDirtyFlags
 * happens under synchronized(this).
 */
package com.velmenix.att.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds ItemRegionViewModel to the region row: the name as text, and a click on the row that
 * calls viewModel.onClickRegion. Dirty bits: 0x1 regionName, 0x2 new view model, 0x4 invalidate
 * all.
 */
public class ItemRegionBindingImpl extends ItemRegionBinding implements com.velmenix.att.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    private final android.view.View.OnClickListener mCallback2;

    public ItemRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is how many views mapBindings collects: index 0 is the root and index 1 the name
        // TextView, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: 0 regionName.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback2 = new com.velmenix.att.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting flags with just 0x4, so the first executeBindings both
        // sets the text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (2 == variableId) {
            setViewModel((com.velmenix.att.ui.regions.ItemRegionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velmenix.att.ui.regions.ItemRegionViewModel ViewModel) {
        // The new model's regionName is not observed until executeBindings reads it and calls
        // updateRegistration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRegionName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRegionName(androidx.databinding.ObservableField<java.lang.String> ViewModelRegionName, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id returns false and brings no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change made during binding
            // sets new bits and asks for another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelRegionName = null;
        java.lang.String viewModelRegionNameGet = null;
        com.velmenix.att.ui.regions.ItemRegionViewModel viewModel = mViewModel;

        // Example: dirtyFlags 0x2 (a new model) passes this 0x7 test but not the 0x4 test below,
        // so the text is rebound while the click listener stays as it was.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.regionName
                    viewModelRegionName = viewModel.regionName;
                }
                // Runs even when the field is null, which stops observing a previous model's
                // regionName.
                updateRegistration(0, viewModelRegionName);


                if (viewModelRegionName != null) {
                    // read viewModel.regionName.get()
                    viewModelRegionNameGet = viewModelRegionName.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener reads mViewModel at click time, so it is set once.
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRegionNameGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.velmenix.att.ui.regions.ItemRegionViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // With no view model bound, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickRegion(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.regionName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
