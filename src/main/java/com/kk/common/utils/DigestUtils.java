/*
 * MD5 helpers: a raw-bytes digest rendered by CryptoUtils.toHex, and a text digest delegated to
 * CryptoUtils.
 */
package com.kk.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 微信支付签名与随机串用的 MD5，以及登录密码的 MD5。
 */
public class DigestUtils {

    /**
     * 字节的 MD5，32 位小写十六进制（签名由调用方转大写）。
     */
    public static String getMessageDigest(byte[] data) {
        try {
            return CryptoUtils.toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so the checked exception is rethrown
            // unchecked instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    public static String md5Digest32(String text) {
        return CryptoUtils.md5Digest32(text);
    }
}
