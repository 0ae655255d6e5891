package com.quarelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.quarelin.R;
import com.quarelin.SharedPrefManager;

public final class SplashActivity extends AppCompatActivity {
  private SharedPrefManager sharedPref;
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
    setContentView((int) R.layout.activity_splash);
    handler.postDelayed(new Runnable() {
      @Override
      public final void run() {
        SplashActivity splashActivity = SplashActivity.this;
        splashActivity.sharedPref = new SharedPrefManager((Context) splashActivity);

        Intent intent;
        SplashActivity splashActivity2 = SplashActivity.this;
        // A stored user id means the user already made a choice
        if (SplashActivity.getSharedPref(SplashActivity.this).getUserId() != -1) {
          intent = new Intent((Context) splashActivity2, MainActivity.class);
        } else {
          intent = new Intent((Context) splashActivity2, ChoiceActivity.class);
        }
        splashActivity2.startActivity(intent);
        SplashActivity.this.finish();
      }
    }, splashDelay);
  }

  @Override
  public final void onDestroy() {
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
