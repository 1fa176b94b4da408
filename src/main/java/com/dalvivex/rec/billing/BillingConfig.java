/*
 * Supplies the two strings billing needs: the key passed to the IabHelper constructor and the
 * upgrade SKU. getSkus rebuilds the key from fragments, choosing a fixed subset of positions,
 * passing some through rot13 and joining them with "/". getUpgradeSku decodes a Base64 constant on
 * every call.
 */
package com.dalvivex.rec.billing;

import billing.util.Base64;
import billing.util.Base64DecoderException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public final class BillingConfig {

    /**
     * Only entries whose positions appear in plainIndexes are used; the rest are never read.
     */
    private static String[] keyParts = {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmTjcJx2ug8WEnW6oCqHxSxRaZiD2r8ZQ04IKDuzQQimArHF+8b+peSE6igVb2XDkJ9X8NHiYCz",
            "yD3rElj+ap7vDVs",
            "i5sY",
            "YWKOlLwJ3RDcdTngt1",
            "USxO8yk",
            "rc46ElSQ73",
            "SoTjSYl8jnR",
            "LR7B7wyuRyZJg+68x4PE30FA8NAdf1at+Zyf43Ud",
            "8mk0bTeNGlhaPcZpUDIKXX3cgbZZiOZndelMwRN2HQQycWBsyO8X6ed9A3vScip8Uz41Ebfh4tPlkobo0wZNbPIRiCUCvgs9Akc24F",
            "He9Hu0sRPYev8OG3EIon",
            "7WNufMM7l+YjMsHi2WBsqzd7TauNIv5YfLtcfr5fkGyADYv5meSPbSD12XbIVT0Mtsj+p+A6K3YqjC8ucWnvpwwIDAQAB",
            "VMG5nijbMdkMRZbInU"
    };

    private static final int []plainIndexes = {0, 1, 4, 6, 7, 8, 10};

    /**
     * Each of these positions is also in plainIndexes; rot13 is applied only inside the
     * plainIndexes check, so a position listed here alone would be ignored.
     */
    private static final int []rot13Indexes = {4, 7, 8};

    public static String getSkus() {
        List<Integer> plainIndexList = new ArrayList<>();
        for (int i : plainIndexes) {
            plainIndexList.add(i);
        }

        List<Integer> rot13IndexList = new ArrayList<>();
        for (int i : rot13Indexes) {
            rot13IndexList.add(i);
        }

        String returnValue = "";
        for (int i = 0; i < keyParts.length; i++) {
            // Traced through: positions 0, 1, 4, 6, 7, 8 and 10 are kept in that order, with 4, 7
            // and 8 passed through rot13 first, giving seven parts and seven "/" characters before
            // the trim.
            if (plainIndexList.contains(i)) {
                String part = keyParts[i];
                if (rot13IndexList.contains(i)) {
                    part = rot13(part);
                }

                returnValue += part + "/";
            }
        }

        // Drops the "/" added after the last kept part; with no kept part this would throw, since
        // the end index would be -1.
        return returnValue.substring(0, returnValue.length() - 1);
    }

    /**
     * Decodes the Base64-encoded upgrade SKU. Returns null if decoding fails.
     */
    public static String getUpgradeSku() {
        // Stays null when decoding fails, and callers then receive null.
        String returnValue = null;
        try {
            byte []encodedBytes = "cmVjX3Bybw==".getBytes("UTF-8");

            returnValue = new String(
                    Base64.decode(encodedBytes),
                    "UTF-8"
            );
        } catch (Base64DecoderException | UnsupportedEncodingException e) {
            Timber.e(e,"%s", e.getMessage());
        }

        return returnValue;
    }

    /**
     * Applies a rot13 cipher to ASCII letters; other characters are left unchanged.
     */
    public static String rot13(String inString) {
        // Letters shift by 13 within their own case, so 'a' becomes 'n' and 'N' becomes 'A', while
        // digits, '+' and '/' pass through; applying it twice returns the input.
        StringBuilder outString = new StringBuilder();
        for (int i = 0; i < inString.length(); i++) {
            int c = inString.charAt(i);
            if (c >= 'a' && c <= 'm') {
                c += 13;
            } else if (c >= 'A' && c <= 'M') {
                c += 13;
            } else if (c >= 'n' && c <= 'z') {
                c -= 13;
            } else if (c >= 'N' && c <= 'Z') {
                c -= 13;
            }
            outString.append((char)c);
        }
        return outString.toString();
    }
}
