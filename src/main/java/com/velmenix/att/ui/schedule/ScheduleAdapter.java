/*
 * Binds schedule time slots to rows with three program containers each, forwards container clicks
 * to a listener, and applies start and finish updates that mark slots as playing or drop finished
 * programs. The activity replaces the whole list through setList, and activateTime then changes
 * that same list in place and refreshes the affected rows.
 */
package com.velmenix.att.ui.schedule;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenix.att.R;
import com.velmenix.att.data.presenter.ScheduleChannelPresenter;
import com.velmenix.att.data.presenter.ScheduleTimePresenter;
import com.velmenix.att.databinding.ItemScheduleTimeBinding;
import com.velmenix.att.util.DataContainerUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CopyOnWriteArrayList<ScheduleTimePresenter> scheduleTimeList = new CopyOnWriteArrayList<>();
    private final OnClickProgramListener onClickProgram;

    public ScheduleAdapter(OnClickProgramListener onClickProgram) {
        this.onClickProgram = onClickProgram;
    }

    /**
     * The given list becomes the adapter's data, so later changes made by activateTime affect that
     * instance, and every row is redrawn.
     */
    public void setList(CopyOnWriteArrayList<ScheduleTimePresenter> scheduleTimeList) {
        this.scheduleTimeList = scheduleTimeList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemScheduleTimeBinding binding = DataBindingUtil
                .inflate(layoutInflater, R.layout.item_schedule_time, parent, false);
        return new ScheduleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Each of the three containers opens the program at its position (0, 1 or 2) in the slot's
        // program list, and that list is read when the click happens, not at bind time.
        ScheduleTimePresenter item = scheduleTimeList.get(position);
        ((ScheduleViewHolder) holder).bind(item);

        ((ScheduleViewHolder) holder).binding.container1.getRoot()
                .setOnClickListener(v -> onClickProgram(item.getScheduleProgramList().get(0)));
        ((ScheduleViewHolder) holder).binding.container2.getRoot()
                .setOnClickListener(v -> onClickProgram(item.getScheduleProgramList().get(1)));
        ((ScheduleViewHolder) holder).binding.container3.getRoot()
                .setOnClickListener(v -> onClickProgram(item.getScheduleProgramList().get(2)));
    }

    @Override
    public int getItemCount() {
        return scheduleTimeList.size();
    }

    /**
     * The first value selects the update kind and the third value is the time to match; the method
     * is synchronized so two updates cannot change the list at once.
     */
    public synchronized void activateTime(DataContainerUtils.Four<ScheduleViewModel.ScheduleUpdate, Integer, Integer, Object> updateTime){
        Timber.d("update:%s updateTime:%s",updateTime.first,updateTime.third);
        if(updateTime.first == ScheduleViewModel.ScheduleUpdate.STARTED){

            for (int j=0;j<scheduleTimeList.size();j++){
                // Every slot that starts at the given time is marked playing, not just the first
                // match.
                if(scheduleTimeList.get(j).getStartTime() == updateTime.third){
                    scheduleTimeList.get(j).setPlaying(true);
                    notifyItemChanged(j);
                }
            }

        }else if(updateTime.first == ScheduleViewModel.ScheduleUpdate.FINISHED){

            for (int j=0;j<scheduleTimeList.size();j++){
                for (ScheduleChannelPresenter scheduleProgram : scheduleTimeList.get(j).getScheduleProgramList()) {
                    // A program matches when its end time equals the given time. For example, a
                    // slot holding two programs loses only the one that ended and stays in the
                    // list, while a slot holding one program is removed entirely.
                    if(scheduleProgram.getProgramResponse().getEnd() == updateTime.third){
                        /*
                        If the time slot holds more than one program, only the finished
                        program is removed; otherwise the whole time slot is removed.
                         */
                        boolean sameScheduleContainsLive =
                                (scheduleTimeList.get(j).getScheduleProgramList().size() > 1);

                        if(sameScheduleContainsLive){
                            scheduleTimeList.get(j).getScheduleProgramList().remove(scheduleProgram);
                            notifyItemChanged(j);
                        } else {
                            scheduleTimeList.remove(j);
                            notifyItemRemoved(j);
                            // The next slot has moved into j: look at j again.
                            j--;
                        }
                    }
                }
            }
        }
        // After the targeted notifications, the whole list is refreshed anyway, whether or not
        // anything matched.
        notifyDataSetChanged();
    }

    private void onClickProgram(ScheduleChannelPresenter scheduleChannelPresenter) {
        onClickProgram.onClickProgram(scheduleChannelPresenter);
    }

    private static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        private final ItemScheduleTimeBinding binding;

        private ScheduleViewHolder(ItemScheduleTimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A holder creates its item view model once and reuses it for recycled rows;
         * executePendingBindings applies the new item at once so a recycled row does not briefly
         * show the previous slot.
         */
        private void bind(ScheduleTimePresenter item) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new ItemScheduleTimeViewModel(item));
            } else {
                binding.getViewModel().setItem(item);
            }
            binding.executePendingBindings();
        }
    }

    /**
     * Implemented by the activity, which receives the chosen program.
     */
    interface OnClickProgramListener {
        void onClickProgram(ScheduleChannelPresenter scheduleChannelPresenter);
    }
}
