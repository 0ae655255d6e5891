package com.quarelin.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CarModelsErrorListener implements Response.ErrorListener {
    final EditProfileActivity activity;

    /**
     * Logs the message, which may be null, and shows a long Error toast. The model spinner is left
     * as it is.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        String logMsg = "VolleyError: ";
        Log.d("DBG", logMsg + error.getMessage());
        Toast.makeText((Context)this.activity, (CharSequence)"Error", 1).show();
    }

    CarModelsErrorListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}
