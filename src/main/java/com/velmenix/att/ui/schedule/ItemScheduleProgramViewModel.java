/*
 * View model for one program cell: setItem takes a schedule entry and copies its short title and
 * its live, available and continued flags into bindable fields. A null entry hides the cell.
 */
package com.velmenix.att.ui.schedule;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velmenix.att.data.presenter.ScheduleChannelPresenter;

public class ItemScheduleProgramViewModel {

    public final ObservableField<String> programName = new ObservableField<>();

    public final ObservableInt programVisibility = new ObservableInt(View.GONE);
    public final ObservableBoolean programIsLive = new ObservableBoolean();
    public final ObservableBoolean programIsContinued = new ObservableBoolean();
    public final ObservableBoolean programIsAvailable = new ObservableBoolean();

    private ScheduleChannelPresenter mItem;


    public ItemScheduleProgramViewModel(ScheduleChannelPresenter item) {
        this.mItem = item;
        notifyChange();
    }


    public void setItem(ScheduleChannelPresenter item) {
        this.mItem = item;
        notifyChange();
    }

    private void notifyChange() {
        // Visibility is reset first so a null item leaves the cell GONE; the other fields then
        // keep their last values and are only hidden.
        programVisibility.set(View.GONE);
        if (mItem != null) {
            programName.set(mItem.getProgramResponse().getProgramTitleBrief());
            programVisibility.set(View.VISIBLE);
            programIsLive.set(mItem.getProgramResponse().isLive());
            // Availability is taken from the program's isOk result.
            programIsAvailable.set(mItem.getProgramResponse().isOk());
            programIsContinued.set(mItem.isProgramContinued());
        }
    }
}
