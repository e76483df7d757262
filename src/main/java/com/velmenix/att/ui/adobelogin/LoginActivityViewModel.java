/*
 * Starts the authentication flow once, when the view model is created, and publishes the outcome
 * through a single LiveData of type Object: a provider list, a login URL, or true on failure.
 * Because the view model survives activity recreation, LoginActivity receives the last value again
 * instead of restarting the flow.
 */
package com.velmenix.att.ui.adobelogin;

import androidx.lifecycle.MutableLiveData;

import com.velmenix.att.app.App;
import com.velmenix.att.base.BaseViewModel;

import io.reactivex.Observable;

import timber.log.Timber;

public class LoginActivityViewModel extends BaseViewModel {

    private MutableLiveData<Object> providersLiveData = new MutableLiveData<>();

    public LoginActivityViewModel() {
        App.appComponents().inject(this);
        showProgress();
        updateLoginFlow();
    }

    /**
     * When the user is not authenticated, an unfinished login is cancelled before
     * startAuthenticationFlow runs. postValue is used because results may arrive off the main
     * thread.
     */
    private void updateLoginFlow() {
        compositeDisposable.add(dataManager.getRxAdobeAuthFlow()
                .checkAuthenticationFlow()
                .flatMap(isAuthenticated -> {
                    if (!isAuthenticated) {
                        return dataManager.getRxAdobeAuthFlow().cancelLoginFlow();
                    } else {
                        return Observable.just(true);
                    }
                })
                .flatMap(aBoolean -> dataManager.getRxAdobeAuthFlow().startAuthenticationFlow())
                .subscribe(o -> {
                    providersLiveData.postValue(o);
                }, throwable -> {
                    Timber.e(throwable," ");
                    // true makes LoginActivity run cleanupAndFinish.
                    providersLiveData.postValue(true);
                }));
    }

    MutableLiveData<Object> getProvidersLiveData() {
        return providersLiveData;
    }

    void setProviderUrl(String url) {
        providersLiveData.postValue(url);
    }
}
