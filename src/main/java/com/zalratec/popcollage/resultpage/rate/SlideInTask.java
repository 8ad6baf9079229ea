/*
 * Runnable posted 400 ms after a show; it starts the first icon's tilt animation.
 */
package com.zalratec.popcollage.resultpage.rate;

class SlideInTask implements Runnable {

	final OverlayHandler owner;
	
	SlideInTask(OverlayHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.owner.animateTilt(owner.owner.firstIcon);
	}
}
