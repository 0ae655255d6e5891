/*
 * Tests trips end to end against the local backend. One test adds a trip through AddTripActivity
 * and reads it back, another lists trips in the drawer's trips screen and opens one in
 * TripActivity to join and share, and others cover the add form's rules and its handling of a
 * stopped server. main stores a verified user and starts the app. addTripForm opens the form from
 * the drawer and waits for its loaded choices. Results are read from the backend's request log
 * through addTripRequest and requests, and from toasts and views.
 */
package com.quarelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;

import com.quarelin.AppResourceIds.ViewIds;
import com.quarelin.activity.AddTripActivity;
import com.quarelin.activity.MainActivity;
import com.quarelin.activity.TripActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TripsTest extends AppTestBase {
    private MainActivity main() throws Exception {
        storedUser();
        return (MainActivity) startApp();
    }

    /** Opens the add-trip form from the drawer and waits for makes, models and cities. */
    private AddTripActivity addTripForm(MainActivity main) {
        // Clears activities started on launch so that open takes the form the drawer item starts.
        lastStarted(main);
        select(main, R.id.nav_add_trip);
        AddTripActivity form = open(main, AddTripActivity.class);
        // The wait ends when both spinners offer four entries and the from field has an adapter,
        // which holds the loaded cities.
        waitFor("makes, models and cities", () -> count(form, ViewIds.car_make) == 4 && count(form, ViewIds.car_model) == 4
                && ((AutoCompleteTextView) form.findViewById(ViewIds.from)).getAdapter() != null);
        return form;
    }

    /**
     * Returns the first logged add_trip.php POST. When none was sent it returns an empty string,
     * so the assertions below fail with that empty line as their message instead of a null
     * pointer.
     */
    private String addTripRequest() {
        for (String line : backend.log()) {
            if (line.startsWith("POST /app/api/add_trip.php")) {
                return line;
            }
        }
        return "";
    }

    @Test
    public void addTripLoadsChoicesSetsDateAndTimeAndSends() throws Exception {
        MainActivity main = main();
        AddTripActivity form = addTripForm(main);
        AutoCompleteTextView from = form.findViewById(ViewIds.from);
        // With a threshold of 1, suggestions appear after one typed character.
        assertEquals(1, from.getThreshold());
        assertEquals("Mumbai", from.getAdapter().getItem(0));
        assertEquals(7, count(form, ViewIds.days));
        assertEquals(6, count(form, ViewIds.persons));

        ((AdapterView<?>) form.findViewById(ViewIds.car_make)).setSelection(2);
        // Picking the third make fetches its models again, and the wait ends when three replace
        // the earlier four.
        waitFor("Honda models", () -> count(form, ViewIds.car_model) == 3);
        assertEquals("City", ((AdapterView<?>) form.findViewById(ViewIds.car_model)).getSelectedItem());

        click(form, ViewIds.date);
        // The latest dialog is the date picker. DatePicker months count from zero, so month 0 is
        // January.
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(2027, 0, 15);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form, ViewIds.time);
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(9, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date field shows dd-MM-yyyy. The picker sets only hours and minutes, so any
        // two-digit seconds are accepted.
        assertEquals("15-01-2027", text(form.getWindow().getDecorView(), ViewIds.date));
        assertTrue(text(form.getWindow().getDecorView(), ViewIds.time).matches("09:30:\\d\\d"));

        type(form, ViewIds.from, "Pune");
        type(form, ViewIds.to, "Mumbai");
        type(form, ViewIds.stop, "Lonavala");
        type(form, ViewIds.kms, "150");
        type(form, ViewIds.other, "Leaving early");
        type(form, ViewIds.notes, "No smoking");
        click(form, ViewIds.send);
        // peekNextStartedActivity leaves the intent in place for open below.
        waitFor("back to main", () -> shadowOf(form).peekNextStartedActivity() != null);
        waitForToast("Trip added");
        open(form, MainActivity.class);
        // The detail of trip id 1 must read AC, and the AC choice was never changed on the form.
        TripActivity trip = launch(new Intent().putExtra("id", 1), TripActivity.class);
        waitFor("AC trip", () -> text(trip.getWindow().getDecorView(), ViewIds.tvArea).equals("Honda City\n1 Person(s)\nAC"));
        String sent = addTripRequest();
        // The form's date and time are sent together as trip_on in yyyy-MM-dd HH:mm:ss form:
        // 15-01-2027 and 09:30:ss become 2027-01-15 09:30:ss.
        assertTrue(sent, sent.matches(".*trip_on=2027-01-15 09:30:\\d\\d.*"));
        // days=1 and ac=1 come from choices left as the form set them.
        assertTrue(sent, sent.contains("from_location=Pune") && sent.contains("car_make=Honda") && sent.contains("car_model=City")
                && sent.contains("kms=150") && sent.contains("ac=1") && sent.contains("user=1") && sent.contains("days=1"));
    }

    @Test
    public void tripsListOpensDetailWithJoinAndShare() throws Exception {
        MainActivity main = main();
        // Posts two trips straight to the backend in URL encoding, where %3A is a colon and + a
        // space. The second trip has no stop and ac=2.
        post("add_trip.php", "from_location=Pune&to_location=Mumbai&stop=Lonavala&trip_on=2027-01-15+09%3A30%3A00&days=2"
                + "&car_make=Honda&car_model=City&persons=3&kms=150&ac=1&other_details=Leaving+early&notes=No+smoking&user=1");
        post("add_trip.php", "from_location=Thane&to_location=Nashik&stop=&trip_on=2027-02-01+07%3A00%3A00&days=1"
                + "&car_make=Tata&car_model=Nexon&persons=2&kms=170&ac=2&other_details=&notes=&user=1");
        select(main, R.id.nav_trips);
        View trips = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        // The trips screen keeps its ad view hidden.
        assertEquals(View.GONE, trips.findViewById(ViewIds.adView).getVisibility());
        RecyclerView list = trips.findViewById(ViewIds.recycler_view);
        waitFor("trips", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        // The row's text joins from, To, to and the Via line with line breaks.
        assertEquals("Pune\nTo\nMumbai\nVia: Lonavala", text(first, R.id.text));
        // trip_on 2027-01-15 09:30:00 is shown as 15 Jan 2027, followed by days, car, persons and
        // kilometres on their own lines.
        assertEquals("Date: 15 Jan 2027\n2 Day(s)\nHonda City\n3 Person(s)\n150 KMs", text(first, R.id.description));

        // Clears earlier started activities so that open takes the one the row tap starts.
        lastStarted(main);
        first.performClick();
        TripActivity trip = open(main, TripActivity.class);
        View root = trip.getWindow().getDecorView();
        waitFor("trip details", () -> text(root, ViewIds.tvName).equals("Pune To Mumbai Via: Lonavala"));
        assertEquals("Trip", text(root, ViewIds.tvTitle));
        assertEquals("Honda City\n3 Person(s)\nAC", text(root, ViewIds.tvArea));
        assertEquals("15 Jan 2027", text(root, ViewIds.tvStart));
        // tvEnd shows the trip's day count, 2, rather than an end date.
        assertEquals("2", text(root, ViewIds.tvEnd));
        assertEquals("Other Details:\nLeaving early\nNotes:\nNo smoking", text(root, ViewIds.tvDescription));
        assertEquals("150 KMs", text(root, ViewIds.tvKMs));

        // The first tap sends the join request and must leave the button visible. The second must
        // be answered with Already sent. and leave the progress view hidden.
        click(trip, ViewIds.join);
        waitForToast("Request sended.");
        assertEquals(View.VISIBLE, trip.findViewById(ViewIds.join).getVisibility());
        click(trip, ViewIds.join);
        waitForToast("Already sent.");
        assertEquals(View.GONE, trip.findViewById(ViewIds.mProgress).getVisibility());

        click(trip, ViewIds.fabShare);
        // The share button starts a chooser whose title and wrapped plain-text intent are checked.
        Intent chooser = lastStarted(trip);
        assertEquals("Share Ad", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text is the trip title followed by the same summary lines tvArea shows.
        assertEquals("Pune To Mumbai Via: Lonavala\nHonda City\n3 Person(s)\nAC", share.getStringExtra(Intent.EXTRA_TEXT));

        TripActivity second = launch(new Intent().putExtra("id", 2), TripActivity.class);
        // Trip 2 was posted with ac=2, which its detail must show as Non AC.
        waitFor("second trip", () -> text(second.getWindow().getDecorView(), ViewIds.tvArea).equals("Tata Nexon\n2 Person(s)\nNon AC"));
    }

    @Test
    public void addTripFormRulesSendNothing() throws Exception {
        AddTripActivity form = addTripForm(main());
        // An empty form must flag date, time and kilometres at once.
        click(form, ViewIds.send);
        assertEquals("Please enter date", error(form, ViewIds.date).toString());
        assertEquals("Please enter time", error(form, ViewIds.time).toString());
        assertEquals("Please enter kilometers", error(form, ViewIds.kms).toString());
        type(form, ViewIds.kms, "20");
        click(form, ViewIds.send);
        // Typing kilometres clears only its own error, while date and time still block the send.
        assertEquals(null, error(form, ViewIds.kms));
        waitFor("a moment", () -> true);
        assertEquals(0, requests("add_trip.php"));
    }

    @Test
    public void sendBeforeMakesAndModelsArriveStillSends() throws Exception {
        storedUser();
        AddTripActivity form = launch(new Intent(), AddTripActivity.class);
        // Date and time are typed in the forms the pickers produce, skipping the dialogs.
        type(form, ViewIds.date, "15-01-2027");
        type(form, ViewIds.time, "09:30:00");
        type(form, ViewIds.kms, "20");
        click(form, ViewIds.send);
        // Exactly one add_trip.php request must arrive even though the spinners may still be
        // empty.
        waitFor("add_trip.php", () -> requests("add_trip.php") == 1);
    }

    @Test
    public void unreachableServerToastsErrorAndHidesProgress() throws Exception {
        AddTripActivity form = addTripForm(main());
        ((RadioButton) form.findViewById(ViewIds.nonAc)).setChecked(true);
        type(form, ViewIds.date, "15-01-2027");
        type(form, ViewIds.time, "09:30:00");
        type(form, ViewIds.kms, "20");
        // Stopped only after the form has loaded, so only the send request meets a closed server.
        backend.stop();
        click(form, ViewIds.send);
        // The bar is checked right after the click, so it must turn visible synchronously, and it
        // must be gone once the error toast appears.
        assertEquals(View.VISIBLE, form.findViewById(ViewIds.progressBar).getVisibility());
        waitForToast("Error");
        assertEquals(View.GONE, form.findViewById(ViewIds.progressBar).getVisibility());
    }
}
