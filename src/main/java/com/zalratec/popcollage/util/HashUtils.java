/*
 * Computes the MD5 digest of a byte array and renders it as text in a chosen radix.
 */
package com.zalratec.popcollage.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtils {

    public static String md5Base36(byte[] data) {
        return md5Radix(data, 36);
    }

    public static String md5Radix(byte[] data, int radix) {
        String hash = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            // The digest is read as a signed BigInteger and made positive, so leading zeros drop
            // out and the text length varies. Any exception leaves the result null.
            hash = new BigInteger(md.digest()).abs().toString(radix);
        } catch (Exception e) {

        }
        return hash;
    }
}
