/*
 * A Robolectric run that asserts nothing and only prints what the launched app shows. The newest
 * version code is taken from the backend.newest system property. The launcher intent builds
 * Main_Activity, the looper is pumped for about three seconds, and the window is laid out at a
 * fixed 480 by 800. The backend is stopped in finally, even when the launch fails.
 */
package com.talvevik.checklist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The start (README): does the phone's part only. Starts the backend stand-in, launches Main_Activity as the
 * launcher does, lets its start-up work finish and prints what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Integer.getInteger reads a system property such as -Dbackend.newest=3 and falls back to
		// 1 when it is absent.
		BackendServer backend = new BackendServer(80, Integer.getInteger("backend.newest", 1));
		backend.start();
		try {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Main_Activity activity = Robolectric.buildActivity(Main_Activity.class, launch).setup().get();
			// Thirty rounds of a 100 ms sleep followed by idle() give other threads time to post
			// their results; idle() alone does not wait for work running off the main thread.
			for (int i = 0; i < 30; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			View root = activity.getWindow().getDecorView();
			// An explicit measure and layout give every view a real position, so the sort by
			// on-screen top has values to work with.
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			System.out.println("=== Screen: " + activity.getClass().getSimpleName());
			print(root);
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing()) {
					System.out.println("=== Dialog");
					print(dialog.getWindow().getDecorView());
				}
			}
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("=== Toast: " + ShadowToast.getTextOfLatestToast());
			}
		} finally {
			backend.stop();
		}
	}

	private static void print(View root) {
		List<View> texts = new ArrayList<View>();
		collect(root, texts);
		// List.sort is stable, so texts that share a top keep their view-tree order.
		texts.sort((a, b) -> Integer.compare(top(a), top(b)));
		for (View view : texts) {
			System.out.println(((TextView) view).getText());
		}
	}

	private static void collect(View view, List<View> texts) {
		// A view that is not shown, including one under a hidden parent, is skipped along with its
		// whole subtree.
		if (!view.isShown()) {
			return;
		}
		// Buttons are TextViews too, so their labels are printed; empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static int top(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location[1];
	}
}
