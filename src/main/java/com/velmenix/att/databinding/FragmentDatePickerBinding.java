/*
 * Wraps the fragment_date_picker layout in a binding that exposes its custom number picker and
 * holds a DatePickerViewModel as a bindable variable. Instances come from the inflate and bind
 * factories, which add the default component when the caller leaves it out and call
 * ViewDataBinding with this layout's id. Callers set the view model through setViewModel, which
 * the concrete subclass provides. Setting it marks the binding dirty so the picker's labels, range
 * and listeners are rebuilt on the next pass. getViewModel returns the model that was last stored.
 */
package com.velmenix.att.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;
import com.velmenix.att.ui.picker.DatePickerViewModel;
import com.velmenix.att.ui.picker.NumberPickerCustom;

public abstract class FragmentDatePickerBinding extends ViewDataBinding {
    @NonNull
    public final NumberPickerCustom dayWeekPicker;

    @Bindable
    protected DatePickerViewModel mViewModel;

    protected FragmentDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NumberPickerCustom dayWeekPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayWeekPicker = dayWeekPicker;
    }

    /**
     * The subclass stores the model, marks it dirty and asks for a rebind, so calling this off a
     * pass is enough to refresh the picker.
     */
    public abstract void setViewModel(@Nullable DatePickerViewModel viewModel);

    @Nullable
    public DatePickerViewModel getViewModel() {
        // Null until setViewModel runs, and null again after setViewModel(null).
        return mViewModel;
    }

    @NonNull
    public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and keeps the caller's parent and attach
        // choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link
     * #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // ViewDataBinding uses fragment_date_picker's id to pick the concrete class and map its
        // views.
        return ViewDataBinding.<FragmentDatePickerBinding>inflateInternal(inflater, R.layout.fragment_date_picker, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link
     * #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent and attach false, the root stays detached and gets no parent layout
        // params.
        return ViewDataBinding.<FragmentDatePickerBinding>inflateInternal(inflater, R.layout.fragment_date_picker, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentDatePickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link #bind(View)} instead.
     */
    @Deprecated
    public static FragmentDatePickerBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must come from fragment_date_picker, or the lookup by layout id cannot produce
        // this type.
        return (FragmentDatePickerBinding)bind(bindingComponent, view, R.layout.fragment_date_picker);
    }
}
