/*
 * Fills the edit form from the stored profile that the server returns. On "success" 1 it stores
 * the "data" object in AppController, reads it back, copies six string fields into the text inputs
 * and maps the account type onto the saving or current radio button. Any other value logs the user
 * out.
 */
package com.quarelin.activity;

import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.widget.RadioButton;

import com.android.volley.Response;
import com.quarelin.AppController;
import com.quarelin.AppResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileDetailsResponseListener implements Response.Listener {
    final EditProfileActivity activity;

    @Override
    public final void onResponse(Object responseObject) {
        String response = (String) responseObject;
        String logMsg = "String: ";
        // The reply carries bank and contact details, so only its length is logged.
        Log.d("DBG", logMsg + response.length() + " chars");

        try {
            JSONObject jObj = new JSONObject(response);
            int success = jObj.getInt("success");
            // Any missing key below throws JSONException midway, leaving the fields already set
            // filled and the rest unchanged.
            if(success == 1) {
                JSONObject profileData = jObj.getJSONObject("data");
                AppController.setUserData(profileData);
                // getString renders a JSON null as the text "null", and replace strips every
                // occurrence of that substring, so such a field shows empty.
                JSONObject data = AppController.getUserData();
                ((TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.name)).setText((CharSequence) data.getString("name").replace("null", ""));
                ((TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.account_no)).setText((CharSequence) data.getString("account_number").replace("null", ""));
                ((TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.car_number)).setText((CharSequence) data.getString("car_number").replace("null", ""));
                ((TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.email)).setText((CharSequence) data.getString("email_id").replace("null", ""));
                ((TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.ifsc_number)).setText((CharSequence) data.getString("ifsc").replace("null", ""));
                ((TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.mobile)).setText((CharSequence) data.getString("mobile_no").replace("null", ""));
                int accountType = data.getInt("account_type");
                // 1 selects saving and 2 selects current; any other number, 0 included, falls back
                // to saving.
                switch (accountType) {
                    case 1:
                        ((RadioButton)this.activity.findCachedView(AppResourceIds.ViewIds.saving)).setChecked(true);
                        break;
                    case 2:
                        ((RadioButton)this.activity.findCachedView(AppResourceIds.ViewIds.current)).setChecked(true);
                        break;
                    default:
                        ((RadioButton)this.activity.findCachedView(AppResourceIds.ViewIds.saving)).setChecked(true);
                }
            } else {
                // A reply without success 1 signs the user out and leaves the form as it was.
                EditProfileActivity.getSharedPref(activity).logout();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    ProfileDetailsResponseListener(EditProfileActivity activity) {
        this.activity = activity;
    }
}
