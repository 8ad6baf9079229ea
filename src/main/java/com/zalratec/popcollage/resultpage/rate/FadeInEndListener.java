/*
 * Listener attached to the fadeIn animator set; its end callback is empty, so finishing the fade
 * starts nothing further.
 */
package com.zalratec.popcollage.resultpage.rate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FadeInEndListener extends AnimatorListenerAdapter {

	final RateOverlay owner;
	
	FadeInEndListener(RateOverlay owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
	}
}
