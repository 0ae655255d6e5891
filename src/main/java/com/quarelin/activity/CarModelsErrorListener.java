/*
 * Handles a failed car models request by logging Volley's error message and showing a long Error
 * toast on the trip form or EditProfileActivity that built it; the model spinner keeps its earlier
 * items.
 */
package com.quarelin.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CarModelsErrorListener implements Response.ErrorListener {

    CarModelsErrorListener(AddTripActivity activity) {
        this.activity = activity;
    }

    CarModelsErrorListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("DBG", "VolleyError: " + error.getMessage());
        Toast.makeText(this.activity, "Error", Toast.LENGTH_LONG).show();
    }

    final Activity activity;
}
