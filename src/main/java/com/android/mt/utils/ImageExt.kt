/*
 * Saves a bitmap as a JPEG into the shared Pictures collection through MediaStore. It first
 * inserts a row, then writes the compressed image to that row's stream.
 */
package com.android.mt.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

/**
 * 把图片存进系统相册（Pictures 目录）。
 */
object ImageExt {

    /** 成功返回相册里的 Uri，失败返回 null */
    fun saveBitmapToAlbum(bitmap: Bitmap, context: Context, fileName: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // The RELATIVE_PATH column needs Android 10 (API 29) or later.
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        // insert gives null when MediaStore refuses the row; nothing has been written at that
        // point.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // JPEG at quality 90; use closes the stream even when compress throws.
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            uri
        } catch (e: Exception) {
            Log.e("ImageExt", "saveBitmapToAlbum: ${e.message}")
            // Removes the row inserted above, so a failed save leaves no empty entry in the album.
            resolver.delete(uri, null, null)
            null
        }
    }
}
