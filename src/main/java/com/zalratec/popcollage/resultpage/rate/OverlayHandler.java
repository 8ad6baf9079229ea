package com.zalratec.popcollage.resultpage.rate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalratec.popcollage.PopCollageApplication;
import com.zalratec.popcollage.util.FontUtil;
import com.superhero.photosuits.frame.R;

/**
 * Handles message 1 (show) and message 2 (remove). It runs on the looper given by RateOverlay,
 * which is the main one.
 */
class OverlayHandler extends Handler {

	final RateOverlay owner;
	
	OverlayHandler(RateOverlay owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// show the overlay and schedule its removal
		case 1:
			owner.context.registerReceiver(owner.homeKeyReceiver, owner.closeDialogFilter);
			// Guard so the same overlay is never added to the window manager twice while it is
			// showing. Its views are inflated once per showing, so removal finds the view it added.
			if (!owner.isShowing) {
				owner.contentView = owner.inflater.inflate(R.layout.au, null);
				owner.titleView = owner.contentView.findViewById(R.id.fm);
				owner.titleView.setTypeface(FontUtil.getTypeface(PopCollageApplication.getInstance(), 1));
				owner.firstIcon = owner.contentView.findViewById(R.id.fj);
				owner.secondIcon = owner.contentView.findViewById(R.id.fi);
				owner.buttonRow = owner.contentView.findViewById(R.id.fk);
				GplayRatingStar ratingStar = owner.contentView.findViewById(R.id.fl);
				owner.isShowing = true;
				owner.windowManager.addView(owner.contentView, owner.layoutParams);
				ratingStar.postDelayed(new StarAnimateTask(this, ratingStar), 300L);

				owner.fadeIn(owner.buttonRow);
				
				owner.introShown = false;
				
				owner.firstIcon.postDelayed(new SlideInTask(this), 400L);
			}
			owner.setHidden(false);
			// Removal is queued only once, so repeated show messages do not push back the 4-second
			// timeout.
			if (!owner.handler.hasMessages(2)) {
				owner.handler.sendEmptyMessageDelayed(2, 4000L);
			}
			break;
		// remove the overlay and release the receiver
		case 2:
			if (owner.contentView != null && owner.isShowing) {
				owner.isShowing = false;
				// Removes the view only if it is attached. Any failure during removal is ignored.
				if (owner.contentView.getParent() != null) {
					try {
						owner.windowManager.removeView(owner.contentView);
					} catch (Exception e) {
					}
				}
				owner.contentView = null;
				// Each showing registered the receiver, so each removal unregisters it once.
				PopCollageApplication.getInstance().unregisterReceiver(owner.homeKeyReceiver);
			}
			if (owner.firstIcon != null) {
				owner.firstIcon.clearAnimation();
			}
			if (owner.secondIcon != null) {
				owner.secondIcon.clearAnimation();
			}
			break;
		default:
			break;
		}
	}

}
