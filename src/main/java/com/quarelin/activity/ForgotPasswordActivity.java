/*
 * First step of password recovery: it takes a mobile number, checks its length, and asks the
 * server to send a one-time code to it. The send button runs validateForm, and only when that
 * returns false does sendOtp show the progress bar and queue a ForgotPasswordRequest.
 * ForgotPasswordResponseListener then opens ChangePasswordActivity with the number as the mobile
 * extra, and either listener hides the bar.
 */
package com.quarelin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.quarelin.AppController;
import com.quarelin.AppResourceIds.ViewIds;
import com.quarelin.R;
import com.quarelin.SharedPrefManager;
import com.quarelin.util.ProgressHelper;

import java.util.HashMap;

public final class ForgotPasswordActivity extends AppCompatActivity {

    /**
     * Created in onCreate and only used there, to read the stored user id.
     */
    private SharedPrefManager sharedPref;

    // Marks the mobile field if invalid; returns true if it is invalid
    public static final boolean validateForm(final ForgotPasswordActivity $receiver) {
        // Starts as valid; breaking either rule below sets it to true.
        boolean result = false;

        // String.valueOf gives "null" for a null Editable, so that case fails the length rule
        // instead of the empty rule.
        CharSequence charSequence = String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.mobile)).getText());
        if (charSequence.length() == 0) {

            ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.mobile)).setError("Please enter mobile number");

            result = true;
        } else {
            // Exactly 10 characters are required, and the characters are not checked to be digits.
            if (String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.mobile)).getText()).length() == 10) {
                ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.mobile)).setError((CharSequence) null);
            } else {

                ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.mobile)).setError("Mobile number length must be 10");

                result = true;
            }
        }
        return result;
    }

    /**
     * Returns as soon as the request is queued; a listener hides the bar when the server answers
     * or the call fails.
     */
    public static final void sendOtp(final ForgotPasswordActivity $receiver) {
        Log.d("DBG", "String: ");
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        progressBarHelper.show((ProgressBar) $receiver._$_findCachedViewById(ViewIds.progressBar));
        // The request reads the mobile field at send time through this activity's view cache.
        ForgotPasswordRequest request = new ForgotPasswordRequest($receiver, "https://backend.example/app/api/sendOTPForgot.php", new ForgotPasswordResponseListener($receiver), new ForgotPasswordErrorListener($receiver));
        AppController appController = AppController.getInstance();
        appController.addToRequestQueue((Request) request);
    }

    private HashMap _$_findViewCache;

    // Looks up a view by id once and caches it
    public final View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            // A null lookup is stored as well, but it counts as a miss and is repeated on the next
            // call.
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        sharedPref = new SharedPrefManager(ForgotPasswordActivity.this);


        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        // -1 means no stored user; any other id skips recovery and opens MainActivity.
        if (sharedPref.getUserId() != -1) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        (_$_findCachedViewById(ViewIds.send)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // validateForm returns true for invalid input, so the code request is sent
                        // only on false.
                        if (!validateForm(ForgotPasswordActivity.this))
                            sendOtp(ForgotPasswordActivity.this);
                    }
                }
        );

        (_$_findCachedViewById(ViewIds.back)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Leaves recovery without sending a request.
                        finish();
                    }
                }
        );
    }
}
