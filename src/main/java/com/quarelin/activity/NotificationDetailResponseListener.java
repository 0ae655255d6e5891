package com.quarelin.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.o;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;
import com.squareup.picasso.t;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NotificationDetailResponseListener<T> implements o.b_2 {
    final NDActivity activity;

    NotificationDetailResponseListener(NDActivity nDActivity) {
        this.activity = nDActivity;
    }

    @Override
    public final void a(Object response) {
        String str = (String) response;
        Log.d("DBG", "String: ".concat(String.valueOf(str)));
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.getInt("success") == 1) {
                JSONArray data = jsonObject.getJSONArray("data");
                int length = data.length();
                for (int i = 0; i < length; i++) {
                    JSONObject ob = data.getJSONObject(i);
                    TextView textView = (TextView) activity.getCachedView(AppResourceIds.ViewIds.tvName);
                    textView.setText((CharSequence) ob.getString("title"));
                    textView = (TextView) activity.getCachedView(AppResourceIds.ViewIds.tvDescription);
                    textView.setText((CharSequence) ob.getString("description"));
                    t.b().a(ob.getString("url")).a().a((ImageView) activity.getCachedView(AppResourceIds.ViewIds.ivPhoto));
                }
            } else {
                Toast.makeText(activity, (CharSequence) "Nothing available", 1).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) activity.getCachedView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.hide(progressBar);
    }
}
