/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hexadecimal text,
 * through the static Companion instance.
 */
package com.norbelia.total.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public final String encode(String password) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                byte[] digest = instance.digest(password.getBytes(StandardCharsets.UTF_8));
                StringBuffer sb = new StringBuffer();
                for (byte b : digest) {
                    // Masking with 0xFF turns a signed byte into 0 to 255, so -1 becomes "ff".
                    // Values under 16 get a leading zero, so 10 becomes "0a", which keeps every
                    // result at 32 characters.
                    String str = Integer.toHexString(b & 0xFF);
                    if (str.length() < 2) {
                        str = "0" + str;
                    }
                    sb.append(str);
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // This empty string is reached only when no MD5 implementation is available.
            return "";
        }
    }
}
