/*
 * Lets a signed-in user fill in a trip form and post it to the server. A user id of -1 sends the
 * user back to MainActivity; otherwise onCreate wires the date and time pickers to one shared
 * Calendar, queues requests whose listeners fill the car make spinner and the city fields, and
 * reloads car models whenever a make is chosen. The send button runs validateForm and, only when
 * it reports no errors, submitTrip, which shows the progress bar and queues a TripRequest that
 * reads the form fields. The static helpers take the activity as an argument so the listener and
 * request classes in this package can call them.
 */
package com.quarelin.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TimePicker;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.quarelin.AppController;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.SharedPrefManager;
import com.quarelin.util.ProgressHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public final class AddTripActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any request is queued; CarMakesRequest and TripRequest read it
     * through getSharedPref when Volley asks for their parameters.
     */
    private SharedPrefManager sharedPref;

    /**
     * Holds the chosen date and time, starting at the moment the activity is created; the pickers
     * open at its fields, their listeners write into it and updateLabels formats it into both text
     * fields.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * Static accessor so request classes in this package can reach the private preference manager;
     * it returns null if called before onCreate assigns the field.
     */
    public static final SharedPrefManager getSharedPref(AddTripActivity $this) {
        SharedPrefManager prefs = $this.sharedPref;
        return prefs;
    }

    /**
     * Maps Integer view ids to views, created on the first lookup and kept for the life of the
     * activity.
     */
    private HashMap _$_findViewCache;

    // Looks up a view by id and caches it for later calls.
    public final View getView(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        // A stored null reads the same as a miss, so an id that findViewById cannot resolve is
        // looked up again on every call.
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any getView call, since the cache keeps whatever
        // findViewById returns at that time.
        this.setContentView(R.layout.activity_add_trip);


        ActionBar actionBar = this.getSupportActionBar();
        // A theme without an action bar fails here with a NullPointerException instead of skipping
        // the up button.
        if(actionBar == null) {
            throw new NullPointerException();
        }

        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar = this.getSupportActionBar();
        if(actionBar == null) {
            throw new NullPointerException();
        }

        final Context context = (Context)this;
        this.sharedPref = new SharedPrefManager(context);
        int user = sharedPref.getUserId();
        // Returning here means no listener is set and no request is queued for a user id of -1.
        if (user == -1) {
            this.startActivity(new Intent(context, MainActivity.class));
            this.finish();
            return;
        }

        ((AppCompatSpinner)this.getView(AppResourceIds.ViewIds.car_make)).setOnItemSelectedListener((AdapterView.OnItemSelectedListener)(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView parent) {
            }

            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // The make name comes from the spinner's selected item, not from position; Android
                // also reports the first item as selected once CarMakesListener installs the list,
                // so models load without a tap.
                final String make = ((AppCompatSpinner)AddTripActivity.this.getView(AppResourceIds.ViewIds.car_make)).getSelectedItem().toString();
                AddTripActivity.loadCarModels(AddTripActivity.this, make);
            }
        }));

        DatePickerDialog.OnDateSetListener date = (DatePickerDialog.OnDateSetListener)(new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, as Calendar expects, so it is stored unchanged.
                AddTripActivity.this.myCalendar.set(Calendar.YEAR, year);
                AddTripActivity.this.myCalendar.set(Calendar.MONTH, month);
                AddTripActivity.this.myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Each change reformats the labels from the calendar, so the fields always show
                // its current value.
                AddTripActivity.updateLabels(AddTripActivity.this);
            }
        });
        TimePickerDialog.OnTimeSetListener time = (TimePickerDialog.OnTimeSetListener)(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                // The hour is 0-23. Seconds are left as they were.
                AddTripActivity.this.myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                AddTripActivity.this.myCalendar.set(Calendar.MINUTE, minute);
                // Both labels are rewritten after either picker, so choosing only a time also
                // fills the date field with the calendar's date and lets the date check pass.
                AddTripActivity.updateLabels(AddTripActivity.this);
            }
        });
        // Tapping the date field opens a picker preset to the calendar's date, so reopening it
        // shows the last choice.
        this.getView(AppResourceIds.ViewIds.date).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                (new DatePickerDialog(AddTripActivity.this, date, AddTripActivity.this.myCalendar.get(Calendar.YEAR), AddTripActivity.this.myCalendar.get(Calendar.MONTH), AddTripActivity.this.myCalendar.get(Calendar.DAY_OF_MONTH))).show();
            }
        });
        // The time picker opens at the calendar's hour and minute in 12-hour display mode, while
        // onTimeSet still receives a 0-23 hour.
        this.getView(AppResourceIds.ViewIds.time).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                (new TimePickerDialog(AddTripActivity.this, time, AddTripActivity.this.myCalendar.get(Calendar.HOUR_OF_DAY), AddTripActivity.this.myCalendar.get(Calendar.MINUTE), false)).show();
            }
        });


        // The makes request posts the user id and the cities request
        // posts no parameters. Both are queued at once and fill their views whenever they answer.
        CarMakesRequest carMakesRequest = new CarMakesRequest(this, "https://ads-service.example/app/api/getCarsList.php", (Response.Listener)(new CarMakesListener(this)), (Response.ErrorListener)(new CarMakesErrorListener(this)));
        AppController.getInstance().addToRequestQueue((Request)carMakesRequest);

        StringRequest cityRequest = new StringRequest(Request.Method.POST, "https://ads-service.example/app/api/getCities.php", new CitiesListener(this), new CitiesErrorListener(this));
        AppController.getInstance().addToRequestQueue((Request)cityRequest);

        ((Button)this.getView(AppResourceIds.ViewIds.send)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // validateForm returns true when something is missing, so the request is sent only
                // on a false result; each empty field has already been marked with its own error.
                if (!AddTripActivity.validateForm(AddTripActivity.this)) {
                    AddTripActivity.submitTrip(AddTripActivity.this);
                }
            }
        });

        ((Button)this.getView(AppResourceIds.ViewIds.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddTripActivity.this.finish();
            }
        });
    }

    /**
     * Queues a separate models request for each call, and whichever response arrives last sets the
     * model spinner's list.
     */
    public static final void loadCarModels(AddTripActivity $this, final String make) {
        Log.d("DBG", "String: ");
        CarModelsRequest carModelsRequest = new CarModelsRequest($this, make, "https://ads-service.example/app/api/getCarsList.php", (Response.Listener)(new CarModelsListener($this)), (Response.ErrorListener)(new CarModelsErrorListener($this)));
        AppController.getInstance().addToRequestQueue((Request)carModelsRequest);
    }

    /**
     * Formats the calendar into the date field as day-month-year and the time field as 24-hour
     * time with seconds, both in Locale.US; TripRequest later reparses the date text with the same
     * dd-MM-yyyy pattern.
     */
    public static final void updateLabels(AddTripActivity $this) {
        String dateFormat = "dd-MM-yyyy";
        String timeFormat = "HH:mm:ss";
        Locale locale = Locale.US;
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, locale);
        TextInputEditText field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.date);
        Calendar calendar = $this.myCalendar;
        field.setText((CharSequence)sdf.format(calendar.getTime()));
        sdf = new SimpleDateFormat(dateFormat, locale);
        field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.date);
        calendar = $this.myCalendar;
        field.setText((CharSequence)sdf.format(calendar.getTime()));
        // HH gives 0-23, so a pick of 3:05 PM shows as 15:05 followed by the calendar's seconds.
        sdf = new SimpleDateFormat(timeFormat, locale);
        field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.time);
        calendar = $this.myCalendar;
        field.setText((CharSequence)sdf.format(calendar.getTime()));
    }

    // Returns true when a required field is empty.
    public static final boolean validateForm(AddTripActivity $this) {
        // All three checks run without short-circuiting, so each empty field gets its own error in
        // one pass and a filled one has an earlier error cleared by setError(null).
        boolean isErrors = false;
        TextInputEditText field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.date);
        CharSequence text = String.valueOf(field.getText());
        // A null getText() result becomes the text null through String.valueOf and so passes this
        // check; only an empty string counts as missing.
        if(text.length() == 0) {
            field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.date);
            field.setError((CharSequence)"Please enter date");
            isErrors = true;
        } else {
            field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.date);
            field.setError((CharSequence)null);
        }

        field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.time);
        text = String.valueOf(field.getText());
        if(text.length() == 0) {
            field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.time);
            field.setError((CharSequence)"Please enter time");
            isErrors = true;
        } else {
            field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.time);
            field.setError((CharSequence)null);
        }

        // Only emptiness is checked here; the kms text is sent as typed, with no number check.
        field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.kms);
        text = String.valueOf(field.getText());
        if(text.length() == 0) {
            field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.kms);
            field.setError((CharSequence)"Please enter kilometers");
            isErrors = true;
        } else {
            field = (TextInputEditText)$this.getView(AppResourceIds.ViewIds.kms);
            field.setError((CharSequence)null);
        }

        return isErrors;
    }

    /**
     * Shows the progress bar before queuing, and TripListener or TripErrorListener hide it again
     * when the request finishes.
     */
    public static final void submitTrip(AddTripActivity $this) {
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar)$this.getView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.showProgress(progressBar);
        String url = "https://ads-service.example/app/api/add_trip.php";
        TripRequest tripRequest = new TripRequest($this, url, (Response.Listener)(new TripListener($this)), (Response.ErrorListener)(new TripErrorListener($this)));
        AppController.getInstance().addToRequestQueue((Request)tripRequest);
    }
}
