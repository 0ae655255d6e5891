package com.quarelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarelin.activity.SplashActivity;
import com.quarelin.backend.Backend;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Runs the app under Robolectric against a fresh backend stand-in on loopback for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    protected Path dataFolder() {
        return Paths.get("stubs/backend");
    }

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start(0, dataFolder());
        System.setProperty("quarelin.backend", backend.address());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quarelin.com.squareup.picasso");
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("quarelin.backend");
    }

    /** Lets the main looper run, with real time passing for the network, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The number of requests the stand-in has logged for a path ending in the given name. */
    protected int requests(String name) {
        int count = 0;
        for (String line : backend.log()) {
            if (line.matches("(GET|POST) \\S*/" + Pattern.quote(name) + " .*")) {
                count++;
            }
        }
        return count;
    }

    /** Launches the app from SplashActivity and opens the screen it starts after its delay. */
    protected Activity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return open(splash);
    }

    /** The intent of the activity started last, taking every started one off the list. */
    protected static Intent lastStarted(Activity from) {
        Intent last = null;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    /** Opens the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Activity from) {
        Intent next = lastStarted(from);
        assertNotNull("no activity started by " + from.getClass().getSimpleName(), next);
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, next);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T open(Activity from, Class<T> expected) {
        Activity next = open(from);
        assertEquals(expected, next.getClass());
        return expected.cast(next);
    }

    /** Picks an item of MainActivity's drawer, as a tap on it would. */
    protected static void select(com.quarelin.activity.MainActivity main, int item) {
        android.support.design.widget.NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().performIdentifierAction(item, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number of entries a spinner or list offers. */
    protected static int count(Activity activity, int id) {
        android.widget.AdapterView<?> view = activity.findViewById(id);
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    /** Lays the list out and returns the row view at the position. */
    protected static View row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static <T extends Activity> T launch(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    protected static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The last OTP the stand-in logged for the mobile number, in place of an SMS. */
    protected String otpFor(String mobile) {
        List<String> log = backend.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            Matcher m = Pattern.compile("OTP for " + mobile + ": (\\d{5})").matcher(log.get(i));
            if (m.matches()) {
                return m.group(1);
            }
        }
        throw new AssertionError("no OTP logged for " + mobile);
    }

    /** Posts a form straight to the stand-in, as the app would; for setting up a test's state. */
    protected String post(String name, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.address() + "/app/api/" + name).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** Registers a user with the stand-in, verified or not, and returns its id. */
    protected int registerUser(String mobile, String password, boolean verified) throws IOException {
        String reply = post("simpleregister.php", "mobile=" + mobile + "&email=u" + mobile + "@example.com&password="
                + password + "&repassword=" + password);
        int id = Integer.parseInt(reply.replaceAll(".*\"id\":(\\d+).*", "$1"));
        if (verified) {
            post("sendOTP.php", "mobile=" + mobile);
            post("verify.php", "mobile=" + mobile + "&otp=" + otpFor(mobile));
        }
        return id;
    }

    /** A verified user whose id the device has stored, as after a login. */
    protected int storedUser() throws IOException {
        int id = registerUser("9000000001", "secret1", true);
        new SharedPrefManager(AppController.getInstance()).setUserId(id);
        return id;
    }
}
