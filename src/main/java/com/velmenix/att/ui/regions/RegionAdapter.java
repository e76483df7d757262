/*
 * Feeds a RecyclerView with region rows. setList swaps in a new list and redraws everything, and
 * each created row inflates the item layout through data binding. Binding a position hands that
 * region to the row's view model, which a row creates once and then reuses through setItem when
 * recycled.
 */
package com.velmenix.att.ui.regions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenix.att.R;
import com.velmenix.att.data.base.RegionBase;
import com.velmenix.att.databinding.ItemRegionBinding;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<? extends RegionBase> regionList;

    public RegionAdapter() {
        this.regionList = new ArrayList<>();
    }

    /**
     * The list is kept by reference and the whole list is rebound, because no per-item change is
     * reported.
     */
    public void setList(List<? extends RegionBase> regionList) {
        this.regionList = regionList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ItemRegionBinding itemRegionBinding = DataBindingUtil.inflate(inflater, R.layout.item_region, parent, false);
        return new RegionViewHolder(itemRegionBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RegionViewHolder regionViewHolder = (RegionViewHolder) holder;
        regionViewHolder.bind(regionList.get(i));
    }

    @Override
    public int getItemCount() {
        return regionList.size();
    }


    private static class RegionViewHolder extends RecyclerView.ViewHolder {
        private final ItemRegionBinding mBinding;

        private RegionViewHolder(ItemRegionBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        private void bind(RegionBase item) {

            // A fresh row has no view model yet, while a recycled row keeps its view model and
            // only switches region, so no new object is made per bind.
            if (mBinding.getViewModel() == null) {
                ItemRegionViewModel itemRegionViewModel = new ItemRegionViewModel(item);
                mBinding.setViewModel(itemRegionViewModel);
            } else {
                mBinding.getViewModel().setItem(item);
            }
            // Applies the new values now rather than on the next frame, so a recycled row does not
            // briefly show the previous region's name.
            mBinding.executePendingBindings();
        }
    }
}
