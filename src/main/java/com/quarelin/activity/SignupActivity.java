/*
 * Runs the sign-up screen. On creation it sends the user to MainActivity when a user id is already
 * stored, and it wires the signup and login buttons. Signup runs isInputValid over mobile, email,
 * password and the retyped password. Only when that reports no errors does register show the
 * progress bar and queue a form POST built from the four fields. A success code of 1 hands the
 * typed mobile number and the server's id to OTPActivity and closes this screen, while every reply
 * or failure hides the progress bar.
 */
package com.quarelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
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

public final class SignupActivity extends AppCompatActivity {

    // ResponseListener
    private final class RegisterSuccessListener<T> implements Response.Listener {
        /**
         * Parses the registration reply as JSON with an integer success and a string message, and
         * toasts the message whatever the code.
         */
        @Override
        public final void onResponse(Object response) {
            String str = (String) response;
            Log.d("DBG", "String: " + str);
            try {
                JSONObject jsonObject = new JSONObject(str);
                int success = jsonObject.getInt("success");
                String message = jsonObject.getString("message");
                Toast.makeText(SignupActivity.this, message, Toast.LENGTH_LONG).show();
                // Only code 1 continues. The mobile number is re-read from the field and the id is
                // taken from the reply. Both travel in the intent because OTPActivity sends its
                // code to the mobile extra and later saves the id extra as the user id. Any other
                // code keeps the user here with the server's message shown.
                if (success == 1) {
                    Intent intent = new Intent(SignupActivity.this, OTPActivity.class);
                    TextInputEditText mobileInput = (TextInputEditText) SignupActivity.this.findViewCached(AppResourceIds.ViewIds.mobile);
                    intent.putExtra("mobile", String.valueOf(mobileInput.getText())); // Send entered mobile number
                    intent.putExtra("id", jsonObject.getInt("id")); // id returned by the server
                    startActivity(intent);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sits outside the try, so the progress bar is hidden for every reply, including ones
            // that fail to parse or lack the id key.
            ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
            ProgressBar progressBar = (ProgressBar) SignupActivity.this.findViewCached(AppResourceIds.ViewIds.progressBar);
            progressBarHelper.hide(progressBar);
        }
    }

    /**
     * Runs when the request fails. The form keeps its contents, so the user can press signup
     * again.
     */
    private final class RegisterErrorListener implements Response.ErrorListener {
        @Override
        public final void onErrorResponse(VolleyError volleyError) {
            Log.d("DBG", "VolleyError: " + volleyError.getMessage());
            Toast.makeText(SignupActivity.this, "Error", Toast.LENGTH_LONG).show();

            ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
            ProgressBar progressBar = (ProgressBar) SignupActivity.this.findViewCached(AppResourceIds.ViewIds.progressBar);
            progressBarHelper.hide(progressBar);
        }
    }

    /**
     * Form POST body with the keys mobile, email, password and repassword. Volley calls getParams
     * when encoding the body, so the fields' text at that moment is what is sent.
     */
    private final class RegisterRequest extends StringRequest {
        @Override
        public final Map<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            TextInputEditText mobileInput = (TextInputEditText) SignupActivity.this.findViewCached(AppResourceIds.ViewIds.mobile);
            params.put("mobile", String.valueOf(mobileInput.getText()));
            TextInputEditText emailInput = (TextInputEditText) SignupActivity.this.findViewCached(AppResourceIds.ViewIds.email);
            params.put("email", String.valueOf(emailInput.getText()));
            TextInputEditText passwordInput = (TextInputEditText) SignupActivity.this.findViewCached(AppResourceIds.ViewIds.password);
            params.put("password", String.valueOf(passwordInput.getText()));
            TextInputEditText retypeInput = (TextInputEditText) SignupActivity.this.findViewCached(AppResourceIds.ViewIds.retype_pass);
            params.put("repassword", String.valueOf(retypeInput.getText()));
            return params;
        }

        RegisterRequest(String url, Response.Listener success, Response.ErrorListener failure) {
            super(Request.Method.POST, url, success, failure);
        }
    }

    /**
     * Shows the progress bar before queueing, and RegisterSuccessListener or RegisterErrorListener
     * hides it when the request ends. activity.new is needed because the request and listener
     * classes are inner classes bound to that activity.
     */
    public static final void register(final SignupActivity activity) { // Request To server to register account
        // Simple StringRequest
        Log.d("DBG", "String: " );
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) activity.findViewCached(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.show(progressBar);
        RegisterRequest registerRequest = activity.new RegisterRequest("https://backend.example/app/api/simpleregister.php", activity.new RegisterSuccessListener(), activity.new RegisterErrorListener());
        AppController.getInstance().addToRequestQueue(registerRequest);
    }

    // Returns true when any field has an error
    public static final boolean isInputValid(SignupActivity activity) {
        // Checks all four fields without stopping early, so each shows its own error, and clears a
        // field's error when it passes.
        Boolean error = false;
        TextInputEditText mobileInput = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.mobile);
        // Mobile must be exactly 10 characters. An empty field and, say, an 11-character one get
        // different messages, but both set the error flag.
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

        TextInputEditText emailInput = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.email);
        CharSequence email = String.valueOf(emailInput.getText());
        // TextUtils.isEmpty covers the blank case and Patterns.EMAIL_ADDRESS the format. For
        // example, "a@b" fails because the pattern needs a dot-separated domain.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            error = true;
            TextInputEditText emailInput3 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.email);
            emailInput3.setError("Please enter valid email");
        } else {
            TextInputEditText emailInput2 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.email);
            emailInput2.setError(null);
        }

        TextInputEditText passwordInput = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.password);
        // The password passes at 6 or more characters: "abcde" (5) gets the length error, while
        // "abcdef" (6) passes.
        boolean passwordIsEmpty = String.valueOf(passwordInput.getText()).length() == 0;
        if (passwordIsEmpty) {
            error = true;
            TextInputEditText passwordInput2 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.password);
            passwordInput2.setError("Please enter password");
        } else {
            TextInputEditText passwordInput1 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.password);
            if (String.valueOf(passwordInput1.getText()).length() >= 6) {
                TextInputEditText passwordInput6 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.password);
                passwordInput6.setError(null);
            } else {
                error = true;
                TextInputEditText passwordInput5 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.password);
                passwordInput5.setError("Password length must greater then 6");
            }
        }

        TextInputEditText retypeInput = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.retype_pass);
        // The retype field is first checked for emptiness, then for the same 6-character minimum,
        // and only then compared with the password. A short retype therefore shows the length
        // message rather than the mismatch one.
        boolean retypeIsEmpty = String.valueOf(retypeInput.getText()).length() == 0;
        if (retypeIsEmpty) {
            error = true;
            TextInputEditText retypeInput6 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.retype_pass);
            retypeInput6.setError("Please re-enter password");
        } else {
            TextInputEditText retypeInput2 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.retype_pass);
            if (String.valueOf(retypeInput2.getText()).length() >= 6) {
                TextInputEditText retypeInput5 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.retype_pass);
                String retype = String.valueOf(retypeInput5.getText());
                TextInputEditText passwordInput3 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.password);
                // Exact, case-sensitive comparison: "Secret1" against "secret1" sets the mismatch
                // error.
                if (retype.equals(String.valueOf(passwordInput3.getText()))) {
                    TextInputEditText retypeInput6 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.retype_pass);
                    retypeInput6.setError(null);
                } else {
                    error = true;
                    TextInputEditText retypeInput3 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.retype_pass);
                    retypeInput3.setError("Password and Confirmation Password doesn't match");
                }
            } else {
                error = true;
                TextInputEditText retypeInput4 = (TextInputEditText) activity.findViewCached(AppResourceIds.ViewIds.retype_pass);
                retypeInput4.setError("Password length must greater then 6");
            }
        }

        return error;
    }
    /**
     * Assigned in onCreate and read there only to test for a stored user id.
     */
    private SharedPrefManager sharedPref;

    /**
     * Lazily created map from view id to View, used by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view for id, falling back to findViewById on a miss and storing the
     * result. An id that resolves to null is looked up again on each call, because the stored null
     * reads as a miss.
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

        // Set before any findViewCached call, because lookups resolve ids against this content
        // view.
        setContentView(R.layout.activity_signup);
        final Context _this = this;
        sharedPref = new SharedPrefManager(_this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        // A stored id other than -1 means a user is already signed in, so MainActivity is launched
        // and this screen finishes.
        if (sharedPref.getUserId() != -1) {
            startActivity(new Intent(_this, MainActivity.class));
            finish();
        }

        Button signupButton = (Button) findViewCached(AppResourceIds.ViewIds.signup);
        signupButton.setOnClickListener(new View.OnClickListener() { // On Signup button Click
            @Override
            public void onClick(View view) {
                // register runs only when isInputValid returns false, meaning no field has an
                // error.
                if (!isInputValid(SignupActivity.this)) {
                    register(SignupActivity.this);
                }
            }
        });

        Button loginButton = (Button) findViewCached(AppResourceIds.ViewIds.login);
        loginButton.setOnClickListener(new View.OnClickListener() { // On Login button click (finish signup activity)
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
    }
}
