/*
 * Campaign list screen: on each resume it shows the progress bar and queues a Volley GET whose
 * reply goes to AdsResponseListener or AdsErrorListener, which fill the list through
 * findCachedView(). The adapter they build calls back into this fragment as its AdvertListener,
 * and joinCampaign() posts the advert id together with the stored user id, showing the result as a
 * toast. A profile reminder dialog appears when the view is made and can be postponed through the
 * handler. The sharedPref field is set in onViewCreated() and read when a join request is built,
 * so joins must come after that call.
 */
package com.quarelin.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.quarelin.AppController;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.SharedPrefManager;
import com.quarelin.activity.EditProfileActivity;
import com.quarelin.util.AdvertListener;
import com.quarelin.util.ProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each AdvertAdapter built in AdsResponseListener receives this fragment as its AdvertListener.
 */
public final class CampaignsFragment extends Fragment implements AdvertListener {

    /**
     * Holds the postponed reminder; onDestroy() removes everything queued here.
     */
    private final Handler handler = new Handler();
    // Shows the profile reminder again after it was postponed.
    private final Runnable editReminderRunnable = new Runnable() {
        @Override
        public final void run() {
            showEditProfileDialog();
        }
    };
    /**
     * Assigned in onViewCreated(); getParams() reads it when a join request is sent.
     */
    private SharedPrefManager sharedPref;
    private HashMap viewCache;


    /**
     * The default preferences are read again on each call, so once "edit" is true, a postponed run
     * that is still queued shows nothing.
     */
    private final void showEditProfileDialog() {
        if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit", false)) {
            Context context = getContext();
            new android.support.v7.app.AlertDialog.Builder(context).setTitle((CharSequence) "Edit Details").setMessage((CharSequence) "Please update your profile").setPositiveButton(R.string.edit_now, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    Context fragmentContext = CampaignsFragment.this.getContext();
                    // Opens the profile editor. Nothing here sets the "edit" flag, so that is left
                    // to the editor.
                    fragmentContext.startActivity(new Intent(CampaignsFragment.this.getContext(), EditProfileActivity.class));
                }
            }).setNegativeButton(R.string.later, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // 30000 ms is 30 seconds. Each press of "later" queues one more run of the
                    // same Runnable.
                    handler.postDelayed(editReminderRunnable, 30000L);
                }
            }).create().show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Runs on every onCreateView(), so the reminder can reappear whenever the view is rebuilt,
        // such as after returning from the back stack.
        showEditProfileDialog();
        return layoutInflater.inflate(R.layout.fragment_recycler, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.sharedPref = new SharedPrefManager(getContext());
        // The ads SDK is initialised before the banner below loads its first ad.
        MobileAds.initialize(getContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        ((AdView) findCachedView(AppResourceIds.ViewIds.adView)).loadAd(new AdRequest.Builder().build());
    }

    /**
     * i is the advert id and goes into the POST body as "advert".
     */
    @Override
    public void joinCampaign(final int i) {
        ProgressHelper.Companion.show((ProgressBar) findCachedView(AppResourceIds.ViewIds.progressBar));
        // The progress bar shown above is hidden in both the success and the error callback, while
        // this screen is still shown.
        Request request = new StringRequest(Request.Method.POST, "https://adsapp.example/api/sendInterested.php", new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                String str = (String) response;
                String str2 = "DBG";
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("String: ");
                stringBuilder.append(str);
                Log.d(str2, stringBuilder.toString());
                // A reply that comes after the user left this screen finds no view or context.
                if (CampaignsFragment.this.getView() == null) {
                    return;
                }
                try {
                    // For example, success 1 shows "Joined Campaign.", 2 shows "Already joined.",
                    // and any other number, such as 0, shows "Joining failed.".
                    int success = new JSONObject(str).getInt("success");
                    (success == 1 ? Toast.makeText(CampaignsFragment.this.getContext(), "Joined Campaign.", Toast.LENGTH_LONG) : success == 2 ? Toast.makeText(CampaignsFragment.this.getContext(), "Already joined.", Toast.LENGTH_LONG) : Toast.makeText(CampaignsFragment.this.getContext(), "Joining failed.", Toast.LENGTH_LONG)).show();
                } catch (JSONException e) {
                    // A missing success key skips the toast, but the bar is still hidden below.
                    e.printStackTrace();
                }
                ProgressHelper.Companion.hide((ProgressBar) CampaignsFragment.this.findCachedView(AppResourceIds.ViewIds.progressBar));
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                String str = "DBG";
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("VolleyError: ");
                stringBuilder.append(error.getMessage());
                Log.d(str, stringBuilder.toString());
                // Same guard as AdsErrorListener: after the user leaves, only the log line runs.
                if (CampaignsFragment.this.getView() == null) {
                    return;
                }
                Toast.makeText(CampaignsFragment.this.getContext(), "Error", Toast.LENGTH_LONG).show();
                ProgressHelper.Companion.hide((ProgressBar) CampaignsFragment.this.findCachedView(AppResourceIds.ViewIds.progressBar));
            }
        }) {
            // Volley calls this when it builds the POST body, so the user id is read at send time,
            // not when joinCampaign() is called.
            @Override
            public final Map<String, String> getParams() {
                Map hashMap = new HashMap();
                hashMap.put("advert", String.valueOf(i));
                // The id is sent as text, for example 42 becomes "42".
                hashMap.put("user", String.valueOf(CampaignsFragment.this.sharedPref.getUserId()));
                return hashMap;
            }
        };
        // Sending and delivery are left to the shared queue; both callbacks arrive later, possibly
        // after the view is gone.
        AppController.getInstance().addToRequestQueue(request);
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int i) {
        // Public because AdsResponseListener and AdsErrorListener reach the list and progress bar
        // through it. A null from getView() is not cached.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token removes every pending callback and message, including any number of
        // queued reminders.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is built lazily, so it may still be null if no lookup happened. Clearing it
        // stops a rebuilt view from getting views of the old hierarchy.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new layout manager is set on every resume, replacing the one from the last resume.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = (RecyclerView) findCachedView(AppResourceIds.ViewIds.recycler_view);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) linearLayoutManager);
        ProgressHelper.Companion.show((ProgressBar) findCachedView(AppResourceIds.ViewIds.progressBar));
        // The list is fetched on every onResume() call, and each successful reply installs a new adapter.
        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, "https://adsapp.example/api/getAds.php", new AdsResponseListener<>(this), new AdsErrorListener(this)));
    }
}
