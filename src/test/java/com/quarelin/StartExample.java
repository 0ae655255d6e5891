/*
 * Starts the app once the way a device would and prints what its first screen shows. It optionally
 * stores a user id, builds SplashActivity, gives it three seconds of looper time and opens the
 * activity it started. After time for network replies, it prints the text of every visible
 * TextView in that window.
 */
package com.quarelin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarelin.activity.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start, as the device would do it: run with
 * mvn -B test -Dtest=StartExample [-Dquarelin.backend=http://127.0.0.1:8080] [-Dquarelin.user=ID]
 * quarelin.user stands for a user id the device already stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // Registers Picasso's content provider under the same authority AppTestBase.startBackend
        // uses, before any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quarelin.com.squareup.picasso");
        String user = System.getProperty("quarelin.user");
        // An unset or empty property stores nothing; any other value must parse as an int.
        if (user != null && !user.isEmpty()) {
            new SharedPrefManager(AppController.getInstance()).setUserId(Integer.parseInt(user));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Takes the first activity the splash started, where AppTestBase.lastStarted would take
        // the last.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName(), true,
                getClass().getClassLoader()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // 100 rounds of 20 ms looper time and a 10 ms sleep give 2 seconds of looper time and at
        // least 1 second of real time for replies.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        System.out.println("Screen: " + screen.getName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first walk that skips a hidden view together with its whole subtree. Each visible
     * TextView with text, buttons included, is printed with its simple class name.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
