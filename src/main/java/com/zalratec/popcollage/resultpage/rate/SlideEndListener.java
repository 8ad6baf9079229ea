/*
 * Clears both icons' animations after the dismiss animation ends. The first time in each showing,
 * it also restores the first icon's alpha and replays the tilt, which leads into a second
 * dismissal.
 */
package com.zalratec.popcollage.resultpage.rate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;

import com.zalratec.popcollage.util.AndroidVersionUtil;

class SlideEndListener extends AnimatorListenerAdapter {
	final RateOverlay owner;
	final View view;
	final View secondView;
	
	SlideEndListener(RateOverlay owner, View view, View secondView) {
		this.owner = owner;
		this.view = view;
		this.secondView = secondView;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onAnimationEnd(Animator animation) {
		// Below Honeycomb nothing happens here, so the replay is skipped.
		if (AndroidVersionUtil.isHoneycombOrAbove()) {
			view.clearAnimation();
			secondView.clearAnimation();
			if (!owner.introShown) {
				view.setAlpha(1.0F);
				owner.animateTilt(owner.firstIcon);
				owner.introShown = true;
			}
		}
	}
}
