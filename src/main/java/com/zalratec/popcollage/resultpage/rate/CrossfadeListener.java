/*
 * Reveals the second icon when the tilt animation ends, clears the tilted view's animation, and
 * hands both icons to dismissViews for the fade-and-slide exit.
 */
package com.zalratec.popcollage.resultpage.rate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CrossfadeListener extends AnimatorListenerAdapter {
	final RateOverlay owner;
	final View view;
	
	CrossfadeListener(RateOverlay owner, View view) {
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		owner.secondIcon.setVisibility(View.VISIBLE);
		view.clearAnimation();
		owner.dismissViews(owner.firstIcon, owner.secondIcon);
	}
}
