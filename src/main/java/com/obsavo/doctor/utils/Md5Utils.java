/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters.
 */
package com.obsavo.doctor.utils;

import java.security.MessageDigest;

/**
 * MD5摘要（小写十六进制）
 */
public class Md5Utils {

    public static String encryption(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masks each byte to 0-255 and pads it to two digits: byte -1 gives "ff" and byte
                // 10 gives "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including a null input, comes out as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
