/*
 * Handles a failed cities request by logging Volley's error message and showing a long Error
 * toast; the from, to and stop fields get no city suggestions from this request.
 */
package com.quarelin.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CitiesErrorListener implements Response.ErrorListener {

    CitiesErrorListener(AddTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("DBG", "VolleyError: " + error.getMessage());
        Toast.makeText(this.activity, "Error", Toast.LENGTH_LONG).show();
    }

    final AddTripActivity activity;
}
