// Stand-in for EasyFloat's DisplayUtils (com.lzf.easyfloat.utils.DisplayUtils), which is not
// served from Maven Central. Only its dp-to-px conversion is used. Both callers pass the result to
// Outline.setRoundRect(..., Float), so it returns Float.
package com.lzf.easyfloat.utils

import android.content.Context
import android.util.TypedValue

object DisplayUtils {
    /** dp → px, rounded to whole pixels. */
    fun dp2px(context: Context, dpValue: Float): Float =
        Math.round(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)
        ).toFloat()
}
