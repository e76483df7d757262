/*
 * Common base for activities. In onCreate it injects DialogManager and DataManager from the App
 * component, builds a progress dialog and, on phones, locks the screen to portrait. Between
 * onResume and onPause it is registered with the default EventBus, so sticky error and SSL error
 * events reach DialogManager on the main thread. Subclasses add Rx subscriptions to
 * compositeDisposable, which is cleared in onDestroy. showProgressDialog and hideProgressDialog
 * need onCreate to have run, because progressDialog is created there.
 */
package com.velmenix.att.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velmenix.att.BuildConfig;
import com.velmenix.att.R;
import com.velmenix.att.app.App;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.databinding.AlertProgressBinding;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.ui.dialog.DialogManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Subclasses add their subscriptions here; clear() in onDestroy disposes them, and the
     * container stays reusable.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject public DialogManager dialogManager;
    @Inject public DataManager dataManager;

    private AlertDialog progressDialog;

    /**
     * progressDialog is null before onCreate, so calling this earlier throws a
     * NullPointerException.
     */
    public void showProgressDialog() {
        progressDialog.show();
    }

    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Sticky means an event posted while this activity was paused is still delivered when onResume
     * registers it again.
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onErrorEvent(BusEvent.ErrorEvent event) {
        dialogManager.handle(this, event);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSslErrorEvent(BusEvent.SSLErrorEvent event) {
        dialogManager.handle(this, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first because later setup and the event handlers use the injected managers; it
        // relies on App having built the component.
        App.appComponents().inject(this);

        prepareProgressDialog();
        setupScreenOrientation();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        // Dismisses the dialog before the activity goes away, so its window is not left attached
        // to a destroyed activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pairs with the register call in onResume, so events arrive only while the activity is in
        // the foreground. EventBus rejects registering the same subscriber twice without
        // unregistering in between.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    protected void setupScreenOrientation() {
        if (isPhone()) {
            setPortraitOrientation();
        }
    }

    protected void setPortraitOrientation() {
        // From API 27 (O_MR1), the sensor variant lets the screen turn between both portrait
        // directions; older versions use fixed portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void setLandscapeOrientation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    protected final boolean isPhone() {
        // A device counts as a phone only when the build is not rotatable and the is_phone
        // resource is true. With IS_ROTATABLE set, no device is locked.
        return !BuildConfig.IS_ROTATABLE && getResources().getBoolean(R.bool.is_phone);
    }

    private void prepareProgressDialog() {
        AlertProgressBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alert_progress, null, false);
        // The cast requires the alert_progress image drawable to be a GifDrawable; any other
        // drawable throws ClassCastException.
        GifDrawable gifFromAssets = (GifDrawable) binding.progressImage.getDrawable();
        // a loop count of 0 plays the animation endlessly
        gifFromAssets.setLoopCount(0);

        progressDialog = new AlertDialog.Builder(this, R.style.AlertDialogTransparent)
                .setView(binding.getRoot())
                .setCancelable(false)
                .setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                    }
                    return true;
                })
                .create();
    }
}
