/*
 * Wraps the fragment_provider_list layout in a binding with four ready-made view references: the
 * container, a title, a search field and a scrolling list. The layout has no bound variables, so
 * the binding only spares callers from looking views up by id. The inflate overloads without a
 * component add DataBindingUtil's default one and call the versions that pass the layout id to
 * ViewDataBinding. The bind overloads attach to a view already inflated from this layout. The
 * constructor stores each view reference once, in the order the subclass hands them over.
 */
package com.velmenix.att.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenix.att.R;

/**
 * The concrete class created for this layout supplies the views and the rebind bookkeeping.
 */
public abstract class FragmentProviderListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout fragmentContainer;
    @NonNull
    public final RecyclerView providerList;
    @NonNull
    public final TextView providerListTitle;
    @NonNull
    public final SearchView searchView;

    /**
     * Parameters arrive in the order container, list, title, search, while the subclass takes them
     * from slots 0, 3, 1 and 2, so both sides must keep that order.
     */
    protected FragmentProviderListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout fragmentContainer, RecyclerView providerList,
        TextView providerListTitle, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.providerList = providerList;
        this.providerListTitle = providerListTitle;
        this.searchView = searchView;
    }

    @NonNull
    public static FragmentProviderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component and leaves the parent and attach flag as the caller gave
        // them.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link
     * #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static FragmentProviderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding choose and build the concrete class for
        // fragment_provider_list.
        return ViewDataBinding.<FragmentProviderListBinding>inflateInternal(inflater, R.layout.fragment_provider_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentProviderListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link
     * #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static FragmentProviderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with attach false gives a detached root without parent layout params.
        return ViewDataBinding.<FragmentProviderListBinding>inflateInternal(inflater, R.layout.fragment_provider_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentProviderListBinding bind(@NonNull View view) {
        // Uses the default component to wrap a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is intended for internal use. Clients should use {@link #bind(View)} instead.
     */
    @Deprecated
    public static FragmentProviderListBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast fails unless the view was inflated from fragment_provider_list.
        return (FragmentProviderListBinding)bind(bindingComponent, view, R.layout.fragment_provider_list);
    }
}
