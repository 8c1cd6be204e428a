/*
 * Loading-more row; default-built instances are equal, so diffing treats it as unchanged.
 */
package com.wb.wbtvd.domain.main.favorites

data class LoadingMore(
  val placeholderType: ListAdapterItem.Type = ListAdapterItem.Type.LOADING_MORE
) : ListAdapterItem()
