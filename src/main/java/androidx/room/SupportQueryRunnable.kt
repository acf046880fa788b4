/*
 * Kind selects one of three actions. Kind 0 reports a support query's SQL with the program's
 * cached bind arguments to the database's callback c, kind 1 delivers a failure to a Retrofit
 * callback, and any other kind passes an exception to the image downloader. The types of first and
 * second change with kind, so the constructor arguments must match it.
 */
package androidx.room

import androidx.sqlite.db.SupportSQLiteQuery
import retrofit2.Callback
import retrofit2.`c$b_2$a`
import tv.teads.sdk.utils.imageManager.ImageDownloader

class SupportQueryRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val first: Any,
    @JvmField val second: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                val query = first as SupportSQLiteQuery
                val program = second as QueryInterceptorProgram
                // The bind args come from the program object, read when the task runs rather than
                // when it is created.
                database.c.onQuery(query.sql, program.bindArgsCache)
            }
            1 -> {
                val wrapper = target as `c$b_2$a`
                val callback = first as Callback<Any?>
                val e = second as Throwable
                // Reports the failure against the wrapper's outer object, not the wrapper itself.
                callback.onFailure(wrapper.`this$0`, e)
            }
            else -> {
                // Any kind other than 0 or 1 reports an image download error.
                ImageDownloader.a(target as ImageDownloader, first as ImageDownloader.ImageDownloaderCallback, second as Exception)
            }
        }
    }
}
