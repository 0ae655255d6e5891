/*
 * Turns the trips reply into list rows for a TripsFragment. The reply string is parsed as a JSON
 * object. When "success" is 1, each element of "data" becomes a Trip, and a new TripAdapter over
 * them is set on the recycler view. Otherwise a "Nothing available" toast is shown and the adapter
 * is removed. Whenever the fragment still has a view, the progress bar is then passed to
 * ProgressBarHelper.hide, even after a parse error.
 */
package com.quarelin.fragment;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;
import com.quarelin.adapter.TripAdapter;
import com.quarelin.model.Trip;
import com.quarelin.util.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TripsResponseListener<T> implements Response.Listener {
    final TripsFragment fragment;

    TripsResponseListener(TripsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        // The listener is raw, so the reply arrives as an Object; StringRequest delivers it as a
        // String.
        String resp = (String)response;
        Log.d("DBG", "String: " + resp);
        // A reply that comes after the user left the screen finds no view or context.
        if (fragment.getView() == null) {
            return;
        }

        JSONObject reader;

        try {
            reader = new JSONObject(resp);
            // Any success value other than 1, including 0, takes the else branch; a missing
            // "success" key throws JSONException instead.
            if(reader.getInt("success") == 1) {
                List<Trip> cats = new ArrayList<>();
                JSONArray array = reader.getJSONArray("data");
                int length = array.length();

                // Every key is read with a throwing getter, so one element that lacks a field or
                // holds a non-numeric "id" aborts the whole loop, and no adapter is set.
                for(int index = 0; index < length; ++index) {
                    JSONObject ob = array.getJSONObject(index);
                    int id = ob.getInt("id");
                    String fromLocation = ob.getString("from_location");
                    String toLocation = ob.getString("to_location");
                    String stop = ob.getString("stop");
                    String tripOn = ob.getString("trip_on");
                    int days = ob.getInt("days");
                    String carMake = ob.getString("car_make");
                    String carModel = ob.getString("car_model");
                    int persons = ob.getInt("persons");
                    int kms = ob.getInt("kms");
                    // Only 1 maps to true; 0, 2 or -1 all give false.
                    boolean ac = ob.getInt("ac") == 1;
                    String otherDetails = ob.getString("other_details");
                    String notes = ob.getString("notes");
                    Trip trip = new Trip(id, fromLocation, toLocation, stop, tripOn, days, carMake, carModel, persons, kms, ac, otherDetails, notes);
                    cats.add(trip);
                }


                List<Trip> trips = cats;

                TripAdapter tripAdapter = new TripAdapter(trips);

                RecyclerView mRecyclerView = (RecyclerView) fragment._$_findCachedViewById(AppResourceIds.ViewIds.recycler_view);
                mRecyclerView.setAdapter(tripAdapter);
                tripAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(fragment.getContext(), "Nothing available", Toast.LENGTH_LONG).show();
                RecyclerView mRecyclerView = (RecyclerView) fragment._$_findCachedViewById(AppResourceIds.ViewIds.recycler_view);
                mRecyclerView.setAdapter(null);

            }
        } catch (JSONException e) {
            // Caught here so the progress bar below is still released after malformed JSON.
            e.printStackTrace();
        }

        ProgressHelper.ProgressBarHelper helper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar)fragment._$_findCachedViewById(AppResourceIds.ViewIds.progressBar);
        ProgressHelper.ProgressBarHelper.hide(progressBar);
    }
}
