// Stand-in for EasyFloat's DisplayUtils (com.lzf.easyfloat.utils.DisplayUtils), which is not
// served from Maven Central. Only its dp-to-px conversion is used, under the app's obfuscated
// names: `DisplayUtils.a(context, dp)` and `DisplayUtils.a.a(context, dp)` (`a` being the object's
// instance). Kotlin because of that second form. Both callers pass the result to
// Outline.setRoundRect(..., Float), so it returns Float.
package com.lzf.easyfloat.utils

import android.content.Context
import android.util.TypedValue

object DisplayUtils {
    /** The instance, as the callers name it. */
    val a: DisplayUtils
        get() = this

    /** dp → px, rounded to whole pixels. */
    fun a(context: Context, dpValue: Float): Float =
        Math.round(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)
        ).toFloat()
}
