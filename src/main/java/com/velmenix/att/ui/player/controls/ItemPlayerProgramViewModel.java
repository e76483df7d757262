/*
 * Holds the observable values one channel-list row binds to: the program's brief title, its live
 * flag, and whether the row is the selected channel and playing. setItem swaps the program and
 * pushes all four values together, so a recycled row can reuse one instance.
 */
package com.velmenix.att.ui.player.controls;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.velmenix.att.data.remote.response.ProgramMetaResponse;

public class ItemPlayerProgramViewModel {
    private ProgramMetaResponse item;

    public final ObservableField<String> programName = new ObservableField<>();
    public final ObservableBoolean programIsLive = new ObservableBoolean();
    public final ObservableBoolean programIsSelected = new ObservableBoolean();
    public final ObservableBoolean programIsPlaying = new ObservableBoolean();

    public ItemPlayerProgramViewModel(ProgramMetaResponse item, boolean isSelected, boolean isPlaying) {
        setItem(item, isSelected, isPlaying);
    }

    public void setItem(ProgramMetaResponse item, boolean isSelected, boolean isPlaying) {
        this.item = item;
        notifyDataChanged(isSelected, isPlaying);
    }

    /**
     * Title and live flag are read from the stored program, which must not be null.
     */
    private void notifyDataChanged(boolean isSelected, boolean isPlaying) {
        programName.set(item.getProgramTitleBrief());
        programIsLive.set(item.isLive());
        programIsSelected.set(isSelected);
        programIsPlaying.set(isPlaying);
    }
}
