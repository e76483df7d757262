/*
 * Region selection screen: it binds a RegionsViewModel into the layout, builds the list with
 * RegionAdapter, and reacts to the view model's region list and progress flag only between
 * onResume and onPause. The list decides the flow: empty closes the screen, a pending forced
 * update posts an error event, a single region jumps to the schedule, and several regions are
 * shown for the user to pick.
 */
package com.velmenix.att.ui.regions;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenix.att.R;
import com.velmenix.att.base.BaseActivity;
import com.velmenix.att.databinding.ActivityRegionsBinding;
import com.velmenix.att.event.BusEvent;
import com.velmenix.att.util.ActivityUtils;
import com.velmenix.att.util.ForceUpdateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegionsActivity extends BaseActivity {

    private ActivityRegionsBinding binding;
    private RegionAdapter adapter;
    private RegionsViewModel regionsViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_regions);
        // ViewModelProviders keeps the same RegionsViewModel across configuration changes, so the
        // load started in its constructor is not repeated on rotation.
        regionsViewModel = ViewModelProviders.of(this).get(RegionsViewModel.class);
        binding.setViewModel(regionsViewModel);
        setupUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        subscribeLiveData();
    }

    @Override
    protected void onPause() {
        unsubscribeLiveData();
        super.onPause();
    }

    private void subscribeLiveData() {
        regionsViewModel.regionListLiveData.observe(this, regionEntities -> {

            // Null or empty leaves nothing to choose, so the screen closes.
            if (regionEntities == null || regionEntities.size() == 0) {
                finish();
            } else {
                // The forced-update check comes before the count checks, so it wins even when only
                // one region came back.
                if (ForceUpdateUtils.checkForceUpdate()) {
                    EventBus.getDefault().postSticky(new BusEvent.ErrorEvent(BusEvent.ErrorEvent.Type.FORCE_UPDATE));
                } else if (regionEntities.size() == 1) {
                    // A single region needs no choice; go straight to the schedule
                    finish();
                    ActivityUtils.openActivitySchedule(this);
                } else {
                    adapter.setList(regionEntities);
                }
            }
        });


        regionsViewModel.getOnProgressLiveData().observe(this, aBoolean -> {
            // A null flag counts as false and hides the dialog.
            if (aBoolean != null && aBoolean) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
    }

    /**
     * Because observers are added again in onResume, LiveData hands its latest value to the new
     * observer, so the list handling above reruns on every resume.
     */
    private void unsubscribeLiveData() {
        regionsViewModel.regionListLiveData.removeObservers(this);
        regionsViewModel.getOnProgressLiveData().removeObservers(this);
    }


    @Subscribe
    public void onEvent(BusEvent.WeekDayPickerSelected event) {
    }

    private void setupUi() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.regionsRecyclerView;
        // Tells RecyclerView that the list's size does not depend on adapter contents, so content
        // changes skip a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        adapter = new RegionAdapter();
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.regions_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
