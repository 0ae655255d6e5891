/*
 * Handles a failed car makes request by logging Volley's error message and showing a long Error
 * toast on whichever activity, trip form or EditProfileActivity, built it.
 */
package com.quarelin.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CarMakesErrorListener implements Response.ErrorListener {

    CarMakesErrorListener(AddTripActivity activity) {
        this.activity = activity;
    }

    CarMakesErrorListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("DBG", "VolleyError: " + error.getMessage());
        Toast.makeText(this.activity, "Error", Toast.LENGTH_LONG).show();
    }

    final Activity activity;
}
