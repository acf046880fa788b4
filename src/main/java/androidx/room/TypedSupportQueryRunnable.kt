/*
 * Reports the query's SQL and the program's cached bind arguments to the database's callback c,
 * reading both when run() executes.
 */
package androidx.room

import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Typed form of case 0 in SupportQueryRunnable, logging without casts.
 */
class TypedSupportQueryRunnable(
    @JvmField val database: QueryInterceptorDatabase,
    @JvmField val query: SupportSQLiteQuery,
    @JvmField val program: QueryInterceptorProgram
) : Runnable {
    override fun run() {
        database.c.onQuery(query.sql, program.bindArgsCache)
    }
}
