/*
 * Computes the MD5 digest of a file and compares it, ignoring case, with an expected hex string.
 * verifyFileMd5 streams the file through MessageDigest in 4096-byte chunks and passes the 16-byte
 * result to bytesToHexString for lowercase hex text. Any exception, such as a missing file, is
 * logged and reported as a mismatch.
 */
package com.kk.user.utils;

import com.kk.common.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Verifier {
    // check the md5 string of a given file
    public static boolean verifyFileMd5(File file, String md5) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            long fileLength = file.length();
            long bytesHas = 0;
            // Reads until the byte count reaches the length taken before the loop; an interrupt
            // clears the thread's interrupt flag and stops early, so only the bytes read so far
            // are hashed.
            while (bytesHas < fileLength) {
                if (Thread.interrupted())
                    break;
                len = in.read(buffer);
                digest.update(buffer, 0, len);
                bytesHas += len;
            }

            String fileMD5String = bytesToHexString(digest.digest());
            return fileMD5String.equalsIgnoreCase(md5) ? true : false;
        }catch (Exception e) {
            Logger.e("-----false"+e.getMessage());
        }
        return false;
    }

    public static String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Each byte gives two lowercase hex digits, high nibble first; masking with 0x0F drops
            // the sign bits of a negative byte, so 0xA3 gives "a" then "3".
            int v = src[i] >> 4 & 0x0F;
            stringBuilder.append(Integer.toHexString(v));
            v = src[i] & 0x0F;
            stringBuilder.append(Integer.toHexString(v));
        }
        return stringBuilder.toString();
    }
}
