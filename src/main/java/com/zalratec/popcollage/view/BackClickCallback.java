/*
 * TopBarLayout calls this when the user clicks its back button.
 */
package com.zalratec.popcollage.view;

public interface BackClickCallback {
    void onBackClick();
}
