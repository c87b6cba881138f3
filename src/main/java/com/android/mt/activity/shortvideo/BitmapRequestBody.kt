/*
 * Wraps a Bitmap as an OkHttp request body that compresses the image straight into the outgoing
 * stream and labels it with the matching image MIME type.
 */
package com.android.mt.activity.shortvideo

import android.graphics.Bitmap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class BitmapRequestBody(
    private val bitmap: Bitmap,
    private val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
) : RequestBody() {

    override fun contentType(): MediaType? {
        // Any format other than PNG or WEBP is labelled JPEG.
        val mime = when (format) {
            Bitmap.CompressFormat.PNG -> "image/png"
            Bitmap.CompressFormat.WEBP -> "image/webp"
            else -> "image/jpeg"
        }
        return mime.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        // Compresses again on every write.
        bitmap.compress(format, 100, sink.outputStream())
    }
}
