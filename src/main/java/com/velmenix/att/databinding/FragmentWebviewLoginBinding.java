/*
 * Wraps the fragment_webview_login layout in a binding that exposes its WebView and a progress
 * bar. The layout binds no variables, so the binding gives callers typed access to those two
 * views. The inflate and bind overloads that leave out the component add DataBindingUtil's default
 * and call the versions that pass this layout's id to ViewDataBinding. The constructor stores the
 * two views the subclass pulls from its binding array. Callers drive the page loading and toggle
 * the progress bar themselves.
 */
package com.velmenix.att.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenix.att.R;

public abstract class FragmentWebviewLoginBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar loginProgress;
    @NonNull
    public final WebView loginWebview;

    /**
     * The progress bar comes before the WebView here, the reverse of their slot numbers in the
     * subclass.
     */
    protected FragmentWebviewLoginBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ProgressBar loginProgress, WebView loginWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginProgress = loginProgress;
        this.loginWebview = loginWebview;
    }

    @NonNull
    public static FragmentWebviewLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and keeps the caller's parent and attach
        // choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link
     * #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static FragmentWebviewLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which concrete binding to create.
        return ViewDataBinding.<FragmentWebviewLoginBinding>inflateInternal(inflater, R.layout.fragment_webview_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWebviewLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link
     * #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static FragmentWebviewLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The root comes back detached, because there is no parent and attach is false.
        return ViewDataBinding.<FragmentWebviewLoginBinding>inflateInternal(inflater, R.layout.fragment_webview_login, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentWebviewLoginBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from fragment_webview_login.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link #bind(View)} instead.
     */
    @Deprecated
    public static FragmentWebviewLoginBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only for views inflated from this layout.
        return (FragmentWebviewLoginBinding)bind(bindingComponent, view, R.layout.fragment_webview_login);
    }
}
