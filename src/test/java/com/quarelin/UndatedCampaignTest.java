/*
 * Runs the app against src/test/data/undated, where the campaign list must hold exactly one row
 * with TBA as its start date. Tapping that row opens AdvertActivity, and the test ends once the
 * detail's progress view is gone.
 */
package com.quarelin;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarelin.AppResourceIds.ViewIds;
import com.quarelin.activity.AdvertActivity;
import com.quarelin.activity.MainActivity;

import org.junit.Test;

import java.nio.file.Path;
import java.nio.file.Paths;

/** A campaign whose dates are not in yyyy-MM-dd form: listed as sent, and its detail still loads. */
public class UndatedCampaignTest extends AppTestBase {
    @Override
    protected Path dataFolder() {
        return Paths.get("src/test/data/undated");
    }

    @Test
    public void campaignWithoutDatesIsListedAndItsDetailHidesTheSpinner() throws Exception {
        storedUser();
        MainActivity main = (MainActivity) startApp();
        RecyclerView list = main.findViewById(ViewIds.recycler_view);
        waitFor("campaign", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View first = row(list, 0);
        // The undated campaign's start line reads TBA, followed by two lines from the campaign
        // data.
        assertEquals("Start Date: TBA\nAndheri, Mumbai\nBack Glass - 500 KMs", text(first, R.id.short_description));

        // Clears earlier started activities so that open takes the one the row tap starts.
        lastStarted(main);
        first.performClick();
        AdvertActivity advert = open(main, AdvertActivity.class);
        waitFor("spinner hidden", () -> advert.findViewById(ViewIds.mProgress).getVisibility() == View.GONE);
    }
}
