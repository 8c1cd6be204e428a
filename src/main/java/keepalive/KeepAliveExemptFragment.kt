package keepalive

/**
 * Marks a fragment whose resumption does not renew the session (see TVMainActivity).
 */
interface KeepAliveExemptFragment
