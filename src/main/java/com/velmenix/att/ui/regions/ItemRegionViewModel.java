/*
 * Backs one region row: the region's name is copied into a bindable field, and a click saves that
 * region before opening the schedule screen.
 */
package com.velmenix.att.ui.regions;

import android.view.View;

import androidx.databinding.ObservableField;

import com.velmenix.att.app.App;
import com.velmenix.att.data.base.RegionBase;
import com.velmenix.att.util.ActivityUtils;

import timber.log.Timber;

public class ItemRegionViewModel {

    private RegionBase item;

    public final ObservableField<String> regionName = new ObservableField<>();

    public ItemRegionViewModel(RegionBase item) {
        this.item = item;
        notifyChange();
    }


    /**
     * The schedule opens only after the save emits a result; on an error it is logged and nothing
     * opens.
     */
    public void onClickRegion(View v) {
        App.appComponents().getDataManager().saveRegionDb(item)
                .subscribe(regionEntity -> {ActivityUtils.openActivitySchedule(v.getContext());
                }, throwable -> Timber.e(throwable, " "));
    }

    public void setItem(RegionBase item) {
        this.item = item;
        notifyChange();
    }

    private void notifyChange() {
        regionName.set(item.getRegionName());
    }
}
