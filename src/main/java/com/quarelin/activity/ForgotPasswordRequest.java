/*
 * A Volley POST that asks the server to send a recovery code. Its form body has one key, mobile,
 * which is read from the field when Volley calls getParams.
 */
package com.quarelin.activity;

import android.support.design.widget.TextInputEditText;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quarelin.AppResourceIds.ViewIds;

import java.util.HashMap;
import java.util.Map;

public final class ForgotPasswordRequest extends StringRequest {
    final ForgotPasswordActivity activity;

    ForgotPasswordRequest(ForgotPasswordActivity receiver, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = receiver;
    }

    // Form parameters posted with the request
    @Override
    public Map<String, String> getParams() {
        Map params = (Map) (new HashMap());
        // The value is read from the editable field, which validateForm has already required to be
        // exactly 10 characters.
        Object object = String.valueOf(((TextInputEditText) activity._$_findCachedViewById(ViewIds.mobile)).getText());
        params.put("mobile", object);
        return (Map) params;
    }
}
