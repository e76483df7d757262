/*
 * Lists providers in a RecyclerView and narrows them by a case-insensitive substring match on the
 * display name. It keeps both the full list and the list currently shown. Rows bind from the shown
 * list, and a tap passes the row's Mvpd to the listener given in the constructor. Each row binds
 * through an ItemProviderViewModel that is created once per view holder and reused.
 */
package com.velmenix.att.ui.adobelogin;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.velmenix.att.R;
import com.velmenix.att.databinding.ItemProviderBinding;

import java.util.ArrayList;
import java.util.List;

public class ProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private List<Mvpd> providerList;
    /**
     * Starts as the same list object as providerList. Filtering replaces it with a new list, or
     * with providerList again for an empty query.
     */
    private List<Mvpd> providerListFiltered;
    private OnClickProviderListener onClickProvider;

    public ProviderAdapter(List<Mvpd> providerList, OnClickProviderListener onClickProvider) {
        this.providerList = providerList;
        this.providerListFiltered = providerList;
        this.onClickProvider = onClickProvider;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ItemProviderBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_provider, parent, false);
        return new ProvidersViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured per bind, so a tap reports the item shown at bind time. notifyDataSetChanged
        // after filtering rebinds the rows and refreshes it.
        final Mvpd provider = providerListFiltered.get(position);
        ProvidersViewHolder providersViewHolder = (ProvidersViewHolder) holder;
        providersViewHolder.bind(providerListFiltered.get(position));
        providersViewHolder.binding.getRoot().setOnClickListener(v -> onClickProvider(provider));
    }

    @Override
    public int getItemCount() {
        return providerListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on a worker thread, so the shown list is swapped only in publishResults.
                List<Mvpd> filtered;
                // An empty query restores the full list. Example: with names "Alpha" and "Beta",
                // the query "ALP" becomes "alp" and keeps only "Alpha".
                if (charString.isEmpty()) {
                    filtered = providerList;
                } else {
                    List<Mvpd> filteredList = new ArrayList<>();
                    for (Mvpd row : providerList) {
                        if (row.getDisplayName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // For an empty query this branch receives providerList unchanged, so the cast
                // needs it to be an ArrayList, which LoginActivity's instanceof check ensures.
                providerListFiltered = (ArrayList<Mvpd>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    private void onClickProvider(Mvpd provider) {
        onClickProvider.onClickProvider(provider);
    }

    private static class ProvidersViewHolder extends RecyclerView.ViewHolder {
        private final ItemProviderBinding binding;

        private ProvidersViewHolder(@NonNull ItemProviderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bind(Mvpd mvpd) {
            // The view model is created on the holder's first bind and updated on later binds, so
            // recycled rows reuse it.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new ItemProviderViewModel(mvpd));
            } else {
                binding.getViewModel().setItem(mvpd);
            }
            // Applies the new values at once instead of on the next frame, so a recycled row does
            // not briefly show the previous provider.
            binding.executePendingBindings();
        }

    }

    interface OnClickProviderListener {
        void onClickProvider(Mvpd provider);
    }
}
