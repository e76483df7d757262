/*
 * Shows the provider list passed in its arguments, with a search box that filters it, and turns a
 * tap on a provider into a login URL. On a tap it cancels any unfinished login, restarts
 * authentication, records the chosen provider's name and id in AppUtils, and requests that
 * provider's login URL. It then posts the URL as a SHOW_LOGIN_FRAGMENT event for LoginActivity.
 * The host activity's ProgressListener shows and hides progress around that chain, and dataManager
 * is injected in onCreate, before any tap can use it.
 */
package com.velmenix.att.ui.adobelogin;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.velmenix.att.R;
import com.velmenix.att.app.App;
import com.velmenix.att.base.ProgressListener;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.databinding.FragmentProviderListBinding;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.util.AppUtils;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ProviderListFragment extends Fragment implements ProviderAdapter.OnClickProviderListener {

    private static final String PROVIDERS_KEY = "providers_key";
    private List<Mvpd> providerList;
    private ProviderAdapter adapter;
    private FragmentProviderListBinding binding;
    private ProgressListener progressListener;

    @Inject
    DataManager dataManager;

    /**
     * The list is stored as a Serializable, so a List that does not implement Serializable fails
     * this cast with ClassCastException.
     */
    public static ProviderListFragment newInstance(List<Mvpd> providers) {
        ProviderListFragment fragment = new ProviderListFragment();
        Bundle args = new Bundle();
        args.putSerializable(PROVIDERS_KEY, (Serializable) providers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects dataManager, which onClickProvider depends on.
        App.appComponents().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_provider_list, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, providerList stays null and the adapter fails as soon as getItemCount
        // is called.
        if (getArguments() != null) {
            restoreArguments();
        }
        // Must run after restoreArguments, because the adapter is built from providerList.
        setupRecyclerView();
        setupSearchView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a ProgressListener, the failure is only logged and progressListener
        // stays null.
        try {
            progressListener = (ProgressListener) context;
        } catch (ClassCastException e) {
            Timber.e("The login activity does not implement ProgressListener");
        }
    }

    @SuppressWarnings("unchecked")
    protected void restoreArguments() {
        providerList = (List<Mvpd>) getArguments().getSerializable(PROVIDERS_KEY);
    }

    private void setupRecyclerView() {
        final RecyclerView providerListRecyclerView = binding.providerList;
        providerListRecyclerView.setHasFixedSize(false);

        adapter = new ProviderAdapter(providerList, this);
        providerListRecyclerView.setAdapter(adapter);

        final StaggeredGridLayoutManager staggered = new StaggeredGridLayoutManager(
                getResources().getInteger(R.integer.provider_list_span_count),
                StaggeredGridLayoutManager.VERTICAL);
        providerListRecyclerView.setLayoutManager(staggered);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(providerListRecyclerView.getContext(),
                staggered.getOrientation());
        final Drawable drawable = getContext().getResources().getDrawable(R.drawable.divider_search);
        dividerItemDecoration.setDrawable(drawable);
        providerListRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void setupSearchView() {
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        // The searchable configuration is taken from the host activity's component name.
        binding.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        binding.searchView.setMaxWidth(Integer.MAX_VALUE);
        binding.searchView.setActivated(true);
        binding.searchView.setQueryHint(getString(R.string.search_hint));
        // Expanding, de-iconifying and then clearing focus leaves the search field open but
        // unfocused.
        binding.searchView.onActionViewExpanded();
        binding.searchView.setIconified(false);
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and every text change both filter the adapter. Returning false leaves
                // the SearchView's default handling in place.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onClickProvider(Mvpd provider) {
        // Follows the same cancel-then-start sequence as LoginActivityViewModel, so an unfinished
        // login from an earlier provider is cleared before the new one is selected.
        dataManager.getRxAdobeAuthFlow()
                .checkAuthenticationFlow()
                .doOnSubscribe(disposable -> progressListener.showProgress())
                .flatMap(isAuthenticated -> {
                    if (!isAuthenticated) {
                        return dataManager.getRxAdobeAuthFlow().cancelLoginFlow();
                    } else {
                        return Observable.just(true);
                    }
                })
                .flatMap(aBoolean -> dataManager.getRxAdobeAuthFlow().startAuthenticationFlow())
                .flatMap(o -> {
                    // Saved before setSelectedProviderFlow runs, so the chosen provider stays
                    // recorded even if that call fails.
                    AppUtils.setSelectedAdobeMvpdProviderName(provider.getDisplayName());
                    AppUtils.setSelectedAdobeMvpdProviderId(provider.getId());
                    return dataManager.getRxAdobeAuthFlow().setSelectedProviderFlow(provider.getId());
                })
                .doOnTerminate(() -> progressListener.hideProgress())
                .subscribe(url -> {
                    // This post is not sticky, so LoginActivity must already be subscribed to get
                    // the URL in onEvent.
                    EventBus.getDefault().post(new BusEvent.LoginEvent(BusEvent.LoginEvent.Type.SHOW_LOGIN_FRAGMENT, url));
                }, Timber::d);
    }
}
