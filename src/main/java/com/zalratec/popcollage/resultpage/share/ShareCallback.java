package com.zalratec.popcollage.resultpage.share;

/**
 * Implemented by the activity that asked for a share; a handler hands it back with the share.
 */
public interface ShareCallback {
}
