package com.talvevik.checklist;

import android.view.animation.Animation;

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
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
