package keepalive

/**
 * Marks a fragment whose resume does not renew the session (TVMainActivity starts KeepAlive for
 * every other fragment that resumes while a session is open).
 */
interface KeepAliveExemptFragment
