/*
 * Declares the typed view holder for the activity_regions layout: an image, a RecyclerView, two
 * text views, two plain views and a bindable RegionsViewModel slot. The static inflate and bind
 * factories all pass R.layout.activity_regions to ViewDataBinding, which creates the concrete
 * subclass. That subclass supplies the views through the protected constructor and implements
 * setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velmenix.att.R;
import com.velmenix.att.ui.regions.RegionsViewModel;

public abstract class ActivityRegionsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView regionsRecyclerView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final View view6;
    @NonNull
    public final View view7;
    /**
     * Only the subclass's setViewModel writes this field, and getViewModel returns it, or null
     * before any model is set.
     */
    @Bindable
    protected RegionsViewModel mViewModel;

    /**
     * The six views are resolved before this constructor runs and are kept in final fields, so
     * they cannot be reassigned.
     */
    protected ActivityRegionsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RecyclerView regionsRecyclerView, TextView textView2, TextView textView3, View view6, View view7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.regionsRecyclerView = regionsRecyclerView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.view6 = view6;
        this.view7 = view7;
    }

    /**
     * The subclass decides what setting a model does. Here it only stores the model.
     */
    public abstract void setViewModel(@Nullable RegionsViewModel viewModel);

    @Nullable
    public RegionsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Fills in DataBindingUtil's default component and forwards to the four-argument overload.
     */
    public static ActivityRegionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under the given parent and returns the binding that
        // the library builds for it.
        return (ActivityRegionsBinding) ViewDataBinding.<ActivityRegionsBinding>inflateInternal(inflater, R.layout.activity_regions, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned tree is detached and the caller
        // adds it to a view hierarchy.
        return (ActivityRegionsBinding) ViewDataBinding.<ActivityRegionsBinding>inflateInternal(inflater, R.layout.activity_regions, null, false, component);
    }

    public static ActivityRegionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that the library finds or creates for the view, and expects the view
        // to be the root of an activity_regions tree.
        return (ActivityRegionsBinding)bind(component, view, R.layout.activity_regions);
    }
}
