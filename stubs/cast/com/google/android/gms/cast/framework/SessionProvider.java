// Stand-in for Google Cast: a provider of sessions of another kind.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
