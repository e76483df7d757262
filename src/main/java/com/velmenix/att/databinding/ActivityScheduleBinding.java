/*
 * Declares the typed view holder for the activity_schedule layout: toolbar parts, two buttons, a
 * RecyclerView, two WebViews, a user-agreement panel and its title, and the nested binding of an
 * included header layout. A bindable ScheduleViewModel slot holds the model. Every inflate and
 * bind factory passes R.layout.activity_schedule to ViewDataBinding, which builds the concrete
 * subclass. That subclass resolves the views, implements setViewModel and drives the bound values.
 * The constructor links the included header binding so that it rebinds together with this one.
 */
package com.velmenix.att.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.velmenix.att.R;
import com.velmenix.att.ui.schedule.ScheduleViewModel;

public abstract class ActivityScheduleBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button3;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageButton scheduleAccountLogin;
    @NonNull
    public final ImageButton scheduleBack;
    /**
     * This is a nested binding for the included layout, not a plain view, and it is marked
     * nullable. The subclass calls invalidateAll, hasPendingBindings and setViewModel on it
     * without checking for null.
     */
    @Nullable
    public final IncludeScheduleHeaderBinding scheduleHeader;
    @NonNull
    public final RecyclerView scheduleRecyclerView;
    @NonNull
    public final Toolbar scheduleToolbar;
    @NonNull
    public final FrameLayout scheduleUserAgreement;
    @NonNull
    public final TextView scheduleUserAgreementTitle;
    @NonNull
    public final WebView scheduleUserAgreementWebView;
    @NonNull
    public final WebView scheduleWebView;
    /**
     * The subclass's setViewModel writes this field and getViewModel reads it. It stays null until
     * a model is set.
     */
    @Bindable
    protected ScheduleViewModel mViewModel;

    /**
     * The subclass passes the view arguments in the order declared here, so a new field needs both
     * a parameter and a matching cast there.
     */
    protected ActivityScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, Button button2, Button button3, ConstraintLayout constraintLayout, ImageButton scheduleAccountLogin, ImageButton scheduleBack, IncludeScheduleHeaderBinding scheduleHeader, RecyclerView scheduleRecyclerView, Toolbar scheduleToolbar, FrameLayout scheduleUserAgreement, TextView scheduleUserAgreementTitle, WebView scheduleUserAgreementWebView, WebView scheduleWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.button2 = button2;
        this.button3 = button3;
        this.constraintLayout = constraintLayout;
        this.scheduleAccountLogin = scheduleAccountLogin;
        this.scheduleBack = scheduleBack;
        this.scheduleHeader = scheduleHeader;
        // Links the included binding to this one, so its rebind requests are handed to this
        // binding instead of being scheduled on their own. The header field is assigned before
        // this call.
        setContainedBinding(this.scheduleHeader);
        this.scheduleRecyclerView = scheduleRecyclerView;
        this.scheduleToolbar = scheduleToolbar;
        this.scheduleUserAgreement = scheduleUserAgreement;
        this.scheduleUserAgreementTitle = scheduleUserAgreementTitle;
        this.scheduleUserAgreementWebView = scheduleUserAgreementWebView;
        this.scheduleWebView = scheduleWebView;
    }

    /**
     * In the subclass, setting a model marks the binding dirty, notifies observers of property 2
     * and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ScheduleViewModel viewModel);

    @Nullable
    public ScheduleViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards with DataBindingUtil's default component.
     */
    public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_schedule under the given parent and returns the binding that the
        // library creates for the new tree.
        return (ActivityScheduleBinding) ViewDataBinding.<ActivityScheduleBinding>inflateInternal(inflater, R.layout.activity_schedule, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the returned
        // root.
        return (ActivityScheduleBinding) ViewDataBinding.<ActivityScheduleBinding>inflateInternal(inflater, R.layout.activity_schedule, null, false, component);
    }

    public static ActivityScheduleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScheduleBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an existing view, expected to be the root of an
        // activity_schedule tree.
        return (ActivityScheduleBinding)bind(component, view, R.layout.activity_schedule);
    }
}
