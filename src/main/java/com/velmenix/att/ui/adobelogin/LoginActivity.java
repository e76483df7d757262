/*
 * Hosts the provider login flow. The view model's LiveData delivers a provider list, a login URL
 * or a true flag, and the activity answers by showing the list fragment, showing the web login
 * fragment or closing. Bus events either feed a chosen provider's URL back into that LiveData or
 * complete authentication. The close button, back, and the end of authentication all leave through
 * cleanupAndFinish, which checks the auth state, sets RESULT_OK or RESULT_CANCELED, and finishes.
 * The activity also serves as the ProgressListener that the provider list fragment drives.
 */
package com.velmenix.att.ui.adobelogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.velmenix.att.R;
import com.velmenix.att.base.BaseActivity;
import com.velmenix.att.base.ProgressListener;
import com.velmenix.att.databinding.ActivityLoginBinding;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.ui.schedule.ScheduleActivity;
import com.velmenix.att.util.FragmentUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class LoginActivity extends BaseActivity implements ProgressListener {

    private ActivityLoginBinding binding;
    private LoginActivityViewModel loginActivityViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginActivityViewModel = ViewModelProviders.of(this).get(LoginActivityViewModel.class);
        binding.setViewModel(loginActivityViewModel);
        // Closing goes through cleanupAndFinish, so the result code comes from the real auth state
        // rather than being assumed.
        binding.loginHeaderCloseButton.setOnClickListener((View v) -> cleanupAndFinish());
        // Observed once for the activity's life: LiveData hands the latest value to each new
        // observer, so observing again on each resume would push the same screen again.
        subscribeLiveData();
    }

    @Override
    protected void onDestroy() {
        // Drops the observer added in subscribeLiveData, so the view model, which can outlive the
        // activity, keeps no reference to it.
        unsubscribeLiveData();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(BusEvent.LoginEvent event) {
        // ProviderListFragment posts SHOW_LOGIN_FRAGMENT after a provider is tapped. Routing the
        // URL through the view model lets the String branch of subscribeLiveData open the web
        // login.
        if (event.type == BusEvent.LoginEvent.Type.SHOW_LOGIN_FRAGMENT) {
            loginActivityViewModel.setProviderUrl(event.providerUrl);
        } else if (event.type == BusEvent.LoginEvent.Type.LOGIN_DONE) {
            // LOGIN_DONE is posted when the web view reaches the redirect scheme. Whether
            // finishing succeeds or fails, cleanupAndFinish still runs and picks the result from
            // its own auth check.
            dataManager.getRxAdobeAuthFlow()
                    .finishAuthenticationFlow()
                    .subscribe(adobeAuthEntity -> {
                        Timber.d("Authentication done");
                        cleanupAndFinish();
                    }, throwable -> {
                        Timber.e(throwable);
                        cleanupAndFinish();
                    });

        }
    }

    @Override
    public void onBackPressed() {
        // Back does not pop fragments. It leaves the whole login flow with the same result logic
        // as the close button.
        cleanupAndFinish();
    }

    private void showLoginFragment(@NonNull String loginUrl) {
        LoginWebViewFragment f = LoginWebViewFragment.newInstance(loginUrl);
        FragmentUtils.nextFragment(getSupportFragmentManager(), f, R.id.fragment_container);
    }

    private void showMvpdListFragment(@NonNull List<Mvpd> providers) {

        ProviderListFragment f = ProviderListFragment.newInstance(providers);
        FragmentUtils.nextFragment(getSupportFragmentManager(), f, R.id.fragment_container);
    }


    /**
     * Shows progress, then asks whether the user is authenticated. On false it cancels the pending
     * login and sets RESULT_CANCELED. On true it sets RESULT_OK. On error it still hides progress
     * and finishes, keeping whatever result was set; if the check itself failed, that is the
     * activity default.
     */
    private void cleanupAndFinish() {
        showProgressDialog();
        dataManager.getRxAdobeAuthFlow()
                .checkAuthenticationFlow()
                .flatMap(isAuthenticated -> {
                    if (!isAuthenticated) {
                        Timber.d("Login cancelled!");
                        // setResult only hands this intent back to the caller's onActivityResult;
                        // it does not start ScheduleActivity.
                        setResult(RESULT_CANCELED, new Intent(this, ScheduleActivity.class));
                        return dataManager.getRxAdobeAuthFlow().cancelLoginFlow();
                    } else {
                        Timber.d("Login done!");
                        setResult(RESULT_OK, new Intent(this, ScheduleActivity.class));
                        return Observable.just(true);
                    }
                })
                .subscribe(aBoolean -> {
                    Timber.d("Cleanup Done");
                    hideProgressDialog();
                    finish();
                }, throwable -> {
                    Timber.e(throwable);
                    hideProgressDialog();
                    finish();
                });
    }

    // Black-listed MVPDs are removed from the provider list before it is shown.
    @SuppressWarnings("unchecked")
    private void subscribeLiveData() {
        loginActivityViewModel.getProvidersLiveData().observe(this, object -> {
            if (object != null) {
                // The view model posts true when its flow fails, so the screen closes. Any other
                // Boolean falls to the else branch, which only hides the progress dialog and logs.
                if (object instanceof Boolean && (boolean) object) {
                    cleanupAndFinish();
                } else {
                    hideProgressDialog();
                    Timber.d("getAuthData: %s", object.toString());
                    // Only an ArrayList is taken as the provider list. Other List types reach
                    // neither display branch.
                    if (object instanceof ArrayList) {
                    ArrayList<Mvpd> list = (ArrayList<Mvpd>) object;
                       List<String> blackList = dataManager.getBlackMvpdIdList();
                       if (blackList!=null){
                           // Removing through the iterator avoids ConcurrentModificationException.
                           // The list held by the LiveData is changed in place, so a redelivery
                           // after recreation is already filtered.
                           for (Iterator<Mvpd> iterator = list.iterator() ; iterator.hasNext();){
                               Mvpd value = iterator.next();
                               if (blackList.contains(value.getId())){
                                   iterator.remove();
                               }
                           }
                       }
                       showMvpdListFragment(list);
                } else if (object instanceof String) {
                    // A String is a login URL, for example the one setProviderUrl posts after a
                    // provider is chosen.
                    showLoginFragment((String) object);
                    }
                }
            }
        });
    }

    private void unsubscribeLiveData() {
        loginActivityViewModel.getProvidersLiveData().removeObservers(this);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }
}
