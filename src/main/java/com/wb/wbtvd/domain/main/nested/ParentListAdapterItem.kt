/*
 * Defines the adapter's row kinds, each giving a diff id and a view type; rows without data use
 * fixed negative ids.
 */
package com.wb.wbtvd.domain.main.nested

sealed class ParentListAdapterItem {

	val id
		get() = when (this) {
			is ParentList -> parentList.id
			is Placeholder -> -1L
			is Footer -> -2L
			is NoData -> -3L
		}

	val type
		get() = when (this) {
			is ParentList -> ParentListAdapterItem.Type.PARENT_LIST
			is Placeholder -> ParentListAdapterItem.Type.PARENT_LIST_PLACEHOLDER
			is Footer -> ParentListAdapterItem.Type.FOOTER
			is NoData -> ParentListAdapterItem.Type.NO_DATA
		}

	/**
	 * Ordinals are used as view types, so reordering entries changes the type numbers.
	 */
	enum class Type {
		PARENT_LIST,
		PARENT_LIST_PLACEHOLDER,
		FOOTER,
		NO_DATA
	}
}
