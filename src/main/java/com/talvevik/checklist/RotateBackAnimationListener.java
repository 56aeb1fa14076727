/*
 * Animation listener for the reverse rotation, holding a ToggleListButtonListener; all three of
 * its callbacks do nothing.
 */
package com.talvevik.checklist;

import android.view.animation.Animation;

class RotateBackAnimationListener implements Animation.AnimationListener {
	final ToggleListButtonListener listener;

	RotateBackAnimationListener(ToggleListButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
