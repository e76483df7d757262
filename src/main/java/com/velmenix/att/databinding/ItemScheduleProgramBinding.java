/*
 * Declares the eight views and the two bindable variables of the item_schedule_program layout, and
 * leaves setIsPlaying and setViewModel abstract for the concrete binding. The static inflate
 * overloads lead to ViewDataBinding.inflateInternal with R.layout.item_schedule_program, and bind
 * leads to ViewDataBinding's bind. Overloads given no component use DataBindingUtil's default one.
 */
package com.velmenix.att.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;
import com.velmenix.att.ui.schedule.ItemScheduleProgramViewModel;

/**
 * Binding for one program cell of a schedule row, included three times by item_schedule_time.
 * Its variables are the row's playing state and the program's view model.
 */
public abstract class ItemScheduleProgramBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView itemScheduleLive;

  @NonNull
  public final ImageView itemSchedulePlay;

  @NonNull
  public final TextView paidProgrammingTv;

  @NonNull
  public final TextView programName;

  @NonNull
  public final ConstraintLayout restrictionContainer;

  @NonNull
  public final TextView textViewContinued;

  @NonNull
  public final TextView textViewRestrictions;

  /**
   * False until set; getIsPlaying returns the stored value as is.
   */
  @Bindable
  protected boolean mIsPlaying;

  @Bindable
  protected ItemScheduleProgramViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the concrete
   * binding can register; the eight views arrive already found.
   */
  protected ItemScheduleProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentContainer, TextView itemScheduleLive, ImageView itemSchedulePlay,
      TextView paidProgrammingTv, TextView programName, ConstraintLayout restrictionContainer,
      TextView textViewContinued, TextView textViewRestrictions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.itemScheduleLive = itemScheduleLive;
    this.itemSchedulePlay = itemSchedulePlay;
    this.paidProgrammingTv = paidProgrammingTv;
    this.programName = programName;
    this.restrictionContainer = restrictionContainer;
    this.textViewContinued = textViewContinued;
    this.textViewRestrictions = textViewRestrictions;
  }

  public abstract void setIsPlaying(boolean isPlaying);

  public boolean getIsPlaying() {
    return mIsPlaying;
  }

  public abstract void setViewModel(@Nullable ItemScheduleProgramViewModel viewModel);

  @Nullable
  public ItemScheduleProgramViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the new view is added to root; root may be null, in which case it is
    // inflated without a parent.
    return ViewDataBinding.<ItemScheduleProgramBinding>inflateInternal(inflater, R.layout.item_schedule_program, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false: the view comes back detached for the caller to place.
    return ViewDataBinding.<ItemScheduleProgramBinding>inflateInternal(inflater, R.layout.item_schedule_program, null, false, bindingComponent);
  }

  public static ItemScheduleProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleProgramBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Unlike inflate, this wraps a view already inflated from item_schedule_program instead of
    // creating one.
    return (ItemScheduleProgramBinding)bind(bindingComponent, view, R.layout.item_schedule_program);
  }
}
