/*
 * Holds one shared fixed-size thread pool and a main-thread Handler, both created once when the
 * class loads, for running work off the UI thread and back on it.
 */
package com.belrarex.wxmap.utlis;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class YtCommon {
    public static ThreadPoolExecutor executor;
    public static Handler mainHandler;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors(); // 获取当前设备的可用处理器核心数
    /**
     * At least 5 threads: 8 cores give 8, and 2 cores give 5.
     */
    public static final int POOL_SIZE = Math.max(CPU_COUNT, 5); // 根据CPU核心数动态确定线程池的大小
    public static final int KEEP_ALIVE_SECONDS = 30; // 定义线程池中的线程保持活动的时间
    /**
     * Core and maximum size are equal, so the pool never grows past POOL_SIZE, and the keep-alive
     * matters only if core threads are allowed to time out. Once all threads are busy and 128
     * tasks wait, further submissions are rejected with RejectedExecutionException.
     */
    public static final int QUEUE_CAPACITY = 128; // 定义线程池的等待队列容量

    static {
        // 初始化 ThreadPoolExecutor，用于处理后台任务
        executor = new ThreadPoolExecutor(
                POOL_SIZE,
                POOL_SIZE,
                KEEP_ALIVE_SECONDS,TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY)
        );
        // 初始化主线程的Handler对象
        mainHandler = new Handler(Looper.getMainLooper());
    }
    /**
     * 提交一个有返回值的任务
     *
     * @param task 要执行的任务
     * @return 返回执行结果的 Future 对象
     */
    public static <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }
    /**
     * 执行一个无返回值的任务
     *
     * @param task 要执行的任务
     */
    public static void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * 在主线程中运行任务
     *
     * @param task 要执行的任务
     */
    public static void runOnUiThread(Runnable task) {
        // Runs inline when already on the main thread, so the task finishes before this returns;
        // otherwise it is queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * 从后台线程将任务投递到主线程执行
     *
     * @param task 要在主线程执行的任务
     */
    public static void executeAndPostToMain(Runnable task) {
        // Only the post happens on the pool thread; the task itself runs on the main thread after
        // passing through the pool.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(task);
            }
        });
    }
}
