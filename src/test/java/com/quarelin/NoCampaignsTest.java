/*
 * Points this class's tests at src/test/data/empty instead of the base folder. With a verified
 * user stored, starting the app must bring up MainActivity, toast "Nothing available" and leave
 * the campaign list without any adapter.
 */
package com.quarelin;

import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarelin.AppResourceIds.ViewIds;
import com.quarelin.activity.MainActivity;

import org.junit.Test;

import java.nio.file.Path;
import java.nio.file.Paths;

/** A server with no campaigns: the list stays empty and says so. */
public class NoCampaignsTest extends AppTestBase {
    /**
     * Because startBackend calls this, the backend started before each test here serves this
     * folder's data.
     */
    @Override
    protected Path dataFolder() {
        return Paths.get("src/test/data/empty");
    }

    @Test
    public void emptyCampaignListToastsAndShowsNothing() throws Exception {
        storedUser();
        MainActivity main = (MainActivity) startApp();
        waitForToast("Nothing available");
        View list = main.findViewById(ViewIds.recycler_view);
        // The check is for null, so an adapter that is set but empty would fail it.
        assertNull(((RecyclerView) list).getAdapter());
    }
}
