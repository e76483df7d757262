/*
 * Base for view models. It carries an injected DataManager and app Context, plus a composite of Rx
 * subscriptions that is cleared in onCleared. It also keeps a progress flag that stays true while
 * any ProgressContext still has an open request.
 */
package com.velmenix.att.base;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velmenix.att.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class BaseViewModel extends ViewModel {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject protected DataManager dataManager;
    @Inject protected Context appContext;

    private MutableLiveData<Boolean> onProgressLiveData = new MutableLiveData<>();
    /**
     * A set, so repeated shows of one context need one hide: show(COMMON) twice, then hide(COMMON)
     * once, empties it and posts false.
     */
    private Set<ProgressContext> progressContexts = new HashSet<>();

    protected BaseViewModel() {
    }

    public MutableLiveData<Boolean> getOnProgressLiveData() {
        return onProgressLiveData;
    }

    public void showProgress() {
        showProgress(ProgressContext.COMMON);
    }

    public void showProgress(ProgressContext progressContext) {
        progressContexts.add(progressContext);
        // setValue must run on the main thread, as LiveData requires.
        onProgressLiveData.setValue(true);
    }

    public void hideProgress() {
        hideProgress(ProgressContext.COMMON);
    }

    public void hideProgress(ProgressContext progressContext) {
        progressContexts.remove(progressContext);
        // With COMMON and PLAYER both shown, hiding COMMON leaves PLAYER, so the flag stays true.
        // Hiding a context that was never shown, while the set is empty, posts false again.
        if (progressContexts.isEmpty()) {
            onProgressLiveData.setValue(false);
        }
    }

    @Override
    @CallSuper
    protected void onCleared() {
        clearDisposables();
        super.onCleared();
    }

    protected final void clearDisposables() {
        compositeDisposable.clear();
    }

}
