package com.zalratec.popcollage.resultpage.card;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.zalratec.popcollage.resultpage.ResultPageActivity;
import com.zalratec.popcollage.resultpage.rate.RateOverlay;
import com.zalratec.popcollage.util.MarketIntents;
import com.superhero.photosuits.frame.R;

/**
 * Asks the user to rate the app. Its stars stay hidden until show is called.
 */
public class RateCard extends ResultCard implements View.OnClickListener {

    private final ResultPageActivity activity;
    private View stars;
    private boolean shown = false;

    public RateCard(ResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.rate_card, null);
        stars = view.findViewById(R.id.rate_stars);
        // The view may be made after show was called, so the stars follow the flag rather than
        // always starting hidden.
        stars.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.rate_button).setOnClickListener(this);
        return view;
    }

    /**
     * Opens the market and shows the rate overlay above it.
     */
    @Override
    public void onClick(View v) {
        Intent intent = MarketIntents.getMarketIntent(activity);
        // With no market app, nothing is started and the overlay is not scheduled.
        if (intent != null) {
            activity.startActivity(intent);
            RateOverlay.getInstance().scheduleShow();
        }
    }

    /**
     * Reveals the stars; only the first call has an effect.
     */
    public void show() {
        if (!shown) {
            shown = true;
            // show may come before createView or after release; the flag alone then carries it to
            // the next view.
            if (stars != null) {
                stars.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public boolean isAvailable() {
        // The same check as onClick, so the card is listed only when its button can open the
        // market.
        return MarketIntents.getMarketIntent(activity) != null;
    }

    @Override
    public void release() {
        // Only the view reference goes; shown stays true, so a view made later shows the stars at
        // once.
        stars = null;
    }
}
