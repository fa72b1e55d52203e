/*
 * Compresses a string to gzip and then Base64 text, and expands raw gzip bytes back into a string.
 * Both methods print and swallow IOException and return null in that case.
 */
package com.kk.user.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 压缩解压缩字符串工具类
 */
public class GzipUtils {

    /**
     * Gzip 压缩字符串然后Base64编码
     */
    public static String compressForGzip(String str) {
        // ------------------对字符串进行gzip压缩------------------------

        byte[] compressed;
        ByteArrayOutputStream out = null;
        String encoded = null;
        try {
            out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes("UTF-8"));// 这句话很重要！是对字符串编码
            // The gzip stream is closed before toByteArray so that its trailer is written; reading
            // the buffer earlier would give incomplete data.
            gzip.close();
            compressed = out.toByteArray();
            out.flush();
            out.close();
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
            encoded = android.util.Base64.encodeToString(compressed, 0);
            return encoded;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description: 把Gzip压缩好的字符串进行解压缩处理，返回还没编码的字符串
     */

    public static String decompressForGzip(byte[] zippedStr) {

        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        GZIPInputStream ginzip = null;
        String decompressed = null;
        try {
            // ---------------解压-----------------------
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(zippedStr);
            // Input must be raw gzip bytes, so text from compressForGzip has to be Base64-decoded
            // first. Non-gzip input throws here and the method returns null.
            ginzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = ginzip.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, offset);
            }
            ginzip.close();
            in.close();
            out.close();
            // toString decodes with the platform default charset, not the UTF-8 used when
            // compressing.
            decompressed = out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return decompressed;
    }

}
