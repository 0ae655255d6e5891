/*
 * Shows a list of trips fetched over the network. onViewCreated hides the ad view. Each onResume
 * gives the recycler view a new vertical LinearLayoutManager, shows the progress bar and queues a
 * GET StringRequest. The request's success and error listeners both receive this fragment and look
 * its views up through _$_findCachedViewById. That view cache is shared by the fragment and both
 * listeners, and onDestroyView empties it.
 */
package com.quarelin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdView;
import com.quarelin.AppController;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.util.ProgressHelper;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass.
 */
public final class TripsFragment extends Fragment {

  /**
   * Maps view ids to views found under getView(). It is created on the first lookup, so it stays
   * null until then.
   */
  private HashMap _$_findViewCache;

  // Inflates the fragment's layout
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(
        R.layout.fragment_recycler, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    AdView adView = (AdView)this._$_findCachedViewById(AppResourceIds.ViewIds.adView);
    adView.setVisibility(View.GONE);

  }

  /**
   * Returns the cached view for id, or finds it under the root view and caches it. Returns null
   * when the fragment has no view. A null from findViewById is stored, but because get then yields
   * null, the next call searches again.
   */
  public View _$_findCachedViewById(int id) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }

    View view = (View) _$_findViewCache.get(id);
    if(view == null) {
      View rootView = this.getView();
      if(rootView == null) {
        return null;
      }

      view = rootView.findViewById(id);
      _$_findViewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing drops the views of the destroyed hierarchy, so a recreated view is not served old
    // instances.
    if(_$_findViewCache != null) {
      _$_findViewCache.clear();
    }
  }

  // Lifecycle callback that loads the trips into the list
  @Override
  public void onResume() {
    super.onResume();

    RecyclerView.LayoutManager mLayoutManager;

    mLayoutManager = new LinearLayoutManager(getContext());
    RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(AppResourceIds.ViewIds.recycler_view);
    recyclerView.setLayoutManager(mLayoutManager);
    ProgressHelper.ProgressBarHelper helper = ProgressHelper.INSTANCE;
    ProgressBar progressBar = (ProgressBar)this._$_findCachedViewById(AppResourceIds.ViewIds.progressBar);
    ProgressHelper.ProgressBarHelper.show(progressBar);

    // Volley request with get method
    StringRequest tripsRequest = new StringRequest(
        Request.Method.GET,
        "https://tripsapi.example/app/api/getTrips.php",
        new TripsResponseListener<String>(this),
        new TripsErrorListener(this));

    // Adding request to request queue
    AppController.getInstance().addToRequestQueue(tripsRequest);

  }
}
