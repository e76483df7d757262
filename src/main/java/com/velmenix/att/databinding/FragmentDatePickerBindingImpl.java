/*
 * Concrete binding for fragment_date_picker. It copies the view model's weekday array, listener
 * and done action onto the number picker and the button. Three dirty bits steer the work: 0x1 when
 * the observed weekDayArr value changes, 0x2 when a new view model is set, and 0x4 for a full
 * refresh. setViewModel and onFieldChange set bits under the object lock and ask for a rebind.
 * executeBindings then takes a snapshot of the bits, clears them, and applies only the groups they
 * select. A shared listener object sends button clicks to the view model's onClickDone.
 */
package com.velmenix.att.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentDatePickerBindingImpl extends FragmentDatePickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because mapBindings fills all three slots without an id lookup table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    private OnClickListenerImpl mViewModelOnClickListener;

    /**
     * Every bit starts set, so the binding counts as dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentDatePickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root LinearLayout at 0, the button at 1 and the number picker at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which executeBindings registers on viewModel.weekDayArr so
        // changes to the array reach onFieldChange.
        super(bindingComponent, root, 1
            , (com.velmenix.att.ui.picker.NumberPickerCustom) bindings[2]
            );
        this.dayWeekPicker.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, but executeBindings tests masks 0x7 and 0x6 that both contain it,
                // so a full invalidation also reloads the array, range and both listeners.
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
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.velmenix.att.ui.picker.DatePickerViewModel) variable);
        }
        else {
            // Any other id is rejected so callers know this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velmenix.att.ui.picker.DatePickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the listeners and the array from the new model,
            // even when it is null.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the viewModel property changed before the rebind is
        // queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the weekDayArr field that executeBindings registered with
                // updateRegistration(0, ...).
                return onChangeViewModelWeekDayArr((androidx.databinding.ObservableField<java.lang.String[]>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWeekDayArr(androidx.databinding.ObservableField<java.lang.String[]> ViewModelWeekDayArr, int fieldId) {
        // An ObservableField reports fieldId 0 when its value is replaced; any other id returns
        // false and so triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the array bit is set, so the labels and maximum are refreshed while the
                    // listeners stay as they are.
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
            dirtyFlags = mDirtyFlags;
            // Taking the flags and clearing them in one locked step means a change made during
            // this pass sets new bits and queues another pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String[]> viewModelWeekDayArr = null;
        com.velmenix.att.ui.picker.DatePickerViewModel viewModel = mViewModel;
        java.lang.String[] viewModelWeekDayArrGet = null;
        android.widget.NumberPicker.OnValueChangeListener viewModelWeekDayListener = null;
        OnClickListenerImpl viewModelOnClickListener = null;
        // Stays 0 when there is no array, so the decrement below leaves it at -1.
        int biggestArrNumber = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Listeners depend only on the model, so they are read on bit 0x2 or 0x4; a null model
            // leaves both null, and the final block then clears them from the views.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.weekDayListener
                viewModelWeekDayListener = viewModel.getWeekDayListener();
                if (mViewModelOnClickListener == null) {
                    mViewModelOnClickListener = new OnClickListenerImpl();
                }
                // Returns the shared listener because viewModel is not null here.
                viewModelOnClickListener = mViewModelOnClickListener.setValue(viewModel);
            }

                if (viewModel != null) {
                    // read viewModel.weekDayArr
                    viewModelWeekDayArr = viewModel.weekDayArr;
                }
                // Moves slot 0's observer to the current field and drops any earlier one, so a
                // replaced field no longer marks this binding; a null field only unregisters.
                updateRegistration(0, viewModelWeekDayArr);


                if (viewModelWeekDayArr != null) {
                    // read viewModel.weekDayArr.get()
                    viewModelWeekDayArrGet = viewModelWeekDayArr.get();
                }

                if (viewModelWeekDayArrGet != null) {
                    // read viewModel.weekDayArr.get().length
                    biggestArrNumber = viewModelWeekDayArrGet.length;
                }
                // read viewModel.weekDayArr.get().length - 1
                biggestArrNumber = biggestArrNumber - 1;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Below SDK 11 the labels are left unchanged, while the maximum is still updated.
            if (getBuildSdkInt() >= 11) {
            this.dayWeekPicker.setDisplayedValues(viewModelWeekDayArrGet);
            }
            com.velmenix.att.util.BindingUtils.setMaxValue(this.dayWeekPicker, biggestArrNumber);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full invalidation: the picker never wraps, and its minimum is 0 to line
            // up with the array's first index.
            com.velmenix.att.util.BindingUtils.setWrapSelectorWheel(this.dayWeekPicker, false);
            com.velmenix.att.util.BindingUtils.setMinValue(this.dayWeekPicker, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener clears the picker's callback, and a null click listener clears the
            // button's handler, so an old model stops receiving events.
            this.dayWeekPicker.setOnValueChangedListener(viewModelWeekDayListener);
            this.mboundView1.setOnClickListener(viewModelOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.velmenix.att.ui.picker.DatePickerViewModel value;
        public OnClickListenerImpl setValue(com.velmenix.att.ui.picker.DatePickerViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings remove the click handler
            // instead of installing one that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickDone(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.weekDayArr
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
