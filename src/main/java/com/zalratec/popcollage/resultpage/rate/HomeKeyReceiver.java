package com.zalratec.popcollage.resultpage.rate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hides the overlay when the system dialogs close because the home key was pressed.
 */
class HomeKeyReceiver extends BroadcastReceiver {

	final RateOverlay owner;

	HomeKeyReceiver(RateOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// equals is called on homeKeyValue, so a missing reason extra just fails to match.
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& owner.homeKeyValue.equals(intent.getStringExtra(owner.reasonExtra))) {
			owner.hide();
		}
	}
}
