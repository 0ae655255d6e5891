/*
 * Handles the server's reply to the car-makes request. It parses the JSON string, and when its
 * "success" field is 1 it fills the car-make spinner with each "data" entry's "make" value in
 * array order. Any other value logs the stored user out. The activity reference is the only state;
 * it is used to find the spinner, to give the adapter its context and to reach the
 * SharedPrefManager.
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

final class CarMakesResponseListener implements Response.Listener {
    final EditProfileActivity activity;

    @Override
    public final void onResponse(Object responseObject) {
        String response = (String) responseObject;
        String logMsg = "String: ";
        Log.d("DBG", logMsg + response);

        try {
            JSONObject jObj = new JSONObject(response);
            int success = jObj.getInt("success");
            // A missing "success", "data" or "make" key throws JSONException before the adapter is
            // set, so the spinner keeps its old contents.
            if(success == 1) {
                List carMakes = new ArrayList();
                JSONArray data = jObj.getJSONArray("data");
                int count = data.length();

                for(int i = 0; i < count; ++i) {
                    JSONObject c = data.getJSONObject(i);
                    String list = c.getString("make");
                    carMakes.add(list);
                }

                AppCompatSpinner carMakeSpinner = (AppCompatSpinner)this.activity.findCachedView(AppResourceIds.ViewIds.car_make);
                List items = (List)carMakes;
                ArrayAdapter adapter = new ArrayAdapter((Context)this.activity, android.R.layout.simple_spinner_dropdown_item, items);
                // A non-empty adapter gives the spinner a selection, which fires the activity's
                // item listener and so queues a models request for the first make; an empty "data"
                // array leaves no selection.
                carMakeSpinner.setAdapter((SpinnerAdapter)adapter);
            } else {
                // Any success value other than 1, 0 included, logs out through the activity's
                // SharedPrefManager and leaves the spinner untouched.
                EditProfileActivity.getSharedPref(activity).logout();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    CarMakesResponseListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}
