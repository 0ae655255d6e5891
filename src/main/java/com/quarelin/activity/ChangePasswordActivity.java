/*
 * Collects a mobile number, a one-time code and a new password typed twice, checks them on the
 * device, and posts them to the server only when every check passes. A click on the change button
 * runs validateForm, which marks each bad field and returns true if any failed. Only on false does
 * submitPasswordChange show the progress bar and queue a ChangePasswordRequest. That request reads
 * the form back through _$_findCachedViewById when Volley builds its parameters, and the response
 * or error listener hides the bar again. A user who is already signed in is sent on to
 * MainActivity.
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

public final class ChangePasswordActivity extends AppCompatActivity {

    /**
     * Built in onCreate and only read there, to check for a stored user id.
     */
    private SharedPrefManager sharedPref;

    // Marks invalid fields; returns true if any field is invalid
    public static final boolean validateForm(final ChangePasswordActivity $receiver) {
        // Every field is checked even after one fails, so all errors show at once. The flag only
        // ever moves from false to true.
        boolean result = false;

        // String.valueOf turns a null Editable into the text "null", so a missing text never
        // counts as empty here.
        CharSequence charSequence = String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.mobile)).getText());
        if (charSequence.length() == 0) {

            ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.mobile)).setError("Please enter mobile number");

            result = true;
        } else {
            // Exactly 10 characters are required, so 9 or 11 both fail. The characters themselves
            // are not checked to be digits.
            if (String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.mobile)).getText()).length() == 10) {
                ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.mobile)).setError((CharSequence) null);
            } else {

                ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.mobile)).setError("Mobile number length must be 10");

                result = true;
            }
        }

        CharSequence charSequence2 = String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.otp)).getText());
        if (charSequence2.length() == 0) {

            ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.otp)).setError("Please enter OTP");

            result = true;
        } else {
            // The code must be exactly 5 characters: "12345" passes and "1234" fails.
            if (String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.otp)).getText()).length() == 5) {
                ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.otp)).setError((CharSequence) null);
            } else {

                ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.otp)).setError("OTP length must be 5");

                result = true;
            }
        }

        CharSequence charSequence3 = String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.password)).getText());
        if (charSequence3.length() == 0) {

            ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.password)).setError("Please enter password");

            result = true;
        } else {
            // Six characters is the minimum accepted: "abcdef" passes and "abcde" sets the error.
            if (String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.password)).getText()).length() >= 6) {
                ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.password)).setError((CharSequence) null);
            } else {

                ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.password)).setError("Password length must greater then 6");

                result = true;
            }
        }

        CharSequence charSequence4 = String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.retype_pass)).getText());
        if (charSequence4.length() == 0) {

            ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.retype_pass)).setError("Please re-enter password");

            result = true;
        } else {
            // The confirmation gets its own length check before the match test, so a short
            // confirmation reports its length rather than a mismatch.
            if (String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.retype_pass)).getText()).length() < 6) {

                ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.retype_pass)).setError("Password length must greater then 6");

                result = true;
            } else {
                String cpass = String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.retype_pass)).getText());
                // The comparison is exact and case-sensitive, so "Secret1" against "secret1" is a
                // mismatch.
                if (cpass.equals(String.valueOf(((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.password)).getText()))) {
                    ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.retype_pass)).setError((CharSequence) null);
                } else {

                    ((TextInputEditText) $receiver._$_findCachedViewById(ViewIds.retype_pass)).setError("Password and Confirmation Password " +
                            "doesn't match");

                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Called only after validateForm returns false. It shows the progress bar and queues a POST on
     * the shared AppController queue, then returns at once; the listeners finish the work when the
     * server replies or the call fails.
     */
    public static final void submitPasswordChange(final ChangePasswordActivity $receiver) {
        Log.d("DBG", "String: ");
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        progressBarHelper.show((ProgressBar) $receiver._$_findCachedViewById(ViewIds.progressBar));
        // The request and both listeners keep this activity so they can read its fields and hide
        // its bar when the reply comes.
        ChangePasswordRequest request = new ChangePasswordRequest($receiver, "https://backend.example/app/api/forgot_pass.php", new ChangePasswordResponseListener($receiver), new ChangePasswordErrorListener($receiver));
        AppController appController = AppController.getInstance();
        appController.addToRequestQueue((Request) request);
    }

    /**
     * Id-to-view map, created on the first lookup.
     */
    private HashMap _$_findViewCache;

    // Looks up a view by id once and caches it
    public final View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored as well, but a later call sees null again and repeats
        // the lookup.
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        sharedPref = new SharedPrefManager(ChangePasswordActivity.this);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        // -1 means no stored user. Any other id opens MainActivity and finishes this screen,
        // although the rest of onCreate still runs.
        if (sharedPref.getUserId() != -1) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        ((TextInputEditText) _$_findCachedViewById(ViewIds.mobile)).setText(getIntent().getStringExtra("mobile"));

        (_$_findCachedViewById(ViewIds.change_password)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // validateForm returns true when the form is invalid, so the request is
                        // sent only on false.
                        if (!validateForm(ChangePasswordActivity.this))
                            submitPasswordChange(ChangePasswordActivity.this);
                    }
                }
        );

        (_$_findCachedViewById(ViewIds.back)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Closes this screen without sending anything.
                        finish();
                    }
                }
        );
    }
}
