/*
 * Tracks which request types are running and which have failed, under the helper's own lock. A
 * request gets a Callback when it runs. Its single recordSuccess or recordFailure frees the type
 * and, on failure, keeps the request for retryAllFailed.
 */
package ch.valneza.unitysdk.data.paging

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs a paged list's requests, at most one of each type at a time, and keeps the failed ones so
 * that retryAllFailed can run them again on retryExecutor.
 */
class PagingRequestHelper(private val retryExecutor: Executor) {

    enum class RequestType { INITIAL, BEFORE, AFTER }

    fun interface Request {
        fun run(callback: Callback)

        /** Each request reports once, success or failure. */
        class Callback internal constructor(
            private val type: RequestType,
            private val helper: PagingRequestHelper,
            private val request: Request
        ) {
            private val called = AtomicBoolean()

            fun recordSuccess() = finish(null)

            fun recordFailure(error: Throwable) = finish(error)

            private fun finish(error: Throwable?) {
                // A second report throws IllegalStateException instead of finishing the type
                // twice.
                check(called.compareAndSet(false, true)) { "already called" }
                helper.finish(type, request, error)
            }
        }
    }

    private val running = mutableSetOf<RequestType>()
    private val failed = mutableMapOf<RequestType, Request>()

    /** False when a request of this type is running already. */
    fun runIfNotRunning(type: RequestType, request: Request): Boolean {
        synchronized(this) {
            if (!running.add(type)) return false
            // A new run drops any failure kept for the type, so a later retry won't repeat the
            // older request.
            failed.remove(type)
        }
        // Runs outside the lock, so a slow request doesn't hold up other types or their reports.
        request.run(Request.Callback(type, this, request))
        return true
    }

    /** False when nothing had failed. */
    fun retryAllFailed(): Boolean {
        val retries = synchronized(this) {
            // The copy is cleared and marked running under one lock, so runIfNotRunning can't
            // start the same type while the retry is queued.
            failed.toMap().also {
                failed.clear()
                running.addAll(it.keys)
            }
        }
        retries.forEach { (type, request) -> retryExecutor.execute { request.run(Request.Callback(type, this, request)) } }
        return retries.isNotEmpty()
    }

    private fun finish(type: RequestType, request: Request, error: Throwable?) = synchronized(this) {
        running.remove(type)
        if (error != null) failed[type] = request
    }
}
