package app.resources;

// Drawable resource ids, named by their entry index within the type.
public final class DrawableIds {
/**
 * 2131231098 is 0x7F08017A: type 0x08, entry 0x17A = 378.
 */
public static int drawableEntry378 = 2131231098;
public static int mfaStatusIcon = 2131231622;
}
