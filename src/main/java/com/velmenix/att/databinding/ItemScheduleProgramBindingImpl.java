/*
 * Binds one schedule-program row to an ItemScheduleProgramViewModel and an isPlaying flag, setting
 * visibility, activated and enabled state, text style, text and background on the row's views.
 * Setters and observable callbacks only OR a bit into mDirtyFlags and request a rebind, and
 * executeBindings later takes and clears those bits and updates just the views whose inputs
 * changed. Bits 0x1 to 0x10 stand for the five observed view-model fields, 0x20 for isPlaying,
 * 0x40 for the view model itself and 0x80 for a full refresh. So a mask such as 0xc2 reads as full
 * refresh, view model or programIsAvailable. While it reads the fields, executeBindings registers
 * each observable under its slot so later changes arrive in onFieldChange.
 */
package com.velmenix.att.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velmenix.att.R;
import com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel;
import com.velmenix.att.util.BindingUtils;

public class ItemScheduleProgramBindingImpl extends ItemScheduleProgramBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // textViewRestrictions has an id but no bound expression, so it is listed here to land in
        // slot 8 of the nine-slot bindings array; the constructor hands it to the superclass and
        // leaves its tag alone.
        sViewsWithIds.put(R.id.textViewRestrictions, 8);
    }
    /**
     * The row's root view, taken from slot 0; the superclass keeps no field for it, so
     * executeBindings uses this one.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemScheduleProgramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a nine-element array, filling slots 0 to 7 from
        // the layout's binding tags and slot 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemScheduleProgramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4, that updateRegistration and onFieldChange
        // use; the array index chosen for each argument decides which view becomes which
        // superclass field.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.contentContainer.setTag(null);
        this.itemScheduleLive.setTag(null);
        this.itemSchedulePlay.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paidProgrammingTv.setTag(null);
        this.programName.setTag(null);
        this.restrictionContainer.setTag(null);
        this.textViewContinued.setTag(null);
        setRootTag(root);
        // Forces a first full bind, because the 0x80 bit is in every mask that executeBindings
        // tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x80 alone already matches every mask, so
                // any bits set earlier add nothing.
                mDirtyFlags = 0x80L;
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
        // Ids 1 and 2 are the same ids the setters pass to notifyPropertyChanged, and any other id
        // returns false. A null value for id 1 throws NullPointerException when it is unboxed into
        // setIsPlaying's boolean parameter.
        if (1 == variableId) {
            setIsPlaying((Boolean) variable);
        }
        else if (2 == variableId) {
            setViewModel((ItemScheduleProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPlaying(boolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            // 0x20 is only in masks 0xe1 and 0xa0, so it redoes the live badge, the background,
            // the enabled state and the text style.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ItemScheduleProgramViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask except 0xa0, so a new view model refreshes everything except
            // the enabled state and the text style.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was given in updateRegistration: 0 live, 1
        // available, 2 continued, 3 name, 4 visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgramIsLive((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelProgramIsAvailable((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelProgramIsContinued((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelProgramName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelProgramVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgramIsLive(ObservableBoolean ViewModelProgramIsLive, int fieldId) {
        // Only fieldId 0, the whole-value notification an observable sends when it is set, marks
        // the field dirty; returning true makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgramIsAvailable(ObservableBoolean ViewModelProgramIsAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgramIsContinued(ObservableBoolean ViewModelProgramIsContinued, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgramName(ObservableField<String> ViewModelProgramName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgramVisibility(ObservableInt ViewModelProgramVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a change that arrives while the views are
            // being updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isPlaying = mIsPlaying;
        ItemScheduleProgramViewModel viewModel = mViewModel;
        ObservableBoolean viewModelProgramIsLive = null;
        boolean viewModelProgramIsLiveGet = false;
        boolean viewModelNotNull = false;
        ObservableBoolean viewModelProgramIsAvailable = null;
        boolean viewModelProgramIsAvailableGet = false;
        int viewModelProgramIsAvailableViewGONEViewVISIBLE = 0;
        ObservableBoolean viewModelProgramIsContinued = null;
        boolean viewModelProgramIsContinuedGet = false;
        int viewModelProgramIsContinuedViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelProgramName = null;
        String viewModelProgramNameGet = null;
        boolean programAvailable = false;
        int programAvailableViewVISIBLEViewGONE = 0;
        boolean liveAndPlaying = false;
        int liveAndPlayingViewVISIBLEViewGONE = 0;
        ObservableInt viewModelProgramVisibility = null;
        int viewModelProgramVisibilityGet = 0;
        int rootVisibility = 0;

        // The high bits set here and in the branches below record which branch was chosen; the
        // programVisibility read further down is the one step that tests such a bit, 0x800.
        if ((dirtyFlags & 0xe1L) != 0) {
            if (isPlaying) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }

        // 0xff covers all eight input bits, so with none of them set no view-model field is read.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xe1L) != 0) {
                    // read viewModel.programIsLive
                    viewModelProgramIsLive = viewModel != null ? viewModel.programIsLive : null;
                    // Registering in slot 0 on every pass, even with null, moves the listener onto
                    // the current view model's observable.
                    updateRegistration(0, viewModelProgramIsLive);

                    if (viewModelProgramIsLive != null) {
                        viewModelProgramIsLiveGet = viewModelProgramIsLive.get();
                    }
            }
            if ((dirtyFlags & 0xd2L) != 0) {
                    viewModelNotNull = viewModel != null;
                // 0xd0 means programVisibility or the view model changed, or a full refresh is
                // due, so the root's visibility must be worked out again.
                if ((dirtyFlags & 0xd0L) != 0) {
                    // 0x800 marks that programVisibility has to be read below
                    if (viewModelNotNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelNotNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read viewModel.programIsAvailable
                    viewModelProgramIsAvailable = viewModel != null ? viewModel.programIsAvailable : null;
                    updateRegistration(1, viewModelProgramIsAvailable);

                    if (viewModelProgramIsAvailable != null) {
                        viewModelProgramIsAvailableGet = viewModelProgramIsAvailable.get();
                    }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelProgramIsAvailableGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.programIsAvailable.get() ? View.GONE : View.VISIBLE
                    viewModelProgramIsAvailableViewGONEViewVISIBLE = viewModelProgramIsAvailableGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read viewModel.programIsContinued
                    viewModelProgramIsContinued = viewModel != null ? viewModel.programIsContinued : null;
                    updateRegistration(2, viewModelProgramIsContinued);

                    if (viewModelProgramIsContinued != null) {
                        viewModelProgramIsContinuedGet = viewModelProgramIsContinued.get();
                    }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModelProgramIsContinuedGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read viewModel.programIsContinued.get() ? View.VISIBLE : View.GONE
                    viewModelProgramIsContinuedViewVISIBLEViewGONE = viewModelProgramIsContinuedGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read viewModel.programName
                    viewModelProgramName = viewModel != null ? viewModel.programName : null;
                    updateRegistration(3, viewModelProgramName);

                    if (viewModelProgramName != null) {
                        viewModelProgramNameGet = viewModelProgramName.get();
                    }
            }
        }

        if ((dirtyFlags & 0xc2L) != 0) {
            // With a null view model the available flag reads false, so contentContainer gets GONE
            // and restrictionContainer gets VISIBLE; when available is true the two swap.
            programAvailable = viewModelNotNull ? viewModelProgramIsAvailableGet : false;
            if (programAvailable) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            programAvailableViewVISIBLEViewGONE = programAvailable ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xe1L) != 0) {
            // The live badge needs both flags: isPlaying true with programIsLive true gives
            // VISIBLE, and isPlaying false gives GONE whatever the live value is.
            liveAndPlaying = isPlaying ? viewModelProgramIsLiveGet : false;
            if (liveAndPlaying) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            liveAndPlayingViewVISIBLEViewGONE = liveAndPlaying ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x800L) != 0) {
                // read viewModel.programVisibility
                viewModelProgramVisibility = viewModel != null ? viewModel.programVisibility : null;
                // Reached only when the view model is non-null, since 0x800 is set only in that
                // branch.
                updateRegistration(4, viewModelProgramVisibility);

                if (viewModelProgramVisibility != null) {
                    viewModelProgramVisibilityGet = viewModelProgramVisibility.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // read viewModel != null ? viewModel.programVisibility.get() : View.GONE
            rootVisibility = viewModelNotNull ? viewModelProgramVisibilityGet : View.GONE;
        }

        if ((dirtyFlags & 0xc2L) != 0) {
            this.contentContainer.setVisibility(programAvailableViewVISIBLEViewGONE);
            this.restrictionContainer.setVisibility(viewModelProgramIsAvailableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Activated state follows programIsLive alone, which is why mask 0xc1 leaves out the
            // isPlaying bit 0x20.
            BindingUtils.setStateActivated(this.contentContainer, viewModelProgramIsLiveGet);
            BindingUtils.setStateActivated(this.mboundView0, viewModelProgramIsLiveGet);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Enabled state and text style follow isPlaying alone, so a change of view model does
            // not redo them.
            BindingUtils.setStateEnabled(this.contentContainer, isPlaying);
            BindingUtils.setStateEnabled(this.itemSchedulePlay, isPlaying);
            BindingUtils.setStateEnabled(this.mboundView0, isPlaying);
            BindingUtils.formatTextActive(this.paidProgrammingTv, isPlaying);
            BindingUtils.formatTextActive(this.programName, isPlaying);
        }
        if ((dirtyFlags & 0xe1L) != 0) {
            this.itemScheduleLive.setVisibility(liveAndPlayingViewVISIBLEViewGONE);
            // The background depends on both the live flag and isPlaying, matching mask 0xe1.
            BindingUtils.setBackgroundScheduleProgram(this.mboundView0, viewModelProgramIsLiveGet, isPlaying);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.mboundView0.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Both text views show the same name, and a null view model or field passes null as
            // the text.
            TextViewBindingAdapter.setText(this.paidProgrammingTv, viewModelProgramNameGet);
            TextViewBindingAdapter.setText(this.programName, viewModelProgramNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.textViewContinued.setVisibility(viewModelProgramIsContinuedViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this value with
     * 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
