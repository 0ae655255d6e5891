/*
 * Login screen: checks the mobile and password fields, posts them through Volley and routes the
 * user on the reply. onCreate first jumps to MainActivity when a stored user id other than -1
 * exists, then wires the login and signup buttons. A login click runs validateInputs and, only
 * when it reports no problem, login(). login() shows the progress bar and queues a LoginRequest,
 * and its LoginResponseListener or LoginErrorListener hides the bar again. Those helper classes
 * reach views through getCachedView and the preferences through the static sharedPref accessor.
 */
package com.quarelin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.quarelin.AppController;
import com.quarelin.AppResourceIds;
import com.quarelin.R;
import com.quarelin.SharedPrefManager;
import com.quarelin.util.ProgressHelper;

import java.util.HashMap;

public final class LoginActivity extends AppCompatActivity {
    private SharedPrefManager sharedPref;
    /**
     * Created on first use; it maps a view id to its view and is raw-typed, so values are cast
     * back to View on read.
     */
    private HashMap viewCache;

    // Returns true when any of the inputs is invalid.
    public static final boolean validateInputs(LoginActivity activity) {
        boolean checkInput;
        // Both fields are always checked, even when the mobile fails, so each field can show its
        // own error at once.
        boolean flag = String.valueOf(((TextInputEditText) activity.getCachedView(AppResourceIds.ViewIds.mobile)).getText()).length() == 0;
        // Stays true unless the password passes, in which case it takes the mobile result, so the
        // method returns false only when both fields pass.
        boolean z = true;
        // Mobile must be exactly 10 characters; only the length is checked, not that they are
        // digits.
        if (flag) {
            ((TextInputEditText) activity.getCachedView(AppResourceIds.ViewIds.mobile)).setError("Please enter mobile number");
            checkInput = true;
        } else if (String.valueOf(((TextInputEditText) activity.getCachedView(AppResourceIds.ViewIds.mobile)).getText()).length() != 10) {
            ((TextInputEditText) activity.getCachedView(AppResourceIds.ViewIds.mobile)).setError("Mobile number length must be 10");
            checkInput = true;
        } else {
            TextInputEditText textInputEditText = (TextInputEditText) activity.getCachedView(AppResourceIds.ViewIds.mobile);
            textInputEditText.setError(null);
            checkInput = false;
        }
        // An empty password or one of 1 to 5 characters sets an error, and 6 or more clears it.
        // Example: a 5-digit mobile with 'abcdef' still returns true, through checkInput.
        if (String.valueOf(((TextInputEditText) activity.getCachedView(AppResourceIds.ViewIds.password)).getText()).length() == 0) {
            ((TextInputEditText) activity.getCachedView(AppResourceIds.ViewIds.password)).setError("Please enter password");
        } else if (String.valueOf(((TextInputEditText) activity.getCachedView(AppResourceIds.ViewIds.password)).getText()).length() < 6) {
            ((TextInputEditText) activity.getCachedView(AppResourceIds.ViewIds.password)).setError("Password length must greater then 6");
        } else {
            TextInputEditText textInputEditText2 = (TextInputEditText) activity.getCachedView(AppResourceIds.ViewIds.password);
            textInputEditText2.setError(null);
            z = checkInput;
        }
        return z;
    }

    public static final void login(LoginActivity activity) {
        Log.d("DBG", "String: ");
        ProgressHelper.ProgressBarHelper progressBarHelper = ProgressHelper.INSTANCE;
        ProgressBar progressBar = (ProgressBar) activity.getCachedView(AppResourceIds.ViewIds.progressBar);
        progressBarHelper.show(progressBar);
        LoginResponseListener responseListener = new LoginResponseListener(activity);
        LoginErrorListener errorListener = new LoginErrorListener(activity);
        // The request only keeps the activity here; it reads the field values later, when Volley
        // asks for its parameters.
        LoginRequest loginRequest = new LoginRequest(activity, "https://backend.example/app/api/login.php", responseListener, errorListener);
        AppController.getInstance().addToRequestQueue(loginRequest);
    }

    /**
     * Static accessor so the response listener can store the user id through this activity's
     * private SharedPrefManager.
     */
    public static final SharedPrefManager sharedPref(LoginActivity activity) {
        SharedPrefManager sharedPrefManager = activity.sharedPref;
        return sharedPrefManager;
    }

    // Looks up views by id once and caches them.
    public final View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but because get then returns null the lookup is
        // repeated on the next call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_login);
        LoginActivity loginActivity = this;
        this.sharedPref = new SharedPrefManager(loginActivity);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        // finish() does not return from onCreate, so the button listeners below are still attached
        // on this path.
        if (this.sharedPref.getUserId() != -1) {
            startActivity(new Intent(loginActivity, MainActivity.class));
            finish();
        }
        ((Button) getCachedView(AppResourceIds.ViewIds.login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // validateInputs returns true on any error, hence the negation.
                if (!LoginActivity.validateInputs(LoginActivity.this)) {
                    LoginActivity.login(LoginActivity.this);
                }
            }
        });
        ((Button) getCachedView(AppResourceIds.ViewIds.signup)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginActivity activity = LoginActivity.this;
                // The login screen is not finished, so leaving signup returns here.
                activity.startActivity(new Intent(activity, SignupActivity.class));
            }
        });
    }
}
