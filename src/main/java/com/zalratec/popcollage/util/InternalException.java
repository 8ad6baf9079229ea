/*
 * Checked exception with no state of its own and only the default constructor.
 */
package com.zalratec.popcollage.util;

public class InternalException extends Exception {

    private static final long serialVersionUID = -1387209667953537584L;
}
