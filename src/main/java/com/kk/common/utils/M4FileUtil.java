/*
 * File helpers built around one temp directory on external storage. initTempPath gives the
 * directory, getRandomName gives file names, createVideoThumb uses both to save a frame;
 * readAssets and getM4BinFileFromUpdate share readAll for whole-stream reads and return null on
 * IOException.
 */
package com.kk.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * 临时文件（录音、录像、贴纸、压缩图）、assets 读取与固件包读取。
 */
public class M4FileUtil {

    /**
     * 临时目录 <外部存储>/kktemp/，带结尾分隔符；目录建不成，或 minFreeBytes 大于 0 而剩余空间不足时返回 null。
     */
    public static String initTempPath(long minFreeBytes) {
        File dir = new File(Environment.getExternalStorageDirectory(), "kktemp");
        // An existing directory skips mkdirs; if the path is not a directory and cannot be
        // created, null is returned.
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        // A minFreeBytes of zero or less skips the space check, which is why createVideoThumb
        // passes -1.
        if (minFreeBytes > 0 && dir.getUsableSpace() < minFreeBytes) return null;
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 不重复的文件名（不含扩展名）。
     */
    public static String getRandomName() {
        // Names take the form <millis>_<8 hex chars>, the first eight characters of a dash-free
        // random UUID.
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    /**
     * 从视频取一帧存为临时目录下的 JPEG，返回其路径；取不到时返回 null。
     */
    public static String createVideoThumb(String videoPath) {
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        String dir = initTempPath(-1);
        // Both results are computed first, and either one missing gives null.
        if (thumb == null || dir == null) return null;
        // The "c" prefix and JPEG quality 90 are fixed for every thumbnail.
        File file = BitmapUtils.convertBitmapToFile(thumb, dir, "c" + getRandomName() + ".jpg", 90);
        // Only a file that exists after writing is reported; otherwise null.
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * assets 中文件的 UTF-8 文字，读不到时返回 null。
     */
    public static String readAssets(Context context, String fileName) {
        // try-with-resources closes the asset stream whether reading succeeds or fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(readAll(in), "UTF-8");
        } catch (IOException e) {
            Logger.e(e.getMessage());
            return null;
        }
    }

    /**
     * 升级用固件文件的全部字节，文件不存在或读失败时返回 null。
     */
    public static byte[] getM4BinFileFromUpdate(File file) {
        // A missing path or a directory gives null without trying to open it.
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            Logger.e(e.getMessage());
            return null;
        }
    }

    /**
     * Reads in 4KB chunks until read returns -1 and does not close the stream; callers close it.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
        return out.toByteArray();
    }
}
