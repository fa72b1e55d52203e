/*
 * Hex MD5 digests and Base64 text through the platform's MessageDigest and android.util.Base64.
 */
package com.kk.common.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码存储与摘要认证用到的 MD5 与 Base64。
 */
public class CryptoUtils {

    /**
     * 文字按 UTF-8 取 MD5，返回 32 位小写十六进制。
     */
    public static String md5Digest32(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so this only wraps the checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Base64.DEFAULT 编码，结果末尾带换行（调用方自行去掉）。
     */
    public static String base64Encode(byte[] data) {
        // DEFAULT also breaks lines every 76 characters.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking after the shift keeps each nibble unsigned: byte -1 (0xFF) gives "ff", not a
            // negative digit.
            builder.append(Character.forDigit(b >> 4 & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
        }
        return builder.toString();
    }
}
