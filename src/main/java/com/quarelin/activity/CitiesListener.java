/*
 * Turns the cities response into autocomplete suggestions for the trip form's from, to and stop
 * fields. The body must be a JSON object with success equal to 1 and a data array of objects whose
 * n field holds a city name, and the names are gathered in array order into one list. Each of the
 * three fields then gets its own dropdown adapter over that list and a threshold of one character,
 * so all three offer the same names.
 */
package com.quarelin.activity;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CitiesListener<T> implements Response.Listener<String> {

    CitiesListener(AddTripActivity activity) {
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
            // Any other status leaves the three fields without adapters from this response.
            if(isSuccess) {
                ArrayList cityList = new ArrayList();
                JSONArray cities = json.getJSONArray(data);
                int count = cities.length();

                for (int it = 0; it < count; it++) {
                    JSONObject jobj = cities.getJSONObject(it);
                    // An entry without the n key throws here, and since the adapters are set after
                    // the loop, no field gets any suggestions.
                    String cityString = jobj.getString("n");
                    cityList.add(cityString);
                }

                ((AutoCompleteTextView)activity.getView(AppResourceIds.ViewIds.from)).setAdapter((
                        ArrayAdapter)(new ArrayAdapter((Context)activity,
                                android.R.layout.simple_spinner_dropdown_item,
                                (List)cityList)));

                AutoCompleteTextView cityField = (AutoCompleteTextView)activity.getView(AppResourceIds.ViewIds.from);
                // With a threshold of 1 the dropdown appears after the first typed character, so
                // one letter already lists matching names.
                cityField.setThreshold(1);
                ((AutoCompleteTextView)activity.getView(AppResourceIds.ViewIds.to)).setAdapter((
                        ArrayAdapter)(new ArrayAdapter((Context)activity,
                                android.R.layout.simple_spinner_dropdown_item,
                                (List)cityList)));

                cityField = (AutoCompleteTextView)activity.getView(AppResourceIds.ViewIds.to);
                cityField.setThreshold(1);
                ((AutoCompleteTextView)activity.getView(AppResourceIds.ViewIds.stop)).setAdapter((
                        ArrayAdapter)(new ArrayAdapter((Context)activity,
                                android.R.layout.simple_spinner_dropdown_item,
                                (List)cityList)));

                cityField = (AutoCompleteTextView)activity.getView(AppResourceIds.ViewIds.stop);
                cityField.setThreshold(1);
            }

        } catch (JSONException e) {
            // A parse error is only printed; the user can still type any city by hand, and
            // TripRequest sends whatever text the fields hold.
            e.printStackTrace();
        }
    }

    final AddTripActivity activity;
}
