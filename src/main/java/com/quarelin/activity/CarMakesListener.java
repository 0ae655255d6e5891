/*
 * Turns a car makes response into the make spinner's items on the trip form. The body must be a
 * JSON object whose success field is 1 and whose data array holds objects with a make string; the
 * names are collected in array order and become a new dropdown adapter.
 */
package com.quarelin.activity;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CarMakesListener<T> implements Response.Listener<String> {

    CarMakesListener(AddTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String data = "data";
        String success = "success";
        String str = response;
        Log.d("DBG", "String: " + str);
        JSONObject json = null;

        try {
            json = new JSONObject(str);
            int status = json.getInt(success);
            // Any other status leaves the spinner as it was, with no message to the user.
            boolean isSuccess = status == 1;
            if(isSuccess) {
                ArrayList makeList = new ArrayList();
                JSONArray makes = json.getJSONArray(data);
                int count = makes.length();

                // The adapter is set only after the whole loop, so one bad entry throws before it
                // and no partial list is shown.
                for (int it = 0; it < count; it++) {
                    JSONObject jobj = makes.getJSONObject(it);
                    String modelString = jobj.getString("make");
                    makeList.add(modelString);
                }

                ((AppCompatSpinner)activity.getView(AppResourceIds.ViewIds.car_make)).setAdapter((SpinnerAdapter)(new ArrayAdapter((Context)activity, android.R.layout.simple_spinner_dropdown_item, (List)makeList)));
            }

        } catch (JSONException e) {
            // Malformed JSON or a missing key is only printed, and the spinner keeps its old
            // items.
            e.printStackTrace();
        }
    }

    final AddTripActivity activity;
}
