/*
 * Abstract binding for the provider row layout, holding the row's ItemProviderViewModel. Its
 * static inflate and bind methods create the binding from the layout or from an already inflated
 * view. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. The generated subclass implements setViewModel and does the binding work.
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
import com.velmenix.att.ui.adobelogin.ItemProviderViewModel;

/**
 * Binding for one provider row: the logo and the name, read from ItemProviderViewModel. None of its views has an id, so it exposes none.
 */
public abstract class ItemProviderBinding extends ViewDataBinding {
  /**
   * Only setViewModel in the subclass writes it; it may be null, and then the row shows no logo or
   * name.
   */
  @Bindable
  protected ItemProviderViewModel mViewModel;

  protected ItemProviderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ItemProviderViewModel viewModel);

  @Nullable
  public ItemProviderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil was given, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates item_provider and returns the binding the mapper creates for it.
    return ViewDataBinding.<ItemProviderBinding>inflateInternal(inflater, R.layout.item_provider, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent and not attached, so the caller must add the root view itself.
    return ViewDataBinding.<ItemProviderBinding>inflateInternal(inflater, R.layout.item_provider, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from item_provider.
   */
  public static ItemProviderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProviderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds because the mapper returns the binding registered for item_provider.
    return (ItemProviderBinding)bind(bindingComponent, view, R.layout.item_provider);
  }
}
