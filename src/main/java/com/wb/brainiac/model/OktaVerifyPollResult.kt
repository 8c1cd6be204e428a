package com.wb.brainiac.model

import json.FieldName

/**
 * result may be null, which is none of the four states below. Handle null separately.
 */
data class OktaVerifyPollResult (

    @FieldName(name = "result")
    val result: OktaVerifyPollResult.ResultEnum? = null
) {

    /**
    * Values: WAITING,SUCCESS,REJECTED,TIMEOUT
    */
    enum class ResultEnum {

        @FieldName(name = "WAITING")
        WAITING,

        @FieldName(name = "SUCCESS")
        SUCCESS,

        @FieldName(name = "REJECTED")
        REJECTED,

        @FieldName(name = "TIMEOUT")
        TIMEOUT;
    }
}
