/*
 * Bitmap helpers. compressImage downsamples while decoding, then re-encodes as JPEG at falling
 * quality until the size limit is met. compressImageList runs it over a list and saves each result
 * through convertBitmapToFile. All file writes go through save, which logs failures instead of
 * throwing.
 */
package com.kk.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片的压缩、保存、截图与模糊。
 */
public class BitmapUtils {

    /**
     * 按 width x height 取样解码，再以 JPEG 从 quality 起每次降 10 压到 maxSizeKb 以内（质量最低 10）。
     * 解码失败返回 null。
     */
    public static Bitmap compressImage(String path, int width, int height, int quality, int maxSizeKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles sample while the halved size still covers the target: 4000x3000 for 1080x1080
        // gives sample 2 (2000x1500), since 4000/4 is already below 1080. An unreadable file
        // leaves the bounds at -1, so sample stays 1 and the decode below returns null.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The limit is in bytes, maxSizeKb * 1024; from 100 the steps are 90, 80 … 10, and the
        // loop stops at 10 even when the image is still too big.
        while (out.size() > maxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // Decoding the compressed bytes returns a bitmap that carries the JPEG loss; the first
        // decode is the fallback.
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return result != null ? result : bitmap;
    }

    /**
     * 逐张压缩后存入临时目录，返回压缩后的路径；解码或保存失败的图片不在其中。
     */
    public static List<String> compressImageList(List<String> paths) {
        List<String> result = new ArrayList<>();
        String dir = M4FileUtil.initTempPath(-1);
        if (dir == null) return result;
        for (String path : paths) {
            // Limits are about 1080x1080, quality from 100 and 300 KB; saving at 90 below encodes
            // the image once more.
            Bitmap bitmap = compressImage(path, 1080, 1080, 100, 300);
            if (bitmap == null) continue;
            File file = convertBitmapToFile(bitmap, dir, "p" + M4FileUtil.getRandomName() + ".jpg", 90);
            if (file.exists()) result.add(file.getAbsolutePath());
        }
        return result;
    }

    /**
     * 把图片以 JPEG 写到 dir/fileName，返回该文件（写失败时文件不存在）。
     */
    public static File convertBitmapToFile(Bitmap bitmap, String dir, String fileName, int quality) {
        new File(dir).mkdirs();
        File file = new File(dir, fileName);
        // A null bitmap returns the File without writing it.
        if (bitmap != null) save(bitmap, file, Bitmap.CompressFormat.JPEG, quality);
        return file;
    }

    /**
     * 把 view 当前的样子画成图片并以 PNG 存到 filePath；view 还没有大小时返回 null。
     */
    public static Bitmap getViewShot(View view, String filePath) {
        // Before layout the view's size is 0 and there is nothing to draw.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        save(bitmap, new File(filePath), Bitmap.CompressFormat.PNG, 100);
        return bitmap;
    }

    /**
     * 先缩小 radius 倍再放大回原尺寸，得到模糊的副本。
     */
    public static Bitmap setVagueBitmap(Bitmap bitmap, int radius) {
        // A radius of 0 or less acts as 1 and returns a same-size copy; 400x300 with radius 8
        // shrinks to 50x37 and back, and the filtering smooths out detail.
        int scale = Math.max(1, radius);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale),
                Math.max(1, bitmap.getHeight() / scale), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        // try-with-resources closes the stream even when compress throws; an IOException is only
        // passed to Logger.e.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            Logger.e(e.getMessage());
        }
    }
}
