/*
 * Shows the details of one trip. onCreate sets up the toolbar and status bar, shows the progress
 * bar and queues a TripInfoRequest, whose listeners fill in or report on the views. The join
 * button calls requestJoin, which queues a JoinRequest. The listener classes reach views only
 * through getCachedView, so all lookups share one cache, and each request shows the progress bar
 * before it is queued.
 */
package com.quarelin.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quarelin.AppController;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.SharedPrefManager;
import com.quarelin.util.ProgressHelper;

import java.util.HashMap;

public final class TripActivity extends AppCompatActivity {
  private SharedPrefManager sharedPref;
  /**
   * Maps an Integer view id to its View and is created on first use.
   */
  private HashMap viewCache;

  /**
   * Hiding the join button stops repeat taps while the request is in flight; JoinListener shows it
   * again once a reply parses.
   */
  public static final void requestJoin(TripActivity $this) {
    ProgressHelper.Companion companion = ProgressHelper.Companion;
    ProgressBar progressBar = (ProgressBar) ($this.getCachedView(AppResourceIds.ViewIds.mProgress));
    ProgressHelper.Companion.showProgress(progressBar);
    Button button = (Button) ($this.getCachedView(AppResourceIds.ViewIds.join));
    button.setVisibility(View.GONE);
    AppController.getInstance().addToRequestQueue((Request) new JoinRequest($this,
        "https://backend.example/app/api/sendTripInterested.php",
        (Response.Listener) new JoinListener<>($this), (Response.ErrorListener) new JoinErrorListener($this)));
  }

  public static final SharedPrefManager getSharedPref(TripActivity $this) {
    SharedPrefManager sharedPrefManager = $this.sharedPref;
    return sharedPrefManager;
  }

  /**
   * The first call for an id runs findViewById and stores the result, and later calls return it. A
   * null result is stored too, but it reads back as null, so the lookup is simply tried again.
   * Call it only after setContentView, or every lookup finds nothing.
   */
  public final View getCachedView(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = ((View) viewCache.get(Integer.valueOf(i)));
    if (view == null) {
      view = findViewById(i);
      viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView((int) R.layout.activity_trip_detail);
    // getSharedPref returns null until this line has run.
    sharedPref = new SharedPrefManager((Context) this);
    TextView textView = (TextView) (getCachedView(AppResourceIds.ViewIds.tvTitle));
    textView.setText((CharSequence) "Trip");
    ((Toolbar) getCachedView(AppResourceIds.ViewIds.toolbarMain))
        .setNavigationOnClickListener((View.OnClickListener) new BackClickListener(this));
    // Window.setStatusBarColor exists only from API 21, so older devices keep their default color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.setStatusBarColor(ContextCompat.getColor((Context) this, (int) R.color.colorPrimaryDark));
    }
    ProgressHelper.Companion companion = ProgressHelper.Companion;
    ProgressBar progressBar = (ProgressBar) (getCachedView(AppResourceIds.ViewIds.mProgress));
    // TripInfoListener or TripInfoErrorListener hides this spinner when the request finishes.
    ProgressHelper.Companion.showProgress(progressBar);
    AppController.getInstance().addToRequestQueue((Request) new TripInfoRequest(this,
        "https://backend.example/app/api/getTripInfo.php",
        (Response.Listener) new TripInfoListener<>(this),
        (Response.ErrorListener) new TripInfoErrorListener(this)));
    ((Button) (getCachedView(AppResourceIds.ViewIds.join)))
        .setOnClickListener((View.OnClickListener) new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            TripActivity.requestJoin(TripActivity.this);
          }
        });
  }
}
