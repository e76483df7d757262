/*
 * An abstract binding for the item_dialog_action layout that exposes its single Button along with
 * static factories to inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_dialog_action.
 */
package com.velmenix.att.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;

public abstract class ItemDialogActionBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogAction;

  protected ItemDialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogAction = dialogAction;
  }

  @NonNull
  public static ItemDialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot follows LayoutInflater rules: with a parent and false, the parent only supplies
    // layout parameters.
    return ViewDataBinding.<ItemDialogActionBinding>inflateInternal(inflater, R.layout.item_dialog_action, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the inflated root is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ItemDialogActionBinding>inflateInternal(inflater, R.layout.item_dialog_action, null, false, bindingComponent);
  }

  public static ItemDialogActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view; the cast assumes the view came from item_dialog_action.
    return (ItemDialogActionBinding)bind(bindingComponent, view, R.layout.item_dialog_action);
  }
}
