package com.wb.brainiac

/**
 * Marks a Retrofit service method whose responses the HTTP cache interceptor
 * must not cache.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class NotCacheable
