package androidx.room

import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Typed form of case 0 in h_2, logging without casts.
 */
class l_2(
    @JvmField val a: QueryInterceptorDatabase,
    @JvmField val b: SupportSQLiteQuery,
    @JvmField val c: QueryInterceptorProgram
) : Runnable {
    override fun run() {
        a.c.onQuery(b.sql, c.bindArgsCache)
    }
}
