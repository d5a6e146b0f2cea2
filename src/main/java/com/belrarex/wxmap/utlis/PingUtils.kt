package com.belrarex.wxmap.utlis

import android.os.Handler
import android.os.Looper

import java.io.BufferedReader
import java.io.InputStreamReader

object PingUtils {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pingRunnable: Runnable? = null

    private var pinging = false

    private fun isWindows(): Boolean {
        return System.getProperty("os.name").lowercase().contains("win")
    }

    private fun pingHost(host: String): Long {
        try {
            // 根据操作系统选择 ping 命令参数
            val pingCommand = if (isWindows()) {
                arrayOf("ping", "-n", "1", host)
            } else {
                arrayOf("ping", "-c", "1", host)
            }

            // 使用 ProcessBuilder 执行命令
            val process = ProcessBuilder(*pingCommand).start()

            // 读取命令的输出
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?

            while (reader.readLine().also { line = it } != null) {
                println(line)

                // Takes the first line containing "time=", e.g. "time=23.4 ms" gives 23. Any
                // exception, including a non-numeric value, ends with -1.
                if (line!!.contains("time=")) {
                    val delay = line!!.substringAfter("time=").substringBefore(" ms")
                    return delay.toDouble().toLong()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return -1L;
    }

    /**
     * 定时 Ping 主机的函数
     *
     * @param host 要 ping 的主机地址
     * @param onPingResult 回调函数，获取 ping 检测结果
     */
    fun startPingTimer(host: String, onPingResult: (Long) -> Unit) {
        // Only one timer runs at a time. Later calls are ignored, even with a different host or
        // callback.
        if (pinging) {
            return
        }

        pingRunnable = object : Runnable {
            override fun run() {
                // The ping blocks, so it runs off the main thread; its result comes back to it.
                Thread {
                    val result = pingHost(host)
                    mainHandler.post {
                        onPingResult(result)
                        // Reposts only after the ping returns, and only while this timer runs (the
                        // callback may have stopped it), so each gap is the ping's duration plus
                        // 1000 ms.
                        if (pinging && pingRunnable === this) mainHandler.postDelayed(this, 1000L) // 每 1 秒运行一次
                    }
                }.start()
            }
        }
        mainHandler.post(pingRunnable!!)

        pinging = true
    }

    /**
     * 停止定时 Ping 的函数
     */
    fun stopPingTimer() {
        if (!pinging) {
            return
        }

        // Cancels the pending repost, and a ping under way does not repost, which ends the loop.
        mainHandler.removeCallbacks(pingRunnable!!)
        pinging = false
    }
}
