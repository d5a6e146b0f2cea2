package com.belrarex.wxmap.utlis

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Image files for the AI requests: compressed or copied into the cache directory, or inlined as
 * Base64 text.
 */
object ImageUtils {

    /** Samples the image down to about 500 px a side and writes it into cacheDir as a JPEG of about 100 KB at most. */
    fun compressImage(cacheDir: File, imagePath: String?): File? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imagePath, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= 500 && bounds.outHeight / (sample * 2) >= 500) sample *= 2
        val bitmap = BitmapFactory.decodeFile(imagePath, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val stream = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        while (stream.size() / 1024 > 100 && quality > 10) {
            stream.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        }
        return File.createTempFile("image_", "${System.currentTimeMillis()}_temp", cacheDir).apply { writeBytes(stream.toByteArray()) }
    }

    /** Copies the file at path into cacheDir; null when there is no such file. */
    fun copyToCache(cacheDir: File, path: String): File? {
        val source = File(path)
        return if (source.isFile) source.copyTo(File(cacheDir, "${System.currentTimeMillis()}_${source.name}"), true) else null
    }

    fun toBase64(file: File): String = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)

    /**
     * The app has no upload endpoint: the AI requests take their images_list inline, so a local
     * image goes as Base64 text and a URL as it is.
     */
    fun uploadImage(img: String): String = if (img.startsWith("http")) img else toBase64(File(img))
}
