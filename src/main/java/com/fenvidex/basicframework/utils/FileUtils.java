/*
 * File helpers that read an asset as UTF-8 text, shrink an image to a capped JPEG in the cache
 * directory, and pick where the update APK is stored. Compression and the APK location both get
 * their Context from AppManager. Compression returns the original file whenever a step cannot
 * proceed, and a new file only on success.
 */
package com.fenvidex.basicframework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.fenvidex.basicframework.app.AppManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /** 压缩后图片的最长边 */
    private static final int MAX_IMAGE_SIDE = 1280;
    /**
     * JPEG quality on the 0 to 100 scale used when re-encoding.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * 读取 assets 下的文本文件
     */
    public static String getJson(String fileName, Context context) {
        // try-with-resources closes the asset stream; any read failure returns an empty string
        // instead of throwing.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Bytes are collected first and decoded once, so multi-byte characters split across
            // reads stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 图片压缩：compress 为 true 时把图片缩到最长边不超过 1280 并重新编码为 JPEG，存到缓存目录；
     * 不压缩或不能解码为图片时返回原文件；path 为空时返回 null
     */
    public static File compressFile(String path, boolean compress) {
        if (TextUtils.isEmpty(path))
            return null;
        File source = new File(path);
        // Returns the file unchanged, without decoding, when compression is off or the file does
        // not exist.
        if (!compress || !source.exists())
            return source;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only width and height, with no pixel memory; a file that is not a
        // decodable image leaves them at zero or below and is returned untouched.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0)
            return source;
        int sampleSize = 1;
        // Doubles sampleSize until the longest side divided by it is at most 1280; for example,
        // 4000 px gives 2000 at 2 and 1000 at 4, so 4 is used. The values stay powers of two,
        // which is how inSampleSize is applied.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null)
            return source;

        // The timestamp in the name keeps successive outputs apart in the cache directory.
        File target = new File(AppManager.getInstance().getApplicationContext().getCacheDir(),
                "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            // If encoding reports failure, the source file is returned instead.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out))
                return source;
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        } finally {
            // Recycled in finally, so pixel memory is freed on every path; the bitmap must not be
            // used after this.
            bitmap.recycle();
        }
        return target;
    }

    /**
     * 下载更新的 APK 保存位置（外部存储可用时放在应用的外部文件目录，否则放在内部文件目录）
     */
    public static File getAPKFile() {
        Context context = AppManager.getInstance().getApplicationContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files directory is used instead.
        if (dir == null)
            dir = context.getFilesDir();
        if (!dir.exists())
            dir.mkdirs();
        // Fixed name, so every call points at the same file.
        return new File(dir, "update.apk");
    }
}
