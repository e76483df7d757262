/*
 * Binds an ItemScheduleTimeViewModel to a schedule row made of a time TextView, three included
 * program rows (container1 to container3) and marker views. A long bit mask, mDirtyFlags, records
 * what changed. setViewModel, invalidateAll and the onFieldChange handlers set bits under a lock.
 * executeBindings takes and clears the mask, re-reads only the view-model paths whose bits are
 * set, re-registers the observables it reads, pushes the values into the views and child bindings,
 * and then runs the child bindings in the same pass.
 */
package com.velmenix.att.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;

public class ItemScheduleTimeBindingImpl extends ItemScheduleTimeBinding  {

    /**
     * The root (slot 0) includes three copies of item_schedule_program, bound to slots 4, 5 and 6
     * of a 10-slot binding array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 7, 8 and 9 are views found only by id and given no binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"item_schedule_program", "item_schedule_program", "item_schedule_program"},
            new int[] {4, 5, 6},
            new int[] {R.layout.item_schedule_program,
                R.layout.item_schedule_program, R.layout.item_schedule_program});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.view5, 8);
        sViewsWithIds.put(R.id.view4, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemScheduleTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array, indexed as laid out in
        // sIncludes and sViewsWithIds, before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemScheduleTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed here is the number of observable slots, 0 to 9, that updateRegistration
        // and onFieldChange use. It is not the size of the view array.
        super(bindingComponent, root, 10
            , (com.velmenix.att.databinding.ItemScheduleProgramBinding) bindings[4]
            , (com.velmenix.att.databinding.ItemScheduleProgramBinding) bindings[5]
            , (com.velmenix.att.databinding.ItemScheduleProgramBinding) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views, so the tags hold no binding
        // markers once mapping is done.
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.view2.setTag(null);
        this.view3.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass sees every field assigned and a full dirty mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 11 (0x800) is part of every mask that executeBindings tests, so assigning it
                // alone forces every block to re-read and re-apply. Assigning also replaces the
                // all-ones starting value of the field.
                mDirtyFlags = 0x800L;
        }
        // The included rows are invalidated too, so a full rebind also refreshes their own
        // bindings.
        container1.invalidateAll();
        container2.invalidateAll();
        container3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The mask is read under the same lock that the setters and change handlers use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row is still pending while any included row has unexecuted bindings, even when its own
        // mask is zero.
        if (container1.hasPendingBindings()) {
            return true;
        }
        if (container2.hasPendingBindings()) {
            return true;
        }
        if (container3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the view model, the same id later passed to notifyPropertyChanged. Any
        // other id is rejected with false and changes nothing.
        if (2 == variableId) {
            setViewModel((com.velmenix.att.ui.schedule.ItemScheduleTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.velmenix.att.ui.schedule.ItemScheduleTimeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 10 (0x400) appears in every mask tested in executeBindings, so a new view model,
            // null included, causes every path to be re-read.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included rows get the same owner, so their own observable bindings follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        container1.setLifecycleOwner(lifecycleOwner);
        container2.setLifecycleOwner(lifecycleOwner);
        container3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler sets bit 1<<slot, for
        // example slot 8 (program2) sets 0x100. It returns true only for fieldId 0, a whole-object
        // change, and that return is what schedules a rebind. Container bits 1, 2 and 7 are tested
        // by no block, so their only effect is that rebind, whose last step runs the child
        // bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgram3((androidx.databinding.ObservableField<com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel>) object, fieldId);
            case 1 :
                return onChangeContainer3((com.velmenix.att.databinding.ItemScheduleProgramBinding) object, fieldId);
            case 2 :
                return onChangeContainer1((com.velmenix.att.databinding.ItemScheduleProgramBinding) object, fieldId);
            case 3 :
                return onChangeViewModelItemPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelProgram2GetProgramVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelProgram3GetProgramVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelItemTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeContainer2((com.velmenix.att.databinding.ItemScheduleProgramBinding) object, fieldId);
            case 8 :
                return onChangeViewModelProgram2((androidx.databinding.ObservableField<com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel>) object, fieldId);
            case 9 :
                return onChangeViewModelProgram1((androidx.databinding.ObservableField<com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * For fieldId 0 on program3's field this sets bit 0; any other property id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelProgram3(androidx.databinding.ObservableField<com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel> ViewModelProgram3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContainer3(com.velmenix.att.databinding.ItemScheduleProgramBinding Container3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContainer1(com.velmenix.att.databinding.ItemScheduleProgramBinding Container1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelItemPlaying(androidx.databinding.ObservableBoolean ViewModelItemPlaying, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgram2GetProgramVisibility(androidx.databinding.ObservableInt ViewModelProgram2GetProgramVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgram3GetProgramVisibility(androidx.databinding.ObservableInt ViewModelProgram3GetProgramVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelItemTime(androidx.databinding.ObservableField<java.lang.String> ViewModelItemTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContainer2(com.velmenix.att.databinding.ItemScheduleProgramBinding Container2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgram2(androidx.databinding.ObservableField<com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel> ViewModelProgram2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgram1(androidx.databinding.ObservableField<com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel> ViewModelProgram1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemPlayingGet = false;
        java.lang.String itemTimeGet = null;
        com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel Program2Get = null;
        androidx.databinding.ObservableField<java.lang.String> itemTime = null;
        int program2VisibilityProgramVisibilityGetProgramVisibility = 0;
        androidx.databinding.ObservableField<com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel> program1 = null;
        com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel Program1Get = null;
        com.velmenix.att.ui.schedule.ItemScheduleTimeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel> program2 = null;
        int program3VisibilityProgramVisibilityGetProgramVisibility = 0;
        androidx.databinding.ObservableField<com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel> program3 = null;
        com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel Program3Get = null;
        androidx.databinding.ObservableInt ProgramVisibility = null;
        androidx.databinding.ObservableBoolean ViewModelItemPlaying = null;
        androidx.databinding.ObservableInt ProgramVisibility1 = null;

        // 0xc08 covers bit 3 (itemPlaying), bit 10 (view model) and bit 11 (full rebind). With a
        // null view model, slot 3 is registered to null and itemPlayingGet stays false.
        if ((dirtyFlags & 0xc08L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemPlaying
                    ViewModelItemPlaying = viewModel.itemPlaying;
                }
                // Re-registering each pass moves slot 3 to the ObservableBoolean of the current
                // view model, so changes on one that was replaced no longer reach this row.
                updateRegistration(3, ViewModelItemPlaying);


                if (ViewModelItemPlaying != null) {
                    // read viewModel.itemPlaying.get()
                    itemPlayingGet = ViewModelItemPlaying.get();
                }
        }
        // 0xc40 adds bit 6 (itemTime). A missing view model or field leaves itemTimeGet null, and
        // the null is passed on to the formatter.
        if ((dirtyFlags & 0xc40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemTime
                    itemTime = viewModel.itemTime;
                }
                updateRegistration(6, itemTime);


                if (itemTime != null) {
                    // read viewModel.itemTime.get()
                    itemTimeGet = itemTime.get();
                }
        }
        // 0xd10 covers bit 8 (the program2 field) and bit 4 (its programVisibility), plus bits 10
        // and 11. Both links are registered here, so putting a new program into the field
        // re-targets slot 4 to that program's visibility.
        if ((dirtyFlags & 0xd10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.program2
                    program2 = viewModel.program2;
                }
                updateRegistration(8, program2);


                if (program2 != null) {
                    // read viewModel.program2.get()
                    Program2Get = program2.get();
                }


                if (Program2Get != null) {
                    // read viewModel.program2.get().programVisibility
                    ProgramVisibility = Program2Get.programVisibility;
                }
                updateRegistration(4, ProgramVisibility);


                // When program2 or its visibility is null, the value stays 0, which is
                // View.VISIBLE, so view2 is shown by default.
                if (ProgramVisibility != null) {
                    // read viewModel.program2.get().programVisibility.get()
                    program2VisibilityProgramVisibilityGetProgramVisibility = ProgramVisibility.get();
                }
        }
        // 0xe00 covers bit 9 (program1) plus bits 10 and 11. No visibility is read for program1.
        if ((dirtyFlags & 0xe00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.program1
                    program1 = viewModel.program1;
                }
                updateRegistration(9, program1);


                if (program1 != null) {
                    // read viewModel.program1.get()
                    Program1Get = program1.get();
                }
        }
        // 0xc21 mirrors the program2 block for program3: bit 0 is the field, bit 5 its
        // programVisibility, with slots 0 and 5.
        if ((dirtyFlags & 0xc21L) != 0) {

                if (viewModel != null) {
                    // read viewModel.program3
                    program3 = viewModel.program3;
                }
                updateRegistration(0, program3);


                if (program3 != null) {
                    // read viewModel.program3.get()
                    Program3Get = program3.get();
                }


                if (Program3Get != null) {
                    // read viewModel.program3.get().programVisibility
                    ProgramVisibility1 = Program3Get.programVisibility;
                }
                updateRegistration(5, ProgramVisibility1);


                if (ProgramVisibility1 != null) {
                    // read viewModel.program3.get().programVisibility.get()
                    program3VisibilityProgramVisibilityGetProgramVisibility = ProgramVisibility1.get();
                }
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // One playing flag drives all three included rows and the activated state of the time
            // text.
            this.container1.setIsPlaying(itemPlayingGet);
            this.container2.setIsPlaying(itemPlayingGet);
            this.container3.setIsPlaying(itemPlayingGet);
            com.velmenix.att.util.BindingUtils.setStateActivated(this.textView, itemPlayingGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.container1.setViewModel(Program1Get);
        }
        // 0xd00 leaves out bit 4, so a change that touches only program2's visibility updates
        // view2 without re-setting container2's view model.
        if ((dirtyFlags & 0xd00L) != 0) {

            this.container2.setViewModel(Program2Get);
        }
        // 0xc01 likewise leaves out bit 5, so a change to program3's visibility alone does not
        // re-set container3's view model.
        if ((dirtyFlags & 0xc01L) != 0) {

            this.container3.setViewModel(Program3Get);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The formatter receives both the time string and a color resolved from
            // R.color.c_02ffffff against the TextView.
            com.velmenix.att.util.BindingUtils.updateDateFormat(this.textView, itemTimeGet, getColorFromResource(textView, R.color.c_02ffffff));
        }
        if ((dirtyFlags & 0xd10L) != 0) {

            // view2 follows program2's visibility and view3 follows program3's. For example, an
            // ObservableInt holding View.GONE hides view2 on the next pass.
            this.view2.setVisibility(program2VisibilityProgramVisibilityGetProgramVisibility);
        }
        if ((dirtyFlags & 0xc21L) != 0) {

            this.view3.setVisibility(program3VisibilityProgramVisibilityGetProgramVisibility);
        }
        // The children run after their variables are set above, so they bind the new values in
        // this same pass rather than a later one.
        executeBindingsOn(container1);
        executeBindingsOn(container2);
        executeBindingsOn(container3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.program3
        flag 1 (0x2L): container3
        flag 2 (0x4L): container1
        flag 3 (0x8L): viewModel.itemPlaying
        flag 4 (0x10L): viewModel.program2.get().programVisibility
        flag 5 (0x20L): viewModel.program3.get().programVisibility
        flag 6 (0x40L): viewModel.itemTime
        flag 7 (0x80L): container2
        flag 8 (0x100L): viewModel.program2
        flag 9 (0x200L): viewModel.program1
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
