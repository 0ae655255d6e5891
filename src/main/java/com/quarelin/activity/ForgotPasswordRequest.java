package com.quarelin.activity;

import android.support.design.widget.TextInputEditText;

import com.a.a.a.l;
import com.a.a.o;
import com.quarelin.AppResourceIds.ViewIds;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the mobile number to request a password-reset OTP.
 */
public final class ForgotPasswordRequest extends l {
    final ForgotPasswordActivity activity;

    ForgotPasswordRequest(ForgotPasswordActivity receiver, String url, o.b_2 listener, o.a_2 errorListener) {
        super(1, url, listener, errorListener);
        this.activity = receiver;
    }

    // Form parameters posted with the request
    @Override
    public Map<String, String> d() {
        Map params = (Map) (new HashMap());
        // The field is read when this runs, so the number sent is whatever the field holds at that
        // moment.
        Object object = String.valueOf(((TextInputEditText) activity._$_findCachedViewById(ViewIds.mobile)).getText());
        params.put("mobile", object);
        return (Map) params;
    }
}
