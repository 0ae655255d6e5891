/*
 * Click handler for a notification row. It opens NDActivity and passes the notification's id under
 * the extra key "id".
 */
package com.quarelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quarelin.activity.NDActivity;
import com.quarelin.model.Notification;

final class NotificationClickListener implements View.OnClickListener {
    final Notification notification;

    NotificationClickListener(Notification notification) {
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        Log.d("DBG", "Clicked");
        Context context = v.getContext();
        Intent intent = new Intent(context, NDActivity.class);
        // The notification was captured at bind time, so the id sent matches the row's latest
        // bind.
        intent.putExtra("id", this.notification.id);
        v.getContext().startActivity(intent);
    }
}
