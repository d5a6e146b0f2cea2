/*
 * Rewrites request URLs when a system property names another backend; url does the rewriting, and
 * interceptor applies it to each OkHttp request.
 */
package com.selvoto.base.net

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

/**
 * The one setting that points the app at another backend: the system property `wxmap.backend`
 * (for example `http://127.0.0.1:8089`, the backend stand-in in stubs/). When it is set, every
 * URL goes to that address with its original host kept as the first path segment
 * (`https://api.example/v1/x?q` becomes `http://127.0.0.1:8089/api.example/v1/x?q`); when it is
 * absent, the code's own URLs stand.
 */
object BackendRedirect {
    fun url(url: String): String {
        val backend = System.getProperty("wxmap.backend") ?: return url
        // Strings that OkHttp cannot parse as an http or https URL are returned unchanged.
        val parsed = url.toHttpUrlOrNull() ?: return url
        // Only the host, encoded path and encoded query carry over; the original's scheme, port,
        // credentials and fragment are dropped.
        return "$backend/${parsed.host}${parsed.encodedPath}" + (parsed.encodedQuery?.let { "?$it" } ?: "")
    }

    /** For the HTTP clients: sends each request where [url] says. */
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        val target = url(request.url.toString())
        chain.proceed(if (target == request.url.toString()) request else request.newBuilder().url(target).build())
    }
}
