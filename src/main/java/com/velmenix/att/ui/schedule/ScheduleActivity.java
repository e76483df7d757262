/*
 * Shows a day's schedule of time slots in a list and lets the user pick a date, start a program,
 * log in or out, and open extra menu entries either as an external link or as HTML in an in-page
 * web view. A view model holds the schedule, the login state and the web-view content, and its
 * LiveData streams push updates into the adapter, the progress dialog and the popup menu. Program
 * clicks store the slot's programs as candidates, and a successful login result later plays those
 * candidates. Failures caused by being offline are reported as sticky error events on the
 * EventBus.
 */
package com.velmenix.att.ui.schedule;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.velmenix.att.ProductFlavourApp;
import com.velmenix.att.R;
import com.velmenix.att.base.BaseActivity;
import com.velmenix.att.data.presenter.ScheduleChannelPresenter;
import com.velmenix.att.data.presenter.ScheduleTimePresenter;
import com.velmenix.att.databinding.ActivityScheduleBinding;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.ui.picker.DatePickerDialog;
import com.velmenix.att.util.AppUtils;
import com.velmenix.att.util.Converter;
import com.velmenix.att.util.DataContainerUtils;
import com.velmenix.att.util.NetworkUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ScheduleActivity extends BaseActivity implements
        ScheduleAdapter.OnClickProgramListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Request code that onActivityResult matches to handle the result of the login screen.
     */
    public final static int LOGIN_ACTIVITY = 1005;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final int MENU_LOGIN_INDEX = 0;
    /**
     * Login and extra menu entries share this group; the login entry uses order 0 and the extra
     * entries use orders 1 and up.
     */
    public static final int MENU_CATEGORY = 0;

    private ScheduleViewModel scheduleViewModel;
    private ActivityScheduleBinding binding;
    private ScheduleAdapter adapter;
    private PopupMenu popup;
    private DatePickerDialog datePickerDialog;
    private WebView webView;
    /**
     * True when login was started from the popup menu rather than from a program click, so a
     * successful login only plays the candidate programs in the second case.
     */
    private boolean isLoginMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding and view model are both needed before anything else, and setupUi must run
        // before the subscriptions so the adapter exists when schedule data arrives and the popup
        // exists when updateAuthUi runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule);
        scheduleViewModel = ViewModelProviders.of(this, new ScheduleViewModel.Factory())
                .get(ScheduleViewModel.class);
        binding.setViewModel(scheduleViewModel);
        scheduleViewModel.updateDate(this);

        setupUi();

        subscribeViewEvents();
        subscribeLiveData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPlayServices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribeLiveData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Device zip monitoring runs only while the screen is started and is paired with the stop
        // in onStop.
        scheduleViewModel.startDeviceZipMonitoring(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        scheduleViewModel.terminateDeviceZipMonitoring();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == LOGIN_ACTIVITY) {
            if(resultCode == RESULT_CANCELED) {
                // A cancelled login clears the channel data, and an offline device additionally
                // gets a no-internet error.
                scheduleViewModel.resetChannelData();

                if(!NetworkUtil.isOnline(this)){
                    EventBus.getDefault()
                            .postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NO_INTERNET));
                }
            } else if(resultCode == RESULT_OK){

                // With no candidate programs, which onClickProgram stores, there is nothing to
                // play after login, so the result is ignored.
                if(AppUtils.getCandidatePrograms() == null
                        || AppUtils.getCandidatePrograms().isEmpty()){
                    return;
                }

                if (!NetworkUtil.isOnline(this)) {
                    EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NO_INTERNET));
                    return;
                }

                // A login opened from the menu only changes the auth state, while a login
                // triggered by a program click goes on to the player.
                if (!isLoginMenu) {
                    scheduleViewModel.subscribeShowPlayer(this);
                }
            }
        }
    }

    private void updateAuthUi(){
        // The login entry always sits at index 0 because it is added before the menu entries
        // loaded from the database, and its title toggles between login and logout.
        popup.getMenu().getItem(MENU_LOGIN_INDEX).setTitle(scheduleViewModel.getAuthorized()
                ? R.string.menu_schedule_auth_logout : R.string.menu_schedule_auth_login);

        scheduleViewModel.updateDate(this);
    }

    private void setupUi() {

        // When this screen is the first in its task there is nothing to go back to, so the back
        // arrow is hidden.
        int backVisibility = isTaskRoot() ? View.GONE : View.VISIBLE;
        binding.scheduleBack.setVisibility(backVisibility);

        setSupportActionBar(binding.scheduleToolbar);

        setupRecyclerView();

        webView = binding.scheduleWebView;
        webView.getSettings().setJavaScriptEnabled(true);

        // Restores the HTML page if the view model still marks it visible, for example after the
        // activity is recreated.
        if(scheduleViewModel.isWebViewVisible()){
            webView.setVisibility(View.VISIBLE);
            loadDataWebView();
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the layers in order: first the HTML page, then the user agreement, and only
        // then the screen itself.
        if (scheduleViewModel.isWebViewVisible()) {
            scheduleViewModel.setWebViewVisible(false);
            webView.setVisibility(View.GONE);
            ProductFlavourApp.updateScheduleBackButtonVisibility(binding.scheduleBack, View.GONE);
        } else if (binding.scheduleUserAgreement.getVisibility() == View.VISIBLE){
            scheduleViewModel.userAgreementVisibility.set(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void subscribeLiveData() {
        scheduleViewModel.getScheduleLiveData().observe(this, loadedPresenter -> {
            if (loadedPresenter != null) {
                List<ScheduleTimePresenter> allScheduleTimePresenterList =
                        loadedPresenter.getProgramWithoutDuplicateList();

                // The adapter gets its own copy of the deduplicated list, because activateTime
                // later removes entries from it.
                adapter.setList(new CopyOnWriteArrayList<>(allScheduleTimePresenterList));

                if (allScheduleTimePresenterList.size() == 0) {
                    EventBus.getDefault().postSticky(
                            new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.EMPTY_PROGRAM_LIST));
                }
            }
        });
        scheduleViewModel.getScheduleTimeUpdatedLiveData().observe(this, updateTimeList -> {
            // Each update is applied one by one; a null or empty list leaves the rows unchanged.
            if (updateTimeList != null && updateTimeList.size() > 0) {
                for (DataContainerUtils.Four scheduleUpdateTime : updateTimeList) {
                    adapter.activateTime(scheduleUpdateTime);
                }
            }
        });
        scheduleViewModel.getOnProgressLiveData().observe(this, onProgress -> {
            // A null progress value is treated as false and hides the dialog.
            if (onProgress != null && onProgress) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        scheduleViewModel.getLoginIndicatorLiveData().observe(this, authorized ->
                updateAuthUi());

        scheduleViewModel.userAgreementText.observe(this, userAgreement -> {
            // An empty or null agreement text is not loaded, so the agreement web view keeps its
            // previous content.
            if(userAgreement != null && !TextUtils.isEmpty(userAgreement)) {
                binding.scheduleUserAgreementWebView.getSettings().setJavaScriptEnabled(true);
                binding.scheduleUserAgreementWebView.loadDataWithBaseURL("", userAgreement, "text/html",
                        "UTF-8", "");
            }
        });
    }

    private void unsubscribeLiveData() {
        scheduleViewModel.getScheduleLiveData().removeObservers(this);
        scheduleViewModel.getScheduleTimeUpdatedLiveData().removeObservers(this);
        scheduleViewModel.getOnProgressLiveData().removeObservers(this);
        scheduleViewModel.getLoginIndicatorLiveData().removeObservers(this);

        scheduleViewModel.userAgreementText.removeObservers(this);
    }

    private void subscribeViewEvents() {
        binding.scheduleHeader.scheduleDate.setOnClickListener(v -> showBottomSheetDialog());

        // The toolbar back button closes an open HTML page first; without one it finishes the
        // activity directly.
        binding.scheduleBack.setOnClickListener(v -> {
            if (scheduleViewModel.isWebViewVisible()) {
                scheduleViewModel.setWebViewVisible(false);
                webView.setVisibility(View.GONE);
                ProductFlavourApp.updateScheduleBackButtonVisibility(binding.scheduleBack, View.GONE);
            } else {
                finish();
            }
        });

        ContextThemeWrapper wrapper = new ContextThemeWrapper(this,
                R.style.popupMenuStyle);

        popup = new PopupMenu(wrapper, binding.scheduleAccountLogin);
        // The item id and order are both 0, and onMenuItemClick uses the order to recognise this
        // entry.
        popup.getMenu().add(MENU_CATEGORY, MENU_LOGIN_INDEX , MENU_LOGIN_INDEX, getResources().getString(R.string.menu_schedule_auth_login));
        popup.setOnMenuItemClickListener(this);

        binding.scheduleAccountLogin.setOnClickListener(v -> popup.show());

        // Stored menu names are appended after the login entry with orders i+1; for two names,
        // these get orders 1 and 2, and errors are only logged.
        dataManager.getMenuListDb().subscribe(menuList -> {
            for (int i =0 ; i < menuList.size(); i++) {
                Menu menu = popup.getMenu();
                menu.add(MENU_CATEGORY , i+1, i+1, menuList.get(i).getName());
            }
        }, e -> Timber.e(e, " "));
    }

    private void login(){
        if(NetworkUtil.isOnline(this)){
            // The login result itself arrives later through onActivityResult, so the success value
            // is not used here.
            scheduleViewModel.showLogin(this).subscribe(
                    isSuccess -> {},
                    Timber::e);
        } else {
            EventBus.getDefault()
                    .postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NO_INTERNET));
        }
    }

    private void logout(){
        if(NetworkUtil.isOnline(this)){
            scheduleViewModel.logoutAdobe(getApplicationContext(), null);
        }else {
            EventBus.getDefault()
                    .postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NO_INTERNET));
        }
    }

    private void showBottomSheetDialog() {
        // The picker is created on first use and reused afterwards, so hideBottomSheetDialog can
        // dismiss the same instance.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this);
        }

        datePickerDialog.show();
    }

    private void hideBottomSheetDialog() {
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.scheduleRecyclerView;
        recyclerView.setHasFixedSize(false);
        adapter = new ScheduleAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Subscribe
    public void onEvent(BusEvent.WeekDayPickerSelected event) {
        // Reloads the schedule for the picked day and closes the picker.
        scheduleViewModel.updateDate(this, event.year, event.month, event.dayOfMonth);
        hideBottomSheetDialog();
    }

    @Override
    public void onClickProgram(ScheduleChannelPresenter scheduleChannelPresenter) {
        // Candidates are stored before the connectivity check, so they are still available if a
        // login finishes later.
        AppUtils.setCandidatePrograms(Converter
                .convertToProgramBaseList(scheduleChannelPresenter.getPrograms()));

        if (!NetworkUtil.isOnline(this)) {
            isLoginMenu = false;
            EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.NO_INTERNET));

            return;
        }

        isLoginMenu = false;
        scheduleViewModel.playProgram(this);
    }

    private void checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // This runs on every resume; only errors the user can resolve open a dialog, and other
        // errors are left silent.
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.showErrorDialogFragment(this, resultCode,
                        PLAY_SERVICES_RESOLUTION_REQUEST);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The order tells the login entry (0) apart from the database entries (1 and up).
        int menuOrder = item.getOrder();
        if (menuOrder == MENU_LOGIN_INDEX) {
            if(scheduleViewModel.getAuthorized()) {
                logout();
            } else {
                isLoginMenu=true;
                login();
            }
        } else {
            // Database entries are looked up by their visible title, so two entries with the same
            // name resolve to the same record.
            handleMenuClick(item.getTitle().toString());
        }

        return true;
    }

    private void handleMenuClick(String menuName) {
        dataManager.getMenuDb(menuName).subscribe(menuDb -> {
            // Type "url" opens the link outside the app, "html" shows the stored markup in the web
            // view, and any other type does nothing.
            if ("url".equals(menuDb.getType())) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(menuDb.getUrl())));
            } else if ("html".equals(menuDb.getType())) {
                scheduleViewModel.setWebViewVisible(true);
                webView.setVisibility(View.VISIBLE);
                scheduleViewModel.setWebViewData(menuDb.getData());
                loadDataWebView();
               ProductFlavourApp.updateScheduleBackButtonVisibility(binding.scheduleBack, View.VISIBLE);
            }
        }, e -> Timber.e(e, " "));
    }

    private void loadDataWebView(){
        // The page content comes from the view model, so the same call works both after a menu
        // click and when the screen is rebuilt.
        webView.loadDataWithBaseURL("", scheduleViewModel.getWebViewData(), "text/html", "UTF-8", "");
    }
}
