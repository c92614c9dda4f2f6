/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.telbenix.chengdu.cdbao.utils;

import java.security.MessageDigest;

public class MD5 {

    /**
     * 32-char lowercase hex digest of the UTF-8 bytes.
     */
    public static String MD532(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // & 0xff stops negative bytes sign-extending and %02x keeps a leading zero, so
                // byte 0x0a becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
