/*
 * Builds the notification list from the reply. When success is 1, each object in the data array
 * becomes a Notification, kept in array order, and the list goes into a new NotificationAdapter on
 * the RecyclerView. Otherwise a 'Nothing available' toast is shown and the adapter is removed. The
 * progress bar is hidden after the try block, so it disappears even when parsing fails.
 */
package com.quarelin.activity;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;
import com.quarelin.adapter.NotificationAdapter;
import com.quarelin.model.Notification;
import com.quarelin.util.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NotificationResponseListener<T> implements Response.Listener {
    final NotificationActivity activity;

    NotificationResponseListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void onResponse(Object response) {
        String str = (String) response;
        Log.d("DBG", "String: ".concat(String.valueOf(str)));
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.getInt("success") == 1) {
                List arrayList = new ArrayList();
                JSONArray data = jsonObject.getJSONArray("data");
                int length = data.length();
                for (int i = 0; i < length; i++) {
                    // All six keys are required; one missing key throws JSONException, skips the
                    // adapter step and leaves the list as it was. Example: three complete objects
                    // give a three-item list.
                    JSONObject ob = data.getJSONObject(i);
                    int id = ob.getInt("id");
                    String title = ob.getString("title");
                    String shortDescription = ob.getString("short_description");
                    String description = ob.getString("description");
                    String url = ob.getString("url");
                    String createdOn = ob.getString("created_on");
                    Notification notification = new Notification(id, title, shortDescription, description, url, createdOn);
                    arrayList.add(notification);
                }
                // Each successful reply sets a fresh adapter instead of updating an existing one;
                // an empty data array gives an empty list.
                NotificationAdapter notificationAdapter = new NotificationAdapter(arrayList);
                RecyclerView recyclerView = (RecyclerView) activity.getCachedView(AppResourceIds.ViewIds.recycler_view);
                recyclerView.setAdapter(notificationAdapter);
                notificationAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(activity, "Nothing available", Toast.LENGTH_LONG).show();
                RecyclerView recyclerView2 = (RecyclerView) activity.getCachedView(AppResourceIds.ViewIds.recycler_view);
                // Removing the adapter empties any list shown by an earlier reply.
                recyclerView2.setAdapter(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) activity.getCachedView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.hide(progressBar);
    }
}
