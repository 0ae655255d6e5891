/*
 * Shows one advert campaign's details and lets the user register interest in it. onCreate shows
 * the spinner, hides join and queues an AdvertInfoRequest. AdvertInfoListener then fills the views
 * and reveals join, or AdvertInfoErrorListener clears the spinner. Tapping join runs sendInterest,
 * which hides join again and queues a JoinRequest whose listeners report the outcome. The
 * listeners reach views through findCachedView and the preferences through getSharedPref, so
 * onCreate must have run first. saveBitmap serves the share action in ShareImageTarget.
 */
package com.quarelin.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarelin.AppController;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.SharedPrefManager;
import com.quarelin.util.ProgressHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public final class AdvertActivity extends AppCompatActivity {
    private SharedPrefManager sharedPref;
    /**
     * Maps each view id to the view found for it; findCachedView creates it on first use.
     */
    private HashMap viewCache;

    /**
     * Hides join while the request is in flight so it cannot be sent twice; JoinResponseListener
     * shows it again once a JSON reply arrives.
     */
    public static final void sendInterest(AdvertActivity activity) {

        ProgressHelper.ProgressBarHelper progressHelper = ProgressHelper.INSTANCE;

        ProgressBar progressBar = (ProgressBar) activity.findCachedView(AppResourceIds.ViewIds.mProgress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "mProgress");
        ProgressHelper.ProgressBarHelper.show(progressBar);

        Button join = (Button) activity.findCachedView(AppResourceIds.ViewIds.join);
        Intrinsics.checkExpressionValueIsNotNull(join, "join");
        join.setVisibility(View.GONE);

        JoinRequest request = new JoinRequest(
                activity,
                "https://adverts.example/app/api/sendInterested.php",
                new JoinResponseListener(activity),
                new JoinErrorListener(activity));
        AppController.getInstance().addToRequestQueue(request);
    }


    /**
     * Static accessor used by JoinRequest; it throws UninitializedPropertyAccessException if
     * called before onCreate has assigned sharedPref.
     */
    public static final SharedPrefManager getSharedPref(AdvertActivity activity) {
        SharedPrefManager sharedPref = activity.sharedPref;
        if (sharedPref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        }

        return sharedPref;
    }

    /**
     * Writes bmp as a PNG named share_image_ plus the current milliseconds into the app's external
     * pictures directory and returns a file Uri for it. The quality of 90 has no effect, because
     * PNG is lossless. If the write throws IOException, the trace is printed and bmpUri stays
     * null, so the method throws UninitializedPropertyAccessException rather than returning null.
     */
    public final Uri saveBitmap(Bitmap bmp) {
        Intrinsics.checkParameterIsNotNull(bmp, "bmp");
        Uri bmpUri = (Uri) null;

        try {
            File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, (OutputStream) out);
            out.close();
            Uri fileUri = Uri.fromFile(file);
            Intrinsics.checkExpressionValueIsNotNull(fileUri, "Uri.fromFile(file)");
            bmpUri = fileUri;
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bmpUri == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bmpUri");
        }

        return bmpUri;
    }

    /**
     * Checks the cache first and falls back to findViewById, storing the result, so a second call
     * for join returns the stored Button without searching the layout. A null lookup is stored
     * too, but it reads back as null and so is searched again on the next call.
     */
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findCachedView call, or the lookups return null and the not-null
        // checks below throw.
        this.setContentView(R.layout.activity_compain_detail);

        // Assigned before the join button's listener exists, so getSharedPref succeeds inside
        // JoinRequest.getParams.
        this.sharedPref = new SharedPrefManager((Context) this);

        TextView tvTitle = (TextView) this.findCachedView(AppResourceIds.ViewIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
        String title = this.getString(R.string.title_campaign_details);
        tvTitle.setText((CharSequence) title);
        Toolbar toolbar = (Toolbar) this.findCachedView(AppResourceIds.ViewIds.toolbarMain);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            window.setStatusBarColor(android.support.v4.content.ContextCompat.getColor((Context) this, R.color.colorPrimaryDark));
        }

        ProgressHelper.ProgressBarHelper progressHelper = ProgressHelper.INSTANCE;

        ProgressBar progressBar = (ProgressBar) this.findCachedView(AppResourceIds.ViewIds.mProgress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "mProgress");
        ProgressHelper.ProgressBarHelper.show(progressBar);

        // join stays hidden until AdvertInfoListener receives success 1.
        Button join = (Button) this.findCachedView(AppResourceIds.ViewIds.join);
        Intrinsics.checkExpressionValueIsNotNull(join, "join");
        join.setVisibility(View.GONE);

        AdvertInfoRequest request = new AdvertInfoRequest(
                this,
                "https://adverts.example/app/api/getAdInfo.php",
                new AdvertInfoListener(this),
                new AdvertInfoErrorListener(this));
        AppController.getInstance().addToRequestQueue(request);



        ((Button) this.findCachedView(AppResourceIds.ViewIds.join)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                sendInterest(AdvertActivity.this);
            }
        });
    }
}
