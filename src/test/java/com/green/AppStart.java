/*
 * Launches the app's launcher screen under Robolectric and reports where it ends up. IntroActivity
 * is started, and its main looper runs until the screen finishes or a dialog appears. Robolectric
 * records started intents without launching them, so the activity IntroActivity asked for is then
 * built from its intent. The outcome is only printed; nothing is asserted.
 */
package com.green;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.green.activity.intro.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, its host here: the launcher IntroActivity asks the server
 * (stubs/AppServer.java), the screen it asks for is started, and what shows is printed.
 * Run: mvn -B test -Dtest=AppStart (the name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(IntroActivity.class).setup().get();
		// At most 800 rounds of 50 ms, about 40 seconds. The sleep leaves time for the network
		// reply to be posted before idle runs the main looper's queue.
		for(int i=0; i<800 && !screen.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent next = shadowOf(screen).getNextStartedActivity();
		if(next != null) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			// Built from the recorded intent, so its extras reach the new screen as they would on
			// a device.
			screen = Robolectric.buildActivity(type, next).setup().get();
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		// The latest dialog may belong to either screen; only one that is still showing is
		// printed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if(dialog != null && dialog.isShowing()) {
			ShadowAlertDialog shown = shadowOf((AlertDialog)dialog);
			System.out.println("Dialog: " + shown.getTitle() + " / " + shown.getMessage());
		}
	}
}
