/*
 * Publishes one view resource identifier through a mutable static int field.
 */
package app.res;

public final class AppIds {
    public static int layoutId = R.id.text_retweet;
}
