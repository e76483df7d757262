/* Stand-in for RxPermissions (not served): Android's runtime permission request as an Observable.
 * A headless fragment asks for the permissions and receives the answer; a call for the same
 * permissions while that request is pending joins it, since Android would cancel a second one. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    /**
     * Emits once whether all the permissions are granted: at once when they already are, else
     * after Android has asked the user. Subscribe on the main thread.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    Fragment pending = activity.getSupportFragmentManager().findFragmentByTag(TAG);
                    if (pending instanceof PermissionFragment
                            && Arrays.equals(((PermissionFragment) pending).permissions, permissions)) {
                        ((PermissionFragment) pending).emitters.add(emitter);
                        return;
                    }
                    PermissionFragment fragment = new PermissionFragment();
                    fragment.permissions = permissions;
                    fragment.emitters.add(emitter);
                    activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
                    fragment.requestPermissions(permissions, REQUEST_CODE);
                    return;
                }
            }
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    public static class PermissionFragment extends Fragment {

        private final List<ObservableEmitter<Boolean>> emitters = new ArrayList<>();
        private String[] permissions;

        public PermissionFragment() {
            // Kept through a configuration change while Android asks, so the answer still finds
            // its emitters.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
            for (ObservableEmitter<Boolean> emitter : emitters) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        }
    }
}
