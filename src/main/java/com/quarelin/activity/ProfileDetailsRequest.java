/*
 * POST request for the stored user's profile; its only form parameter is the user id, read from
 * the activity's SharedPrefManager when Volley builds the body.
 */
package com.quarelin.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class ProfileDetailsRequest extends StringRequest {
    final EditProfileActivity activity;

    @Override
    public final Map<String, String> getParams() {
        Map params = new HashMap();
        // The numeric id is sent as decimal text, e.g. 42 becomes "42".
        String userId = String.valueOf(EditProfileActivity.getSharedPref(this.activity).getUserId());
        params.put("id", userId);
        return (Map) params;
    }

    ProfileDetailsRequest(EditProfileActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }
}
