/*
 * An abstract binding for item_player_schedule that adds no view fields or variables, so it only
 * supplies static inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated versions. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_player_schedule.
 */
package com.velmenix.att.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;

public abstract class ItemPlayerScheduleBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight to ViewDataBinding; this class keeps no state of its
   * own.
   */
  protected ItemPlayerScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPlayerScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlayerScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot follows LayoutInflater rules: with a parent and false, the parent only supplies
    // layout parameters.
    return ViewDataBinding.<ItemPlayerScheduleBinding>inflateInternal(inflater, R.layout.item_player_schedule, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPlayerScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlayerScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the inflated root is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ItemPlayerScheduleBinding>inflateInternal(inflater, R.layout.item_player_schedule, null, false, bindingComponent);
  }

  public static ItemPlayerScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayerScheduleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view came from item_player_schedule.
    return (ItemPlayerScheduleBinding)bind(bindingComponent, view, R.layout.item_player_schedule);
  }
}
