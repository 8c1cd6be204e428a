/*
 * Carries one poll outcome, which is null when the result key is absent.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class OktaVerifyPollResult (

    @Json(name = "result")
    val result: OktaVerifyPollResult.ResultEnum? = null
) {

    /**
    * Values: WAITING,SUCCESS,REJECTED,TIMEOUT
    */
    enum class ResultEnum {

        /**
         * Each constant maps from its exact upper-case name, and any other string fails to decode.
         */
        @Json(name = "WAITING")
        WAITING,

        @Json(name = "SUCCESS")
        SUCCESS,

        @Json(name = "REJECTED")
        REJECTED,

        @Json(name = "TIMEOUT")
        TIMEOUT;
    }
}
