/*
 * Drives the account screens end to end under Robolectric against the local test backend. Each
 * test taps views and waits for a toast or a started activity, then opens that activity itself,
 * because Robolectric only records startActivity calls. Results are checked through the stored
 * user id, request counts from the backend log, and field errors, and OTPs are read from that log
 * instead of an SMS. Users are seeded over HTTP with registerUser, so startApp opens the choice
 * screen or MainActivity depending on whether an id is stored.
 */
package com.quarelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quarelin.AppResourceIds.ViewIds;
import com.quarelin.activity.ChangePasswordActivity;
import com.quarelin.activity.ForgotPasswordActivity;
import com.quarelin.activity.LoginActivity;
import com.quarelin.activity.MainActivity;
import com.quarelin.activity.OTPActivity;
import com.quarelin.activity.SignupActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {
    /**
     * Reads through a fresh SharedPrefManager on the application, so it sees whatever the app last
     * committed; -1 means no one is logged in.
     */
    private int storedId() {
        return new SharedPrefManager(AppController.getInstance()).getUserId();
    }

    /**
     * Sets all four fields on each call, so a later call replaces every earlier value rather than
     * keeping old text.
     */
    private void fillSignup(Activity signup, String mobile, String email, String password, String retype) {
        type(signup, ViewIds.mobile, mobile);
        type(signup, ViewIds.email, email);
        type(signup, ViewIds.password, password);
        type(signup, ViewIds.retype_pass, retype);
    }

    @Test
    public void signUpVerifyOtpAndOpenMain() {
        Activity choice = startApp();
        click(choice, ViewIds.signup);
        SignupActivity signup = open(choice, SignupActivity.class);
        fillSignup(signup, "9876543210", "driver@example.com", "secret1", "secret1");
        click(signup, ViewIds.signup);
        // peekNextStartedActivity leaves the intent queued, so open can still read it afterwards.
        waitFor("OTP screen", () -> shadowOf(signup).peekNextStartedActivity() != null);
        waitForToast("Registered successfully, verify your mobile number");

        OTPActivity otp = open(signup, OTPActivity.class);
        assertEquals("9876543210", text(otp.getWindow().getDecorView(), ViewIds.mobile));
        // The OTP screen is expected to request sendOTP.php by itself, exactly once, and toast the
        // number it sent to.
        waitFor("OTP sent", () -> requests("sendOTP.php") == 1 && "OTP sent to 9876543210".equals(ShadowToast.getTextOfLatestToast()));
        // otpFor takes the newest five-digit code the backend logged for this number.
        type(otp, ViewIds.otp, otpFor("9876543210"));
        click(otp, ViewIds.verify);
        waitFor("main screen", () -> shadowOf(otp).peekNextStartedActivity() != null);
        open(otp, MainActivity.class);
        // The test expects the first user registered on a fresh backend to get id 1, stored only
        // after verification.
        assertEquals(1, storedId());
        // With an id now stored, launching again skips the choice screen.
        assertEquals(MainActivity.class, startApp().getClass());
    }

    @Test
    public void logInVerifiedAndUnverifiedAndWithWrongPassword() throws Exception {
        // Seeds two users over HTTP; passing true also verifies the number through sendOTP.php and
        // verify.php.
        int verified = registerUser("9000000001", "secret1", true);
        registerUser("9000000002", "secret2", false);
        Activity choice = startApp();
        click(choice, ViewIds.login);
        LoginActivity login = open(choice, LoginActivity.class);

        type(login, ViewIds.mobile, "9000000001");
        type(login, ViewIds.password, "wrong-password");
        click(login, ViewIds.login);
        waitForToast("Invalid mobile number or password");
        // A failed login starts nothing and hides the progress bar again.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals(View.GONE, login.findViewById(ViewIds.progressBar).getVisibility());

        type(login, ViewIds.mobile, "9000000002");
        type(login, ViewIds.password, "secret2");
        click(login, ViewIds.login);
        waitFor("OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        // lastStarted drains the started list, so the next wait sees only a newly started
        // activity.
        assertEquals("9000000002", lastStarted(login).getStringExtra("mobile"));
        // An unverified login is sent to the OTP screen with its mobile number and stores no id.
        assertEquals(-1, storedId());

        type(login, ViewIds.mobile, "9000000001");
        type(login, ViewIds.password, "secret1");
        click(login, ViewIds.login);
        waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        open(login, MainActivity.class);
        // Only the verified user's login stores an id, and it is the value registerUser returned.
        assertEquals(verified, storedId());
    }

    @Test
    public void forgotPasswordChangesItAndTheNewOneLogsIn() throws Exception {
        registerUser("9000000001", "secret1", true);
        Activity choice = startApp();
        click(choice, ViewIds.forgot);
        ForgotPasswordActivity forgot = open(choice, ForgotPasswordActivity.class);
        type(forgot, ViewIds.mobile, "9000000001");
        click(forgot, ViewIds.send);
        // The forgot request is expected to open the change screen with the number passed along.
        waitFor("change screen", () -> shadowOf(forgot).peekNextStartedActivity() != null);

        ChangePasswordActivity change = open(forgot, ChangePasswordActivity.class);
        assertEquals("9000000001", text(change.getWindow().getDecorView(), ViewIds.mobile));
        // Two OTPs are logged for this number, one from registration and one from the forgot
        // request; otpFor scans the log from the end, so it returns the later one.
        type(change, ViewIds.otp, otpFor("9000000001"));
        type(change, ViewIds.password, "newsecret");
        type(change, ViewIds.retype_pass, "newsecret");
        click(change, ViewIds.change_password);
        // A successful change is expected to lead back to the login screen.
        waitFor("login screen", () -> shadowOf(change).peekNextStartedActivity() != null);

        LoginActivity login = open(change, LoginActivity.class);
        type(login, ViewIds.mobile, "9000000001");
        type(login, ViewIds.password, "newsecret");
        click(login, ViewIds.login);
        waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        open(login, MainActivity.class);
    }

    @Test
    public void logoutClearsTheUserAndOpensChoice() throws Exception {
        // storedUser registers, verifies and stores an id, so startApp opens MainActivity and the
        // cast holds.
        storedUser();
        MainActivity main = (MainActivity) startApp();
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout)));
        // Logout is expected to clear the stored id, finish MainActivity and start the choice
        // screen, which is checked by class name.
        assertEquals(-1, storedId());
        assertTrue(main.isFinishing());
        assertEquals("com.quarelin.activity.ChoiceActivity", lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void signupFormRulesShowErrorsAndSendNothing() {
        Activity choice = startApp();
        click(choice, ViewIds.signup);
        SignupActivity signup = open(choice, SignupActivity.class);
        // Submitting the empty form sets an error on every field.
        click(signup, ViewIds.signup);
        assertEquals("Please enter mobile number", error(signup, ViewIds.mobile).toString());
        assertEquals("Please enter valid email", error(signup, ViewIds.email).toString());
        assertEquals("Please enter password", error(signup, ViewIds.password).toString());
        assertEquals("Please re-enter password", error(signup, ViewIds.retype_pass).toString());

        fillSignup(signup, "98765", "not-an-email", "abc", "abc");
        click(signup, ViewIds.signup);
        assertEquals("Mobile number length must be 10", error(signup, ViewIds.mobile).toString());
        assertEquals("Please enter valid email", error(signup, ViewIds.email).toString());
        assertEquals("Password length must greater then 6", error(signup, ViewIds.password).toString());

        // Every field is valid except a retype that differs, so the mobile error is cleared and
        // only the match rule fails.
        fillSignup(signup, "9876543210", "driver@example.com", "secret1", "secret2");
        click(signup, ViewIds.signup);
        assertNull(error(signup, ViewIds.mobile));
        assertEquals("Password and Confirmation Password doesn't match", error(signup, ViewIds.retype_pass).toString());
        waitFor("a moment", () -> true);
        // Zero logged signups means every invalid submit stopped before any request was sent.
        assertEquals(0, requests("simpleregister.php"));
    }

    @Test
    public void loginOtpForgotAndChangeFormRules() throws Exception {
        Activity choice = startApp();
        click(choice, ViewIds.login);
        LoginActivity login = open(choice, LoginActivity.class);
        click(login, ViewIds.login);
        assertEquals("Please enter mobile number", error(login, ViewIds.mobile).toString());
        assertEquals("Please enter password", error(login, ViewIds.password).toString());
        type(login, ViewIds.mobile, "12345");
        type(login, ViewIds.password, "secret1");
        click(login, ViewIds.login);
        assertEquals("Mobile number length must be 10", error(login, ViewIds.mobile).toString());

        // The choice screen is still usable, and open reads only its newest started intent, the
        // forgot screen.
        click(choice, ViewIds.forgot);
        ForgotPasswordActivity forgot = open(choice, ForgotPasswordActivity.class);
        type(forgot, ViewIds.mobile, "123");
        click(forgot, ViewIds.send);
        assertEquals("Mobile number length must be 10", error(forgot, ViewIds.mobile).toString());

        // Launched directly with the mobile extra, skipping the forgot request.
        ChangePasswordActivity change = launch(new Intent().putExtra("mobile", "9000000001"), ChangePasswordActivity.class);
        type(change, ViewIds.otp, "1234");
        type(change, ViewIds.password, "secret1");
        type(change, ViewIds.retype_pass, "abc");
        click(change, ViewIds.change_password);
        assertEquals("OTP length must be 5", error(change, ViewIds.otp).toString());
        assertEquals("Password length must greater then 6", error(change, ViewIds.retype_pass).toString());
        type(change, ViewIds.otp, "12345");
        type(change, ViewIds.retype_pass, "secret2");
        click(change, ViewIds.change_password);
        // Five digits clear the OTP error, leaving only the mismatch between secret1 and secret2.
        assertNull(error(change, ViewIds.otp));
        assertEquals("Password and Confirmation Password doesn't match", error(change, ViewIds.retype_pass).toString());

        registerUser("9000000001", "secret1", false);
        // The OTP screen sends sendOTP.php on opening, so that endpoint is left out of the sum at
        // the end.
        OTPActivity otp = launch(new Intent().putExtra("mobile", "9000000001").putExtra("id", 1), OTPActivity.class);
        waitFor("OTP sent", () -> requests("sendOTP.php") == 1);
        type(otp, ViewIds.otp, "123");
        click(otp, ViewIds.verify);
        assertEquals("OTP length must be 5", error(otp, ViewIds.otp).toString());
        waitFor("a moment", () -> true);
        // The sum must be zero: none of this test's invalid submits reached login, forgot, change
        // or verify.
        assertEquals(0, requests("login.php") + requests("sendOTPForgot.php") + requests("forgot_pass.php") + requests("verify.php"));
    }

    @Test
    public void unreachableServerToastsErrorAndHidesProgress() {
        Activity choice = startApp();
        click(choice, ViewIds.login);
        LoginActivity login = open(choice, LoginActivity.class);
        // Stopping the backend after the login screen is open makes only the login request fail.
        backend.stop();
        type(login, ViewIds.mobile, "9000000001");
        type(login, ViewIds.password, "secret1");
        click(login, ViewIds.login);
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.progressBar).getVisibility());
        waitForToast("Error");
        assertEquals(View.GONE, login.findViewById(ViewIds.progressBar).getVisibility());
    }
}
