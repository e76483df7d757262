/*
 * Exposes one provider's logo URL and display name as observable fields for a list row's data
 * binding. The constructor and setItem both copy them from the given Mvpd, so a recycled row only
 * swaps its item.
 */
package com.velmenix.att.ui.adobelogin;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.velmenix.att.base.BaseViewModel;

public class ItemProviderViewModel extends BaseViewModel {
    public final ObservableField<String> providerImageUrl = new ObservableField<>();
    public final ObservableField<String> providerName = new ObservableField<>();

    private Mvpd provider;

    public ItemProviderViewModel(@NonNull Mvpd provider) {
        this.provider = provider;
        notifyChange();
    }

    public void setItem(Mvpd provider) {
        this.provider = provider;
        notifyChange();
    }

    /**
     * Both fields are set on every call so bound views refresh. A null provider throws here,
     * because no null check runs before the getters.
     */
    private void notifyChange() {
        providerImageUrl.set(provider.getLogoUrl());
        providerName.set(provider.getDisplayName());
    }
}
