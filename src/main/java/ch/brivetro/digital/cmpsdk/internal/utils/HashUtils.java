/*
 * Turns a string into its MD5 hash as 32 lower-case hex characters, two per digest byte.
 */
package ch.brivetro.digital.cmpsdk.internal.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5hash(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            // A null value throws NullPointerException here. %02x prints a negative byte as
            // unsigned, so -1 becomes ff.
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
