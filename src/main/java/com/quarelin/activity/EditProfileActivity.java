/*
 * Shows and saves the signed-in user's profile form. On creation it checks for a stored user id
 * and wires the car-make spinner so that each selection queues a car-models request. It then
 * queues two POST requests through the shared app queue, one for car makes and one for the stored
 * profile; their listeners later fill the spinners and fields. Pressing save runs validateForm
 * and, only when it reports no error, sets an "edit" preference flag and queues the update
 * request, whose parameters are read from the same views. The static helpers take the activity as
 * an argument so the package's request and listener classes can reach its views and
 * SharedPrefManager.
 */
package com.quarelin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quarelin.AppController;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.SharedPrefManager;
import com.quarelin.util.ProgressHelper;

import java.util.HashMap;

public final class EditProfileActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any request is queued; requests and listeners reach it through
     * getSharedPref to read the user id or to log out.
     */
    private SharedPrefManager sharedPref;
    /**
     * View lookups keyed by boxed view id, created lazily on first use by findCachedView.
     */
    private HashMap _$_findViewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        Context context;
        sharedPref = new SharedPrefManager(context = (Context) this);
        // No stored user: return to the main screen.
        if(sharedPref.getUserId() == -1) {
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }

        AppCompatSpinner spinner = (AppCompatSpinner) findCachedView(AppResourceIds.ViewIds.car_make);
        spinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) (new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Reads the spinner's current selection rather than the position argument; the
                // make text goes to loadCarModels, which builds a fresh models request on every
                // selection.
                AppCompatSpinner spinner = (AppCompatSpinner) EditProfileActivity.this.findCachedView(AppResourceIds.ViewIds.car_make);
                String make = spinner.getSelectedItem().toString();
                EditProfileActivity.loadCarModels(EditProfileActivity.this, make);
            }

            @Override
            public final void onNothingSelected(AdapterView parent) {
            }
        }));
        String logMsg = "String: ";
        Log.d("DBG", logMsg);
        String url = "https://backend.example/app/api/getCarsList.php";
        // The makes and profile requests are queued back to back without waiting for each other,
        // so their replies may arrive in either order; each listener touches only its own views.
        CarMakesRequest carMakesRequest = new CarMakesRequest(this, url,
                (Response.Listener) (new CarMakesResponseListener(this)),
                (Response.ErrorListener) (new CarMakesErrorListener(this)));
        AppController.getInstance().addToRequestQueue((Request) carMakesRequest);
        logMsg = "String: ";
        Log.d("DBG", logMsg);
        url = "https://backend.example/app/api/getDetails.php";
        ProfileDetailsRequest pReq = new ProfileDetailsRequest(this, url,
                (Response.Listener) (new ProfileDetailsResponseListener(this)),
                (Response.ErrorListener) (new ProfileDetailsErrorListener(this)));
        AppController.getInstance().addToRequestQueue((Request) pReq);

        Button save = (Button) findCachedView(AppResourceIds.ViewIds.save);
        save.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // validateForm returns true on error, so the update is only sent when every field
                // passed.
                boolean error = EditProfileActivity.validateForm(EditProfileActivity.this);
                if (!error) {
                    boolean edit = true;
                    SharedPreferences.Editor editor =
                            PreferenceManager.getDefaultSharedPreferences((Context) EditProfileActivity.this).edit();
                    // Records in the default preferences that an edit was submitted; the flag is
                    // written before the request is queued, whatever the update's later outcome.
                    editor.putBoolean("edit", edit).apply();
                    editor.commit();
                    EditProfileActivity.submitProfileUpdate(EditProfileActivity.this);
                }
            }
        }));
        Button cancel = (Button) findCachedView(AppResourceIds.ViewIds.cancel);
        cancel.setOnClickListener(
                (View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Cancel closes the form without sending anything.
                        finish();
                    }
                }
                ));
    }

    // Returns true when any field is invalid.
    public static final boolean validateForm(EditProfileActivity profileActivity) {
        // Starts true, and only the name check can clear it; every later check can only set it
        // back. For example, with a name filled in and mobile "12345", the name check sets false,
        // then length 5 is not 10, so the method returns true.
        boolean flag = true;
        TextInputEditText textInputEditText = (TextInputEditText) profileActivity.findCachedView(AppResourceIds.ViewIds.name);
        if(String.valueOf(textInputEditText.getText()).length() == 0) {
            textInputEditText.setError((CharSequence) "Please enter your name");
        } else {
            textInputEditText.setError(null);
            flag = false;
        }
        // Every check runs even after an earlier failure, so all invalid fields show their errors
        // together.
        TextInputEditText textInputEditText1 = (TextInputEditText) profileActivity.findCachedView(AppResourceIds.ViewIds.mobile);
        if(String.valueOf(textInputEditText1.getText()).length() == 0) {
            textInputEditText1.setError((CharSequence) "Please enter mobile number");
            flag = true;
        } else if(String.valueOf(textInputEditText1.getText()).length() != 10) {
            textInputEditText1.setError((CharSequence) "Mobile number length must be 10");
            flag = true;
        }
        else {
            textInputEditText1.setError(null);
        }
        TextInputEditText textInputEditText2 = (TextInputEditText) profileActivity.findCachedView(AppResourceIds.ViewIds.email);
        CharSequence charSequence = String.valueOf(textInputEditText2.getText());
        // Patterns.EMAIL_ADDRESS must match the whole string, so an address with a trailing space
        // fails.
        if(TextUtils.isEmpty(charSequence) || !Patterns.EMAIL_ADDRESS.matcher(charSequence).matches()) {
            textInputEditText2.setError((CharSequence) "Please enter valid email");
            flag = true;
        } else {
            textInputEditText2.setError(null);
        }
        TextInputEditText textInputEditText3 = (TextInputEditText) profileActivity.findCachedView(AppResourceIds.ViewIds.car_number);
        if(String.valueOf(textInputEditText3.getText()).length() == 0) {
            textInputEditText3.setError((CharSequence) "Please enter your car number");
            flag = true;
        } else {
            textInputEditText3.setError(null);
        }
        TextInputEditText textInputEditText4 = (TextInputEditText) profileActivity.findCachedView(AppResourceIds.ViewIds.account_no);
        if(String.valueOf(textInputEditText4.getText()).length() == 0) {
            textInputEditText4.setError((CharSequence) "Please enter your account number");
            flag = true;
        } else {
            textInputEditText4.setError(null);
        }
        TextInputEditText textInputEditText5 = (TextInputEditText) profileActivity.findCachedView(AppResourceIds.ViewIds.ifsc_number);
        if(String.valueOf(textInputEditText5.getText()).length() == 0) {
            textInputEditText5.setError((CharSequence) "Please enter your Bank IFSC number");
            flag = true;
        } else {
            textInputEditText5.setError(null);
        }
        return flag;
    }

    public static final void submitProfileUpdate(EditProfileActivity profileActivity) {
        String logMsg = "String: ";
        Log.d("DBG", logMsg);
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) profileActivity.findCachedView(AppResourceIds.ViewIds.progressBar);
        // The bar is hidden again by the update's response listener or its error listener,
        // whichever one runs.
        progressBarHelper.showProgress(progressBar);
        String url = "https://backend.example/app/api/edit.php";
        UpdateProfileRequest uReq = new UpdateProfileRequest(profileActivity, url,
                (Response.Listener) (new UpdateProfileResponseListener(profileActivity)),
                (Response.ErrorListener) (new UpdateProfileErrorListener(profileActivity)));
        AppController.getInstance().addToRequestQueue((Request) uReq);
    }

    /**
     * Runs on each make selection; every call queues a new request with new listeners, and replies
     * are applied as they arrive, so the models spinner shows whichever reply comes last.
     */
    public static final void loadCarModels(EditProfileActivity profileActivity, String make) {
        String logMsg = "String: ";
        Log.d("DBG", logMsg);
        String url = "https://backend.example/app/api/getCarsList.php";
        CarModelsRequest carModelsRequest = new CarModelsRequest(profileActivity, make, url,
                (Response.Listener) (new CarModelsResponseListener(profileActivity)),
                (Response.ErrorListener) (new CarModelsErrorListener(profileActivity))
        );
        AppController.getInstance().addToRequestQueue((Request) carModelsRequest);
    }

    /**
     * Static so the package's classes can reach the private manager; it returns null if called
     * before onCreate assigns it.
     */
    public static final SharedPrefManager getSharedPref(EditProfileActivity $this) {
        SharedPrefManager sharedPrefManager = $this.sharedPref;
        return sharedPrefManager;
    }

    // Looks up a view by id, caching the result.
    public final View findCachedView(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored too, but since get returns null either way, the
        // lookup is simply repeated next time.
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
