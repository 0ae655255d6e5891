/*
 * Runs the one-time-password screen. On creation it goes straight to MainActivity when a user id
 * is already stored. Otherwise it fills the mobile field from the launching intent and at once
 * queues a POST asking the server to send a code. The verify button runs isInputValid, and only
 * when that reports no errors does verifyOtp queue a second POST with the mobile number and the
 * typed code. Each request shows the shared progress bar before queueing, and its success or error
 * listener hides it again. A successful reply stores a user id through SharedPrefManager and
 * replaces this screen with MainActivity.
 */
package com.quarelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quarelin.AppController;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.SharedPrefManager;
import com.quarelin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/*
* Description: OTP Activity to show OTP box verify
* activity_otp -> OTP layout xml file
* */
public final class OTPActivity extends AppCompatActivity {

    // ResponseListener
    private final class SendOtpSuccessListener<T> implements Response.Listener {
        /**
         * Parses the send-OTP reply as JSON with an integer success, a string message and, for
         * code 2, an integer id. The message is toasted before the code is checked. The cast to
         * String holds because this listener is only attached to a StringRequest.
         */
        @Override
        public final void onResponse(Object response) {
            String str = (String) response;
            Log.d("DBG", "String: " + str);
            try {
                JSONObject jsonObject = new JSONObject(str);
                int success = jsonObject.getInt("success");
                String message = jsonObject.getString("message");
                Toast.makeText(OTPActivity.this, message, Toast.LENGTH_LONG).show();
                // Code 2 stores the id from this reply, not the intent's id, and moves on to
                // MainActivity. Any other code leaves the user here to type the code. A missing id
                // key throws JSONException after the toast, so no navigation happens.
                if (success == 2) {
                    getSharedPref(OTPActivity.this).setUserId(jsonObject.getInt("id"));
                    startActivity(new Intent(OTPActivity.this, MainActivity.class));
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sits outside the try block, so the progress bar is hidden whether parsing succeeded,
            // failed, or finish() has just been called.
            ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
            ProgressBar progressBar = (ProgressBar) OTPActivity.this.findViewCached(AppResourceIds.ViewIds.progressBar);
            progressBarHelper.hide(progressBar);
        }
    }

    /**
     * Runs when the send-OTP request fails. It shows a generic toast and hides the progress bar so
     * the screen is usable again; no code is sent in that case.
     */
    private final class SendOtpErrorListener implements Response.ErrorListener {
        @Override
        public final void onErrorResponse(VolleyError volleyError) {
            Log.d("DBG", "VolleyError: " + volleyError.getMessage());
            Toast.makeText(OTPActivity.this, "Error", Toast.LENGTH_LONG).show();

            ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
            ProgressBar progressBar = (ProgressBar) OTPActivity.this.findViewCached(AppResourceIds.ViewIds.progressBar);
            progressBarHelper.hide(progressBar);
        }
    }

    /**
     * POST request whose form body holds only the mobile number. Volley calls getParams when it
     * encodes the body, so the value is read from the intent at that point.
     */
    private final class SendOtpRequest extends StringRequest {
        @Override
        public final Map<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", OTPActivity.this.getIntent().getStringExtra("mobile"));
            return params;
        }

        SendOtpRequest(String url, Response.Listener success, Response.ErrorListener failure) {
            super(Request.Method.POST, url, success, failure);
        }
    }

    private final class VerifyOtpSuccessListener<T> implements Response.Listener {
        @Override
        public final void onResponse(Object response) {
            String str = (String) response;
            Log.d("DBG", "String: " + str);
            try {
                JSONObject jsonObject = new JSONObject(str);
                int success = jsonObject.getInt("success");
                String message = jsonObject.getString("message");
                Toast.makeText(OTPActivity.this, message, Toast.LENGTH_LONG).show();
                // Code 1 means the code was accepted. The user id saved is the one SignupActivity
                // put in the intent, falling back to 0 if that extra is absent; the verify reply's
                // own fields beyond success and message are not read.
                if (success == 1) {
                    getSharedPref(OTPActivity.this).setUserId(OTPActivity.this.getIntent().getIntExtra("id", 0));
                    startActivity(new Intent(OTPActivity.this, MainActivity.class));
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
            ProgressBar progressBar = (ProgressBar) OTPActivity.this.findViewCached(AppResourceIds.ViewIds.progressBar);
            progressBarHelper.hide(progressBar);
        }
    }

    /**
     * Same recovery as the send error path: a generic toast, then the progress bar is hidden. The
     * typed code stays in the field, so the user can press verify again.
     */
    private final class VerifyOtpErrorListener implements Response.ErrorListener {
        @Override
        public final void onErrorResponse(VolleyError volleyError) {
            Log.d("DBG", "VolleyError: " + volleyError.getMessage());
            Toast.makeText(OTPActivity.this, "Error", Toast.LENGTH_LONG).show();

            ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
            ProgressBar progressBar = (ProgressBar) OTPActivity.this.findViewCached(AppResourceIds.ViewIds.progressBar);
            progressBarHelper.hide(progressBar);
        }
    }

    private final class VerifyOtpRequest extends StringRequest {
        @Override
        public final Map<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", OTPActivity.this.getIntent().getStringExtra("mobile"));
            // The OTP is read from the field when Volley builds the body, not when verifyOtp was
            // called.
            TextInputEditText otpInput = (TextInputEditText) OTPActivity.this.findViewCached(AppResourceIds.ViewIds.otp);
            params.put("otp", String.valueOf(otpInput.getText()));
            return params;
        }

        VerifyOtpRequest(String url, Response.Listener success, Response.ErrorListener failure) {
            super(Request.Method.POST, url, success, failure);
        }
    }

    // Sends the entered OTP to the server for verification
    public static final void verifyOtp(final OTPActivity activity) {
        // Simple StringRequest
        Log.d("DBG", "String: " );
        // Shows the progress bar first so it stays visible for the whole round trip. The matching
        // hide is in VerifyOtpSuccessListener and VerifyOtpErrorListener.
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) activity.findViewCached(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.show(progressBar);
        // The request and listener classes are inner classes, so they are created through
        // activity.new. This binds them to the given activity for findViewCached and the intent
        // extras.
        VerifyOtpRequest verifyOtpRequest = activity.new VerifyOtpRequest("https://backend.example/app/api/verify.php",
                activity.new VerifyOtpSuccessListener(), activity.new VerifyOtpErrorListener());
        AppController.getInstance().addToRequestQueue(verifyOtpRequest);
    }

    // Returns true when any field has an error
    public static final boolean isInputValid(OTPActivity activity) {
        // Every field is checked even after an earlier failure, so all errors show at once. A
        // passing field has its error cleared with setError(null), so a stale message from an
        // earlier attempt disappears.
        Boolean error = false;

        TextInputEditText mobileInput = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.mobile);
        // Mobile must be exactly 10 characters. An empty field gets the enter-number message,
        // while 9 characters gets the length message; the characters themselves are not checked
        // here.
        boolean mobileIsEmpty = String.valueOf(mobileInput.getText()).length() == 0;
        if (mobileIsEmpty) {
            error = true;
            TextInputEditText mobileInput1 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.mobile);
            mobileInput1.setError("Please enter mobile number");
        } else {
            TextInputEditText mobileInput2 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.mobile);
            if (String.valueOf(mobileInput2.getText()).length() == 10) {
                TextInputEditText mobileInput6 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.mobile);
                mobileInput6.setError(null);
            } else {
                error = true;
                TextInputEditText mobileInput5 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.mobile);
                mobileInput5.setError("Mobile number length must be 10");
            }
        }

        TextInputEditText otpInput = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.otp);
        // OTP must be exactly 5 characters. For example, "1234" sets the length error, the method
        // returns true, and verifyOtp is not called.
        boolean otpIsEmpty = String.valueOf(otpInput.getText()).length() == 0;
        if (otpIsEmpty) {
            error = true;
            TextInputEditText otpInput1 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.otp);
            otpInput1.setError("Please enter OTP");
        } else {
            TextInputEditText otpInput2 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.otp);
            if (String.valueOf(otpInput2.getText()).length() == 5) {
                TextInputEditText otpInput6 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.otp);
                otpInput6.setError(null);
            } else {
                error = true;
                TextInputEditText otpInput5 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.otp);
                otpInput5.setError("OTP length must be 5");
            }
        }

        return error;
    }

    /**
     * Assigned in onCreate, so getSharedPref returns null if it is called before the activity is
     * created.
     */
    private SharedPrefManager sharedPref;

    public static final SharedPrefManager getSharedPref(OTPActivity activity) {
        return activity.sharedPref;
    }

    /**
     * Raw map from Integer view id to View, created lazily on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Returns the view for id and calls findViewById only on a cache miss. A null result is stored
     * too, but because get then returns null again, such ids are looked up afresh on every call.
     */
    public final View findViewCached(int id) {
        if (viewCache == null) viewCache = new HashMap<>();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any findViewCached call, since lookups resolve ids against this content
        // view.
        setContentView(R.layout.activity_otp);
        final Context _this = this;
        sharedPref = new SharedPrefManager(_this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        // -1 means no user is stored. Any other value skips the OTP flow, and the return keeps the
        // send-OTP request below from firing.
        if (sharedPref.getUserId() != -1) {
            startActivity(new Intent(_this, MainActivity.class));
            finish();
            return;
        }

        // Prefills the number. If the extra is missing, the field is left empty and isInputValid
        // will flag it.
        TextInputEditText mobileInput = (TextInputEditText) findViewCached(AppResourceIds.ViewIds.mobile);
        mobileInput.setText(getIntent().getStringExtra("mobile")); // Number passed in from the signup screen

        Button verifyButton = (Button) findViewCached(AppResourceIds.ViewIds.verify);
        // Only a fully valid form, where isInputValid returns false, triggers verifyOtp.
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isInputValid(OTPActivity.this)) {
                    verifyOtp(OTPActivity.this);
                }
            }
        });

        // Simple StringRequest
        Log.d("DBG", "String: " );
        // The send-OTP request goes out once per onCreate, so recreating the activity, for example
        // on rotation, asks the server for another code.
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) findViewCached(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.show(progressBar);
        SendOtpRequest sendOtpRequest = new SendOtpRequest("https://backend.example/app/api/sendOTP.php", new
                SendOtpSuccessListener(), new SendOtpErrorListener());
        AppController.getInstance().addToRequestQueue(sendOtpRequest);

        Button backButton = (Button) findViewCached(AppResourceIds.ViewIds.back);
        backButton.setOnClickListener(new View.OnClickListener() { // Back button closes this screen
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
    }
}
