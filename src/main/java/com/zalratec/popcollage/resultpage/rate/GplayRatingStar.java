/*
 * A LinearLayout that inflates its own star layout into itself, caches five child views once
 * inflation finishes, and fades all of them in together on request.
 */
package com.zalratec.popcollage.resultpage.rate;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.superhero.photosuits.frame.R;

public class GplayRatingStar extends LinearLayout {

	/**
	 * Filled by onFinishInflate; indexes 0 to 4 follow the five ids in order, and a slot stays
	 * null if its id is absent.
	 */
	private View[] stars = new View[5];
	
	public GplayRatingStar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as root attaches the inflated children to the widget itself, so they exist
		// before onFinishInflate looks them up.
		inflate(context, R.layout.a8, this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		stars[0] = findViewById(R.id.e0);
		stars[1] = findViewById(R.id.e1);
		stars[2] = findViewById(R.id.e2);
		stars[3] = findViewById(R.id.e3);
		stars[4] = findViewById(R.id.e4);
	}
	
	/**
	 * Each call to animateStars replaces all five entries with new animators.
	 */
	private ObjectAnimator[] starAnimators = new ObjectAnimator[5];
	
	/**
	 * Builds and starts one alpha animator per star, going from 0 to 1. Needs onFinishInflate to
	 * have filled all five slots first.
	 */
	public void animateStars() {
		// All five animators start in the same pass, so the stars fade in at once rather than one
		// after another.
		for (int i = 0; i < 5; ++i) {
			starAnimators[i] = ObjectAnimator.ofFloat(stars[i], "alpha", 0, 1);
			starAnimators[i].start();
		}
	}

}
