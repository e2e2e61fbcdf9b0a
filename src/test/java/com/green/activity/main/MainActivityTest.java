/*
 * Drives MainActivity under Robolectric and checks where each control leads. Started activities
 * are read back from the shadow's recorded intents, and WebViewActivity addresses from their
 * "TARGET_URL" extra. Tests call idle to run work the screen posts to the main looper, such as the
 * end of the search bar's animation.
 */
package com.green.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.green.R;
import com.green.activity.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The address every expected page URL starts with.
	 */
	private static final String SERVER = "http://localhost:8088";

	private MainActivity main;

	@Before
	public void openMainScreen() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String nextWebViewUrl() {
		// getNextStartedActivity removes the intent it returns, so each call sees the next one in
		// order.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("TARGET_URL");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The banner page that the pager shows now. */
	private static View currentPage(ViewPager pager, int position) {
		// No smooth scroll, so after idle the pager rests exactly on the page.
		pager.setCurrentItem(position, false);
		idle();
		for(int i=0; i<pager.getChildCount(); i++) {
			// Child order need not follow position, so the page on screen is found as the child
			// whose left edge equals the pager's scroll offset.
			if(pager.getChildAt(i).getLeft() == pager.getScrollX())
				return pager.getChildAt(i);
		}
		throw new AssertionError("no page at " + position);
	}

	@Test
	public void bannerShowsSixImagesWithDotsAndOpensTheirPages() {
		ViewGroup banner = (ViewGroup)((ViewGroup)main.findViewById(R.id.main_rlay_pager)).getChildAt(0);
		ViewPager pager = (ViewPager)banner.getChildAt(0);
		ViewGroup dots = (ViewGroup)banner.getChildAt(1);
		// 18 pages over 6 dots matches BaseViewPager's count / 3.
		assertEquals(18, pager.getAdapter().getCount());
		assertEquals(6, dots.getChildCount());
		assertTrue(dots.getChildAt(0).isSelected());

		String[] paths = {"/product/use", "/product/region", "/product/job", "/product/theme", "/tend/list", "/kids/list"};
		for(int i=0; i<6; i++) {
			currentPage(pager, i).performClick();
			assertEquals(SERVER + paths[i], nextWebViewUrl());
			assertTrue(dots.getChildAt(i).isSelected());
		}
		// Position 6 starts the second copy of the list: 6 % 6 = 0, so it opens the first path
		// again and moves the selection back to dot 0.
		currentPage(pager, 6).performClick();
		assertEquals(SERVER + paths[0], nextWebViewUrl());
		assertTrue(dots.getChildAt(0).isSelected());
		assertFalse(dots.getChildAt(5).isSelected());
		// Opening a page finishes the main screen; WebViewActivity restarts it on back.
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuButtonsOpenTheirPages() {
		// menu05 is left out here because it is the barcode button, which ZBarScannerActivityTest
		// covers.
		int[] ids = {R.id.main_llay_btn_menu01, R.id.main_llay_btn_menu02, R.id.main_llay_btn_menu03, R.id.main_llay_btn_menu04,
				R.id.main_llay_btn_menu06, R.id.main_llay_btn_menu07, R.id.main_txt_bottom01};
		String[] urls = {SERVER + "/product/intro", SERVER + "/gwpi", SERVER + "/notice", SERVER + "/map",
				"http://localhost:8088/ecomoney", SERVER + "/contact", SERVER + "/sitemap"};
		for(int i=0; i<ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			assertEquals(urls[i], nextWebViewUrl());
		}
		assertTrue(main.isFinishing());

		main.findViewById(R.id.main_txt_bottom02).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0000-0000", dial.getDataString());

		// bottom03 must start nothing at all.
		main.onClickMenu(main.findViewById(R.id.main_txt_bottom03));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void searchBarShowsHidesAndSearches() {
		View searchButton = main.findViewById(R.id.main_llay_searchbtn_bg);
		View searchBar = main.findViewById(R.id.main_llay_searchbar);
		EditText input = main.findViewById(R.id.main_input_search);
		assertEquals(View.GONE, searchBar.getVisibility());

		searchButton.performClick();
		assertEquals(View.VISIBLE, searchBar.getVisibility());
		idle();
		// The flag that blocks taps during an animation is clear again once the looper is idle.
		assertFalse(main.animating);

		// With the bar open and no text, a tap hides the bar, but only after the animation has
		// run.
		searchButton.performClick();
		assertEquals(View.VISIBLE, searchBar.getVisibility());
		idle();
		assertEquals(View.GONE, searchBar.getVisibility());

		searchButton.performClick();
		idle();
		input.setText("green tea & 녹차");
		// Forcing the flag shows that a tap during an animation is ignored, even when there is
		// text to search.
		main.animating = true;
		searchButton.performClick();
		assertNull(shadowOf(main).getNextStartedActivity());

		main.animating = false;
		searchButton.performClick();
		// Spaces become %20 rather than +, & becomes %26, and the non-ASCII text becomes its UTF-8
		// bytes, so the query stays a single search_text value.
		assertEquals(SERVER + "/search?search_text=green%20tea%20%26%20%EB%85%B9%EC%B0%A8", nextWebViewUrl());
		assertTrue(main.isFinishing());
	}

	@Test
	public void webViewLoadsThePageAndBackReturnsToMainScreen() {
		main.findViewById(R.id.main_llay_btn_menu03).performClick();
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		WebView webView = web.findViewById(R.id.webview);
		assertEquals(SERVER + "/notice", shadowOf(webView).getLastLoadedUrl());

		// Two history entries let the first back step go back inside the WebView.
		shadowOf(webView).pushEntryToHistory(SERVER + "/notice");
		shadowOf(webView).pushEntryToHistory(SERVER + "/notice/1");
		web.onBackPressed();
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertNull(shadowOf(web).getNextStartedActivity());

		// With the history used up, back restarts MainActivity and finishes the web screen.
		web.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
		assertTrue(web.isFinishing());
	}

	@Test
	public void backOrLongBackAsksBeforeExit() {
		main.onBackPressed();
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals("종료하시겠습니까?", shadowOf(dialog).getMessage().toString());
		assertEquals("예", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());

		KeyEvent longBack = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS);
		// A long press on back must be reported as handled and must show the same exit question
		// again. The dialog showing here is the instance dismissed above.
		assertTrue(main.onKeyLongPress(KeyEvent.KEYCODE_BACK, longBack));
		assertTrue(dialog.isShowing());
		assertFalse(main.isFinishing());
	}
}
