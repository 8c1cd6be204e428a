/*
 * Type token that captures ArrayList<AssetDto> so Gson can deserialize a JSON array into that
 * generic list type.
 */
package com.wb.player.main

import com.google.gson.reflect.TypeToken
import com.wb.player.dto.AssetDto

private class AssetDtoListType : TypeToken<ArrayList<AssetDto>>()
