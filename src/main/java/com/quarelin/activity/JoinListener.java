/*
 * Handles the server's reply to a join request by parsing it as JSON, showing the join button
 * again and choosing a toast from the "success" code. The progress bar shown by
 * TripActivity.requestJoin is hidden at the end, whether or not the JSON parsed.
 */
package com.quarelin.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarelin.AppResourceIds;
import com.quarelin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class JoinListener<T> implements Response.Listener {

  final TripActivity activity;

  JoinListener(TripActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Object response) {
    // The response arrives as a String because the request it answers is a string request.
    String str = (String) response;
    Log.d("DBG", "String: ".concat(String.valueOf(str)));
    try {
      JSONObject jSONObject = new JSONObject(str);
      Button button = (Button) activity.getCachedView(AppResourceIds.ViewIds.join);
      // requestJoin set this button to GONE, so it returns here; if the JSON fails to parse, the
      // exception skips this line and the button stays hidden.
      button.setVisibility(View.VISIBLE);
      int i = jSONObject.getInt("success");
      Toast toast;
      Context context;
      // A code of 1 means the request was sent and 2 means it was sent earlier; any other value,
      // such as 0, counts as a failure.
      if (i == 1) {
        context = (Context) activity;
        toast = Toast.makeText(context, (CharSequence) "Request sended.", Toast.LENGTH_LONG);
      } else if (i == 2) {
        context = (Context) activity;
        toast = Toast.makeText(context, (CharSequence) "Already sent.", Toast.LENGTH_LONG);
      } else {
        context = (Context) activity;
        toast = Toast.makeText(context, (CharSequence) "Request failed.", Toast.LENGTH_LONG);
      }
      toast.show();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // This runs after the catch, so the spinner is hidden on both the success and JSONException
    // paths.
    ProgressHelper.Companion companion = ProgressHelper.Companion;
    ProgressBar progressBar = (ProgressBar) (activity.getCachedView(AppResourceIds.ViewIds.mProgress));
    ProgressHelper.Companion.hideProgress(progressBar);
  }
}
