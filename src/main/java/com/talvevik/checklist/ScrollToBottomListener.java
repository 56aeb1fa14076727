/*
 * On each global layout pass, scrolls the activity's scroll view down by half the sum of its top
 * and bottom edges. Example: top 100 and bottom 900 scroll it by 500 pixels.
 */
package com.talvevik.checklist;

import android.view.ViewTreeObserver;

class ScrollToBottomListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ToggleListButtonListener parent;
	ScrollToBottomListener(ToggleListButtonListener parent) { this.parent = parent; }
	@Override
	public void onGlobalLayout() {
		parent.activity.scrollView.smoothScrollBy(0, (parent.activity.scrollView.getBottom() + parent.activity.scrollView.getTop()) / 2);
	}
}
