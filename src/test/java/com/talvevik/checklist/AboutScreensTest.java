/*
 * Robolectric tests for the info and other-apps screens: their texts, the button that switches
 * screens, and that back finishes the screen and starts Main_Activity. The other-apps test holds
 * AsyncTask work on a paused executor, so the loading dialog can be checked before, during and
 * after the page load.
 */
package com.talvevik.checklist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

	/**
	 * Back must finish the activity and leave Main_Activity as the next started activity.
	 */
	private void assertBackGoesHome(Activity activity) {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(Main_Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void infoShowsVersionOpensOtherAppsAndGoesBack() {
		Info_Activity info = Robolectric.buildActivity(Info_Activity.class).setup().get();
		assertEquals("چمدان", ((TextView) info.findViewById(R.id.info_app_name)).getText().toString());
		assertEquals("نسخه 1.0", ((TextView) info.findViewById(R.id.info_app_version)).getText().toString());
		info.findViewById(R.id.info_other_apps_btn).performClick();
		assertTrue(info.isFinishing());
		assertEquals(Other_Apps_Activity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertBackGoesHome(Robolectric.buildActivity(Info_Activity.class).setup().get());
	}

	@Test
	public void otherAppsLoadsThePageAndClosesTheDialogWhenItFinishes() throws Exception {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Other_Apps_Activity apps = Robolectric.buildActivity(Other_Apps_Activity.class).setup().get();
		ProgressDialog dialog = apps.progressDialog;
		assertTrue(dialog.isShowing());
		// Runs the held background work; its result reaches the WebView only once the main looper
		// is idled below.
		background.runAll();
		// the WebView is only touched on the main thread
		assertNull(shadowOf(apps.webView).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://apps.example/App/#onlyapp", shadowOf(apps.webView).getLastLoadedUrl());
		assertTrue(apps.webView.getSettings().getJavaScriptEnabled());
		// Loading the URL alone leaves the dialog up; the client's finished callback, fired by
		// hand next, is what dismisses it.
		assertTrue(dialog.isShowing());
		apps.webView.getWebViewClient().onPageFinished(apps.webView, "http://apps.example/App/#onlyapp");
		assertFalse(dialog.isShowing());
		assertBackGoesHome(apps);
	}
}
