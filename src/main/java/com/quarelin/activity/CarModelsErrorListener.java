package com.quarelin.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CarModelsErrorListener implements Response.ErrorListener {

    CarModelsErrorListener(AddTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("DBG", "VolleyError: " + error.getMessage());
        // A network or server failure only shows a long toast, and the models spinner keeps its
        // previous content.
        Toast.makeText((Context)this.activity, (CharSequence)"Error", 1).show();
    }

    final AddTripActivity activity;
}
