/*
 * Holds a StringBuilder of displayed text, exposed through a read-only property whose contents
 * stay mutable.
 */
package com.wb.wbtvd.utils

class EventDisplayText(val displayedText: StringBuilder) {
}
