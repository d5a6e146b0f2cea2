/*
 * Launches a coroutine that Base64-encodes a cached copy of file, uploads img, then appends the
 * upload result and then the Base64 string to list.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.utlis.ImageUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchXiezhenMake(
    cacheDir: File,
    file: File,
    img: String,
    list: ArrayList<String>
) = launch {
    val copyToCache = ImageUtils.copyToCache(cacheDir, file.absolutePath)
    // If copyToCache returns null, this throws and nothing is added to list.
    val toBase64 = ImageUtils.toBase64(copyToCache!!)
    val uploadImage = ImageUtils.uploadImage(img)
    list.add(uploadImage)
    list.add(toBase64)
}
