/*
 * Notification list screen. It sets up a vertical RecyclerView and the toolbar title and back
 * action, then posts a NotificationRequest carrying the stored user id.
 * NotificationResponseListener turns the reply into Notification objects and sets a
 * NotificationAdapter on the list, or clears the list when nothing is available.
 * NotificationErrorListener only reports the failure. Both listeners hide the progress bar shown
 * here, reaching views through getCachedView.
 */
package com.quarelin.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarelin.AppController;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.SharedPrefManager;
import com.quarelin.util.ProgressHelper;

import java.util.HashMap;

public final class NotificationActivity extends AppCompatActivity {
    /**
     * Created in onCreate before the request is queued, so NotificationRequest can read the user
     * id from it.
     */
    private SharedPrefManager sharedPref;
    private HashMap viewCache;

    /**
     * Static accessor that gives NotificationRequest access to the private preferences field.
     */
    public static final SharedPrefManager sharedPref(NotificationActivity activity) {
        SharedPrefManager sharedPrefManager = activity.sharedPref;
        return sharedPrefManager;
    }

    // Looks up views by id once and caches them.
    public final View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // Null results are stored but treated as a miss on the next call, so an id that finds no
        // view is looked up each time.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Window window;
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_notification);
        NotificationActivity notificationActivity = this;
        this.sharedPref = new SharedPrefManager(notificationActivity);
        // LinearLayoutManager defaults to a vertical list; the adapter comes later, from the
        // response listener.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) getCachedView(AppResourceIds.ViewIds.recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        TextView textView = (TextView) getCachedView(AppResourceIds.ViewIds.tvTitle);
        textView.setText((CharSequence) getString(R.string.title_notifications));
        Toolbar toolbar = (Toolbar) getCachedView(AppResourceIds.ViewIds.toolbarMain);
        toolbar.setNavigationOnClickListener(new NotificationBackListener(this));
        // The status bar colour needs API 21 or later; older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.setStatusBarColor(android.support.v4.content.ContextCompat.getColor(notificationActivity, R.color.colorPrimaryDark));
        }
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) getCachedView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.show(progressBar);
        NotificationResponseListener responseListener = new NotificationResponseListener(this);
        NotificationErrorListener errorListener = new NotificationErrorListener(this);
        NotificationRequest notificationRequest = new NotificationRequest(this, "https://backend.example/app/api/getNotification.php", responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(notificationRequest);
    }
}
