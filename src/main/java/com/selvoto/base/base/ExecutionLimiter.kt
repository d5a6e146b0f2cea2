/*
 * Runs a block only if 10 seconds have passed since the last run, and drops calls made sooner
 * instead of queuing them.
 */
package com.selvoto.base.base

/**
 * 执行频率限制工具
 */
object ExecutionLimiter {
    private var lastExecutionTime = 0L
    private const val minIntervalMillis = 10_000L  // 10秒

    fun runThrottled(block: () -> Unit) {
        val now = System.currentTimeMillis()
        if (now - lastExecutionTime >= minIntervalMillis) {
            lastExecutionTime = now
            block()
        }
    }
}
