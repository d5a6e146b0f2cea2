/*
 * Copies the file into cacheDir, encodes the copy as Base64 and uploads img. It then appends the
 * Base64 string and then the upload result to list.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.utlis.ImageUtils
import java.io.File

/**
 * 图片换脸 缓存
 */
internal suspend fun faceSwapImageCache(
    cacheDir: File,
    file: File,
    img: String,
    list: ArrayList<String>
) {
    val cacheFile = ImageUtils.copyToCache(
        cacheDir,
        file.absolutePath
    )!!
    val image = ImageUtils.toBase64(cacheFile)
    val uploadImage = ImageUtils.uploadImage(
        img
    )
    list.add(image)
    list.add(uploadImage)
}
