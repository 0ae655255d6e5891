/*
 * A Volley POST whose form body is built from the change-password screen when Volley calls
 * getParams, not when the request is created. It keeps the activity so the values sent are the
 * ones in the fields at send time.
 */
package com.quarelin.activity;

import android.support.design.widget.TextInputEditText;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quarelin.AppResourceIds.ViewIds;

import java.util.HashMap;
import java.util.Map;

public final class ChangePasswordRequest extends StringRequest {
    final ChangePasswordActivity activity;

    /**
     * The method is always POST; the URL and both listeners come from submitPasswordChange.
     */
    ChangePasswordRequest(ChangePasswordActivity receiver, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = receiver;
    }

    // Form parameters posted with the request
    @Override
    public Map<String, String> getParams() {
        Map params = (Map) (new HashMap());
        // The number comes from the Intent extra that started the activity, not from the editable
        // mobile field, so edits to that field are not sent. If the extra is absent, the value is
        // null.
        CharSequence charSequence = activity.getIntent().getStringExtra("mobile");
        params.put("mobile", charSequence);
        Object object = String.valueOf(((TextInputEditText) activity._$_findCachedViewById(ViewIds.otp)).getText());
        params.put("otp", object);
        Object object2 = String.valueOf(((TextInputEditText) activity._$_findCachedViewById(ViewIds.password)).getText());
        params.put("password", object2);
        // Both the password and its confirmation are sent, under the keys password and repassword.
        object2 = String.valueOf(((TextInputEditText) activity._$_findCachedViewById(ViewIds.retype_pass)).getText());
        params.put("repassword", object2);
        return (Map) params;
    }
}
