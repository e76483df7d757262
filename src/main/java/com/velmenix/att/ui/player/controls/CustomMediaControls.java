/*
 * Wraps a Brightcove video view with a custom control layout, which holds a play/pause button, a
 * mute button and a horizontal channel list in a RecyclerView. Touches on the list pass through an
 * OnTouchListener that reveals the overlay and sets the pressed highlight, then go to a
 * GestureDetector. A single tap selects a program, publishing it through AppUtils and the
 * DataListener, or opens the schedule. Mostly vertical scrolls accumulate into listOffset and,
 * past a gap threshold, animate the list between its minimized and maximized translations while
 * cross-fading the controls. The flags isListAnimating, buttonUp and isListMaximized are shared by
 * the touch listener, the layout manager and the animation's end callback. The views and the
 * adapter are looked up only when the video view has no media controller yet, so later calls
 * depend on that.
 */
package com.velmenix.att.ui.player.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.mediacontroller.BrightcoveControlBar;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.velmenix.att.R;
import com.velmenix.att.data.base.ProgramBase;
import com.velmenix.att.data.remote.response.ProgramMetaResponse;
import com.velmenix.att.ui.player.VolumeSeekBar;
import com.velmenix.att.util.ActivityUtils;
import com.velmenix.att.util.AppUtils;
import com.velmenix.att.util.DataContainerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Serves as click listener for the play button only; the mute button uses its own lambda.
 */
public class CustomMediaControls implements View.OnClickListener {
    /**
     * Called only for a single tap on a channel that is not already selected, after AppUtils holds
     * the new selection and candidate list.
     */
    public interface DataListener {
        void onItemSelected(final ProgramMetaResponse program);
    }

    // channel list animation duration
    private static final int ANIMATION_DURATION_MILLIS = 300;

    // views
    private BrightcoveExoPlayerVideoView bcExoVideoView;
    private BrightcoveControlBar overlayBackButton;
    private FrameLayout overlayContainer;
    /**
     * Its alpha is set to the opposite of playerControls during list animations, and to 1 or 0 by
     * show and hide.
     */
    private BrightcoveControlBar bcControlBarOverlay;
    // video controls
    private LinearLayout playerControls;
    private ImageButton playBtn;
    private ImageButton backBtn;
    private ImageView volumeBtn;
    private VolumeSeekBar volumeSeekBar;
    private ProgressBar progressBar;
    private View liveIndicator;
    private View ccBtn;

    // recycler view + adapter
    private RecyclerView recyclerView = null;
    /**
     * Created in initCustomControls; updateProgramList and updateItem dereference it, so they need
     * that setup to have run.
     */
    private ProgramAdapter adapter;

    // channel list state
    private boolean isListAnimating = false;
    /**
     * Allows at most one list animation per gesture: it is cleared when an animation starts and
     * set again by ACTION_UP on the list.
     */
    private boolean buttonUp = true;
    /**
     * Recomputed at the end of each animation and read by the layout manager to block horizontal
     * scrolling while the list is minimized.
     */
    private boolean isListMaximized = false;
    /**
     * Running total of negated vertical scroll distances since the last animation; negative means
     * the finger moved up, positive means down.
     */
    private int listOffset = 0;

    // mute state
    private boolean isPlayerMute;
    private float lastVolume;
    /**
     * Either 0 (muted) or 100; setMute sets it and sends it to the player as the volume property.
     */
    private float volume = 100;

    // when player is maximized, channel list's y-axis translation is 0
    private final float translationChannelMaximized;
    /**
     * Read from a dimension resource in pixels; show() compares the list's current translation to
     * it exactly.
     */
    private final float translationChannelMinimized;
    private final float translationChannelGap;
    /**
     * Added to the controls' own height to form controlsHeight.
     */
    private final float defaultCCBottomMargin;
    private final float controlsHeight;
    private int latestBottomMargin;

    // gesture/motion handling
    private final GestureDetectorCompat recyclerViewItemDetector;

    // player state
    private DataContainerUtils.BooleanChangeable playerStatePlaying;
    private DataListener dataListener;

    /**
     * The view is cast to BrightcoveExoPlayerVideoView without a check; the shared playing flag is
     * also handed to the adapter so rows can show which channel is playing.
     */
    public CustomMediaControls(final BaseVideoView videoView, final DataContainerUtils.BooleanChangeable playerStatePlaying, DataListener listener) {
        this.playerStatePlaying = playerStatePlaying;
        this.bcExoVideoView = (BrightcoveExoPlayerVideoView) videoView;

        dataListener = listener;

        // GestureDetector to handle presses on channel list items
        recyclerViewItemDetector = new GestureDetectorCompat(videoView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // Tap coordinates are relative to the recycler view, because the events reach the
                // detector from its touch listener.
                final View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                final int position = recyclerView.getChildLayoutPosition(child);
                // get the view holder for the currently pressed list item
                final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);

                if (viewHolder instanceof ProgramAdapter.ProgramViewHolder) {
                    final ProgramAdapter.ProgramViewHolder programViewHolder = (ProgramAdapter.ProgramViewHolder) viewHolder;
                    // Selection is decided by the adapter from the selected program's channel
                    // code, so tapping the current channel does nothing.
                    if (!programViewHolder.isSelected()) {
                        final ProgramMetaResponse selectedProgram = programViewHolder.getItem();
                        AppUtils.setSelectedProgram(selectedProgram);
                        // Adapts the response to ProgramBase by delegating every getter to it, so
                        // it can be stored as a candidate program.
                        ProgramBase selectedProgramBase = new ProgramBase() {
                            @Override
                            public String getChannelCode() {
                                return selectedProgram.getChannelCode();
                            }

                            @Override
                            public boolean isLive() {
                                return selectedProgram.isLive();
                            }

                            @Override
                            public boolean isOk() {
                                return selectedProgram.isOk();
                            }

                            @Override
                            public String getPriority() {
                                return selectedProgram.getPriority();
                            }

                            @Override
                            public String getProgramCode() {
                                return selectedProgram.getProgramCode();
                            }

                            @Override
                            public String getProgramTitle() {
                                return selectedProgram.getProgramTitle();
                            }

                            @Override
                            public String getProgramTitleBrief() {
                                return selectedProgram.getProgramTitleBrief();
                            }

                            @Override
                            public String getMvpdResourceId() {
                                return selectedProgram.getMvpdResourceId();
                            }
                        };
                        ArrayList<ProgramBase> programList = new ArrayList<>();
                        programList.add(selectedProgramBase);
                        // The candidate list is replaced by a one-element list holding only this
                        // program, before the listener is notified.
                        AppUtils.setCandidatePrograms(programList);
                        dataListener.onItemSelected(selectedProgram);
                    }
                } else if (viewHolder instanceof ProgramAdapter.ScheduleViewHolder) {
                    // Position 0 is the schedule header; tapping it opens the schedule screen
                    // instead of selecting a program.
                    ActivityUtils.openActivitySchedule(recyclerView.getContext());
                } else {
                    Timber.w("viewHolder is not ProgramViewHolder or ScheduleViewHolder");
                }
                return super.onSingleTapConfirmed(event);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // only handle vertical movement
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    // Mostly vertical drags drive the minimize/maximize logic and count as
                    // consumed; mostly horizontal ones fall through so the recycler view can
                    // scroll itself.
                    updateListOffset(distanceY);
                    return true;
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        // define values required to calculate positioning/sizing
        final Resources res = videoView.getResources();
        // Maximized is fixed at 0, the list's laid-out position; minimized comes from resources.
        translationChannelMinimized = res.getDimension(R.dimen.player_list_transform_minimized);
        translationChannelMaximized = 0f;
        // The threshold that the absolute value of listOffset must exceed before an animation
        // starts, truncated to whole pixels.
        translationChannelGap = res.getDimensionPixelOffset(R.dimen.player_list_transform_gap);

        // create media controller and view controller
        setupControls(videoView);

        // adjust values for position size/calculations
        defaultCCBottomMargin = res.getDimension(R.dimen.player_controls_default_bottom_margin);
        // Default bottom margin plus the controls' height, e.g. a 16 px margin and 48 px controls
        // give 64 px.
        controlsHeight = defaultCCBottomMargin + res.getDimension(R.dimen.player_controls_height);
    }

    public BrightcoveExoPlayerVideoView getRoot() {
        return bcExoVideoView;
    }

    @Override
    public void onClick(View v) {
        // Toggles playback from the player's live state; the icon and shared flag are not touched
        // here but by updateButtonStates.
        if (v == playBtn) {
            if (bcExoVideoView.isPlaying()) {
                bcExoVideoView.pause();
            } else {
                bcExoVideoView.start();
            }
        }
    }

    private void updateLiveIndicatorState(boolean isLiveStream) {
        if (bcExoVideoView == null || liveIndicator == null) {
            return;
        }
        if (isLiveStream) {
            liveIndicator.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
            liveIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the shared playing flag, which the adapter reads for row animation, and the play/pause
     * icon in step with the player.
     */
    public void updateButtonStates() {
        if (bcExoVideoView == null) {
            return;
        }
        if (bcExoVideoView.isPlaying()) {
            playerStatePlaying.setBoolean(true);
            playBtn.setImageResource(R.drawable.player_pause);
        } else {
            playerStatePlaying.setBoolean(false);
            playBtn.setImageResource(R.drawable.player_play);
        }
    }

    protected void setupControls(BaseVideoView videoView) {
        if (videoView == null) {
            return;
        }
        initMediaController(videoView);
    }

    /**
     * Create MediaController and view controller
     *
     * @param videoView
     */
    private void initMediaController(final BaseVideoView videoView) {
        // With an existing controller nothing is built, and the custom views, adapter and recycler
        // view stay null.
        if (videoView.getBrightcoveMediaController() == null) {
            BrightcoveMediaController mediaController =
                    new BrightcoveMediaController(videoView, R.layout.layout_custom_media_controls);
            // The controller inflates the custom layout into the video view, which is why the
            // following lookups by id on the video view find its children; initCustomControls must
            // run after this.
            videoView.setMediaController(mediaController);

            initCustomControls(videoView);
        }
    }

    /**
     * Programmatically initializes recyclerView with LinearLayoutManager
     * and adjusts horizontal scrolling
     *
     * @param videoLayoutView
     */
    private void initCustomControls(final BaseVideoView videoLayoutView) {
        // isListMaximized prevents recyclerview from scrolling horizontally when the list is minimized
        final LinearLayoutManager llm = new LinearLayoutManager(videoLayoutView.getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                // Horizontal scrolling works only while the list is maximized.
                return isListMaximized && super.canScrollHorizontally();
            }
        };

        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new ProgramAdapter(playerStatePlaying);
        recyclerView = videoLayoutView.findViewById(R.id.rvCurrentPrograms);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(llm);
        // toss touch events to gesture detector
        recyclerView.setOnTouchListener((v, event) -> {
            // Any touch on the list makes the overlay controls visible again.
            show();
            // handled ends true only when the list is animating or the detector consumed the
            // event; because of short-circuit evaluation the detector receives no events at all
            // while an animation runs, and returning false lets the recycler view handle the touch
            // itself.
            boolean handled = false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Lifting the finger re-arms buttonUp so the next drag can start another
                // animation.
                buttonUp = true;
            }
            final View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
            final int position = recyclerView.getChildLayoutPosition(child);
            // get the view holder for the currently pressed list item
            final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
            // check for program holder or this is a schedule holder
            if (viewHolder instanceof ProgramAdapter.ProgramViewHolder) {
                // The press highlight is managed by hand: it is set on DOWN and cleared on UP,
                // MOVE, CANCEL or OUTSIDE, so any drag removes it at once.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_OUTSIDE:
                        if (viewHolder instanceof ProgramAdapter.ProgramViewHolder) {
                            child.setPressed(false);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (viewHolder instanceof ProgramAdapter.ProgramViewHolder) {
                            child.setPressed(true);
                        }
                        break;
                }
            }
            // touches are consumed while the list is animating
            if (isListAnimating || recyclerViewItemDetector.onTouchEvent(event)) {
                handled = true;
            }
            return handled;
        });

        bcControlBarOverlay = videoLayoutView.findViewById(R.id.brightcove_control_bar);
        overlayBackButton = videoLayoutView.findViewById(R.id.bcOveralyBackButton);
        overlayContainer = videoLayoutView.findViewById(R.id.playerOverlayContainer);
        playerControls = videoLayoutView.findViewById(R.id.llPlayerControls);
        playBtn = videoLayoutView.findViewById(R.id.playButton);
        backBtn = videoLayoutView.findViewById(R.id.playerOverlayBack);
        volumeBtn = videoLayoutView.findViewById(R.id.soundButton);
        // The tag stores the mute state as a string resource; the click listener compares against
        // it to pick a direction.
        volumeBtn.setTag(videoLayoutView.getContext().getString(R.string.tag_unmute));
        ccBtn = videoLayoutView.findViewById(R.id.playerControlCC);
        playBtn = videoLayoutView.findViewById(R.id.playButton);
        // Only the play button routes through onClick.
        playBtn.setOnClickListener(this);
        volumeSeekBar = videoLayoutView.findViewById(R.id.volumeSeekBar);
        // Not user-adjustable; setVolume still moves it programmatically.
        volumeSeekBar.setEnabled(false);
        progressBar = videoLayoutView.findViewById(R.id.playerSpinner);
        liveIndicator = videoLayoutView.findViewById(R.id.playerControlLiveIndicator);

        volumeBtn.setOnClickListener(v -> {
            // The unmute tag means sound is currently on, so this click mutes, then swaps the icon
            // and tag to match.
            if (volumeBtn.getTag().equals(videoLayoutView.getContext().getString(R.string.tag_unmute))) {
                // Mute the audio
                setMute(true, videoLayoutView);
                volumeBtn.setImageResource(R.drawable.player_volume_off);
                volumeBtn.setTag(videoLayoutView.getContext().getString(R.string.tag_mute));
            } else {
                // Remove audio muting
                setMute(false, videoLayoutView);
                volumeBtn.setImageResource(R.drawable.player_volume_on);
                volumeBtn.setTag(videoLayoutView.getContext().getString(R.string.tag_unmute));
            }
        });

        // Controls start with all overlay alphas at 0; the first touch on the list calls show().
        hide();
    }

    private void setMute(boolean isMuted, BaseVideoView videoView) {
        if (isMuted) {
            volume = 0;
        } else {
            volume = 100;
        }
        final Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("volume", volume);
        // Volume reaches the player as a setVolume event through the view's event emitter, with
        // the float boxed as the volume property; the seek bar is not updated here.
        videoView.getEventEmitter().emit("setVolume", properties);
    }

    public void setVolume(int amount) {
        // Only moves the seek bar; nothing is sent to the player.
        volumeSeekBar.setProgressManually(amount);
    }

    /**
     * Assigns the list of available programs to the adapter and updates the view
     *
     * @param programs
     */
    public void updateProgramList(List<ProgramMetaResponse> programs) {
        // update adapter
        adapter.setPrograms(programs);
    }

    /**
     * Rebinds every row so selection and playing state are recomputed from AppUtils and the shared
     * flag.
     */
    public void updateItem() {
        // update adapter
        adapter.updateSelectedItem();
    }

    /**
     * When user scrolls through the channel list, the list should be minimized/maximized
     *
     * @param yDistance
     */
    private void updateListOffset(float yDistance) {
        // distanceY is positive when the finger moves up, so e.g. three scroll events of 20 give
        // -60; with a gap of 50 this exceeds the threshold and maximizes. The total keeps growing
        // even while blocked, until an animation end resets it.
        listOffset -= yDistance;
        // is the list showing? which state should controls be in?
        if (isListAnimating || !buttonUp || Math.abs(listOffset) <= translationChannelGap) {
            return;
        }
        // From here on exactly one animation runs for this gesture: isListAnimating swallows
        // touches until it ends, and buttonUp stays false until the finger lifts.
        isListAnimating = true;
        buttonUp = false;
        float listTranslationY, controlAlpha;
        // Negative offset moves the list to 0, fades playerControls out and fades the control bar
        // in; positive does the reverse.
        if (listOffset < 0) {
            // maximize the list
            listTranslationY = translationChannelMaximized;
            controlAlpha = 0f;
        } else {
            // minimize the list
            listTranslationY = translationChannelMinimized;
            controlAlpha = 1f;
        }

        // collect animations
        final List<Animator> listAnims = new ArrayList<Animator>();
        // animate the channel list
        ObjectAnimator animY = ObjectAnimator.ofFloat(recyclerView, "translationY", listTranslationY);
        animY.setDuration(ANIMATION_DURATION_MILLIS);
        // fade in/out player controls, alpha (or lack thereof)
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(playerControls, "alpha", controlAlpha);
        animAlpha.setDuration(ANIMATION_DURATION_MILLIS);
        // play and volume button fade in/out
        ObjectAnimator animOverlayAlpha = ObjectAnimator.ofFloat(bcControlBarOverlay, "alpha", 1f - controlAlpha);
        animOverlayAlpha.setDuration(ANIMATION_DURATION_MILLIS);
        // All three animators run together for the same 300 ms.
        listAnims.add(animY);
        listAnims.add(animAlpha);
        listAnims.add(animOverlayAlpha);
        // set up animation set
        final AnimatorSet animationSet = new AnimatorSet();
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // make sure setPressed doesn't become permanent
                invalidatePressedState();
                // clean up
                isListAnimating = false;
                // Read back from the actual translation, so it is true only when the list ended
                // exactly at 0; resetting listOffset makes the next gesture count from zero.
                isListMaximized = recyclerView.getTranslationY() == 0f;
                listOffset = 0;
            }
        });
        animationSet.playTogether(listAnims);
        animationSet.start();
    }

    private void invalidatePressedState() {
        Timber.d("setPressed invalidate");
        RecyclerView.ViewHolder vh;
        int lastViewPosition = recyclerView.getLayoutManager().getItemCount();
        for (int i = 0; i < lastViewPosition; i++) {
            vh = recyclerView.findViewHolderForLayoutPosition(i);
            if (!(vh instanceof ProgramAdapter.ProgramViewHolder)) {
                continue;
            }
        }
    }

    public void show() {
        // The overlay container stays hidden while the list is exactly at the minimized
        // translation; the control bar and back button always become opaque.
        if (recyclerView.getTranslationY() == translationChannelMinimized) {
            overlayContainer.setAlpha(0);
        } else {
            overlayContainer.setAlpha(1);
        }
        bcControlBarOverlay.setAlpha(1);
        overlayBackButton.setAlpha(1);
    }

    public void hide() {
        // Leaves playerControls and the list's position untouched.
        bcControlBarOverlay.setAlpha(0);
        overlayContainer.setAlpha(0);
        overlayBackButton.setAlpha(0);
    }

}
