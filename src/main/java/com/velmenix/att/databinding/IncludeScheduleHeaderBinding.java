/*
 * Wraps the include_schedule_header layout in a binding with a date text view, a second text view
 * and a bindable ScheduleViewModel. The inflate overloads without a component add
 * DataBindingUtil's default and call the versions that pass this layout's id to ViewDataBinding.
 * ViewDataBinding then chooses the concrete class, which supplies setViewModel. The model stored
 * by setViewModel is what getViewModel returns. The two text views are fixed when the binding is
 * built, and the model is the only state meant to change afterward.
 */
package com.velmenix.att.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;
import com.velmenix.att.ui.schedule.ScheduleViewModel;

/**
 * Abstract because setViewModel and the rebind logic come from the concrete class built for this
 * layout.
 */
public abstract class IncludeScheduleHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView scheduleDate;
    @NonNull
    public final TextView textView5;

    @Bindable
    protected ScheduleViewModel mViewModel;

    protected IncludeScheduleHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView scheduleDate, TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scheduleDate = scheduleDate;
        this.textView5 = textView5;
    }

    /**
     * The concrete class implements this, so calling it on a binding from the factories stores the
     * model and applies it there.
     */
    public abstract void setViewModel(@Nullable ScheduleViewModel viewModel);

    @Nullable
    public ScheduleViewModel getViewModel() {
        // Null until a model is set, or after setViewModel(null).
        return mViewModel;
    }

    @NonNull
    public static IncludeScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and keeps the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link
     * #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static IncludeScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // ViewDataBinding uses this layout id to build the matching concrete binding.
        return ViewDataBinding.<IncludeScheduleHeaderBinding>inflateInternal(inflater, R.layout.include_schedule_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates detached, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link
     * #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static IncludeScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and attach false leave the root unattached and without parent layout params.
        return ViewDataBinding.<IncludeScheduleHeaderBinding>inflateInternal(inflater, R.layout.include_schedule_header, null, false, bindingComponent);
    }

    @NonNull
    public static IncludeScheduleHeaderBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link #bind(View)} instead.
     */
    @Deprecated
    public static IncludeScheduleHeaderBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast only works when the view was inflated from include_schedule_header.
        return (IncludeScheduleHeaderBinding)bind(bindingComponent, view, R.layout.include_schedule_header);
    }
}
