/*
 * An abstract binding for item_player_channel that exposes its play icon and two program text
 * views, and holds the ItemPlayerProgramViewModel the layout is bound to. Subclasses implement
 * setViewModel to store the model and schedule a rebind; getViewModel returns whatever was last
 * stored. The static inflate and bind methods resolve to ViewDataBinding.inflateInternal or bind
 * with R.layout.item_player_channel. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.velmenix.att.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;
import com.velmenix.att.ui.player.controls.ItemPlayerProgramViewModel;

public abstract class ItemPlayerChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvProgramStatus;

  @Bindable
  protected ItemPlayerProgramViewModel mViewModel;

  protected ItemPlayerChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, TextView tvProgramName, TextView tvProgramStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.tvProgramName = tvProgramName;
    this.tvProgramStatus = tvProgramStatus;
  }

  /**
   * Implementations must store the model in mViewModel, because getViewModel reads that field.
   */
  public abstract void setViewModel(@Nullable ItemPlayerProgramViewModel viewModel);

  @Nullable
  public ItemPlayerProgramViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPlayerChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlayerChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot follows LayoutInflater rules: with a parent and false, the parent only supplies
    // layout parameters.
    return ViewDataBinding.<ItemPlayerChannelBinding>inflateInternal(inflater, R.layout.item_player_channel, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPlayerChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlayerChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent, so the inflated root is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<ItemPlayerChannelBinding>inflateInternal(inflater, R.layout.item_player_channel, null, false, bindingComponent);
  }

  public static ItemPlayerChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayerChannelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the binding for the view, so the view must come from item_player_channel.
    return (ItemPlayerChannelBinding)bind(bindingComponent, view, R.layout.item_player_channel);
  }
}
