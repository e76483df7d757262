package com.velmenix.att.ui.regions;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenix.att.AppTestBase;
import com.velmenix.att.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegionsActivityTest extends AppTestBase {

    @Test
    public void startLoadsConfigAndListsTheRegions() {
        RegionsActivity activity = Robolectric.buildActivity(RegionsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.regionsRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }
}
