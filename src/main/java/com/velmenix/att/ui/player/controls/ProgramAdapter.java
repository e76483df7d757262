/*
 * Supplies the player's horizontal channel list: position 0 is a schedule header row, and each
 * later position shows programs[position - 1] through a data-bound channel row. A row counts as
 * selected when its channel code equals that of AppUtils' selected program, and as playing only
 * when it is selected and the shared playing flag is set. Every refresh goes through
 * notifyDataSetChanged, so all visible rows rebind together.
 */
package com.velmenix.att.ui.player.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenix.att.R;
import com.velmenix.att.data.base.ProgramBase;
import com.velmenix.att.data.remote.response.ProgramMetaResponse;
import com.velmenix.att.databinding.ItemPlayerChannelBinding;
import com.velmenix.att.util.AppUtils;
import com.velmenix.att.util.DataContainerUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType maps position 0 to TYPE_SCHEDULE and every later position to TYPE_CHANNEL.
     */
    private final int TYPE_SCHEDULE = 0;
    private final int TYPE_CHANNEL = 1;
    private final DataContainerUtils.BooleanChangeable playerStatePlaying;
    private List<ProgramMetaResponse> programs = new ArrayList<>();

    public ProgramAdapter(DataContainerUtils.BooleanChangeable playerStatePlaying) {
        this.playerStatePlaying = playerStatePlaying;
    }

    public void setPrograms(List<ProgramMetaResponse> programs) {
        // Stores the caller's list as given, then rebinds all rows; getItemCount reads its size,
        // so it must not be null.
        this.programs = programs;
        updateSelectedItem();
    }

    public void updateSelectedItem() {
        // Full rebind without item-level change events; the header row is included.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Channel rows use a data-binding layout; the header is a plain inflated view.
        if (viewType == TYPE_CHANNEL) {
            // inflate channel view
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            final ItemPlayerChannelBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.item_player_channel, parent, false);

            viewHolder = new ProgramViewHolder(binding);
        } else {
            // inflate schedule cap
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_schedule, parent,
                    false);

            viewHolder = new ScheduleViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // position 0 is always the schedule
        if (vh.getItemViewType() == TYPE_CHANNEL) {
            // Shifted by one for the header, e.g. position 3 shows programs[2].
            final ProgramMetaResponse item = programs.get(position - 1);
            final ProgramBase selectedProgram = AppUtils.getSelectedProgram();
            // determine which channel is selected
            boolean isSelected = false;
            if (selectedProgram != null) {
                // equals is called on the item's channel code, so each program needs a non-null
                // code.
                isSelected = item.getChannelCode().equals(selectedProgram.getChannelCode());
            }
            // determine if channel should be animated as playing
            boolean isPlaying = playerStatePlaying.getBoolean() & isSelected;

            ((ProgramViewHolder) vh).bind(item, isSelected, isPlaying);
        }
    }

    /**
     * Never below 1: an empty list still shows the schedule header, e.g. 5 programs give 6 rows.
     */
    @Override
    public int getItemCount() {
        // plus one for schedule header
        return programs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position > 0 ? TYPE_CHANNEL : TYPE_SCHEDULE;
    }

    /**
     * Keeps the bound program and its selection so the tap handler in the media controls can read
     * them straight from the holder.
     */
    public static class ProgramViewHolder extends RecyclerView.ViewHolder {
        private ItemPlayerChannelBinding mBinding;
        private ProgramMetaResponse mItem;
        private boolean mIsSelected;

        public ProgramViewHolder(ItemPlayerChannelBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public ProgramMetaResponse getItem() {
            return mItem;
        }

        public boolean isSelected() {
            return mIsSelected;
        }

        private void bind(ProgramMetaResponse item, boolean isSelected, boolean isPlaying) {
            mItem = item;
            mIsSelected = isSelected;
            // The view model is created on first bind and reused afterwards;
            // executePendingBindings applies the values immediately instead of on the next frame.
            if (mBinding.getViewModel() == null) {
                mBinding.setViewModel(new ItemPlayerProgramViewModel(item, isSelected, isPlaying));
            } else {
                mBinding.getViewModel().setItem(item, isSelected, isPlaying);
            }
            mBinding.executePendingBindings();
        }
    }

    /**
     * Carries no data; taps on it are recognized by type in the media controls' gesture detector.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {

        public ScheduleViewHolder(View view) {
            super(view);
        }

    }
}
