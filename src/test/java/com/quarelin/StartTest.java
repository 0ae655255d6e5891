/*
 * Checks the three ways out of the start. With no stored user the splash leads to ChoiceActivity
 * and its Login and Sign up buttons. After storedUser it leads to MainActivity showing
 * CampaignsFragment. A ChoiceActivity launched while a user is stored finishes at once and starts
 * MainActivity.
 */
package com.quarelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quarelin.activity.ChoiceActivity;
import com.quarelin.activity.MainActivity;
import com.quarelin.fragment.CampaignsFragment;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void splashLeadsToChoiceWithoutUserAndToMainWithOne() throws Exception {
        Activity choice = startApp();
        assertEquals(ChoiceActivity.class, choice.getClass());
        assertEquals("Login", text(choice.getWindow().getDecorView(), AppResourceIds.ViewIds.login));
        assertEquals("Sign up", text(choice.getWindow().getDecorView(), AppResourceIds.ViewIds.signup));

        storedUser();
        MainActivity main = (MainActivity) startApp();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(shown instanceof CampaignsFragment);

        // The id stored by storedUser above is still stored here.
        ChoiceActivity withUser = launch(new Intent(), ChoiceActivity.class);
        assertTrue(withUser.isFinishing());
        assertEquals(MainActivity.class.getName(), lastStarted(withUser).getComponent().getClassName());
    }
}
