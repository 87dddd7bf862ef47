/*
 * getInstance lazily creates a single instance per process, which owns one cache file. start
 * launches logcat filtered to this process's pid, plus a daemon thread that copies each line to
 * the file and flushes it. At the size limit the file is rotated to logcat.old.txt. The process is
 * destroyed when the copy ends or fails.
 */
package logcat

import android.content.Context
import android.os.Process
import logging.Logger
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * Copies this process's logcat output into logcat.txt in the app's cache folder, so the log of a
 * run can be read after the fact. When the file passes MAX_SIZE it becomes logcat.old.txt and a
 * new one is begun. Where there is no logcat tool (a desktop JVM), start only logs that.
 */
class LogcatReader private constructor(private val logFile: File) {

    companion object {
        /**
         * Counted in characters, not bytes: 524,288.
         */
        private const val MAX_SIZE = 512 * 1024L

        @Volatile
        private var instance: LogcatReader? = null

        @JvmStatic
        fun getInstance(context: Context): LogcatReader =
            instance ?: synchronized(this) {
                instance ?: LogcatReader(File(context.applicationContext.cacheDir, "logcat.txt"))
                    .also { instance = it }
            }
    }

    private val started = AtomicBoolean(false)

    /**
     * Starts copying on a daemon thread; later calls do nothing.
     */
    fun start() {
        // The flag stays set even if logcat then fails to start, so a failed start is not retried.
        if (!started.compareAndSet(false, true)) return
        val process = try {
            ProcessBuilder("logcat", "-v", "time", "--pid=${Process.myPid()}")
                .redirectErrorStream(true)
                .start()
        } catch (e: IOException) {
            Logger.error("logcat is not available: ${e.message}")
            return
        }
        thread(isDaemon = true, name = "logcat-reader") {
            try {
                process.inputStream.bufferedReader().use { lines -> copy(lines.lineSequence()) }
            } catch (e: IOException) {
                Logger.error("logcat copy stopped: ${e.message}")
            } finally {
                process.destroy()
            }
        }
    }

    private fun copy(lines: Sequence<String>) {
        logFile.parentFile?.mkdirs()
        // Opening truncates the file, so each run starts it empty.
        var out = logFile.outputStream().bufferedWriter()
        var size = 0L
        try {
            for (line in lines) {
                out.write(line)
                out.newLine()
                out.flush()
                // Adds the line plus one for the newline. For example, at 524,200 a 100-character
                // line gives 524,301 and triggers a rotation, so the file can pass the limit by
                // one line.
                size += line.length + 1
                if (size > MAX_SIZE) {
                    out.close()
                    logFile.renameTo(File(logFile.parentFile, "logcat.old.txt"))
                    out = logFile.outputStream().bufferedWriter()
                    size = 0
                }
            }
        } finally {
            out.close()
        }
    }
}
