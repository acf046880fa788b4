package androidx.room

import androidx.sqlite.db.SupportSQLiteQuery
import retrofit2.Callback
import retrofit2.`c$b_2$a`
import tv.teads.sdk.utils.imageManager.ImageDownloader

class h_2(
    @JvmField val a: Int,
    @JvmField val b: Any,
    @JvmField val c: Any,
    @JvmField val d: Any
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val database = b as QueryInterceptorDatabase
                val query = c as SupportSQLiteQuery
                val program = d as QueryInterceptorProgram
                // The bind args come from the program object, read when the task runs rather than
                // when it is created.
                database.c.onQuery(query.sql, program.bindArgsCache)
                return
            }
            1 -> {
                val wrapper = b as `c$b_2$a`
                val callback = c as Callback<Any?>
                val e = d as Throwable
                // Reports the failure against the wrapper's outer object, not the wrapper itself.
                callback.onFailure(wrapper.`this$0`, e)
                return
            }
            else -> {
                // Any a other than 0 or 1 reports an image download error.
                ImageDownloader.a(b as ImageDownloader, c as ImageDownloader.ImageDownloaderCallback, d as Exception)
                return
            }
        }
    }
}
