/*
 * Reports a failed profile-details request by logging the Volley message and showing a long
 * "Error" toast, leaving the form fields as they were.
 */
package com.quarelin.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProfileDetailsErrorListener implements Response.ErrorListener {
    final EditProfileActivity activity;

    @Override
    public final void onErrorResponse(VolleyError error) {
        String logMsg = "VolleyError: ";
        // getMessage may be null, which string concatenation renders as "null".
        Log.d("DBG", logMsg + error.getMessage());
        Toast.makeText(this.activity, "Error", Toast.LENGTH_LONG).show();
    }

    ProfileDetailsErrorListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}
