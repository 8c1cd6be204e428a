/*
 * Extends the Leanback ListRow so each row also carries the RowItem it was built from, set at
 * construction and readable through cardRow.
 */
package com.wb.wbtvd.tvdomain.card

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

class CardListRow(header: HeaderItem?, adapter: ObjectAdapter?, rowItem: RowItem?) :
    ListRow(header, adapter) {

    private var mRowItem: RowItem? = null

    var cardRow: RowItem?
        get() = mRowItem
        set(data) {
            mRowItem = data
        }

    init {
        this.cardRow = rowItem
    }
}
