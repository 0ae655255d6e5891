/*
 * Fills NDActivity's detail views from the reply. When success is 1, each object in the data array
 * writes its title, description and image URL into the same three views. Any other success value
 * gives a 'Nothing available' toast. The progress bar is hidden after the try block in every case,
 * including a JSON parse failure.
 */
package com.quarelin.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NotificationDetailResponseListener<T> implements Response.Listener {
    final NDActivity activity;

    NotificationDetailResponseListener(NDActivity nDActivity) {
        this.activity = nDActivity;
    }

    @Override
    public final void onResponse(Object response) {
        String str = (String) response;
        Log.d("DBG", "String: ".concat(String.valueOf(str)));
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.getInt("success") == 1) {
                JSONArray data = jsonObject.getJSONArray("data");
                int length = data.length();
                // Every element overwrites the same views, so with several elements the last one
                // stays on screen. An empty array leaves the views unchanged and shows no toast.
                for (int i = 0; i < length; i++) {
                    JSONObject ob = data.getJSONObject(i);
                    TextView textView = (TextView) activity.getCachedView(AppResourceIds.ViewIds.tvName);
                    textView.setText((CharSequence) ob.getString("title"));
                    textView = (TextView) activity.getCachedView(AppResourceIds.ViewIds.tvDescription);
                    textView.setText((CharSequence) ob.getString("description"));
                    // fit() scales the image to the ImageView's measured size, so Picasso waits
                    // for layout before loading it.
                    Picasso.get().load(ob.getString("url")).fit().into((ImageView) activity.getCachedView(AppResourceIds.ViewIds.ivPhoto));
                }
            } else {
                Toast.makeText(activity, "Nothing available", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) activity.getCachedView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.hide(progressBar);
    }
}
