/*
 * Posted with a delay by ScrollListener. It shows the rate card and sets rateShown, which stops
 * further posts.
 */
package com.zalratec.popcollage.resultpage;

import com.zalratec.popcollage.resultpage.card.RateCard;

class ScrollDelayTask implements Runnable {
    final ScrollListener owner;
    final RateCard rateCard;

    ScrollDelayTask(ScrollListener owner, RateCard rateCard) {
        this.owner = owner;
        this.rateCard = rateCard;
    }

    @Override
    public void run() {
        rateCard.show();
        owner.activity.rateShown = true;
    }
}
