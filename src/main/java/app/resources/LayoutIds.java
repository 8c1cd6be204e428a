package app.resources;

// Layout resource ids, named by their entry index within the type.
public final class LayoutIds {
/**
 * 2131624031 is 0x7F0E005F: type 0x0E, entry 0x5F = 95.
 */
public static int layoutEntry95 = 2131624031;
}
