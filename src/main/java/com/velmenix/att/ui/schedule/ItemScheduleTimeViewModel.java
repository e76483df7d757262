/*
 * View model for one time row of the schedule, showing the formatted start time, a playing flag
 * and up to three program cells. The three program view models are created once per row and
 * refilled on each setItem, so a recycled row reuses them instead of building new ones.
 */
package com.velmenix.att.ui.schedule;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.velmenix.att.data.presenter.ScheduleChannelPresenter;
import com.velmenix.att.data.presenter.ScheduleTimePresenter;
import com.velmenix.att.util.DateUtils;

import java.util.List;

public class ItemScheduleTimeViewModel {

    public final ObservableField<String> itemTime = new ObservableField<>();
    public final ObservableBoolean itemPlaying = new ObservableBoolean();

    public final ObservableField<ItemScheduleProgramViewModel> program1 = new ObservableField<>();
    private final ItemScheduleProgramViewModel programViewModel1;

    public final ObservableField<ItemScheduleProgramViewModel> program2 = new ObservableField<>();
    private final ItemScheduleProgramViewModel programViewModel2;

    public final ObservableField<ItemScheduleProgramViewModel> program3 = new ObservableField<>();
    private final ItemScheduleProgramViewModel programViewModel3;

    private ScheduleTimePresenter mItem;

    ItemScheduleTimeViewModel(ScheduleTimePresenter item) {
        this.mItem = item;

        // The cells start empty and hidden until notifyChange fills them.
        programViewModel1 = new ItemScheduleProgramViewModel(null);
        programViewModel2 = new ItemScheduleProgramViewModel(null);
        programViewModel3 = new ItemScheduleProgramViewModel(null);

        notifyChange();
    }

    public void setItem(ScheduleTimePresenter item) {
        this.mItem = item;
        notifyChange();
    }

    private void notifyChange() {
        // The item and its program list are read without a null check, so neither may be null.
        itemTime.set(DateUtils.getFormatDateScheduleTime(mItem.getStartTime()));
        itemPlaying.set(mItem.isPlaying());

        List<ScheduleChannelPresenter> list = mItem.getScheduleProgramList();

        // Up to three programs are shown; missing slots are hidden
        programViewModel1.setItem(list.size() > 0 ? list.get(0) : null);
        // For example, a list of two programs fills cells one and two and hides cell three.
        programViewModel2.setItem(list.size() > 1 ? list.get(1) : null);
        programViewModel3.setItem(list.size() > 2 ? list.get(2) : null);


        // The same instances are set each time, and ObservableField does not notify when given the
        // same reference, so later updates reach the layout through each cell's own fields.
        program1.set(programViewModel1);
        program2.set(programViewModel2);
        program3.set(programViewModel3);
    }
}
