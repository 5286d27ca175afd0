/*
 * Hashes a password into the 32-character lowercase hex MD5 form sent to the server.
 */
package com.tortenor.applibrary.utils.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 提交给服务端的密码摘要：MD5，32 位小写十六进制
 * （与登录、注册、忘记密码页面所用的 com.obsavo.doctor.utils.Md5Utils 一致，服务端才能比对）。
 */
public class PasswordEncoder {

    private PasswordEncoder() {
    }

    public static String encode(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(password.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff avoids sign extension: byte -1 prints "ff" and byte 10 prints
                // "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
