package com.quarelin.activity;

import android.support.design.widget.TextInputEditText;

import com.a.a.a.l;
import com.a.a.o;
import com.quarelin.AppResourceIds;

import java.util.HashMap;
import java.util.Map;

public final class LoginRequest extends l {
    final LoginActivity activity;

    LoginRequest(LoginActivity activity, String url, o.b_2 listener, o.a_2 errorListener) {
        super(1, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> d() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", String.valueOf(((TextInputEditText) this.activity.getCachedView(AppResourceIds.ViewIds.mobile)).getText()));
        hashMap.put("password", String.valueOf(((TextInputEditText) this.activity.getCachedView(AppResourceIds.ViewIds.password)).getText()));
        return hashMap;
    }
}
