/*
 * Turns error events into dialogs and carries out the choice the user makes. For an ErrorEvent,
 * handle() loads the matching ConfigErrorEntity, and handleConfigError() uses the entity's error
 * type to pick a dialog preset, the text and its placeholders, the close behaviour and any extra
 * action buttons. The manager keeps the last error code and dialog, so a repeat of a code whose
 * dialog is still on screen is dropped, while a different error replaces the old dialog. Close and
 * action paths remove the sticky ErrorEvent so EventBus stops holding it; SSL errors get a
 * separate plain AlertDialog.
 */
package com.velmenix.att.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;

import com.velmenix.att.ProductFlavourApp;
import com.velmenix.att.R;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.base.ProgramBase;
import com.velmenix.att.data.db.entity.ConfigErrorEntity;
import com.velmenix.att.event.BusEvent.ErrorEvent;
import com.velmenix.att.event.BusEvent.SSLErrorEvent;
import com.velmenix.att.ui.player.PlayerActivity;
import com.velmenix.att.util.ActivityUtils;
import com.velmenix.att.util.AppUtils;
import com.velmenix.att.util.NetworkUtil;

import io.reactivex.Single;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DialogManager {
    /**
     * Starting value of previousErrorCode; the repeat check also needs a showing previous dialog,
     * so the first error always gets through.
     */
    public static final int DEFAULT_ERROR_CODE = -2;

    private DataManager dataManager;
    private Context context;
    private int previousErrorCode = DEFAULT_ERROR_CODE;
    private GenericDialog previousDialog;

    public DialogManager(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.context = context;
    }

    /**
     * Clears the sticky ErrorEvent before navigating, so EventBus no longer holds it for
     * subscribers that register later.
     */
    public static void showActivityRegions(Activity activity) {
        EventBus.getDefault().removeStickyEvent(ErrorEvent.class);
        ActivityUtils.openActivityRegions(activity);
    }

    public static void showActivitySchedule(Activity activity) {
        EventBus.getDefault().removeStickyEvent(ErrorEvent.class);
        ActivityUtils.openActivitySchedule(activity);
    }

    /**
     * finishAffinity closes this activity and the activities below it in the current task that
     * share its affinity.
     */
    private static void onCloseActivityAll(Activity activity) {
        EventBus.getDefault().removeStickyEvent(ErrorEvent.class);
        activity.finishAffinity();
    }

    private static void onCloseActivity(Activity activity) {
        EventBus.getDefault().removeStickyEvent(ErrorEvent.class);
        activity.finish();
    }

    /**
     * Used where closing should leave the current screen open and only drop the pending error.
     */
    private static void onClose() {
        EventBus.getDefault().removeStickyEvent(ErrorEvent.class);
    }

    /**
     * Runs when an action button is pressed, and the data picks the step. Integer -1 opens the
     * schedule. A ProgramBase becomes the selected program and the player is reloaded or opened.
     * Integer 1 opens the Play Store and finishes the activity. Any other value, null included,
     * only clears the sticky error.
     */
    private static void onAction(Object action, Activity activity) {
        EventBus.getDefault().removeStickyEvent(ErrorEvent.class);

        if (action != null) {
            // The instanceof check comes before the int cast, so a non-Integer value never reaches
            // the unboxing.
            if (action instanceof Integer && (int) action == -1) {
                showActivitySchedule(activity);
            } else if (action instanceof ProgramBase) {
                AppUtils.setSelectedProgram((ProgramBase) action);
                // The reload picks from the candidates, so they become the chosen program too.
                AppUtils.setCandidatePrograms(Collections.singletonList((ProgramBase) action));
                // In the player, recreating reloads it with the new program; from any other screen
                // the player is started.
                if (activity instanceof PlayerActivity) {
                    activity.recreate();
                } else {
                    ActivityUtils.openActivityPlayer(activity);
                }
            } else if (action instanceof Integer && (int) action == 1) {
                ActivityUtils.openPlayStore(activity);
                activity.finish();
            }
        }
    }

    /**
     * Zipping with Single.just(true) runs handleConfigError once the entity has loaded. Its
     * boolean is ignored, and an error from the lookup or the handler is only logged through
     * Timber.
     */
    public void handle(Activity activity, ErrorEvent configErrorEvent) {
        Single.zip(dataManager.getErrorDb(configErrorEvent),
                        Single.just(true),
                        (configErrorEntity, aBoolean) -> handleConfigError(activity, configErrorEntity, configErrorEvent))
                .subscribe(aBoolean -> {
                }, Timber::e);
    }

    /**
     * Both buttons report the choice to the event's callback, close the dialog and remove the
     * sticky SSLErrorEvent. This path never touches previousDialog, so it takes no part in the
     * repeat check.
     */
    public void handle(Activity activity, SSLErrorEvent sslErrorEvent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.error_ssl_title);
        builder.setMessage(sslErrorEvent.getMessage());

        // The dialog can only be left through one of its two buttons.
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.continu_e, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                sslErrorEvent.getCallback().onContinue();
                dialog.cancel();
                EventBus.getDefault().removeStickyEvent(SSLErrorEvent.class);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                sslErrorEvent.getCallback().onCancel();
                dialog.cancel();
                EventBus.getDefault().removeStickyEvent(SSLErrorEvent.class);
            }
        });
        builder.create().show();
    }

    /**
     * Returns false when nothing new is shown, either because the device is offline or because the
     * same code's dialog is still up. Otherwise it returns true, even when no case matched and no
     * dialog was built.
     */
    private boolean handleConfigError(Activity activity, ConfigErrorEntity configErrorEntity, ErrorEvent configErrorEvent) {
        Timber.d("activity:%s, configErrorEntity:%s event:%s", activity, configErrorEntity, configErrorEvent);

        GenericDialog.Builder builder = null;

        // Only the listed types build a dialog; for any other type builder stays null and nothing
        // is shown, but the code is still recorded below.
        switch (ErrorEvent.Type.typeForError(configErrorEntity.getCode())) {
            case UNKNOWN_ERROR:
                // Offline, the error is reposted as a sticky NO_INTERNET event instead. The early
                // return skips the repeat check, so previousErrorCode is not updated.
                if (!NetworkUtil.isOnline(activity)) {
                    EventBus.getDefault().postSticky(new ErrorEvent(ErrorEvent.Type.NO_INTERNET));
                    return false;
                } else {
                    builder = DialogUtils.subscriptionErrorDialog(activity)
                            .withTitle(configErrorEntity.getTitle())
                            .withContent(configErrorEntity.getMessage())
                            .onClose(() -> onCloseActivity(activity));
                }
                break;
            case UNSECURE_DEVICE:
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> onCloseActivityAll(activity));
                break;
            case PERMISSION_REQUEST_DENIED:
                // The only case that uses the generic exclamation preset; closing opens the
                // schedule.
                builder = DialogUtils.genericErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> showActivitySchedule(activity));
                break;
            case MVPD_AUTH_N:
                // Stays empty when userData is not a String, so "{credentials}" is removed from
                // the text rather than filled.
                String credentials = "";
                if (configErrorEvent.userData != null && configErrorEvent.userData instanceof String) {
                    credentials = (String) configErrorEvent.userData;
                }
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage().replace("{credentials}", credentials))
                        .onClose(() -> showActivitySchedule(activity));
                break;
            case MVPD_AUTH_Z:
                // "{MVPD}" is filled with the provider name, or removed when no name is known.
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage().replace("{MVPD}", getMvpdName()))
                        .onClose(() -> ProductFlavourApp.showActivityRoot(activity));
                break;
            case MVPD_AUTH_Z_PARTIALLY:
                // Partial authorization leaves the user on the current screen on close and offers
                // the caller's actions, each handled by onAction.
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage().replace("{MVPD}", getMvpdName()))
                        .onAction(action -> onAction(action, activity))
                        .onClose(() -> EventBus.getDefault().removeStickyEvent(ErrorEvent.class));

                // The buttons come only from an ActionListData passed as userData; any other
                // userData adds none.
                if (configErrorEvent.userData instanceof ActionListData) {
                    for (Pair<String, Object> pair : ((ActionListData) configErrorEvent.userData).config.actions) {
                        builder.withAction(pair.first, pair.second);
                    }
                }
                break;
            case LOCATION_ERROR:
                // For location errors, closing only clears the sticky error, so the current screen
                // stays open.
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> onClose());
                break;
            case CONCURRENCY:
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> ProductFlavourApp.showActivityRoot(activity));
                break;
            case NOT_IN_REGION:
                builder = DialogUtils.locationErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> ProductFlavourApp.showActivityRoot(activity));
                break;
            case BILLING_ZIP_NOT_AUTHORIZED:
                // The text is kept in a local so the recovery hint can be appended before it is
                // set on the builder.
                String message = configErrorEntity.getMessage().replace("{MVPD}", getMvpdName());
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .onClose(() -> showActivitySchedule(activity));

                if (configErrorEvent.userData instanceof ActionListData) {
                    ActionListData actionListData = (ActionListData) configErrorEvent.userData;
                    for (Pair<String, Object> pair : actionListData.config.actions) {
                        builder.withAction(pair.first, pair.second);
                    }

                    // The recovery text is appended, after a space, only when at least one button
                    // is offered: message "Zip not allowed." with recovery "Pick another." gives
                    // "Zip not allowed. Pick another."
                    if (actionListData.config.actions.size() > 0)
                        message += " " + configErrorEntity.getRecovery();
                }
                builder.withContent(message);
                // Setting onAction after the actions is harmless, because both calls only fill the
                // builder's config until build().
                builder.onAction(action -> onAction(action, activity));
                break;
            case TYPE81:
                builder = DialogUtils.locationErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .onClose(() -> showActivitySchedule(activity));

                // Reuses the message variable declared in the BILLING_ZIP_NOT_AUTHORIZED case,
                // since all cases of a switch share one scope; it is assigned here before use.
                message = configErrorEntity.getMessage();

                if (configErrorEvent.userData instanceof ActionListData) {
                    ActionListData actionListData = (ActionListData) configErrorEvent.userData;
                    for (Pair<String, Object> pair : actionListData.config.actions) {
                        builder.withAction(pair.first, pair.second);
                    }

                    if (actionListData.config.actions.size() > 0)
                        message += " " + configErrorEntity.getRecovery();
                }
                builder.withContent(message);
                builder.onAction(action -> onAction(action, activity));
                break;
            // Both program metadata errors share one dialog and the same appended recovery hint.
            case PROGRAM_META_NO_PROGRAMS:
            case PROGRAM_META_SERVICE_ERROR:
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .onClose(() -> showActivitySchedule(activity));

                message = configErrorEntity.getMessage();

                if (configErrorEvent.userData instanceof ActionListData) {
                    ActionListData actionListData = (ActionListData) configErrorEvent.userData;
                    for (Pair<String, Object> pair : actionListData.config.actions) {
                        builder.withAction(pair.first, pair.second);
                    }

                    if (actionListData.config.actions.size() > 0)
                        message += " " + configErrorEntity.getRecovery();
                }
                builder.withContent(message);
                builder.onAction(action -> onAction(action, activity));
                break;
            case PROGRAM_IS_NOT_AVAILABLE:
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> ProductFlavourApp.showActivityRoot(activity));
                break;
            case ALLOWING_LOCATION:
                builder = DialogUtils.locationErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> {
                            // In the player, closing also finishes it; elsewhere it only clears
                            // the sticky error.
                            if (activity instanceof PlayerActivity) {
                                onCloseActivity(activity);
                            } else {
                                onClose();
                            }
                        });
                break;
            case MOBILE_BROWSERS_ARE_NOT_ALLOWED:
                builder = DialogUtils.locationErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> onCloseActivityAll(activity));
                break;
            case MEDIA_NOT_AUTHORIZED_BY_BRIGHTCOVE:
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> showActivitySchedule(activity));
                break;
            case EMPTY_PROGRAM_LIST:
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> onClose());
                break;
            case DRM_ERROR:
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> showActivitySchedule(activity));
                break;
            case DEVICE_ZIP_NOT_ALLOWED:
                // Built the same way as the billing case, but with the location icon.
                message = configErrorEntity.getMessage();
                builder = DialogUtils.locationErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .onClose(() -> showActivitySchedule(activity));

                if (configErrorEvent.userData instanceof ActionListData) {
                    ActionListData actionListData = (ActionListData) configErrorEvent.userData;
                    for (Pair<String, Object> pair : actionListData.config.actions) {
                        builder.withAction(pair.first, pair.second);
                    }

                    if (actionListData.config.actions.size() > 0)
                        message += " " + configErrorEntity.getRecovery();
                }

                builder.withContent(message);
                builder.onAction(action -> onAction(action, activity));
                break;
            case FORCE_UPDATE:
                // "{version}" is filled from getVersionNumber and is left empty when no version is
                // known.
                message = configErrorEntity.getMessage().replace("{version}", getVersionNumber());
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(message)
                        .onClose(() -> onCloseActivityAll(activity));
                // onAction maps data 1 to opening the Play Store and finishing the activity;
                // closing instead finishes the whole affinity stack.
                builder.withAction("update", 1);
                builder.onAction(action -> onAction(action, activity));
                break;
            case ZIP_DEVICE_INCORRECT:
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage().replace("{device_zip}", "0"))
                        .onClose(() -> onCloseActivityAll(activity));
                break;
            case NO_INTERNET:
                builder = DialogUtils.subscriptionErrorDialog(activity)
                        .withTitle(configErrorEntity.getTitle())
                        .withContent(configErrorEntity.getMessage())
                        .onClose(() -> {
                            // As with ALLOWING_LOCATION, only the player is finished on close.
                            if (activity instanceof PlayerActivity) {
                                onCloseActivity(activity);
                            } else {
                                onClose();
                            }
                        });
                break;
        }

        // A repeat of the code whose dialog is still visible is dropped, so the same dialog is not
        // stacked; the same code arriving after that dialog closed is shown again.
        if (previousErrorCode == configErrorEntity.getCode() && previousDialog != null && previousDialog.isShowing()) {
            return false;
        }

        // The code is recorded even when no dialog is built; on its own it blocks nothing, because
        // the repeat check also needs a showing dialog.
        previousErrorCode = configErrorEntity.getCode();

        if (builder != null) {
            // dismiss does not fire the old dialog's cancel listener, so its close action, sticky
            // removal included, is skipped when a new error replaces it.
            if (previousDialog != null) {
                previousDialog.dismiss();
            }

            previousDialog = builder.build();
            previousDialog.show();
        }

        return true;
    }

    /**
     * A missing provider name becomes "", because String.replace throws NullPointerException on a
     * null replacement.
     */
    private String getMvpdName() {
        String mvpdName = AppUtils.getAdobeMvpdProviderName();
        return mvpdName == null ? "" : mvpdName;
    }

    /**
     * Same null guard, for the "{version}" placeholder.
     */
    private String getVersionNumber() {
        String version = AppUtils.getRootsportsVersionNumber();
        return version == null ? "" : version;
    }
}
