/*
 * Runnable posted 300 ms after the overlay window is added; it starts the rating stars' fade-in.
 */
package com.zalratec.popcollage.resultpage.rate;

class StarAnimateTask implements Runnable {

	final OverlayHandler owner;
	final GplayRatingStar star;
	
	StarAnimateTask(OverlayHandler owner, GplayRatingStar star) {
		this.owner = owner;
		this.star = star;
	}
	
	@Override
	public void run() {
		star.animateStars();
	}

}
