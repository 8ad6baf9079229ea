package com.zalratec.popcollage.resultpage.card;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public enum CardType {
    SAVE_AND_SHARE, RATE, AD;

    /**
     * Drops what this app cannot show: AD, as it has no ad service, and repeats of a type.
     */
    public static void sanitize(ArrayList<CardType> types) {
        HashSet<CardType> seen = new HashSet<CardType>();
        // Removing through the iterator is what allows deleting while looping; list.remove here
        // would throw ConcurrentModificationException.
        for (Iterator<CardType> it = types.iterator(); it.hasNext();) {
            CardType type = it.next();
            // add returns false for a repeat, so the first of each type stays, in its place.
            if (type == AD || !seen.add(type)) {
                it.remove();
            }
        }
    }
}
