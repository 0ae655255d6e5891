/*
 * POSTs a single form field, make, holding the make name given at construction, for either the
 * trip form or EditProfileActivity.
 */
package com.quarelin.activity;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class CarModelsRequest extends StringRequest {
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String key = "make";
        String value = this.make;
        params.put(key, value);
        return params;
    }

    /**
     * Set once from the spinner's selected item and sent unchanged as the make value each time
     * Volley builds the body.
     */
    final String make;
    final Activity activity;

    CarModelsRequest(AddTripActivity activity, String make, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.make = make;
        this.activity = activity;
    }

    CarModelsRequest(EditProfileActivity activity, String make, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.make = make;
    }
}
