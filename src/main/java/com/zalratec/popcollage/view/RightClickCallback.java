/*
 * TopBarLayout calls this when the user clicks its right button.
 */
package com.zalratec.popcollage.view;

public interface RightClickCallback {
    void onRightClick();
}
