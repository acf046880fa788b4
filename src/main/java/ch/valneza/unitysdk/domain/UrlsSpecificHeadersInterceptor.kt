/*
 * Adds configured headers to an outgoing OkHttp request when its URL contains a configured
 * substring, never replacing headers the request already carries.
 */
package ch.valneza.unitysdk.domain

import ch.valneza.unitysdk.config.UrlsSpecificHeadersProvider
import okhttp3.Interceptor
import okhttp3.Request

object UrlsSpecificHeadersInterceptor {
    fun addSpecificHeaders(
        chain: Interceptor.Chain,
        headersProvider: UrlsSpecificHeadersProvider,
        requestBuilder: Request.Builder,
    ) {
        val originalRequestUrl = chain.request().url
        val keys = chain.request().headers.map { it.first }

        // Every matching entry applies, so one URL can gather headers from several entries.
        headersProvider.headersMap.forEach { (urlContains, headers) ->
            if (originalRequestUrl.toString().contains(urlContains)) {
                headers.forEach {
                    // we do not override the original headers
                    if (!keys.contains(it.key)) {
                        requestBuilder.addHeader(it.key, it.value)
                    }
                }
            }
        }
    }
}
