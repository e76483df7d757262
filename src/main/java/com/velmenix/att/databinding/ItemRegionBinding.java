/*
 * Abstract binding for the region row layout, holding the row's ItemRegionViewModel. Its static
 * inflate and bind methods create the binding either from the layout or from a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component on
 * to the deprecated overloads. The generated subclass implements setViewModel and keeps the row up
 * to date.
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
import com.velmenix.att.ui.regions.ItemRegionViewModel;

/**
 * Binding for one region row: the region name, and a click on the row that picks the region. None of its views has an id, so it exposes none.
 */
public abstract class ItemRegionBinding extends ViewDataBinding {
  /**
   * Written only by setViewModel in the subclass; it may be null.
   */
  @Bindable
  protected ItemRegionViewModel mViewModel;

  protected ItemRegionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ItemRegionViewModel viewModel);

  @Nullable
  public ItemRegionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil was given, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates item_region and returns the binding the mapper creates for it.
    return ViewDataBinding.<ItemRegionBinding>inflateInternal(inflater, R.layout.item_region, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and not attached, so the caller adds the root view to its container.
    return ViewDataBinding.<ItemRegionBinding>inflateInternal(inflater, R.layout.item_region, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from item_region.
   */
  public static ItemRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRegionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds because the mapper returns the binding registered for item_region.
    return (ItemRegionBinding)bind(bindingComponent, view, R.layout.item_region);
  }
}
