package com.talvevik.checklist;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Using this class to change the visibilities
 * of the add item layout and the normal footer.
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SingleList_Activity activity;
	private final View watchedView;
	KeyboardVisibilityListener(SingleList_Activity thisActivity, View v) {
		activity = thisActivity;
		watchedView = v;
	}
	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		watchedView.getWindowVisibleDisplayFrame(r);
		int screenHeight = watchedView.getRootView().getHeight();
		int usableHeight = r.bottom - r.top;
		// A gap above 100 pixels between the root view and the visible frame counts as the
		// keyboard. Example: root 1920, visible 1000 gives 920. Smaller gaps, such as the status
		// bar, do not count.
		if (screenHeight - usableHeight > 100) {
			//keyboard is shown
			if (!activity.keyboardShown) {
				activity.keyboardShown = true;
				activity.addItemLayout.setVisibility(View.VISIBLE);
				activity.footerLayout.setVisibility(View.GONE);
			}
		} else {
			//keyboard is hidden
			if (activity.keyboardShown) {
				activity.keyboardShown = false;
				activity.footerLayout.setVisibility(View.VISIBLE);
				activity.addItemLayout.setVisibility(View.GONE);
			}
		}
	}
}
