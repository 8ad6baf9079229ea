/*
 * Derives a short channel tag from the app's signing certificate and caches it in AppPrefs. A
 * stored tag is returned as is. Otherwise the first signature's MD5, in base 36 from HashUtils, is
 * matched against a fixed set of known hashes that map to short tags; any other hash yields its
 * first five characters.
 */
package com.zalratec.popcollage.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.zalratec.popcollage.PopCollageApplication;

public class ChannelResolver {

    public static String resolveChannel() {
        String seed = AppPrefs.getChannel();
        // When the package info, signatures or hash are unavailable, or the package is not found,
        // the method returns null without caching, so a later call tries again.
        if (seed == null) {
            PackageManager mgr = PopCollageApplication.getInstance().getPackageManager();
            try {
                PackageInfo packageInfo = mgr.getPackageInfo(PopCollageApplication
                    .getInstance().getPackageName(), PackageManager.GET_SIGNATURES);
                if (packageInfo != null) {
                    Signature[] signatures = packageInfo.signatures;
                    if (signatures != null && signatures.length > 0) {
                        String hash = HashUtils.md5Base36(signatures[0].toByteArray());
                        if (hash != null) {
                            if ("5onxstffzasckb2x7ddk7mppb".equals(hash)) {
                                seed = "r1";
                            } else if ("2wioi4tb9idxctczzhx8jk2pa".equals(hash)) {
                                seed = "r1";
                            }

                            else if ("3ya3kmvchr0sy572vwothpb3c".equals(hash)) {
                                seed = "r2";
                            }

                            else if ("4xdm7oblwioop9e9sihzdiceo".equals(hash)) {
                                seed = "d1";
                            }

                            else if ("6q2f72pbvsundumlbh8qo54ta".equals(hash)) {
                                seed = "d2";
                            }

                            // 其它全部采用hash前缀
                            else {
                                seed = hash.substring(0, 5);
                            }
                            // Once stored, later calls return this value and skip the signature
                            // lookup.
                            AppPrefs.setChannel(seed);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return seed;
    }
}
