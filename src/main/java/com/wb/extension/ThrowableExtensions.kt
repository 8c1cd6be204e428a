package com.wb.extension

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Make a human-readable version of a Throwable, easy to print in logs.
 */
fun Throwable.toReadableString(): String {
    // Captures the full stack trace, including causes, as text.
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    printStackTrace(pw)

    return sw.toString()
}
