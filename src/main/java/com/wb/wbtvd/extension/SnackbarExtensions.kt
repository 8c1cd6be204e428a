/*
 * Colors a Snackbar's view background and returns the Snackbar for chaining.
 */
package com.wb.wbtvd.extension

import com.google.android.material.snackbar.Snackbar

fun Snackbar.setBackgroundColor(color: Int) = apply { view.setBackgroundColor(color) }
