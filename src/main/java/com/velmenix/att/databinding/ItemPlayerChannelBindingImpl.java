/*
 * Binds one player program row to an ItemPlayerProgramViewModel: the program name text, a status
 * text built from the live, selected and playing flags, and a root background built from the live
 * and selected flags. Four observables are watched in slots 0 to 3 (programIsLive,
 * programIsPlaying, programIsSelected, programName), each setting its own dirty bit: 0x1, 0x2, 0x4
 * or 0x8. setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings takes the bits and
 * uses masks to re-read and redraw only the parts that depend on what changed, leaving the drawing
 * to BindingUtils.
 */
package com.velmenix.att.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;

public class ItemPlayerChannelBindingImpl extends ItemPlayerChannelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only ivPlay is found by id, at index 3. It carries no expression, and executeBindings
        // never touches it.
        sViewsWithIds.put(R.id.ivPlay, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemPlayerChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four views: the root at 0, tvProgramStatus at 1, tvProgramName at 2 and ivPlay
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPlayerChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four local field slots, one per observed field of the view model.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProgramName.setTag(null);
        this.tvProgramStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone falls inside every mask used in executeBindings (0x37, 0x38 and
                // 0x35), so the first pass fills all views.
                mDirtyFlags = 0x20L;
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
        // Id 2 is the only accepted variable and matches the id reported by setViewModel; other
        // ids return false.
        if (2 == variableId) {
            setViewModel((com.velmenix.att.ui.player.controls.ItemPlayerProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velmenix.att.ui.player.controls.ItemPlayerProgramViewModel ViewModel) {
        // The model is stored before the 0x10 bit is set, so the scheduled pass reads it. A null
        // model yields false flags and a null name.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, so reordering either
        // side must keep them in step.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgramIsLive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelProgramIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelProgramIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelProgramName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgramIsLive(androidx.databinding.ObservableBoolean ViewModelProgramIsLive, int fieldId) {
        // ObservableBoolean.set reports property id 0, so only value changes mark 0x1; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgramIsPlaying(androidx.databinding.ObservableBoolean ViewModelProgramIsPlaying, int fieldId) {
        // Marks 0x2; only the status text depends on this flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgramIsSelected(androidx.databinding.ObservableBoolean ViewModelProgramIsSelected, int fieldId) {
        // Marks 0x4, which affects both the background and the status text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgramName(androidx.databinding.ObservableField<java.lang.String> ViewModelProgramName, int fieldId) {
        // Marks 0x8, which only the program name text uses.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a change during this pass schedules another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelProgramIsLive = false;
        boolean viewModelProgramIsPlayingGet = false;
        java.lang.String viewModelProgramNameGet = null;
        boolean viewModelProgramIsSelected = false;
        androidx.databinding.ObservableBoolean viewModelProgramIsLive1 = null;
        androidx.databinding.ObservableBoolean viewModelProgramIsPlaying = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProgramName = null;
        androidx.databinding.ObservableBoolean viewModelProgramIsSelected1 = null;
        com.velmenix.att.ui.player.controls.ItemPlayerProgramViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x37 means any of the three flag changes, a new model or an invalidation. All three
            // booleans are read together because the status text needs all of them. Example:
            // programIsPlaying changes, giving 0x2; 0x2 & 0x37 is nonzero, so the flags are
            // re-read.
            if ((dirtyFlags & 0x37L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programIsLive
                        viewModelProgramIsLive1 = viewModel.programIsLive;
                        // read viewModel.programIsPlaying
                        viewModelProgramIsPlaying = viewModel.programIsPlaying;
                        // read viewModel.programIsSelected
                        viewModelProgramIsSelected1 = viewModel.programIsSelected;
                    }
                    // Each call moves its slot's listener to the current observable, or removes it
                    // when that observable is null. Observables from a replaced model then stop
                    // triggering rebinds.
                    updateRegistration(0, viewModelProgramIsLive1);
                    updateRegistration(1, viewModelProgramIsPlaying);
                    updateRegistration(2, viewModelProgramIsSelected1);


                    if (viewModelProgramIsLive1 != null) {
                        // read viewModel.programIsLive.get()
                        viewModelProgramIsLive = viewModelProgramIsLive1.get();
                    }
                    if (viewModelProgramIsPlaying != null) {
                        // read viewModel.programIsPlaying.get()
                        viewModelProgramIsPlayingGet = viewModelProgramIsPlaying.get();
                    }
                    if (viewModelProgramIsSelected1 != null) {
                        // read viewModel.programIsSelected.get()
                        viewModelProgramIsSelected = viewModelProgramIsSelected1.get();
                    }
            }
            // 0x38 means a name change (0x8), a new model or an invalidation.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programName
                        viewModelProgramName = viewModel.programName;
                    }
                    updateRegistration(3, viewModelProgramName);


                    if (viewModelProgramName != null) {
                        // read viewModel.programName.get()
                        viewModelProgramNameGet = viewModelProgramName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x35L) != 0) {
            // This update is guarded by 0x35, which leaves out the playing bit 0x2. With only 0x2
            // dirty, 0x2 & 0x35 is 0, so the background is not redrawn while the status text below
            // still is.
            com.velmenix.att.util.BindingUtils.setBackgroundPlayerProgram(this.mboundView0, viewModelProgramIsLive, viewModelProgramIsSelected);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramName, viewModelProgramNameGet);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            // The status text takes all three flags, hence the 0x37 mask that includes the playing
            // bit.
            com.velmenix.att.util.BindingUtils.setTextPlayerProgram(this.tvProgramStatus, viewModelProgramIsLive, viewModelProgramIsSelected, viewModelProgramIsPlayingGet);
        }
    }
}
