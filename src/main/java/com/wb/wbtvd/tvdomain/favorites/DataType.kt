/*
 * Two-value enum marking whether an item carries data or none.
 */
package com.wb.wbtvd.tvdomain.favorites

enum class DataType {
    DATA,
    NO_DATA
}
