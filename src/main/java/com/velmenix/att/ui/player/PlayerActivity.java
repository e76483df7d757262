/*
 * Plays a live program stream in a video view and ties playback to location-based blackout
 * monitoring. onStart asks for location permission and starts monitoring. onResume requests
 * program metadata and observes the view model's program LiveData; each emission builds the player
 * once and loads the selected program. loadVideo fetches the video from the catalog with the
 * program's token, and playVideo adds license headers before starting. Events from the view's
 * emitter drive the spinner, the shared playing flag and captions, while errors are posted as
 * sticky bus events that return through onErrorEvent to stop playback.
 */
package com.velmenix.att.ui.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.CatalogError;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpRequestConfig;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.exoplayer2.ExoPlayer;
import com.velmenix.att.R;
import com.velmenix.att.base.BaseActivity;
import com.velmenix.att.data.remote.response.ProgramMetaResponse;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.ui.dialog.ActionListData;
import com.velmenix.att.ui.dialog.GenericDialog;
import com.velmenix.att.ui.player.controls.CustomMediaControls;
import com.velmenix.att.ui.player.monitoring.BlackoutViewModel;
import com.velmenix.att.util.AppUtils;
import com.velmenix.att.util.DataContainerUtils;
import com.velmenix.att.util.LocationUtil;
import com.velmenix.att.util.NetworkUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class PlayerActivity extends BaseActivity {

    /**
     * Bundle key under which onSaveInstanceState stores playerShouldStart and setupFromSavedState
     * reads it back.
     */
    public static final String INTENT_KEY_PLAYER_PLAYING = "player_playing";
    /**
     * Delay in milliseconds that recreatePlayer waits before reloading the current program.
     */
    public static final int REPEAT_PLAYER_RECREATION_DELAY_MILLIS = 1000;

    private static final String TAG = PlayerActivity.class.getName();

    /**
     * Created by createPlayer on the first program emission and null until then, which is why many
     * methods check it.
     */
    private BrightcoveExoPlayerVideoView bcExoVideoView;
    private CustomMediaControls customMediaControls;
    private BlackoutViewModel blackoutViewModel;
    private SettingsContentObserver settingsContentObserver;
    /**
     * Shared with CustomMediaControls; set true on didPlay and false on didStop.
     */
    private DataContainerUtils.BooleanChangeable playerStatePlaying = new DataContainerUtils.BooleanChangeable();
    /**
     * Set only when an error event arrives before the view exists; once set, playUpdatedProgram
     * loads no video.
     */
    private boolean playerError;
    /**
     * Reset to false when started from an intent and restored on recreation. Set true when the
     * user picks a program or a zip or region error arrives.
     */
    private boolean playerShouldStart = true;
    /**
     * Id of the loaded video; updateVideoId compares new ids against it so the same id is not
     * reloaded, and onStop empties it.
     */
    private String videoId;
    private ProgramMetaResponse selectedProgram;
    private Disposable permissionDisposable;
    private GenericDialog dialog;
    private View playerSpinner;
    private boolean isErrorEvent;
    /**
     * Captured on didSetVideo from the view's display component and released in onDestroy.
     */
    private ExoPlayer mExoPlayer;

    @Override
    protected void onCreate(Bundle inState) {
        setContentView(R.layout.activity_bc_player);

        super.onCreate(inState);
        playerSpinner = findViewById(R.id.playerSpinner);
        Intent intent = getIntent();

        if (intent == null) {
            Timber.w("Intent is null");
            finish();
            return;
        }

        // Saved state takes precedence; with no saved state, the intent is known to be non-null
        // here, so setupFromIntent returns true.
        if (setupFromSavedState(inState) || setupFromIntent(intent)) {
            // do nothing, all fields initialized
        } else {
            Timber.e("Activity was started without parameters");
            finish();
        }

        isErrorEvent = false;
        blackoutViewModel = new BlackoutViewModel();
        blackoutViewModel.invalidateDeviceZip();
        // The Handler created on the main thread delivers change callbacks there; the controls are
        // attached to the observer later in createPlayer.
        settingsContentObserver = new SettingsContentObserver(this, new Handler());
    }

    private void initVideoView() {
        bcExoVideoView = findViewById(R.id.bcExoVideoView);
        bcExoVideoView.setMediaController((BrightcoveMediaController) null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Permission flow starts here and its disposable is disposed in onStop, keeping the two
        // paired.
        startBlackout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On phones running API 27 or later the screen is held in sensor landscape while visible
        // and returned to sensor portrait in onPause.
        if (isPhone() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        blackoutViewModel.startProgramMeta();
        // Observing after the metadata request; LiveData also delivers a value it already holds,
        // so returning to the screen reuses the last program list.
        subscribeLiveData();
        // Watches system settings and their descendants so that setting changes, such as volume,
        // refresh the volume shown in the controls.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsContentObserver);
    }

    @Override
    protected void onPause() {
        if (isPhone() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // Removing observers stops LiveData emissions from building or reloading the player while
        // paused.
        unsubscribeLiveData();
        getApplicationContext().getContentResolver().unregisterContentObserver(settingsContentObserver);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Emptying the id makes updateVideoId treat the next emitted program as new, so playback
        // reloads after the activity comes back.
        videoId = "";
        blackoutViewModel.clear();
        permissionDisposable.dispose();
        if (bcExoVideoView != null) {
            bcExoVideoView.stopPlayback();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (bcExoVideoView != null) {
            // Emitter listeners and view callbacks are detached first, then the captured ExoPlayer
            // is released, then the view is cleared.
            bcExoVideoView.getEventEmitter().off();
            bcExoVideoView.clearOnCompletionListener();
            bcExoVideoView.clearOnPreparedListener();
            bcExoVideoView.removeListeners();
            if (mExoPlayer != null) {
                mExoPlayer.release();
            }
            bcExoVideoView.clear();
        }
        Timber.d("onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only playerShouldStart survives recreation; setupFromSavedState reads it back under the
        // same key.
        outState.putBoolean(INTENT_KEY_PLAYER_PLAYING, playerShouldStart);
    }

    /**
     * Builds the player if needed, loads the selected program, and gives the controls only
     * programs whose isOk is true; a list of three with one failing gives the controls two
     * entries.
     */
    private void initializePlayer(ProgramMetaResponse selectedProgram, List<ProgramMetaResponse> programList) {
        createPlayer();
        playUpdatedProgram(selectedProgram);
        List<ProgramMetaResponse> okProgramList = new ArrayList<>();
        for (ProgramMetaResponse programMetaResponse : programList) {
            if (programMetaResponse.isOk()) {
                okProgramList.add(programMetaResponse);
            }
        }
        customMediaControls.updateProgramList(okProgramList);
    }

    private void createPlayer() {
        // This guard makes setup run once per activity instance; later emissions reuse the same
        // view, listeners and controls.
        if (bcExoVideoView == null) {
            initVideoView();
            // Attached once per view; every later loadVideo reuses them.
            initListeners(bcExoVideoView.getEventEmitter());
            // Runs when the user picks a program in the controls: forces start, shows the spinner
            // and loads that program.
            customMediaControls = new CustomMediaControls(bcExoVideoView, playerStatePlaying, (program) -> {
                playerShouldStart = true;
                playerSpinner.setVisibility(View.VISIBLE);
                playUpdatedProgram(program);
            });
            bcExoVideoView.getRootView().findViewById(R.id.playerOverlayBack).setOnClickListener(view -> finish());
            bcExoVideoView.getRootView().findViewById(R.id.playerControlCC).setOnClickListener(v -> showCaptionsDialog());

            customMediaControls.show();
            // Shows the current stream volume right away; later changes arrive through
            // settingsContentObserver.
            updateVolume(getApplicationContext(), customMediaControls);

            settingsContentObserver.setControls(customMediaControls);

            playerSpinner.setVisibility(View.GONE);

        }
    }

    /**
     * Offers None and English, with English checked when captioning is enabled. A pick applies at
     * once; Done re-applies the state through handleClosedCaptions and emits captionsDialogOk on
     * the view's emitter.
     */
    private void showCaptionsDialog() {
        final String[] items = {"None", "English"};
        int selected = 0;
        if (null != bcExoVideoView) {
            selected = bcExoVideoView.getClosedCaptioningController().isCaptioningEnabled() ? 1 : 0;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(getString(R.string.language_title))
                .setSingleChoiceItems(items, selected, (dialog, index) -> {

                    switch (index) {
                        case 0:
                            disableCaptions();
                            break;
                        case 1:
                            // Index 1 is passed as the caption track to select, the same track
                            // handleClosedCaptions selects.
                            bcExoVideoView.getClosedCaptioningController()
                                    .selectCaptions(index);
                            enableCaptions();
                            break;
                    }
                })
                .setPositiveButton(getString(R.string.done), (dialog, which) -> {
                    handleClosedCaptions();
                    bcExoVideoView.getEventEmitter()
                            .emit("captionsDialogOk");
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Sets the locale to en, enables captions on the view and saves the enabled state; does
     * nothing before the view exists.
     */
    private void enableCaptions() {
        if (null != bcExoVideoView) {
            bcExoVideoView.getClosedCaptioningController()
                    .setLocaleCode("en");
            bcExoVideoView.setClosedCaptioningEnabled(true);
            bcExoVideoView.getClosedCaptioningController()
                    .saveClosedCaptioningState(true);
        }
    }

    private void disableCaptions() {
        if (null != bcExoVideoView) {
            bcExoVideoView.setClosedCaptioningEnabled(false);
            bcExoVideoView.getClosedCaptioningController()
                    .saveClosedCaptioningState(false);
        }
    }


    /**
     * Looks up the program's video in the catalog under its account id, sending its token as the
     * authorization token. onVideo plays the result; onError hides the spinner and posts a sticky
     * error event.
     */
    private void loadVideo(ProgramMetaResponse program) {
        HttpRequestConfig requestConfig = new HttpRequestConfig.Builder()
                .setBrightcoveAuthorizationToken(program.getBcEpaToken())
                .build();

        // The catalog uses the view's emitter, so catalog events go through the same emitter the
        // listeners from createPlayer are attached to.
        Catalog catalog =
                new Catalog.Builder(bcExoVideoView.getEventEmitter(), program.getAccountId())
                        .build();
        // Analytics base parameters are emitted on the same emitter before the video request.
        setAnalytics(bcExoVideoView.getEventEmitter());
        catalog.findVideoByID(program.getVideoId(), requestConfig, new VideoListener() {
            @Override
            public void onVideo(Video video) {
                playVideo(video);
            }

            @Override
            public void onError(List<CatalogError> errors) {
                playerSpinner.setVisibility(View.GONE);
                Timber.d("Error occurred: %s", "" + (errors.isEmpty() ? "" : errors.get(0)
                        .getErrorCode()));
                // A CLIENT_GEO subcode on the first error becomes DEVICE_ZIP_NOT_ALLOWED with a
                // program-error action; any other first error becomes UNKNOWN_ERROR; an empty list
                // posts nothing.
                if (errors.size() > 0) {
                    if (errors.get(0)
                            .getCatalogErrorSubcode()
                            .equalsIgnoreCase("CLIENT_GEO")) {
                        final ActionListData action = dataManager.createActionBuilderProgramError();
                        EventBus.getDefault()
                                .postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.DEVICE_ZIP_NOT_ALLOWED, action));
                    } else {
                        EventBus.getDefault()
                                .postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.UNKNOWN_ERROR));
                    }
                }
                super.onError(errors);
            }
        });
    }

    /**
     * Emits addAnalyticsBaseParams with a baseParams map holding one user entry: provider name and
     * id joined by a colon.
     */
    private void setAnalytics(EventEmitter eventEmitter) {
        HashMap<String, String> userMetadata = new HashMap<>();
        userMetadata.put("user", AppUtils.getAdobeMvpdProviderName() + ":" + AppUtils.getAdobeMvpdId());
        Map<String, Object> addAnalyticsProperty = new HashMap<>();
        addAnalyticsProperty.put("baseParams", userMetadata);
        eventEmitter.emit("addAnalyticsBaseParams", addAnalyticsProperty);
    }

    /**
     * Properties are set before the video is added to the view, then start begins playback.
     */
    private void playVideo(Video video) {
        setProperties(video);
        bcExoVideoView.add(video);
        bcExoVideoView.start();
    }

    /**
     * Reads selectedProgram as set by playUpdatedProgram, not the catalog result: the license
     * request gets a BCOV-Auth header carrying the token and the program's license URL as
     * defaultUrl.
     */
    private void setProperties(Video video) {
        Map<String, String> headers = new HashMap<>();
        headers.put("BCOV-Auth", selectedProgram.getBcEpaToken());
        video.getProperties()
                .put("widevineHeaders", headers);
        video.getProperties()
                .put("defaultUrl", selectedProgram.getWidevineLicenseUrl());
    }

    /**
     * One listener handles all 15 registered event types by switching on the type; several of them
     * are only logged.
     */
    private void initListeners(EventEmitter eventEmitter) {
        EventListener playListener = event -> {
            Timber.d("EventType: %s" + event.getType());
            switch (event.getType()) {
                case "didSetVideo":
                    Timber.d("Video set - : %s" + ((Video) event.properties.get("video"))
                            .toString());
                    // The view's display component is cast to the ExoPlayer component so the
                    // player can be released in onDestroy.
                    mExoPlayer = ((ExoPlayerVideoDisplayComponent) bcExoVideoView.getVideoDisplay()).getExoPlayer();
                    break;
                case "didPlay":
                    hideSpinner();
                    playerStatePlaying.setBoolean(true);
                    customMediaControls.updateItem();
                    // Caption state is re-applied at each start of playback, so the saved choice
                    // carries over to each newly loaded video.
                    handleClosedCaptions();
                    break;
                case "didResumeContent":
                case "bufferingCompleted":
                    hideSpinner();
                    break;
                case "didStop":
                    playerStatePlaying.setBoolean(false);
                    customMediaControls.updateItem();
                    break;
                case "bufferingStarted":
                    showSpinner();
                    break;
                case "didShowMediaControls":
                    if (customMediaControls != null) {
                        customMediaControls.show();
                    }
                    break;
                case "didHideMediaControls":
                    if (customMediaControls != null) {
                        customMediaControls.hide();
                    }
                    break;
                case "error":
                    handleErrors(event);
                    break;
                case "sourceNotFound":
                    Timber.d("SOURCE_NOT_FOUND");
                    break;
                case "sourceNotPlayable":
                    Timber.d("SOURCE_NOT_PLAYABLE");
                    break;
                case "didGoLive":
                    Timber.d("DID_GO_LIVE");
                    break;
                case "didLoadClosedCaptions":
                    Timber.d("DID_LOAD_CLOSED_CAPTIONS");
                    break;
                case "selectClosedCaptionTrack":
                    Timber.d("SELECT_CLOSED_CAPTION_TRACK");
                    break;
                case "closedCaptioningError":
                    Timber.d("CLOSED_CAPTIONING_ERROR");
                    break;
            }
        };

        eventEmitter.on("didSetVideo", playListener);
        eventEmitter.on("didPlay", playListener);
        eventEmitter.on("didResumeContent", playListener);
        eventEmitter.on("didStop", playListener);
        eventEmitter.on("bufferingStarted", playListener);
        eventEmitter.on("bufferingCompleted", playListener);
        eventEmitter.on("didShowMediaControls", playListener);
        eventEmitter.on("didHideMediaControls", playListener);
        eventEmitter.on("error", playListener);
        eventEmitter.on("sourceNotFound", playListener);
        eventEmitter.on("sourceNotPlayable", playListener);
        eventEmitter.on("didGoLive", playListener);
        eventEmitter.on("didLoadClosedCaptions", playListener);
        eventEmitter.on("selectClosedCaptionTrack", playListener);
        eventEmitter.on("closedCaptioningError", playListener);
    }

    /**
     * If captioning is enabled, selects track 1 and re-enables with locale en; otherwise disables
     * captions.
     */
    private void handleClosedCaptions(){
        if (bcExoVideoView.getClosedCaptioningController()
                .isCaptioningEnabled()) {
            bcExoVideoView.getClosedCaptioningController()
                    .selectCaptions(1);
            enableCaptions();
        } else {
            disableCaptions();
        }
    }

    /**
     * A DRM session error whose exception message ends in code 403 stops playback and posts
     * DRM_ERROR. A message containing onLoadError while offline posts NO_INTERNET. Any other error
     * is only logged.
     */
    private void handleErrors(Event event) {
        String errorMessage = (String) event.properties.get("errorMessage");
        Exception errorException = (Exception) event.properties.get("error");
        Timber.e("An error occurred: " + event.getProperties()
                .get("errorCode") + " " + event.getProperties()
                .get("errorSubcode") + " " + errorMessage);

        if (!TextUtils.isEmpty(errorMessage)) {
            if ("onDrmSessionManagerError".equals(errorMessage)) {
                Timber.tag(TAG).e("A DRM Error occurred, playback will be stopped");
                String responseMessage = errorException != null ? errorException.getMessage() : null;

                // Any code other than 403, or a message with no number after its last colon, posts
                // nothing.
                if (!TextUtils.isEmpty(responseMessage) && getResponseCode(responseMessage) == 403) {
                    if (bcExoVideoView.isPlaying()) {
                        bcExoVideoView.stopPlayback();
                    }
                    EventBus.getDefault()
                            .postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.DRM_ERROR));
                }
            }
        }
        // The offline check keeps load errors from being reported as no internet while the device
        // is online.
        if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("onLoadError") && !NetworkUtil.isOnline(this)) {
            EventBus.getDefault()
                    .postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NO_INTERNET));
        }
    }

    private void showSpinner() {
        playerSpinner.setVisibility(View.VISIBLE);
    }

    private void hideSpinner() {
        playerSpinner.setVisibility(View.GONE);
    }

    /**
     * Takes the text after the last ':' as an integer, so "...InvalidResponseCodeException: Response
     * code: 403" gives 403. Text that is not a number there gives 0.
     */
    private int getResponseCode(String responseMessage) {
        // A message without a colon yields one piece, so the whole trimmed message is parsed.
        String[] splittedMessage = responseMessage.split(":");
        String responseCode = splittedMessage[splittedMessage.length - 1].trim();
        try {
            return Integer.valueOf(responseCode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    /**
     * After the delay, reloads the selected program from the view model's current value; does
     * nothing if no value is held or the view does not exist yet.
     */
    private void recreatePlayer() {
        // recreate player
        findViewById(android.R.id.content).postDelayed(() -> {
            Pair<ProgramMetaResponse, List<ProgramMetaResponse>> programPair = blackoutViewModel.getProgramListLiveData()
                    .getValue();
            if (programPair != null) {
                ProgramMetaResponse selectedProgram = programPair.first;
                List<ProgramMetaResponse> programList = programPair.second;

                if (bcExoVideoView != null) {
                    Timber.d("replay");
                    loadVideo(selectedProgram);
                }
            }
        }, REPEAT_PLAYER_RECREATION_DELAY_MILLIS);
    }

    /**
     * Acts only when the program's channel code matches the app-wide selected program. It then
     * loads only if no error came before the view existed, the video id changed, and the view
     * exists; the same id emitted twice loads once.
     */
    private void playUpdatedProgram(ProgramMetaResponse program) {

        if (program.getChannelCode()
                .equals(AppUtils.getSelectedProgram()
                        .getChannelCode())) {
            selectedProgram = program;
            // Side effect: a new id also clears the view before loading.
            boolean updateVideoId = updateVideoId(program.getVideoId());
            boolean isStart = playerShouldStart | playerStatePlaying.getBoolean();
            Timber.d("!playerError:%s updateVideoId:%s isStart:%s", !playerError, updateVideoId, isStart);
            if (!playerError && updateVideoId && bcExoVideoView != null) {
                loadVideo(program);
            }
        }
    }

    /**
     * Converts the music stream volume to a percentage of its maximum using integer math; 7 of 15
     * gives 700 / 15 = 46.
     */
    private static void updateVolume(Context context, CustomMediaControls controls) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxVolume;
            Timber.d("result:%s", currentVolume);
            if (controls != null) {
                controls.setVolume(currentVolume);
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity and gets its context and controls
     * explicitly. Any change under the observed URI re-reads the volume into the controls; before
     * setControls, updateVolume receives null controls and skips them.
     */
    public static class SettingsContentObserver extends ContentObserver {
        Context mContext;
        private CustomMediaControls customPlayerControls;

        public SettingsContentObserver(Context c, Handler handler) {
            super(handler);
            mContext = c;
        }

        public void setControls(CustomMediaControls customPlayerControls) {
            this.customPlayerControls = customPlayerControls;
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateVolume(mContext, customPlayerControls);
        }
    }

    /**
     * A differing id is stored, the view is cleared, and true is returned; an equal id returns
     * false. After onStop empties the stored id, any non-empty id counts as new.
     */
    private boolean updateVideoId(String newId) {
        if (!newId.equals(videoId)) {
            videoId = newId;
            if (bcExoVideoView != null) {
                bcExoVideoView.clear();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void setupScreenOrientation() {
        // Only phones are locked to landscape here; other devices get no orientation set by this
        // method.
        if (isPhone()) {
            setLandscapeOrientation();
        }
    }

    /**
     * Each emission queries the player entity and initializes with the emitted program on both
     * success and error, so setup does not depend on the lookup's result.
     */
    private void subscribeLiveData() {
        blackoutViewModel.getProgramListLiveData()
                .observe(this, (program) -> {
                    if (program != null) {
                        ProgramMetaResponse selectedProgram = program.first;
                        List<ProgramMetaResponse> programList = program.second;
                        dataManager.getPlayerByProviderId()
                                .subscribe(playerEntity -> initializePlayer(selectedProgram, programList),
                                        throwable -> initializePlayer(selectedProgram, programList)

                                );
                    }
                });
    }

    private void unsubscribeLiveData() {
        blackoutViewModel.getProgramListLiveData()
                .removeObservers(this);
    }

    /**
     * Requests location permission: a grant starts blackout monitoring, a denial posts a sticky
     * PERMISSION_REQUEST_DENIED error; errors in the flow are only logged.
     */
    private void startBlackout() {
        permissionDisposable = LocationUtil.getPermissionFlow(new RxPermissions(this))
                .subscribe((isGranted) -> {
                            if (isGranted) {
                                blackoutViewModel.startMonitoring();
                            } else {
                                EventBus.getDefault()
                                        .postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.PERMISSION_REQUEST_DENIED));
                            }
                        },
                        error -> Timber.e(error, " "));
    }

    /**
     * A program change on the bus re-requests program metadata, as onResume does.
     */
    @Subscribe
    public void onEvent(BusEvent.ProgramWasChangedEvent event) {
        blackoutViewModel.startProgramMeta();
    }

    /**
     * Stops playback if the view exists, otherwise records the error so no video loads later.
     * Device zip, region and billing zip errors also set playerShouldStart.
     */
    @Override
    public void onErrorEvent(BusEvent.ErrorEvent event) {
        super.onErrorEvent(event);
        isErrorEvent = true;

        if (bcExoVideoView != null) {
            bcExoVideoView.stopPlayback();
        } else {
            playerError = true;
        }

        if (event.type == BusEvent.ErrorEvent.Type.DEVICE_ZIP_NOT_ALLOWED
                || event.type == BusEvent.ErrorEvent.Type.NOT_IN_REGION
                || event.type == BusEvent.ErrorEvent.Type.BILLING_ZIP_NOT_AUTHORIZED) {
            playerShouldStart = true;
        }
    }

    /**
     * Any non-null intent resets playerShouldStart to false; no extras are read.
     */
    private boolean setupFromIntent(Intent intent) {
        if (intent != null) {
            playerShouldStart = false;
            return true;
        }
        return false;
    }

    /**
     * Restores the flag stored by onSaveInstanceState, defaulting to false.
     */
    private boolean setupFromSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            playerShouldStart = savedInstanceState.getBoolean(INTENT_KEY_PLAYER_PLAYING, false);
            return true;
        }
        return false;
    }

}
