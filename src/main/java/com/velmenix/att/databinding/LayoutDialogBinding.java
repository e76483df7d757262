/*
 * Base binding for R.layout.layout_dialog. It holds the title, message, icon and action-list views
 * as public fields and the bound DialogViewModel as protected state. The static inflate and bind
 * methods hand the layout id to ViewDataBinding helpers, which return the concrete binding.
 * setViewModel is left to that subclass.
 */
package com.velmenix.att.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;
import com.velmenix.att.ui.dialog.DialogViewModel;

public abstract class LayoutDialogBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView dialogActions;
    @NonNull
    public final ImageButton dialogIcon;
    @NonNull
    public final TextView dialogMessage;
    @NonNull
    public final TextView dialogTitle;

  /**
   * Written by the subclass's setViewModel; getViewModel returns whatever was set last, null
   * included.
   */
  @Bindable
  protected DialogViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register, passed straight
   * to ViewDataBinding.
   */
  protected LayoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView dialogActions, ImageButton dialogIcon,
      TextView dialogMessage, TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogActions = dialogActions;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogBinding>inflateInternal(inflater, R.layout.layout_dialog, root, attachToRoot, component);
  }
  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.<LayoutDialogBinding>inflateInternal(inflater, R.layout.layout_dialog, null, false, component);
  }
  public static LayoutDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static LayoutDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast to LayoutDialogBinding for this layout id.
    return (LayoutDialogBinding)bind(component, view, R.layout.layout_dialog);
  }
}
