/*
 * Concrete binding for activity_schedule that turns ScheduleViewModel state into view updates.
 * Changes reach it through a bit mask: setViewModel, invalidateAll and the ObservableField
 * callbacks set bits under the object's lock. executeBindings then takes a snapshot of the bits,
 * clears them, and rewrites only the views whose bits are set. The included header binding is
 * driven alongside this one: it receives the same model, lifecycle owner and invalidation, and it
 * is executed at the end of every pass.
 */
package com.velmenix.att.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;

public class ActivityScheduleBindingImpl extends ActivityScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots in all. Slot 1, the collapsing toolbar, contains the
        // include_schedule_header layout, whose binding goes into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"include_schedule_header"},
            new int[] {6},
            new int[] {R.layout.include_schedule_header});
        // Id-tagged views take slots 7 to 14. Slots 2 to 5 are the agreement panel, its title and
        // the two buttons, which have no id entry here but are resolved in the same pass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.scheduleToolbar, 8);
        sViewsWithIds.put(R.id.scheduleBack, 9);
        sViewsWithIds.put(R.id.scheduleAccountLogin, 10);
        sViewsWithIds.put(R.id.scheduleRecyclerView, 11);
        sViewsWithIds.put(R.id.scheduleWebView, 12);
        sViewsWithIds.put(R.id.scheduleUserAgreementWebView, 13);
        sViewsWithIds.put(R.id.constraintLayout, 14);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout mboundView1;
    /**
     * These cached listener objects are reused across passes and re-pointed at the current model,
     * so a new model does not allocate new listeners.
     */
    private OnClickListenerImpl mViewModelOnClickUserAgreementNoAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickUserAgreementYesAndroidViewViewOnClickListener;

    public ActivityScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes the slot count and both tables, so mapBindings fills a 15-element array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable fields: 0 is the header binding, 1 is
        // userAgreementVisibility and 2 is userAgreementTitle, matching the cases in
        // onFieldChange. Button2 comes from slot 5 and button3 from slot 4.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[9]
            , (com.velmenix.att.databinding.IncludeScheduleHeaderBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[13]
            , (android.webkit.WebView) bindings[12]
            );
        // Clears the tags on every view the pass writes to, and setRootTag then marks the root
        // with this binding.
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scheduleUserAgreement.setTag(null);
        this.scheduleUserAgreementTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4, and each mask that executeBindings tests contains this bit, so
                // the next pass rewrites every bound view. It also overwrites the all-ones
                // starting value.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the included binding as well, so the pass that executeBindingsOn triggers
        // refreshes the header too.
        scheduleHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, even when this binding's own mask is zero.
        if (scheduleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view model. The same id is passed to notifyPropertyChanged in setViewModel.
        if (2 == variableId) {
            setViewModel((com.velmenix.att.ui.schedule.ScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velmenix.att.ui.schedule.ScheduleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 marks the model itself as changed, which re-runs the listener, visibility and
            // title branches because each of their masks includes 0x8.
            mDirtyFlags |= 0x8L;
        }
        // Tells anyone observing this binding that property 2 changed, and then schedules the
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included header so both bindings follow one
        // lifecycle.
        scheduleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Any other id returns false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeScheduleHeader((com.velmenix.att.databinding.IncludeScheduleHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelUserAgreementVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelUserAgreementTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScheduleHeader(com.velmenix.att.databinding.IncludeScheduleHeaderBinding ScheduleHeader, int fieldId) {
        // fieldId 0 means the whole observed object changed. Other property ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAgreementVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelUserAgreementVisibility, int fieldId) {
        // A new value in userAgreementVisibility sets flag 1 (0x2). Returning true asks the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAgreementTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelUserAgreementTitle, int fieldId) {
        // A new title sets flag 2 (0x4). For example, with only this bit set, executeBindings
        // skips the listener and visibility work and only re-reads and writes the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the mask under the same lock the setters use, so a change
        // made during the pass stays set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velmenix.att.ui.schedule.ScheduleViewModel viewModel = mViewModel;
        int viewModelUserAgreementVisibilityGet = 0;
        java.lang.String viewModelUserAgreementTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserAgreementTitle = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelUserAgreementVisibility = null;
        OnClickListenerImpl viewModelOnClickUserAgreementNoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickUserAgreementYesAndroidViewViewOnClickListener = null;

        // 0x1e is flags 1 to 4. Flag 0, the header, is not in it, so a header-only change leaves
        // these reads out and reaches the header only through executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x18 is the model or a full invalidate. With a null model the listeners stay null,
            // so the buttons lose their click handlers.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // listener objects are cached and re-pointed at the current view model
                if (mViewModelOnClickUserAgreementNoAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickUserAgreementNoAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns null for a null model and otherwise returns the same cached
                // listener.
                viewModelOnClickUserAgreementNoAndroidViewViewOnClickListener = mViewModelOnClickUserAgreementNoAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelOnClickUserAgreementYesAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickUserAgreementYesAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelOnClickUserAgreementYesAndroidViewViewOnClickListener = mViewModelOnClickUserAgreementYesAndroidViewViewOnClickListener.setValue(viewModel);
            }
            // 0x1a is the visibility field, the model or a full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userAgreementVisibility
                    viewModelUserAgreementVisibility = viewModel.userAgreementVisibility;
                }
                // Moves registration slot 1 to the current field, or unregisters it when the field
                // is null, so later changes arrive through onFieldChange case 1.
                updateRegistration(1, viewModelUserAgreementVisibility);

                // read viewModel.userAgreementVisibility.get()
                viewModelUserAgreementVisibilityGet = ViewDataBinding.safeUnbox(viewModelUserAgreementVisibility != null ? viewModelUserAgreementVisibility.get() : null);
            }
            // 0x1c is the title field, the model or a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userAgreementTitle
                    viewModelUserAgreementTitle = viewModel.userAgreementTitle;
                }
                // Re-registers slot 2 on the current title field, which keeps callbacks tied to
                // the latest model's field.
                updateRegistration(2, viewModelUserAgreementTitle);

                if (viewModelUserAgreementTitle != null) {
                    // read viewModel.userAgreementTitle.get()
                    viewModelUserAgreementTitleGet = viewModelUserAgreementTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.button2.setOnClickListener(viewModelOnClickUserAgreementYesAndroidViewViewOnClickListener);
            this.button3.setOnClickListener(viewModelOnClickUserAgreementNoAndroidViewViewOnClickListener);
            // The header receives the same model reference in the same branch that replaces the
            // click listeners.
            this.scheduleHeader.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.scheduleUserAgreement.setVisibility(viewModelUserAgreementVisibilityGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The adapter leaves the TextView untouched when the new text equals the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduleUserAgreementTitle, viewModelUserAgreementTitleGet);
        }
        // Runs the included binding's pending work as part of this pass, whatever bits were set.
        executeBindingsOn(scheduleHeader);
    }
    /**
     * Sends clicks to onClickUserAgreementNo. It is attached to button3 in executeBindings.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.velmenix.att.ui.schedule.ScheduleViewModel value;
        public OnClickListenerImpl setValue(com.velmenix.att.ui.schedule.ScheduleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickUserAgreementNo(arg0); 
        }
    }
    /**
     * Sends clicks to onClickUserAgreementYes. It is attached to button2 in executeBindings.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.velmenix.att.ui.schedule.ScheduleViewModel value;
        public OnClickListenerImpl1 setValue(com.velmenix.att.ui.schedule.ScheduleViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClickUserAgreementYes(arg0); 
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scheduleHeader
        flag 1 (0x2L): viewModel.userAgreementVisibility
        flag 2 (0x4L): viewModel.userAgreementTitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
