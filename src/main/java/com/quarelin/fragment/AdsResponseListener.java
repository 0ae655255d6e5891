/*
 * Success path of the campaign fetch: logs the raw reply, parses it as JSON and, when the reply
 * reports success 1, turns each entry of its data array into an Advert and installs a new
 * AdvertAdapter on the fragment's list, with the fragment as its AdvertListener. Any other success
 * value tells the user and clears the list. Whatever the JSON outcome, the progress bar the fetch
 * showed is hidden at the end, while the screen is still shown.
 */
package com.quarelin.fragment;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;
import com.quarelin.adapter.AdvertAdapter;
import com.quarelin.model.Advert;
import com.quarelin.util.AdvertListener;
import com.quarelin.util.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdsResponseListener<T> implements Response.Listener {
    final CampaignsFragment fragment;

    AdsResponseListener(CampaignsFragment campaignsFragment) {
        this.fragment = campaignsFragment;
    }

    @Override
    public final void onResponse(Object response) {
        // Volley's StringRequest delivers the body as a String, so this cast matches the GET
        // request made in CampaignsFragment.onResume().
        String str = (String) response;
        String str2 = "DBG";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("String: ");
        stringBuilder.append(str);
        Log.d(str2, stringBuilder.toString());
        // A reply that comes after the user left the screen finds no view or context.
        if (this.fragment.getView() == null) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // A missing or non-numeric success key throws JSONException, which skips both
            // branches.
            if (jSONObject.getInt("success") == 1) {
                ArrayList toList = new ArrayList();
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    // campaign_type becomes a boolean that is true only for 1; a type of 2 gives
                    // false. The ninth argument is always passed as null here.
                    toList.add(new Advert(jSONObject2.getInt("id"), jSONObject2.getString("brand_name"),
                            jSONObject2.getString("area"), jSONObject2.getInt("campaign_type") == 1,
                            jSONObject2.getString("km"),
                            jSONObject2.getString("campaign_start"),
                            jSONObject2.getString("campaign_end"),
                            jSONObject2.getInt("duration"), null, jSONObject2.getString("url"),
                            jSONObject2.getString("status")));
                }
                List toList2 = toList;
                AdvertListener listener = this.fragment;
                // A fresh adapter is built for each reply, so repeated fetches replace the list
                // rather than append to it.
                AdvertAdapter advertAdapter = new AdvertAdapter(toList2, listener);
                RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(AppResourceIds.ViewIds.recycler_view);
                recyclerView.setAdapter((RecyclerView.Adapter) advertAdapter);
                advertAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this.fragment.getContext(), "Nothing available", Toast.LENGTH_LONG).show();
                ((RecyclerView) this.fragment.findCachedView(AppResourceIds.ViewIds.recycler_view)).setAdapter(null);
            }
        } catch (JSONException e) {
            // A bad entry anywhere aborts the whole list: nothing is installed, and the adapter
            // from an earlier reply stays on screen.
            e.printStackTrace();
        }
        // Reached after both branches and after a JSON error, so the bar is hidden in every case
        // except the early return.
        ProgressHelper.Companion.hide((ProgressBar) this.fragment.findCachedView(AppResourceIds.ViewIds.progressBar));
    }
}
