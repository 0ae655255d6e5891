/*
 * Handles clicks on the detail screen's toolbar navigation icon by forwarding them to NDActivity's
 * onBackPressed.
 */
package com.quarelin.activity;

import android.view.View;

final class NotificationDetailBackListener implements View.OnClickListener {
    final NDActivity activity;

    NotificationDetailBackListener(NDActivity nDActivity) {
        this.activity = nDActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
