/*
 * Callback contract for a task that reports remaining time and completion.
 */
package com.belrarex.wxmap.utlis

interface TaskListener {
    fun onRemainTimeUpdate(remainTime: Long)
    fun finish()
}
