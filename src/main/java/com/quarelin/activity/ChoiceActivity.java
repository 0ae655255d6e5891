/*
 * Start screen that offers login, signup and password recovery, each as a button that opens its
 * own activity on top of this one. A user id already stored in SharedPrefManager skips the choice
 * and opens MainActivity instead. Views are fetched through a private id-to-view cache that is
 * filled on first use.
 */
package com.quarelin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.quarelin.AppResourceIds.ViewIds;
import com.quarelin.R;
import com.quarelin.SharedPrefManager;

import java.util.HashMap;

public final class ChoiceActivity extends AppCompatActivity {
    /**
     * Created in onCreate and only read there, to get the stored user id.
     */
    private SharedPrefManager sharedPref;

    /**
     * Lazily created map from view id to view, used by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        sharedPref = new SharedPrefManager(ChoiceActivity.this);

        // -1 marks no stored user. Any other id opens MainActivity and finishes this screen,
        // though the listeners below are still set up.
        if (sharedPref.getUserId() != -1) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        }

        ((ImageView) _$_findCachedViewById(ViewIds.handshake)).getDrawable().setColorFilter(0xff555555, PorterDuff.Mode.MULTIPLY);

        (_$_findCachedViewById(ViewIds.login)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // This screen is not finished here, so Back from the login screen returns
                        // to it.
                        ChoiceActivity.this.startActivity((new Intent((Context) ChoiceActivity.this, LoginActivity.class)));
                    }
                }
        );

        (_$_findCachedViewById(ViewIds.signup)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The signup screen is opened the same way and leaves this screen on the
                        // back stack.
                        ChoiceActivity.this.startActivity((new Intent((Context) ChoiceActivity.this, SignupActivity.class)));
                    }
                }
        );

        (_$_findCachedViewById(ViewIds.forgot)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // This opens the first step of password recovery, where the user asks for
                        // a code.
                        ChoiceActivity.this.startActivity((new Intent((Context) ChoiceActivity.this, ForgotPasswordActivity.class)));
                    }
                }
        );
    }

    // Looks up a view by id once and caches it
    private View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        // A null result is cached too, but it is looked up again on the next call because null
        // reads as a miss.
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
