/*
 * Declares the typed view holder for the activity_login layout. It holds three public view fields,
 * a bindable LoginActivityViewModel slot, and static factories that either inflate that layout or
 * attach to a view that is already inflated. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_login, and the library picks the concrete subclass that
 * implements setViewModel.
 */
package com.velmenix.att.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;
import com.velmenix.att.ui.adobelogin.LoginActivityViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageButton loginHeaderCloseButton;
    @NonNull
    public final TextView loginHeaderText;
    /**
     * Only the subclass's setViewModel writes this field. getViewModel reads it back and returns
     * null until a model has been set.
     */
    @Bindable
    protected LoginActivityViewModel mViewModel;

    /**
     * The subclass resolves the three views before calling this constructor, and they are stored
     * once as final fields.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer, ImageButton loginHeaderCloseButton, TextView loginHeaderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.loginHeaderCloseButton = loginHeaderCloseButton;
        this.loginHeaderText = loginHeaderText;
    }

    public abstract void setViewModel(@Nullable LoginActivityViewModel viewModel);

    @Nullable
    public LoginActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes the default component registered with DataBindingUtil, so callers do not need to
     * supply one.
     */
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLoginBinding) ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the inflated tree comes back detached
        // and without layout params from any parent.
        return (ActivityLoginBinding) ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the library's lookup for this layout id, so the view is expected to
        // be the root of an activity_login tree.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
