/*
 * Declares the binding for the item_schedule_time layout: three nested program-row bindings, a
 * TextView and five plain views, plus the time-row view model that subclasses set. Every static
 * inflate and bind overload ends in the framework's inflateInternal or bind with
 * R.layout.item_schedule_time. The overloads without a component pass DataBindingUtil's default
 * component.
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
import com.velmenix.att.ui.schedule.ItemScheduleTimeViewModel;

public abstract class ItemScheduleTimeBinding extends ViewDataBinding {
  @NonNull
  public final ItemScheduleProgramBinding container1;

  @NonNull
  public final ItemScheduleProgramBinding container2;

  @NonNull
  public final ItemScheduleProgramBinding container3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @Bindable
  protected ItemScheduleTimeViewModel mViewModel;

  protected ItemScheduleTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemScheduleProgramBinding container1, ItemScheduleProgramBinding container2,
      ItemScheduleProgramBinding container3, TextView textView, View view, View view2, View view3,
      View view4, View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container1 = container1;
    // setContainedBinding links each included row binding to this parent so its pending bindings
    // run as part of the parent's.
    setContainedBinding(this.container1);
    this.container2 = container2;
    setContainedBinding(this.container2);
    this.container3 = container3;
    setContainedBinding(this.container3);
    this.textView = textView;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Subclasses store the model in mViewModel and schedule the rebind that applies it.
   */
  public abstract void setViewModel(@Nullable ItemScheduleTimeViewModel viewModel);

  @Nullable
  public ItemScheduleTimeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, and root may be null.
    return ViewDataBinding.<ItemScheduleTimeBinding>inflateInternal(inflater, R.layout.item_schedule_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return ViewDataBinding.<ItemScheduleTimeBinding>inflateInternal(inflater, R.layout.item_schedule_time, null, false, component);
  }

  @NonNull
  public static ItemScheduleTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated item_schedule_time layout.
    return (ItemScheduleTimeBinding)bind(component, view, R.layout.item_schedule_time);
  }
}
