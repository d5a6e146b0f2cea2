package com.belrarex.wxmap.ext

import android.content.Context
import com.belrarex.wxmap.utlis.dp2px

/** dp to px, called as dp2px(context, dp); the same as Context.dp2px in utlis/SystemExt.kt. */
fun dp2px(context: Context, dp: Int): Int = context.dp2px(dp)
