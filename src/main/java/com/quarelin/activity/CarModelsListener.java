/*
 * Fills the car model spinner on the trip form from a models response. It expects a JSON object
 * with success equal to 1 and a data array of objects carrying a model string, collects the names
 * in order and installs them as a fresh dropdown adapter, replacing the list the previous make
 * loaded.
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

final class CarModelsListener<T> implements Response.Listener<String> {

    CarModelsListener(AddTripActivity activity) {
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
            boolean isSuccess = status == 1;
            // A status other than 1 keeps the models of the previously chosen make on screen.
            if(isSuccess) {
                ArrayList modelList = new ArrayList();
                JSONArray models = json.getJSONArray(data);
                int count = models.length();

                for (int it = 0; it < count; it++) {
                    JSONObject jobj = models.getJSONObject(it);
                    String modelString = jobj.getString("model");
                    modelList.add(modelString);
                }

                ((AppCompatSpinner)activity.getView(AppResourceIds.ViewIds.car_model)).setAdapter((SpinnerAdapter)(new ArrayAdapter((Context)activity, android.R.layout.simple_spinner_dropdown_item, (List)modelList)));
            }

        } catch (JSONException e) {
            // A parse failure is only printed, so the spinner also keeps its old list.
            e.printStackTrace();
        }
    }

    final AddTripActivity activity;
}
