/*
 * Builds the form body of a trip submission from the trip form's field values. Volley calls
 * getParams when it encodes the POST body, so the fields are read then, not when submitTrip
 * creates the request. Place fields, spinners and text fields are sent as shown, the date and time
 * labels are merged into one trip_on value, and the user id comes from the activity's preference
 * manager. A date label that does not parse makes getParams throw the ParseException itself.
 */
package com.quarelin.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.quarelin.AppResourceIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class TripRequest extends StringRequest {
    @Override
    public final Map<String, String> getParams() {
        try {
            String formated_from_date = "yyyy-MM-dd";
            String date_pattern = "dd-MM-yyyy";
            Map<String, String> params = new HashMap<>();
            String fromLocation = ((AutoCompleteTextView)activity.getView(AppResourceIds.ViewIds.from)).getText().toString();
            params.put("from_location", fromLocation);
            String toLocation = ((AutoCompleteTextView)activity.getView(AppResourceIds.ViewIds.to)).getText().toString();
            params.put("to_location", toLocation);
            String stop = ((AutoCompleteTextView)activity.getView(AppResourceIds.ViewIds.stop)).getText().toString();
            params.put("stop", stop);
            // The date label written by updateLabels as dd-MM-yyyy is parsed back into a Date and
            // reformatted as yyyy-MM-dd, which puts the year first for the server.
            SimpleDateFormat sdf = new SimpleDateFormat(date_pattern, Locale.getDefault());
            Date streegDate = sdf.parse(String.valueOf(((TextInputEditText)activity.getView(AppResourceIds.ViewIds.date)).getText()));
            sdf = new SimpleDateFormat(formated_from_date, Locale.getDefault());
            String dateString = sdf.format(streegDate).toString();
            // trip_on is the reformatted date, one space, then the time label text as is, so a
            // 15:05:00 label makes the value end in 15:05:00 after the date.
            String tripOn = dateString + " " + ((TextInputEditText)activity.getView(AppResourceIds.ViewIds.time)).getText();
            params.put("trip_on", tripOn);
            // The days and persons spinners, filled from arrays, always have a selection;
            // getSelectedItem is null only on an empty spinner.
            String days = ((AppCompatSpinner)activity.getView(AppResourceIds.ViewIds.days)).getSelectedItem().toString();
            params.put("days", days);
            // Makes and models come from the server; a spinner that is still empty sends "".
            String carMake = Objects.toString(((AppCompatSpinner)activity.getView(AppResourceIds.ViewIds.car_make)).getSelectedItem(), "");
            params.put("car_make", carMake);
            String carModel = Objects.toString(((AppCompatSpinner)activity.getView(AppResourceIds.ViewIds.car_model)).getSelectedItem(), "");
            params.put("car_model", carModel);
            String persons = ((AppCompatSpinner)activity.getView(AppResourceIds.ViewIds.persons)).getSelectedItem().toString();
            params.put("persons", persons);
            // kms, other_details and notes go as typed; String.valueOf keeps them non-null, and
            // only kms was checked for emptiness by validateForm.
            String kms = String.valueOf(((TextInputEditText)activity.getView(AppResourceIds.ViewIds.kms)).getText());
            params.put("kms", kms);
            // A checked ac radio sends 1, which the trip views read as AC, otherwise 2.
            String ac = ((RadioButton)activity.getView(AppResourceIds.ViewIds.ac)).isChecked() ? "1" : "2";
            params.put("ac", ac);
            String otherDetails = String.valueOf(((TextInputEditText)activity.getView(AppResourceIds.ViewIds.other)).getText());
            params.put("other_details", otherDetails);
            String notes = String.valueOf(((TextInputEditText)activity.getView(AppResourceIds.ViewIds.notes)).getText());
            params.put("notes", notes);
            // The user id is sent as decimal text, so an id of 42 becomes user=42.
            String user = String.valueOf(AddTripActivity.getSharedPref(activity).getUserId());
            params.put("user", user);
            return params;
        } catch (ParseException e) {
            // getParams cannot declare ParseException, so sneakyThrow lets it escape as itself
            // rather than wrapped in another exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception object is
        // thrown as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

    final AddTripActivity activity;

    TripRequest(AddTripActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }
}
