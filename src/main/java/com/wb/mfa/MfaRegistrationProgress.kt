/*
 * States an MFA registration flow can be in, from idle through authorization and enrollment checks
 * to success, cancellation or failure.
 */
package com.wb.mfa

enum class MfaRegistrationProgress {
    IDLE,
    CHECKING_AUTHORIZATION,
    CHECKING_ENROLLMENT,
    REQUESTING_AUTHORIZATION,
    WAITING_FOR_AUTHORIZATION,
    PROMPT_ENROLLMENT,
    REQUESTED_ENROLLMENT,
    WAITING_ENROLLMENT,
    ENROLLMENT_COMPLETE,
    ENROLLMENT_EXPIRED,
    AUTHORIZED,
    CANCELLED,
    FAILED_REJECTED,
    FAILED_TIMEOUT,
}
