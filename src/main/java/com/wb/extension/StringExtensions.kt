/*
 * Helpers for capitalizing text, MD5 hex hashing and prefixing "https:".
 */
package com.wb.extension

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

fun String.capitalized(): String {
    return if (this.isNotEmpty()) {
        StringBuilder()
            .append(if (this[0].isLowerCase()) this[0].titlecase(Locale.getDefault()) else this[0])
            .append(this.substring(1))
            .toString()
    } else {
        this
    }
}

fun String.capitalizeAll(): String {
    // Every word is appended after a space, so "foo bar" gives " Foo Bar".
    return this.split(" ")
        .fold(StringBuffer(), { acc, value -> acc.append(" ").append(value.capitalized()) })
        .toString()
}

fun String.md5(): String {
    val md: MessageDigest = MessageDigest.getInstance("MD5")
    // Signum 1 keeps the digest positive; padStart restores leading zeros dropped by toString(16).
    return BigInteger(1, md.digest(this.toByteArray()))
        .toString(16)
        .padStart(32, '0')
}

fun String.validUrl(): String {
    return if (!startsWith("https:")) {
        "https:" + this
    } else {
        this
    }
}
