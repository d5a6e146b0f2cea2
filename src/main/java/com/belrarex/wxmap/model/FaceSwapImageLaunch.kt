/*
 * Runs faceSwapImageCache in a new coroutine of this scope and returns its Job, so a caller can
 * join it before reading list.
 */
package com.belrarex.wxmap.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

/**
 * 图片换脸 启动
 */
internal fun CoroutineScope.faceSwapImageLaunch(
    cacheDir: File,
    file: File,
    img: String,
    list: ArrayList<String>
): Job {
    return launch {
        faceSwapImageCache(
            cacheDir,
            file,
            img,
            list
        )
    }

}
