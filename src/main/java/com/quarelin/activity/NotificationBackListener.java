/*
 * Handles clicks on the notification list's toolbar navigation icon by calling the activity's
 * onBackPressed, so it acts like the back button.
 */
package com.quarelin.activity;

import android.view.View;

final class NotificationBackListener implements View.OnClickListener {
    final NotificationActivity activity;

    NotificationBackListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
