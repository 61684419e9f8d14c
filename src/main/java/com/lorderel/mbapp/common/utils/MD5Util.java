/*
 * Produces a time-salted MD5 token: md5 appends the offset-adjusted current time in seconds to the
 * input, hashes it, and returns the uppercase hex digest with that same seconds value appended;
 * toHexString does the hex encoding.
 */
package com.lorderel.mbapp.common.utils;

import com.lorderel.mbapp.MbApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static String md5(String s) {
        // Stays null and is returned as null if the MD5 algorithm is unavailable.
        String result = null;
        // current time in seconds plus the stored time offset
        long timestamp = System.currentTimeMillis() / 1000
                + PreferencesUtils.getTime(MbApplication.getInstance());
        // The timestamp is read once, so the hashed text and the returned suffix carry the same
        // value; e.g. s "abc" with timestamp 1000 hashes "abc1000" and returns 32 hex characters
        // followed by "1000".
        s = s + timestamp;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes());

            result = toHexString(md.digest());
            result += timestamp;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masking before the shift discards sign extension, so a negative byte such as 0xFF
            // still gives index 15 and yields "FF".
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }
}
