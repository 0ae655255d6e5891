/*
 * Drives the profile form against the local backend. Each test stores a verified user and opens
 * EditProfileActivity, either from the drawer through profileForm or directly with launch, then
 * fills or clears fields and presses save. The results are read from four places: the backend's
 * request log, the toasts, the progress bar, and the boolean edit preference. profileForm returns
 * only after the form's load requests have answered, while the two direct launches check that
 * saving and logging out do not wait for those answers.
 */
package com.quarelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.quarelin.AppResourceIds.ViewIds;
import com.quarelin.activity.EditProfileActivity;
import com.quarelin.activity.MainActivity;
import com.quarelin.activity.NDActivity;
import com.quarelin.activity.NotificationActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

public class ProfileTest extends AppTestBase {
    /**
     * The shared setup: a stored user, the app started through the splash screen and the drawer's
     * profile item picked. The form is returned only once its spinners and mobile field show the
     * server's data.
     */
    private EditProfileActivity profileForm() throws Exception {
        storedUser();
        MainActivity main = (MainActivity) startApp();
        // Clears the activities MainActivity started on launch. Otherwise open below could take
        // one of those instead of failing when the drawer item starts nothing.
        lastStarted(main);
        select(main, R.id.nav_profile);
        EditProfileActivity form = open(main, EditProfileActivity.class);
        // The wait ends when both spinners offer four entries and the mobile field shows
        // 9000000001, the number storedUser registered.
        waitFor("makes, models and details", () -> count(form, ViewIds.car_make) == 4 && count(form, ViewIds.car_model) == 4
                && text(form.getWindow().getDecorView(), ViewIds.mobile).equals("9000000001"));
        return form;
    }

    /**
     * Reads the edit entry from the default shared preferences, giving false when it is absent.
     * The tests expect it true after a valid save and still false after a rejected one.
     */
    private static boolean editFlag() {
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).getBoolean("edit", false);
    }

    /**
     * Fills each text field the rules require except mobile, which the loaded form already shows.
     */
    private static void fill(EditProfileActivity form) {
        type(form, ViewIds.name, "Asha Rao");
        type(form, ViewIds.email, "asha@example.com");
        type(form, ViewIds.car_number, "MH12AB1234");
        type(form, ViewIds.account_no, "123456789");
        type(form, ViewIds.ifsc_number, "HDFC0001234");
    }

    @Test
    public void editAndSaveProfileThenSeeItInTheDetails() throws Exception {
        EditProfileActivity form = profileForm();
        View root = form.getWindow().getDecorView();
        assertEquals("", text(root, ViewIds.name));
        assertEquals("u9000000001@example.com", text(root, ViewIds.email));
        assertTrue(((RadioButton) form.findViewById(ViewIds.saving)).isChecked());
        assertEquals(7, count(form, ViewIds.city));
        assertEquals(4, count(form, ViewIds.vehicle_type));

        fill(form);
        ((AdapterView<?>) form.findViewById(ViewIds.car_make)).setSelection(3);
        // Picking the fourth make makes the form fetch models again, and the wait ends when three
        // models replace the earlier four.
        waitFor("Tata models", () -> count(form, ViewIds.car_model) == 3);
        ((AdapterView<?>) form.findViewById(ViewIds.city)).setSelection(3);
        ((RadioButton) form.findViewById(ViewIds.current)).setChecked(true);
        // The flag is read right after the click, before the looper runs, so the click handler
        // itself must write it.
        click(form, ViewIds.save);
        assertTrue(editFlag());
        // peekNextStartedActivity leaves the intent on the list so that open can still take it.
        waitFor("back to main", () -> shadowOf(form).peekNextStartedActivity() != null);
        waitForToast("Profile updated");
        MainActivity main = open(form, MainActivity.class);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        waitFor("header", () -> text(header, R.id.name).equals("Asha Rao"));
        // The logged edit request carries the form fields, which shows that the chosen spinner
        // positions and radio button are sent as names such as Chennai, Tata, Nexon and Current.
        String sent = backend.log().stream().filter(l -> l.startsWith("POST /app/api/edit.php")).findFirst().get();
        assertTrue(sent, sent.contains("city=Chennai") && sent.contains("car_make=Tata") && sent.contains("car_model=Nexon")
                && sent.contains("type=Current") && sent.contains("acc_number=123456789") && sent.contains("id=1"));

        // A fresh form with an empty intent must load the saved details back from the server,
        // including the Current account type.
        EditProfileActivity again = launch(new Intent(), EditProfileActivity.class);
        waitFor("saved details", () -> text(again.getWindow().getDecorView(), ViewIds.name).equals("Asha Rao"));
        assertEquals("MH12AB1234", text(again.getWindow().getDecorView(), ViewIds.car_number));
        assertEquals("HDFC0001234", text(again.getWindow().getDecorView(), ViewIds.ifsc_number));
        assertTrue(((RadioButton) again.findViewById(ViewIds.current)).isChecked());
        // No message in Robolectric's captured log may contain the account number.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("123456789")));
    }

    @Test
    public void saveBeforeMakesAndModelsArriveStillSends() throws Exception {
        // Skips profileForm, so save is pressed while the make and model requests may still be
        // pending.
        storedUser();
        EditProfileActivity form = launch(new Intent(), EditProfileActivity.class);
        fill(form);
        // Typed by hand because the form's own load may not have filled the mobile field yet.
        type(form, ViewIds.mobile, "9000000001");
        click(form, ViewIds.save);
        // Exactly one edit request must arrive even though the spinners may still be empty.
        waitFor("edit.php", () -> requests("edit.php") == 1);
    }

    @Test
    public void profileFormRulesShowErrorsAndSendNothing() throws Exception {
        EditProfileActivity form = profileForm();
        // With mobile and email cleared and nothing filled, one click must set all six field
        // errors at once.
        type(form, ViewIds.mobile, "");
        type(form, ViewIds.email, "");
        click(form, ViewIds.save);
        assertEquals("Please enter your name", error(form, ViewIds.name).toString());
        assertEquals("Please enter mobile number", error(form, ViewIds.mobile).toString());
        assertEquals("Please enter valid email", error(form, ViewIds.email).toString());
        assertEquals("Please enter your car number", error(form, ViewIds.car_number).toString());
        assertEquals("Please enter your account number", error(form, ViewIds.account_no).toString());
        assertEquals("Please enter your Bank IFSC number", error(form, ViewIds.ifsc_number).toString());

        // After fill only the mobile rule fails, now on length: 12345 has 5 digits where 10 are
        // needed.
        fill(form);
        type(form, ViewIds.mobile, "12345");
        click(form, ViewIds.save);
        // A field that now passes has its earlier error cleared.
        assertNull(error(form, ViewIds.name));
        assertEquals("Mobile number length must be 10", error(form, ViewIds.mobile).toString());
        waitFor("a moment", () -> true);
        // No request and a false flag show that a failed rule stops the save before both the
        // request and the preference write.
        assertEquals(0, requests("edit.php"));
        assertFalse(editFlag());
    }

    @Test
    public void detailsForAnUnknownUserLogOut() {
        // Nothing is registered on this fresh backend, so the stored id 99 belongs to no user
        // there.
        new SharedPrefManager(AppController.getInstance()).setUserId(99);
        launch(new Intent(), EditProfileActivity.class);
        // -1 is what getUserId reports once the stored id is gone; the form must clear it on its
        // own after asking for this unknown user's details.
        waitFor("logged out", () -> new SharedPrefManager(AppController.getInstance()).getUserId() == -1);
    }

    @Test
    public void unreachableServerToastsErrorAndHidesProgress() throws Exception {
        EditProfileActivity form = profileForm();
        fill(form);
        // Stopped only after the form has loaded, so only the save request meets a closed server.
        backend.stop();
        click(form, ViewIds.save);
        // The bar is checked right after the click, so it must turn visible synchronously, and it
        // must be gone once the error toast appears.
        assertEquals(View.VISIBLE, form.findViewById(ViewIds.progressBar).getVisibility());
        waitForToast("Error");
        assertEquals(View.GONE, form.findViewById(ViewIds.progressBar).getVisibility());
    }

    @Test
    public void notificationsListOpensDetail() throws Exception {
        storedUser();
        MainActivity main = (MainActivity) startApp();
        lastStarted(main);
        // Feeds the notification action to onOptionsItemSelected through a fake menu item, which
        // must report it handled.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_notification)));
        NotificationActivity list = open(main, NotificationActivity.class);
        assertEquals("Notifications", text(list.getWindow().getDecorView(), ViewIds.tvTitle));
        RecyclerView rows = list.findViewById(ViewIds.recycler_view);
        waitFor("notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // row lays the list out at 480 by 4000 pixels so that a view holder exists for position 1.
        View second = row(rows, 1);
        assertEquals("New campaign", text(second, R.id.title));
        assertEquals("City Bank is looking for cars in Pune", text(second, R.id.description));
        second.performClick();

        NDActivity detail = open(list, NDActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor("detail", () -> text(root, ViewIds.tvName).equals("New campaign"));
        assertTrue(text(root, ViewIds.tvDescription).startsWith("City Bank's four door campaign in Pune"));
        ImageView photo = detail.findViewById(ViewIds.ivPhoto);
        // The wait ends once the image view holds anything other than a GradientDrawable.
        waitFor("image", () -> !(photo.getDrawable() instanceof android.graphics.drawable.GradientDrawable));

        // Toolbar puts its navigation icon in an ImageButton child, so clicking each such child
        // presses it.
        Toolbar toolbar = detail.findViewById(ViewIds.toolbarMain);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Runs the work posted by the click so that the detail activity can be seen finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }
}
