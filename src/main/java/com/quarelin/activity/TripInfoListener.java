/*
 * Turns the trip-info reply into screen content. When "success" is 1, each element of "data"
 * becomes a Trip whose date and text blocks are formatted, written into the activity's views and
 * wired to the share button. Every element writes to the same views and replaces the share
 * listener, so if there are several, the last one is what shows. Any other code shows a toast, and
 * afterwards the progress bar is hidden.
 */
package com.quarelin.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.model.Trip;
import com.quarelin.util.ProgressHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TripInfoListener<T> implements Response.Listener {

  final TripActivity activity;

  TripInfoListener(TripActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Object response) {
    String str = (String) response;
    Log.d("DBG", "String: ".concat(String.valueOf(str)));
    try {
      JSONObject jSONObject = new JSONObject(str);
      // If the "success" key is missing, a JSONException is thrown and caught below, so nothing is
      // shown but the spinner is still hidden.
      if (jSONObject.getInt("success") == 1) {
        JSONArray jSONArray = jSONObject.getJSONArray("data");
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
          JSONObject jSONObject2 = jSONArray.getJSONObject(i);
          int i2 = jSONObject2.getInt("id");
          String string = jSONObject2.getString("from_location");
          String string2 = jSONObject2.getString("to_location");
          String string3 = jSONObject2.getString("stop");
          String string4 = jSONObject2.getString("trip_on");
          int i3 = jSONObject2.getInt("days");
          String string5 = jSONObject2.getString("car_make");
          String string6 = jSONObject2.getString("car_model");
          int i4 = jSONObject2.getInt("persons");
          int i5 = jSONObject2.getInt("kms");
          // The server sends "ac" as an int, and only 1 counts as air-conditioned.
          boolean z = jSONObject2.getInt("ac") == 1;
          String string7 = jSONObject2.getString("other_details");
          String string8 = jSONObject2.getString("notes");
          Trip trip = new Trip(i2, string, string2, string3, string4, i3, string5, string6, i4, i5, z, string7, string8);
          // The date is read as year-month-day and written below as day, short month name and
          // year; month names follow the device locale.
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
          Date date;
          // A ParseException is rethrown unchecked. It leaves the callback at once, skipping the
          // remaining elements and the hideProgress call.
          try {
            date = simpleDateFormat.parse(trip.tripOn);
          } catch (ParseException e) {
            // Passed on unchecked to the caller of the callback
            throw TripInfoListener.<RuntimeException>rethrow(e);
          }
          String startDate = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
          // For make "X", model "Y", 4 persons and ac true, this builds "X Y\n4 Person(s)\nAC".
          // The text is used both in tvArea and in the shared text.
          StringBuilder sb = new StringBuilder();
          sb.append(trip.carMake);
          sb.append(" ");
          sb.append(trip.carModel);
          sb.append("\n");
          sb.append(trip.persons);
          sb.append(" Person(s)\n");
          sb.append(trip.ac ? "AC" : "Non AC");
          String sb2 = sb.toString();
          StringBuilder sb3 = new StringBuilder();
          sb3.append("Other Details:\n");
          sb3.append(trip.otherDetails);
          sb3.append("\nNotes:\n");
          sb3.append(trip.notes);
          String sb4 = sb3.toString();
          ((FloatingActionButton) activity.getCachedView(AppResourceIds.ViewIds.fabShare))
              .setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                // This listener holds this iteration's trip and sb2. The shared text is the route
                // line plus the vehicle summary, without the date, days or description.
                @Override
                public final void onClick(View view) {
                  TripActivity tripActivity = TripInfoListener.this.activity;
                  String str = trip.fromLocation + " To " + trip.toLocation + " Via: " + trip.stop + "\n" + sb2;
                  // This sends plain text through the system chooser titled "Share Ad".
                  Intent intent = new Intent("android.intent.action.SEND");
                  intent.setType("text/plain");
                  intent.putExtra("android.intent.extra.TEXT", str);
                  tripActivity.startActivity(Intent.createChooser(intent, (CharSequence) "Share Ad"));
                }
              });
          TextView textView = (TextView) (activity.getCachedView(AppResourceIds.ViewIds.tvName));
          textView.setText((CharSequence) (trip.fromLocation + " To " + trip.toLocation + " Via: " + trip.stop));
          TextView textView2 = (TextView) (activity.getCachedView(AppResourceIds.ViewIds.tvArea));
          textView2.setText((CharSequence) sb2);
          TextView textView3 = (TextView) (activity.getCachedView(AppResourceIds.ViewIds.tvStart));
          textView3.setText((CharSequence) startDate);
          TextView textView4 = (TextView) (activity.getCachedView(AppResourceIds.ViewIds.tvEnd));
          // tvEnd shows the number of days, not an end date.
          textView4.setText((CharSequence) String.valueOf(trip.days));
          TextView textView5 = (TextView) (activity.getCachedView(AppResourceIds.ViewIds.tvDescription));
          textView5.setText((CharSequence) sb4);
          TextView textView6 = (TextView) (activity.getCachedView(AppResourceIds.ViewIds.tvKMs));
          // The kms value is put into the R.string.kms format string.
          textView6.setText((CharSequence) activity.getString(R.string.kms, Integer.valueOf(trip.kms)));
        }
      } else {
        // Any success code other than 1 is handled here.
        Context context = (Context) activity;
        Toast.makeText(context, (CharSequence) "Nothing available", Toast.LENGTH_LONG).show();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // This is reached after normal processing or after a caught JSONException, but not after the
    // rethrown ParseException.
    ProgressHelper.Companion companion = ProgressHelper.Companion;
    ProgressBar progressBar = (ProgressBar) (activity.getCachedView(AppResourceIds.ViewIds.mProgress));
    ProgressHelper.Companion.hideProgress(progressBar);
  }

  /**
   * The cast to E is unchecked and erased, so any Throwable escapes without being declared. It
   * never returns normally, and its return type lets callers write "throw rethrow(e)" so the
   * compiler treats that branch as ending.
   */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
