/*
 * Shrinks pictures for upload by power-of-two downsampling and JPEG re-encoding, and strips
 * extensions from file paths.
 */
package com.kk.user.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.kk.common.utils.Logger;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩与文件名处理
 */
public class ShowAllGymView {
    /** Longest side of a compressed picture. */
    private static final int MAX_SIDE = 1280;

    /**
     * Writes srcPath as a JPEG of the given quality to destPath, scaled down by powers of two until
     * its longest side is at most 1280, and returns destPath. When the picture can't be decoded or
     * written, no file is left at destPath.
     */
    public static String compressImage(String srcPath, String destPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the size is read here; the pixels are decoded in the second pass with the chosen
        // sample size.
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // For example, with a 4000x3000 picture, 4000 and 2000 exceed 1280 but 1000 does not, so
        // sample is 4 and the picture decodes to about 1000x750. An unreadable file reports sizes
        // of -1 and keeps sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            // Nothing is written when decoding fails, but the path is still returned.
            return destPath;
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Logger.e(e.getMessage());
            // Removes a partly written file after a failed write.
            new java.io.File(destPath).delete();
        }
        return destPath;
    }

    /**
     * The path without its extension: "/a/b/pic.jpg" gives "/a/b/pic". A dot in a folder name is
     * not taken for the extension.
     */
    public static String getFileNameNoEx(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        // With no slash, lastIndexOf gives -1, so "pic.jpg" gives "pic". With no dot, -1 is never
        // greater, so the path is returned unchanged.
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
    }
}
