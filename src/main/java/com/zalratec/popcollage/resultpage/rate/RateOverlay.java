/*
 * A single shared overlay shown in its own window above other apps; it draws but takes no touches
 * or focus. scheduleShow posts message 1 to OverlayHandler on the main looper, which inflates and
 * adds the views and queues removal as message 2 after 4000 ms. hide sends that removal at once.
 * The handler and the animation listeners read and write this object's package-private fields
 * directly. Animations chain in order: SlideInTask calls animateTilt, CrossfadeListener calls
 * dismissViews, and SlideEndListener replays the tilt once.
 */
package com.zalratec.popcollage.resultpage.rate;

import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratec.popcollage.PopCollageApplication;
import com.zalratec.popcollage.util.DimenUtil;
import com.zalratec.popcollage.util.WindowTypeUtil;

public class RateOverlay {

	private static RateOverlay instance;

	Handler handler;
	/**
	 * Set true just before addView and false on removal, so the same view is never added twice.
	 */
	boolean isShowing = false;
	/**
	 * Starts true, so hide does nothing before the first show.
	 */
	private boolean hidden = true;
	
	/**
	 * Reset to false on each show and set true by SlideEndListener after one replay, so the
	 * tilt-then-dismiss cycle runs twice per showing.
	 */
	boolean introShown = false;

	final String reasonExtra = "reason";
	final String homeKeyValue = "homekey";

	WindowManager windowManager;
	LayoutParams layoutParams;
	View contentView;
	LayoutInflater inflater;
	Context context;
	TextView titleView;
	LinearLayout buttonRow;

	ImageView firstIcon;
	ImageView secondIcon;

	private RateOverlay() {
		// Bound to the application's main looper, so show and remove messages run on the UI thread
		// whoever calls scheduleShow or hide.
		handler = new OverlayHandler(this, PopCollageApplication.getInstance().getMainLooper());
		this.context = PopCollageApplication.getInstance();
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new LayoutParams();
		// Without overlay permission the window falls back to the toast type; with it, it uses the
		// system alert type.
		if (!WindowTypeUtil.canDrawOverlays()) {
			layoutParams.type = LayoutParams.TYPE_TOAST;
		} else {
			layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
		}
		layoutParams.width = LayoutParams.MATCH_PARENT;
		layoutParams.height = LayoutParams.MATCH_PARENT;
		// Neither focusable nor touchable, so key and touch input reach whatever app lies
		// underneath.
		layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE;
		// A format with alpha lets the full-screen window stay translucent where its layout draws
		// nothing.
		layoutParams.format = PixelFormat.RGBA_8888;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static RateOverlay getInstance() {
		synchronized (RateOverlay.class) {
			if (instance == null) {
				instance = new RateOverlay();
			}
			return instance;
		}
	}

	public void scheduleShow() {
		handler.sendEmptyMessageDelayed(1, 400L);
	}

	/**
	 * Posts removal only while the overlay is marked visible, in place of the timed one. A show
	 * marks it visible again.
	 */
	public void hide() {
		if (!hidden) {
			handler.removeMessages(2);
			handler.sendEmptyMessage(2);
			setHidden(true);
		}
	}

	void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * Registered with closeDialogFilter by every show message and unregistered by removal.
	 */
	BroadcastReceiver homeKeyReceiver = new HomeKeyReceiver(this);
	IntentFilter closeDialogFilter = new IntentFilter(
			Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

	/**
	 * A set holding a single 600 ms alpha animator from 0 to 1.
	 */
	void fadeIn(View view) {
		ObjectAnimator fadein = ObjectAnimator.ofFloat(view, "alpha", 0, 1);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(fadein);
		animatorSet.setDuration(600L);
		animatorSet.addListener(new FadeInEndListener(this));
		animatorSet.start();
	}
	
	/**
	 * Over 500 ms, moves the view down 3 px while tilting it 10 degrees about X and -10 about Y;
	 * CrossfadeListener starts the dismissal when it ends.
	 */
	final void animateTilt(View view) {
		view.setVisibility(View.VISIBLE);

		ObjectAnimator springUp = ObjectAnimator.ofFloat(view, "translationY",
				0, 3);
		ObjectAnimator tiltUp = ObjectAnimator.ofFloat(view, "rotationX", 0,
				10);
		ObjectAnimator sideTiltUp = ObjectAnimator.ofFloat(view, "rotationY",
				0, -10);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(springUp, tiltUp, sideTiltUp);
		animatorSet.setDuration(500L);
		animatorSet.addListener(new CrossfadeListener(this, view));
		animatorSet.start();
	}
	
	/**
	 * travelHeight is screen height minus 200 dp in pixels; for example, 1920 px at density 3
	 * gives 1920 - 600 = 1320, so the first view rises 1320 px in 600 ms and the second 660 px in
	 * 300 ms.
	 */
	final void dismissViews(View firstView, View secondView) {
		int actualHeight = DimenUtil.dipToPx(PopCollageApplication.getInstance(), 200);
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		int travelHeight = screenHeight - actualHeight;
		ObjectAnimator fadeout = ObjectAnimator.ofFloat(firstView, "alpha", 1, 0);
		ValueAnimator slideout = ObjectAnimator.ofObject(firstView, "translationY",
				new FloatEvaluator(), 0, -travelHeight);
		ObjectAnimator fadeout1 = ObjectAnimator.ofFloat(secondView, "alpha", 1,
				0);
		// Integer division rounds an odd travelHeight toward zero; FloatEvaluator converts the
		// boxed ints to floats.
		ValueAnimator slideout1 = ObjectAnimator.ofObject(secondView,
				"translationY", new FloatEvaluator(), 0, -travelHeight / 2);

		fadeout1.setDuration(300L);
		slideout1.setDuration(300L);
		fadeout.setDuration(600L);
		slideout.setDuration(600L);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(fadeout, slideout, fadeout1, slideout1);
		animatorSet.start();
		animatorSet.addListener(new SlideEndListener(this, firstView, secondView));
	}
}
