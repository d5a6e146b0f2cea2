package com.belrarex.wxmap.model

// 只拼出失败信息，不做其他处理
val saveUserDataOnError: (Throwable) -> Unit = { throwable ->
    "失败：${throwable.message}"

}
