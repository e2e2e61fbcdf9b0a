/*
 * Each test starts IntroActivity while an HttpServer on localhost:8088 answers its maintenance
 * request with a chosen status and body. It then checks which dialog, toast or next screen
 * results. answer builds the JSON the server sends, taking times as epoch milliseconds and writing
 * them in the yyyyMMddHHmmss form DateUtil reads. requests counts hits across all launches within
 * one test, since JUnit makes a fresh instance per test.
 */
package com.green.activity.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.green.activity.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * IntroActivity against a server of the test's own on the address url_main names.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	private final AtomicInteger requests = new AtomicInteger();

	/** Starts IntroActivity against a server answering url_maintenance, and waits for handlerNetwork. */
	private IntroActivity launch(int status, String body) throws Exception {
		// The server is bound anew on each launch and stopped in finally, so one test may launch
		// several times on the same port.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8088), 0);
		server.createContext("/app/maintenance", exchange -> {
			requests.incrementAndGet();
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		try {
			// Clears the dialog left by a previous launch, which would otherwise end the wait loop
			// at once.
			ShadowDialog.reset();
			IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
			// Up to 200 rounds of 50 ms, about 10 seconds, ending early once the activity finishes
			// or shows a dialog. Sleeping gives the HTTP reply time to be posted before idle runs
			// it.
			for(int i=0; i<200 && !intro.isFinishing() && latestDialog() == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			return intro;
		} finally {
			server.stop(0);
		}
	}

	private static String answer(String minVer, String isNotice, long srt, long end, int term) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		// minVerMessage carries a literal %n, which olderAppVersionAsksForUpdate expects to be
		// shown as a line break.
		return "{\"minVerAnd\":\"" + minVer + "\",\"minVerMessage\":\"New version%nplease\",\"isNotice\":\"" + isNotice
				+ "\",\"srtDateAton\":\"" + format.format(new Date(srt)) + "\",\"endDateAton\":\"" + format.format(new Date(end))
				+ "\",\"noticeTerm\":" + term + ",\"noticeMessage\":\"Server work\"}";
	}

	private static final long HOUR = 3600000L;
	/**
	 * Fixed once when the class loads. A window from PAST to PAST + HOUR ended 47 hours ago, so no
	 * notice or maintenance applies.
	 */
	private static final long PAST = System.currentTimeMillis() - 48 * HOUR;

	private static void assertOpensMain(IntroActivity intro) {
		Intent next = shadowOf(intro).getNextStartedActivity();
		// Requires both that MainActivity was started and that IntroActivity finished itself.
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog)ShadowDialog.getLatestDialog();
	}

	private static AlertDialog click(AlertDialog dialog, int which) {
		// Idling afterwards runs whatever the click posted, such as the handler message
		// CommonDialog sends.
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void normalAnswerOpensMainScreen() throws Exception {
		IntroActivity intro = launch(200, answer("1.0.0", "false", PAST, PAST + HOUR, 3));
		// Exactly one request: a good answer is not retried.
		assertEquals(1, requests.get());
		assertOpensMain(intro);
	}

	@Test
	public void olderAppVersionAsksForUpdate() throws Exception {
		// With a server minimum of 1.0.1 the app must update, and no screen is started while the
		// dialog waits.
		IntroActivity intro = launch(200, answer("1.0.1", "false", PAST, PAST + HOUR, 3));
		AlertDialog dialog = latestDialog();
		assertEquals("New version\nplease", shadowOf(dialog).getMessage().toString());
		assertEquals("업데이트", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("종료", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertNull(shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void newerOrEqualVersionWithExtraServerPartsGoesOn() throws Exception {
		assertOpensMain(launch(200, answer("0.9.9", "false", PAST, PAST + HOUR, 3)));
		assertOpensMain(launch(200, answer("1.0.0.5", "false", PAST, PAST + HOUR, 3)));
	}

	@Test
	public void noticeWindowShowsNoticeThenMainScreen() throws Exception {
		long now = System.currentTimeMillis();
		// isNotice true with now inside the window gives an informational notice whose 확인 leads on
		// to the main screen.
		IntroActivity intro = launch(200, answer("1.0.0", "true", now - HOUR, now + HOUR, 3));
		AlertDialog dialog = latestDialog();
		assertEquals("Server work", shadowOf(dialog).getMessage().toString());
		// peek leaves the recorded intents in place for the later assertOpensMain.
		assertNull(shadowOf(intro).peekNextStartedActivity());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("확인", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertOpensMain(intro);
	}

	@Test
	public void maintenanceWindowOffersOnlyExitAndIsAnnouncedWithinTerm() throws Exception {
		long now = System.currentTimeMillis();
		// The same window with isNotice false is maintenance: the only button is 종료 and nothing
		// opens.
		IntroActivity intro = launch(200, answer("1.0.0", "false", now - HOUR, now + HOUR, 3));
		AlertDialog dialog = latestDialog();
		assertEquals("Server work", shadowOf(dialog).getMessage().toString());
		assertEquals("종료", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertNull(shadowOf(intro).getNextStartedActivity());

		// A window starting 48 hours ahead lies within term 3, so it is announced with 확인, and the
		// main screen opens after the click.
		intro = launch(200, answer("1.0.0", "false", now + 48 * HOUR, now + 50 * HOUR, 3));
		dialog = latestDialog();
		assertEquals("확인", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertOpensMain(intro);

		// A window 96 hours ahead lies beyond the term: no dialog, straight to the main screen.
		assertOpensMain(launch(200, answer("1.0.0", "false", now + 96 * HOUR, now + 98 * HOUR, 3)));
	}

	@Test
	public void failedAnswerRetriesOnceThenOffersOnlyExit() throws Exception {
		// A 500 reply takes the failure path: a toast, then one retry (two requests in all), then
		// an exit-only dialog. The activity stays open until the user confirms.
		IntroActivity intro = launch(500, "");
		assertEquals("통신상태가 불안정하여 다시 시도합니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, requests.get());
		AlertDialog dialog = latestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("App을 종료합니다"));
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertFalse(intro.isFinishing());
	}

	@Test
	public void unreadableAnswerShowsErrorCode() throws Exception {
		// A body that isn't JSON ends in error code E0003.
		launch(200, "<html>busy</html>");
		assertTrue(shadowOf(latestDialog()).getMessage().toString().endsWith("[E0003]"));

		// replaceFirst swaps the digits of srtDateAton for a dashed date, so the JSON stays valid
		// and only the date parse fails, giving E0001 with no next screen.
		IntroActivity intro = launch(200, answer("1.0.0", "false", PAST, PAST + HOUR, 3).replaceFirst("\"srtDateAton\":\"\\d+", "\"srtDateAton\":\"2020-01-01"));
		assertTrue(shadowOf(latestDialog()).getMessage().toString().endsWith("[E0001]"));
		assertNull(shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		IntroActivity intro = launch(200, answer("1.0.0", "false", PAST, PAST + HOUR, 3));
		// Back is pressed after the main screen was already requested; the exit question must
		// still appear, and its negative button only closes the dialog.
		intro.onBackPressed();
		AlertDialog dialog = latestDialog();
		assertEquals("알림", shadowOf(dialog).getTitle().toString());
		assertEquals("종료하시겠습니까?", shadowOf(dialog).getMessage().toString());
		assertEquals("예", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}
}
