/*
 * Binds a schedule header layout to a ScheduleViewModel, showing its regionName text in the view
 * at binding index 1 and its dateSelected text in scheduleDate. Setting the view model, or a
 * change in either observable field, records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the text views whose inputs
 * changed. The bits are 0x1 for dateSelected, 0x2 for regionName, 0x4 for a new view model and 0x8
 * for a full invalidation.
 */
package com.velmenix.att.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IncludeScheduleHeaderBindingImpl extends IncludeScheduleHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only textView5 is found by its resource id and stored at index 3; views that carry
        // expressions are found by mapBindings through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velmenix.att.R.id.textView5, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8
     * alone.
     */
    private long mDirtyFlags = -1;

    public IncludeScheduleHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout holds four views: root at 0, region text at 1, scheduleDate at 2, textView5 at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeScheduleHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 observes dateSelected and 1 observes regionName.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the layout tag removes the marker mapBindings used to find this bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.scheduleDate.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance instead of binding again.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills both texts. If no view model
        // is set yet, both texts get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. The value 0x8 alone falls inside both the 0xd
                // and 0xe masks in executeBindings, so both texts are refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left means a rebind is still owed; executeBindings resets this to 0 when it
            // takes the batch.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id that setViewModel reports through
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged.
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
        // The field is written before the dirty bit, so the rebind that follows reads the new view
        // model. Passing null clears both texts on that pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings. Unknown
        // slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDateSelected((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRegionName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDateSelected(androidx.databinding.ObservableField<java.lang.String> ViewModelDateSelected, int fieldId) {
        // ObservableField.set reports property id 0, so a value change marks bit 0x1; any other id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegionName(androidx.databinding.ObservableField<java.lang.String> ViewModelRegionName, int fieldId) {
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
            // The flags are taken and cleared under the lock. A field change that arrives during
            // this pass sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateSelectedGet = null;
        com.velmenix.att.ui.schedule.ScheduleViewModel viewModel = mViewModel;
        java.lang.String viewModelRegionNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDateSelected = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRegionName = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers a dateSelected change, a new view model and a full invalidation. Example:
            // a regionName change alone gives 0x2, and 0x2 & 0xd is 0, so scheduleDate is left
            // untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.dateSelected
                    viewModelDateSelected = viewModel.dateSelected;
                }
                // Moves the slot 0 listener onto the current dateSelected field, or drops it when
                // the view model or field is null. Sets on a replaced field then no longer reach
                // this binding.
                updateRegistration(0, viewModelDateSelected);


                if (viewModelDateSelected != null) {
                    // read viewModel.dateSelected.get()
                    viewModelDateSelectedGet = viewModelDateSelected.get();
                }
            }
            // 0xe covers a regionName change, a new view model and a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.regionName
                        viewModelRegionName = viewModel.regionName;
                    }
                    updateRegistration(1, viewModelRegionName);


                    if (viewModelRegionName != null) {
                        // read viewModel.regionName.get()
                        viewModelRegionNameGet = viewModelRegionName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // A null view model or field leaves the string null, which clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRegionNameGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduleDate, viewModelDateSelectedGet);
        }
    }
}
