/*
 * Hides the soft keyboard when the animation it is attached to ends. It reaches the context
 * through the held listener's adapter and the window token through its row's name field. Start and
 * repeat do nothing.
 */
package com.talvevik.checklist;

import android.content.Context;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

/**
 * When the arrow has turned back, hides the keyboard the name editing used.
 */
class CollapseAnimationListener implements Animation.AnimationListener {
	final EditNameClickListener listener;

	CollapseAnimationListener(EditNameClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		InputMethodManager inputManager = (InputMethodManager) listener.adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With flags 0, the keyboard is hidden without the implicit-only restriction.
		inputManager.hideSoftInputFromWindow(listener.holder.nameText.getWindowToken(), 0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
