/*
 * Handles the server's reply to a car-models request. On "success" 1 it collects the "model"
 * string of each "data" entry in order and replaces the car-model spinner's adapter with them; any
 * other value logs the stored user out. A new listener is made for each make selection, so each
 * reply swaps in a fresh list.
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

final class CarModelsResponseListener implements Response.Listener {
    final EditProfileActivity activity;

    @Override
    public final void onResponse(Object responseObject) {
        String response = (String) responseObject;
        String logMsg = "String: ";
        Log.d("DBG", logMsg + response);
        try {
            JSONObject jObj = new JSONObject(response);
            int success = jObj.getInt("success");
            // A missing "success", "data" or "model" key throws JSONException before the adapter
            // is set, leaving the previous models in place.
            if(success == 1) {
                List carModels = new ArrayList();
                JSONArray data = jObj.getJSONArray("data");
                int count = data.length();

                for(int i = 0; i < count; ++i) {
                    JSONObject c = data.getJSONObject(i);
                    String list = c.getString("model");
                    carModels.add(list);
                }

                AppCompatSpinner carModelSpinner = (AppCompatSpinner)this.activity.findCachedView(AppResourceIds.ViewIds.car_model);
                List items = (List)carModels;
                ArrayAdapter adapter = new ArrayAdapter((Context)this.activity, android.R.layout.simple_spinner_dropdown_item, items);
                // Models are only reloaded on a make selection, so this list stays until the next
                // make is picked.
                carModelSpinner.setAdapter((SpinnerAdapter)adapter);
            } else {
                EditProfileActivity.getSharedPref(activity).logout();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    CarModelsResponseListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}
