/*
 * Wraps the alert_progress layout in a binding object that holds its animated GIF progress view.
 * You get an instance either by inflating the layout or by attaching to a view that was already
 * inflated from it. The shorter inflate and bind overloads fill in DataBindingUtil's default
 * component and call the longer ones. Those pass the layout id to ViewDataBinding, which chooses
 * the concrete binding class. This abstract type only keeps the view reference; rebind state lives
 * in its subclass.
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

import pl.droidsonroids.gif.GifImageView;

public abstract class AlertProgressBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the subclass finds under the progressImage id, so
     * it always refers to the view inflated with this binding.
     */
    @NonNull
    public final GifImageView progressImage;

    protected AlertProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GifImageView progressImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressImage = progressImage;
    }

    @NonNull
    public static AlertProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, so callers that never set one get the same
        // binding as the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link
     * #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static AlertProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build; root and attachToRoot
        // behave as in LayoutInflater.inflate.
        return ViewDataBinding.<AlertProgressBinding>inflateInternal(inflater, R.layout.alert_progress, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AlertProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link
     * #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static AlertProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attach false means the new root belongs to no ViewGroup and gets no
        // layout params from a parent.
        return ViewDataBinding.<AlertProgressBinding>inflateInternal(inflater, R.layout.alert_progress, null, false, bindingComponent);
    }

    @NonNull
    public static AlertProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link #bind(View)} instead.
     */
    @Deprecated
    public static AlertProgressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view came from alert_progress; ViewDataBinding's bind looks
        // up the binding class by that layout id.
        return (AlertProgressBinding)bind(bindingComponent, view, R.layout.alert_progress);
    }
}
