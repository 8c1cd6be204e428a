package app.resources;

// Attribute resource ids, named by their entry index within the type.
public final class AttrIds {
/**
 * 2130771996 is 0x7F01001C: type 0x01, entry 0x1C = 28.
 */
public static int attrEntry28 = 2130771996;
public static int attrEntry30 = 2130771998;
public static int attrFirst = 2130772040;
public static int attrSecond = 2130772041;
public static int exit_anim = 2130772042;
public static int viewAllExit = 2130772043;
}
