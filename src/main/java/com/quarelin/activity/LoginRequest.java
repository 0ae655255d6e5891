/*
 * POST request for login whose form body carries the mobile and password text from LoginActivity's
 * fields.
 */
package com.quarelin.activity;

import android.support.design.widget.TextInputEditText;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quarelin.AppResourceIds;

import java.util.HashMap;
import java.util.Map;

public final class LoginRequest extends StringRequest {
    final LoginActivity activity;

    LoginRequest(LoginActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", String.valueOf(((TextInputEditText) this.activity.getCachedView(AppResourceIds.ViewIds.mobile)).getText()));
        hashMap.put("password", String.valueOf(((TextInputEditText) this.activity.getCachedView(AppResourceIds.ViewIds.password)).getText()));
        return hashMap;
    }
}
