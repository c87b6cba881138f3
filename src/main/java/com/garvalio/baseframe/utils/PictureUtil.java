/*
 * Decodes images with power-of-two downsampling and writes them as JPEG under an images folder in
 * the app cache. It also turns a file or content Uri into a readable file path, copying the
 * content into that folder when the media store gives no usable path.
 */
package com.garvalio.baseframe.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片压缩与保存
 */
public class PictureUtil {

    /** 应用缓存下的图片目录，以 / 结尾 */
    public static String getImageDir(Context context) {
        // The external cache is preferred, and the internal cache is used when external storage is
        // unavailable.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "images");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /**
     * 按不超过 maxWidth x maxHeight 的比例缩小读入 srcPath，以 JPEG 存到 destPath
     * @return 缩小后的图片，读不出时为 null
     */
    public static Bitmap compressImage(String srcPath, String destPath, int maxWidth, int maxHeight) {
        if (srcPath == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // The sample doubles while half of the current sampled size still reaches a limit. For
        // 3000×2000 with limits of 1000×1000 it stops at 2 and decodes 1500×1000, so each side
        // stays below twice its limit. Both limits must be positive for the loop to end. An
        // unreadable file reports -1 sizes, which skips the loop.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap != null) saveBitmap(bitmap, destPath, 80);
        return bitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, 100);
    }

    private static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        // Missing parent directories are created first. JPEG has no alpha channel, so transparent
        // pixels are not kept.
        FileUtil.getInstance().createFile(path);
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            return false;
        }
    }

    /** file:// 直接取路径；content:// 先查 DATA 列，查不到则复制到图片目录 */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A DATA path that the app cannot read falls through to copying the stream.
                if (path != null && new File(path).canRead()) return path;
            }
        } catch (Exception ignored) {
        }
        // The uptime in milliseconds gives each copy a distinct name.
        String copy = getImageDir(context) + "src_" + SystemClock.uptimeMillis() + ".jpg";
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
            return copy;
        } catch (Exception e) {
            return null;
        }
    }
}
