/*
 * Generated binding that keeps the provider row in step with its ItemProviderViewModel.
 * setViewModel, a change in one of the model's two ObservableFields, and invalidateAll each set
 * dirty bits and request a rebind. executeBindings then reads only the fields those bits cover,
 * moves the change listeners to the current fields, and updates the logo and the name. The bits
 * are read and cleared under the object's lock, so a change that arrives during a pass schedules
 * another pass.
 */
package com.velmenix.att.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds ItemProviderViewModel to the provider row. Dirty bits: 0x1 providerImageUrl, 0x2
 * providerName, 0x4 new view model, 0x8 invalidate all. The row's click is set by ProviderAdapter.
 */
public class ItemProviderBindingImpl extends ItemProviderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemProviderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, logo ImageView and name TextView, in layout order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProviderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: 0 providerImageUrl, 1 providerName.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0xd and 0xe, so an invalidate re-reads and rebinds both
                // views.
                mDirtyFlags = 0x8L;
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
        // Variable id 2 is viewModel; the same id is passed to notifyPropertyChanged.
        if (2 == variableId) {
            setViewModel((com.velmenix.att.ui.adobelogin.ItemProviderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velmenix.att.ui.adobelogin.ItemProviderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is also in both masks, so a new model refreshes the logo and the name.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is providerImageUrl and 1 is providerName, matching the updateRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProviderImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProviderName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProviderImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelProviderImageUrl, int fieldId) {
        // ObservableField reports a change of its value with field id 0, so only that marks the
        // field dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProviderName(androidx.databinding.ObservableField<java.lang.String> ViewModelProviderName, int fieldId) {
        // Sets only 0x2, so a new name leaves the logo untouched and does not reload the image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear: bits set while this pass runs survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelProviderImageUrl = null;
        java.lang.String viewModelProviderImageUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProviderName = null;
        java.lang.String viewModelProviderNameGet = null;
        com.velmenix.att.ui.adobelogin.ItemProviderViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1 | 0x4 | 0x8: the logo URL changed, a new model, or invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                    // With a null model the field stays null, the registration below is dropped
                    // and the view gets null.
                    if (viewModel != null) {
                        // read viewModel.providerImageUrl
                        viewModelProviderImageUrl = viewModel.providerImageUrl;
                    }
                    // Moves the listener from the previous model's field to this one, so changes
                    // in a replaced model no longer dirty this row.
                    updateRegistration(0, viewModelProviderImageUrl);


                    if (viewModelProviderImageUrl != null) {
                        // read viewModel.providerImageUrl.get()
                        viewModelProviderImageUrlGet = viewModelProviderImageUrl.get();
                    }
            }
            // 0xe = 0x2 | 0x4 | 0x8: the name changed, a new model, or invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.providerName
                        viewModelProviderName = viewModel.providerName;
                    }
                    // Same swap for the name field in slot 1.
                    updateRegistration(1, viewModelProviderName);


                    if (viewModelProviderName != null) {
                        // read viewModel.providerName.get()
                        viewModelProviderNameGet = viewModelProviderName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // The logo stays hidden until Glide has loaded it, so a recycled row never shows the
            // previous provider's logo.
            com.velmenix.att.util.BindingUtils.loadImageHide(this.mboundView1, viewModelProviderImageUrlGet);
        }
        // Example: the name alone changed, bits are 0x2, 0x2 & 0xd is 0 and 0x2 & 0xe is 0x2, so
        // only setText runs.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelProviderNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.providerImageUrl
        flag 1 (0x2L): viewModel.providerName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
