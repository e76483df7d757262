/*
 * Binds the same ScheduleViewModel fields as the other schedule header binding, but to a layout
 * with a ConstraintLayout root, where regionName is shown in textView5. The flag scheme is the
 * same: 0x1 for dateSelected, 0x2 for regionName, 0x4 for a new view model and 0x8 for a full
 * invalidation. setViewModel and the field listeners set these bits, and executeBindings consumes
 * them to refresh only the affected texts.
 */
package com.velmenix.att.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IncludeScheduleHeaderBindingSw600dpLandImpl extends IncludeScheduleHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public IncludeScheduleHeaderBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three views: the root at 0, textView5 at 1 and scheduleDate at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeScheduleHeaderBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed slots, as in the other header binding. The base-class views are
        // passed in base order (scheduleDate, then textView5), so index 2 comes first.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scheduleDate.setTag(null);
        // textView5 carries an expression in this layout, so its layout tag is cleared like
        // scheduleDate's.
        this.textView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches both the 0xd and 0xe masks, so the first pass sets both texts.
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
        // Id 2 is the only accepted variable and matches the notifyPropertyChanged id in
        // setViewModel; other ids return false.
        if (2 == variableId) {
            setViewModel((com.velmenix.att.ui.schedule.ScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velmenix.att.ui.schedule.ScheduleViewModel ViewModel) {
        // The field is written before the rebind is requested, so the pending pass reads this view
        // model. A null value clears both texts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDateSelected((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRegionName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDateSelected(androidx.databinding.ObservableField<java.lang.String> ViewModelDateSelected, int fieldId) {
        // Only the property id 0 that ObservableField.set reports marks bit 0x1; other ids return
        // false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegionName(androidx.databinding.ObservableField<java.lang.String> ViewModelRegionName, int fieldId) {
        // Same rule as the dateSelected listener, but it marks bit 0x2 instead.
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
            // Snapshotting and clearing under the lock keeps changes that arrive mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateSelectedGet = null;
        com.velmenix.att.ui.schedule.ScheduleViewModel viewModel = mViewModel;
        java.lang.String viewModelRegionNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDateSelected = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRegionName = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: setting a new view model gives 0x4, which matches both 0xd and 0xe, so both
            // fields are re-read and re-registered.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.dateSelected
                    viewModelDateSelected = viewModel.dateSelected;
                }
                // Re-points slot 0 at the current dateSelected object, and unregisters it when
                // that object is null.
                updateRegistration(0, viewModelDateSelected);


                if (viewModelDateSelected != null) {
                    // read viewModel.dateSelected.get()
                    viewModelDateSelectedGet = viewModelDateSelected.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.regionName
                        viewModelRegionName = viewModel.regionName;
                    }
                    // Re-points slot 1 at the current regionName object, so a replaced model's
                    // field stops triggering rebinds.
                    updateRegistration(1, viewModelRegionName);


                    if (viewModelRegionName != null) {
                        // read viewModel.regionName.get()
                        viewModelRegionNameGet = viewModelRegionName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduleDate, viewModelDateSelectedGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The regionName text lands in textView5, which the other header binding leaves
            // unbound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, viewModelRegionNameGet);
        }
    }
}
