/*
 * Builds the POST form sent when the user saves the profile. getParams reads every field when
 * Volley builds the request body, not when the request is constructed, so the values sent are
 * whatever the views hold at that moment. Text fields go as typed, spinner selections as their
 * item text, the account type as a word taken from the saving radio button, and the stored user id
 * as "id".
 */
package com.quarelin.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.RadioButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.quarelin.AppResourceIds;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class UpdateProfileRequest extends StringRequest {
    final EditProfileActivity activity;

    @Override
    public final Map<String, String> getParams() {
        // Keys are the server's field names and can differ from the view ids; for example,
        // account_no is sent as acc_number.
        Map params = new HashMap();
        TextInputEditText nameEditText = (TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.name);
        params.put("name", String.valueOf(nameEditText.getText()));
        TextInputEditText mobileEditText = (TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.mobile);
        params.put("mobile", String.valueOf(mobileEditText.getText()));
        TextInputEditText emailEditText = (TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.email);
        params.put("email", String.valueOf(emailEditText.getText()));
        AppCompatSpinner citySpinner= (AppCompatSpinner)this.activity.findCachedView(AppResourceIds.ViewIds.city);
        // The spinners filled from arrays always have a selection; getSelectedItem returns null
        // only on an empty one.
        String city = citySpinner.getSelectedItem().toString();
        params.put("city", city);
        AppCompatSpinner carMakeSpinner = (AppCompatSpinner)this.activity.findCachedView(AppResourceIds.ViewIds.car_make);
        // Makes and models come from the server; a spinner that is still empty sends "".
        String carMake = Objects.toString(carMakeSpinner.getSelectedItem(), "");
        params.put("car_make", carMake);
        AppCompatSpinner carModelSpinner= (AppCompatSpinner)this.activity.findCachedView(AppResourceIds.ViewIds.car_model);
        String carModel= Objects.toString(carModelSpinner.getSelectedItem(), "");
        params.put("car_model", carModel);
        TextInputEditText carNoEditText = (TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.car_number);
        params.put("car_number", String.valueOf(carNoEditText.getText()));
        AppCompatSpinner vehicleSpinner= (AppCompatSpinner)this.activity.findCachedView(AppResourceIds.ViewIds.vehicle_type);
        // Vehicle type, model year and colour follow the same rule as city above.
        String vehicle = vehicleSpinner.getSelectedItem().toString();
        params.put("vehicle_type", vehicle);
        AppCompatSpinner modelYearSpinner= (AppCompatSpinner)this.activity.findCachedView(AppResourceIds.ViewIds.model_year);
        String modelYear = modelYearSpinner.getSelectedItem().toString();
        params.put("model_year", modelYear);
        AppCompatSpinner colorSpinner= (AppCompatSpinner)this.activity.findCachedView(AppResourceIds.ViewIds.car_color);
        String carColor = colorSpinner.getSelectedItem().toString();
        params.put("car_color", carColor);
        TextInputEditText accountNumberEditText = (TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.account_no);
        params.put("acc_number", String.valueOf(accountNumberEditText.getText()));
        TextInputEditText ifscEditText = (TextInputEditText)this.activity.findCachedView(AppResourceIds.ViewIds.ifsc_number);
        params.put("ifsc", String.valueOf(ifscEditText.getText()));
        RadioButton saving = (RadioButton)this.activity.findCachedView(AppResourceIds.ViewIds.saving);
        // Only the saving button is read; whenever it is unchecked, the type is sent as "Current",
        // whether or not the current button is checked.
        String accountType = saving.isChecked() ? "Saving" : "Current";
        params.put("type", accountType);
        // The id comes from SharedPrefManager rather than from the form; -1 is the value onCreate
        // treats as no stored user.
        String id = String.valueOf(EditProfileActivity.getSharedPref(this.activity).getUserId());
        params.put("id", id);
        return (Map) params;
    }

    UpdateProfileRequest(EditProfileActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // With POST, StringRequest sends getParams as a form-encoded body.
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }
}
