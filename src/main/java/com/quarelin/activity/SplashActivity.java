/*
 * Shows the splash layout for three seconds and then opens MainActivity if a user id is stored, or
 * ChoiceActivity if it is not. It finishes itself so Back does not return to it, and it cancels
 * the pending jump if it is destroyed first.
 */
package com.quarelin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.quarelin.R;
import com.quarelin.SharedPrefManager;

public final class SplashActivity extends AppCompatActivity {
  private SharedPrefManager sharedPref;
  /**
   * The delay is in milliseconds, so 3000 is three seconds.
   */
  private final long splashDelay = 3000;
  private final Handler handler = new Handler();

  public static final SharedPrefManager getSharedPref(SplashActivity $this) {
    SharedPrefManager sharedPrefManager = $this.sharedPref;
    return sharedPrefManager;
  }

  public static final void setSharedPref(SplashActivity $this, SharedPrefManager sharedPrefManager) {
    $this.sharedPref = sharedPrefManager;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    handler.postDelayed(new Runnable() {
      @Override
      public final void run() {
        // The preferences are only created when the delay ends, so sharedPref stays null until
        // then.
        sharedPref = new SharedPrefManager(SplashActivity.this);

        Intent intent;
        // A stored user id means the user already made a choice
        if (SplashActivity.getSharedPref(SplashActivity.this).getUserId() != -1) {
          intent = new Intent(SplashActivity.this, MainActivity.class);
        } else {
          intent = new Intent(SplashActivity.this, ChoiceActivity.class);
        }
        startActivity(intent);
        // Finishing takes the splash screen off the back stack.
        SplashActivity.this.finish();
      }
    }, splashDelay);
  }

  @Override
  public final void onDestroy() {
    // A null token removes every pending callback, so leaving during the delay does not start the
    // next screen later.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
