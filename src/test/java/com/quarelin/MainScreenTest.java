/*
 * Drives MainActivity and its fragments against the local test backend: drawer navigation, the
 * campaigns list and joining, the advert detail screen and its share intent, the profile
 * reminder's timing, the FAQ and About content, and behaviour when the server is unreachable or
 * replies arrive late. Most tests call storedUser first so startApp lands on MainActivity.
 * Fragment checks read whatever sits in frame_container after idling the main looper, and request
 * counts from the backend log show which endpoints a screen called and how often.
 */
package com.quarelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quarelin.AppResourceIds.ViewIds;
import com.quarelin.activity.AdvertActivity;
import com.quarelin.activity.MainActivity;
import com.quarelin.fragment.AboutUsFragment;
import com.quarelin.fragment.CampaignsFragment;
import com.quarelin.fragment.ContactUsFragment;
import com.quarelin.fragment.FaqFragment;
import com.quarelin.fragment.TripsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class MainScreenTest extends AppTestBase {
    /**
     * Idles the main looper first so any pending fragment transaction has committed before
     * frame_container is looked up.
     */
    private Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Polls until the campaigns adapter exists and holds three rows, the number these tests
     * expect; before the reply arrives the adapter can still be null.
     */
    private RecyclerView campaigns(MainActivity main) {
        RecyclerView list = shown(main).getView().findViewById(ViewIds.recycler_view);
        waitFor("campaigns", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return list;
    }

    /**
     * Reads the app's edit flag from default shared preferences, false when absent; these tests
     * expect it to turn true once a profile has been saved.
     */
    private boolean editFlag() {
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).getBoolean("edit", false);
    }

    private void saveProfile(int id) throws Exception {
        post("edit.php", "name=Asha+Rao&mobile=9000000001&email=asha%40example.com&city=Pune&car_make=Honda&car_model=City"
                + "&car_number=MH12AB1234&vehicle_type=Sedan&model_year=2018&car_color=White&acc_number=123456789"
                + "&ifsc=HDFC0001234&type=Current&id=" + id);
    }

    @Test
    public void headerShowsTheDetailsAndTheEditFlagFollowsThem() throws Exception {
        int id = storedUser();
        MainActivity main = (MainActivity) startApp();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        waitFor("details", () -> text(header, R.id.email).equals("u9000000001@example.com"));
        assertFalse(editFlag());
        // Expects one details request, whose logged parameters include this id followed by a
        // token.
        assertTrue(requests("getDetails.php") == 1 && backend.log().toString().contains("id=" + id + ", token="));

        saveProfile(id);
        // A second launch fetches the details again and now finds the saved profile.
        MainActivity again = (MainActivity) startApp();
        View header2 = ((NavigationView) again.findViewById(R.id.nav_view)).getHeaderView(0);
        waitFor("details", () -> text(header2, R.id.name).equals("Asha Rao"));
        assertEquals("asha@example.com", text(header2, R.id.email));
        assertTrue(editFlag());
    }

    @Test
    public void detailsForAnUnknownUserClearIt() {
        // Id 99 was never registered on this fresh backend; the details reply for it is expected
        // to make the app clear the stored id.
        new SharedPrefManager(AppController.getInstance()).setUserId(99);
        startApp();
        waitFor("user cleared", () -> new SharedPrefManager(AppController.getInstance()).getUserId() == -1);
    }

    @Test
    public void drawerShowsEachFragmentAndMenuOpensNotifications() throws Exception {
        storedUser();
        MainActivity main = (MainActivity) startApp();
        assertTrue(shown(main) instanceof CampaignsFragment);
        // Waits for the first load so its reply is not still pending when the drawer switches
        // away.
        campaigns(main);
        select(main, R.id.nav_trips);
        assertTrue(shown(main) instanceof TripsFragment);
        waitForToast("Nothing available");
        select(main, R.id.nav_help);
        assertTrue(shown(main) instanceof FaqFragment);
        select(main, R.id.nav_contact);
        assertTrue(shown(main) instanceof ContactUsFragment);
        assertNotNull(shown(main).getView());
        select(main, R.id.nav_about);
        assertTrue(shown(main) instanceof AboutUsFragment);
        select(main, R.id.nav_home);
        assertTrue(shown(main) instanceof CampaignsFragment);

        // Drains earlier started intents so each following lastStarted returns only the drawer's
        // launch.
        lastStarted(main);
        select(main, R.id.nav_profile);
        assertEquals("com.quarelin.activity.EditProfileActivity", lastStarted(main).getComponent().getClassName());
        select(main, R.id.nav_add_trip);
        assertEquals("com.quarelin.activity.AddTripActivity", lastStarted(main).getComponent().getClassName());
        assertTrue(shown(main) instanceof CampaignsFragment);
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_notification)));
        assertEquals("com.quarelin.activity.NotificationActivity", lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void campaignsListAndJoinTwice() throws Exception {
        storedUser();
        // Built through a controller rather than startApp so the same activity can be paused and
        // resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = campaigns(main);
        View first = row(list, 0);
        assertEquals("Fresh Juice Co.", text(first, R.id.title));
        assertEquals("Open", text(first, R.id.status));
        assertEquals("Start Date: 05 Jan 2026\nAndheri, Mumbai\nBack Glass - 500 KMs", text(first, R.id.short_description));
        assertEquals("3 Month(s)", text(first, R.id.tvMonth));
        // The campaigns screen shows the ad view; the FAQ test expects it GONE there.
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(ViewIds.adView).getVisibility());

        first.findViewById(R.id.join).performClick();
        waitForToast("Joined Campaign.");
        // Joining the same advert a second time gives the repeat message.
        first.findViewById(R.id.join).performClick();
        waitForToast("Already joined.");
        assertEquals(View.GONE, shown(main).getView().findViewById(ViewIds.progressBar).getVisibility());

        int loads = requests("getAds.php");
        controller.pause().resume();
        // Resuming is expected to reload the list with exactly one more getAds.php request.
        waitFor("list loaded again", () -> requests("getAds.php") == loads + 1);
    }

    /** Picks a drawer item and switches the fragment at once, before any queued reply is handled. */
    private static void leave(MainActivity main, int item) {
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0));
        // Commits the fragment switch synchronously without running the looper, so replies already
        // queued for the old fragment are handled only after it has gone.
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Runs the looper in 10 ms steps until 300 ms of wall time pass, letting late replies be
     * delivered.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor("late replies", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void repliesThatComeAfterTheUserLeftAScreenAreDropped() throws Exception {
        storedUser();
        MainActivity main = (MainActivity) startApp();
        // Each step queues a request and leaves its screen before the reply arrives: join, then
        // trips, then a second campaigns load, then FAQ.
        row(campaigns(main), 0).findViewById(R.id.join).performClick();
        leave(main, R.id.nav_trips);
        leave(main, R.id.nav_home);
        leave(main, R.id.nav_help);
        // Two getAds.php requests are expected: the first load and the return to home.
        waitFor("replies", () -> requests("sendInterested.php") == 1 && requests("getTrips.php") == 1 && requests("getAds.php") == 2);
        settle();

        select(main, R.id.nav_home);
        View first = row(campaigns(main), 0);
        // With the backend down the join fails, so this round checks that late error replies are
        // dropped too.
        backend.stop();
        first.findViewById(R.id.join).performClick();
        leave(main, R.id.nav_trips);
        leave(main, R.id.nav_home);
        leave(main, R.id.nav_help);
        settle();
        // Late replies must not change the screen the user last picked.
        assertTrue(shown(main) instanceof FaqFragment);
    }

    @Test
    public void campaignDetailJoinAndShare() throws Exception {
        storedUser();
        MainActivity main = (MainActivity) startApp();
        View second = row(campaigns(main), 1);
        // Empties the started list so the next lastStarted returns the more_info intent.
        lastStarted(main);
        second.findViewById(R.id.more_info).performClick();
        Intent detail = lastStarted(main);
        assertEquals(2, detail.getIntExtra("id", 0));
        // Tapping the row itself, not a button, opens the detail screen; open reads only that
        // newest intent, since the more_info one was already drained.
        second.performClick();
        AdvertActivity advert = open(main, AdvertActivity.class);
        View root = advert.getWindow().getDecorView();
        waitFor("details", () -> text(root, ViewIds.tvName).equals("City Bank"));
        assertEquals("Campaign Details", text(root, ViewIds.tvTitle));
        assertEquals("Status: Open\nDistance: 700 KMs\nArea: Koregaon Park, Pune\nFour Door", text(root, ViewIds.tvArea));
        assertEquals("01 Feb 2026", text(root, ViewIds.tvStart));
        assertEquals("01 Aug 2026", text(root, ViewIds.tvEnd));
        assertEquals("6 Month(s)", text(root, ViewIds.tvMonth));
        assertEquals("Four door wrap for a bank's savings account launch.", text(root, ViewIds.tvDescription));
        ImageView photo = advert.findViewById(ViewIds.ivPhoto);
        // Loading counts as done once the drawable is no longer a GradientDrawable, which the test
        // treats as the placeholder.
        waitFor("image", () -> !(photo.getDrawable() instanceof android.graphics.drawable.GradientDrawable));

        click(advert, ViewIds.join);
        // The join button hides while its request runs and is shown again once the reply arrives.
        assertEquals(View.GONE, advert.findViewById(ViewIds.join).getVisibility());
        waitForToast("Joined Campaign.");
        assertEquals(View.VISIBLE, advert.findViewById(ViewIds.join).getVisibility());
        click(advert, ViewIds.join);
        waitForToast("Already joined.");

        click(advert, ViewIds.fabShare);
        waitFor("chooser", () -> shadowOf(advert).peekNextStartedActivity() != null);
        Intent chooser = lastStarted(advert);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Ad", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text uses yyyy-MM-dd dates, unlike the dd MMM yyyy dates shown on screen.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("City Bank\nStarts on 2026-02-01\nEnds on 2026-08-01"));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        File saved = new File(image.getPath());
        assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);
        byte[] head = Files.readAllBytes(saved.toPath());
        // Bytes 1 to 3 of every PNG file's signature are the ASCII letters PNG.
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
    }

    @Test
    public void profileReminderShowsAndLaterShowsItAgainUnlessSaved() throws Exception {
        storedUser();
        MainActivity main = (MainActivity) startApp();
        // The reminder appears on opening because this user's profile has not been saved, so the
        // edit flag is false.
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertEquals("Later", reminder.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        reminder.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After Later, 29 seconds pass with no new dialog and the 30th second brings a fresh one,
        // so Later defers the reminder by 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertSame(reminder, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(reminder, again);

        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.quarelin.activity.EditProfileActivity", lastStarted(main).getComponent().getClassName());

        Dialog shownBefore = ShadowDialog.getLatestDialog();
        // Returning to the campaigns screen shows the reminder again.
        select(main, R.id.nav_home);
        shown(main);
        AlertDialog third = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(shownBefore, third);
        third.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Setting the edit flag, as a saved profile would, stops the deferred reminder: after 31
        // seconds the latest dialog is still the third.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("edit", true).commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertSame(third, ShadowDialog.getLatestDialog());
    }

    @Test
    public void faqTogglesAnswersAndAboutRendersItsText() throws Exception {
        storedUser();
        MainActivity main = (MainActivity) startApp();
        select(main, R.id.nav_help);
        View faq = shown(main).getView();
        assertEquals(View.GONE, faq.findViewById(ViewIds.adView).getVisibility());
        View first = row(faq.findViewById(ViewIds.recycler_view), 0);
        assertEquals("What are the minimum qualifications required to become a driver?", text(first, R.id.title));
        assertEquals(View.GONE, first.findViewById(R.id.description).getVisibility());
        // Each tap on a question toggles its answer between GONE and VISIBLE.
        first.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.description).getVisibility());
        first.performClick();
        assertEquals(View.GONE, first.findViewById(R.id.description).getVisibility());

        select(main, R.id.nav_about);
        View about = shown(main).getView();
        String shownText = text(about, ViewIds.text);
        assertTrue(shownText.startsWith("About us"));
        // The about text is expected as rendered markup, with no tags left in it.
        assertFalse(shownText.contains("<"));
        ImageView image = about.findViewById(ViewIds.about_us);
        waitFor("about image", () -> image.getDrawable() != null);
    }

    @Test
    public void unreachableServerToastsErrorAndHidesProgress() throws Exception {
        storedUser();
        // Stopped before launch, so the very first campaigns request already fails.
        backend.stop();
        MainActivity main = (MainActivity) startApp();
        View campaignsView = shown(main).getView();
        waitForToast("Error");
        waitFor("progress hidden", () -> campaignsView.findViewById(ViewIds.progressBar).getVisibility() == View.GONE);
        assertNull(((RecyclerView) campaignsView.findViewById(ViewIds.recycler_view)).getAdapter());
    }
}
