/*
 * Flips the wizard's question section between shown and hidden on each tap, using the activity's
 * expanded flag as the only state. The help icon is rotated either way, and the create button
 * shows either an empty list or the number of matching sample items.
 */
package com.talvevik.checklist;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Expands or collapses the question layout by adjusting
 * its visibility.
 *
 */
class ToggleListButtonListener implements View.OnClickListener {
	final BuildListWizard1_Activity activity;
	Animation rotateAnimation, rotateBackAnimation;

	public ToggleListButtonListener(BuildListWizard1_Activity thisActivity) {
		activity = thisActivity;
		rotateBackAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.rotate_back);
		rotateBackAnimation.setAnimationListener(new RotateBackAnimationListener(this));
		rotateAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.rotate);
		rotateAnimation.setAnimationListener(new RotateAnimationListener(this));
	}

	@Override
	public void onClick(final View v) {
		if (activity.expanded) {
			//the question layout is already expanded , so we collapse it now
			activity.expanded = false;
			// While collapsed no questions apply, so the label reports an empty list instead of a
			// count.
			activity.createButton.setText("لیست را بده (خالی)");
			activity.questionLayout.setVisibility(View.GONE);
			activity.helpIcon.startAnimation(rotateBackAnimation);
		} else {
			//the question layout is collapsed , so we expand it
			activity.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToBottomListener(this));
			activity.expanded = true;
			activity.normalizeSelections();
			int autoCount = activity.database.countSampleItems(activity.travelType, activity.genderCode, activity.territoryCode, activity.carTypeCode, activity.tripPurposeCode, activity.spouseCode, activity.childCode);
			activity.createButton.setText("لیست را بده(" + autoCount + " آیتم)");
			activity.questionLayout.setVisibility(View.VISIBLE);
			activity.helpIcon.startAnimation(rotateAnimation);
		}
	}
}
