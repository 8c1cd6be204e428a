/*
 * Holds integer id resources as public static fields, one per id. The fields are not final, so any
 * class can reassign one, and every later reader sees the new value.
 */
package app.resources;

// Id resources, named by their entry index within the type.
public final class ViewIds {
/**
 * The entry index sits in the low 16 bits: 2131427539 minus 2131427328 (0x7F0B0000) gives 211,
 * matching the field name.
 */
public static int viewEntry211 = 2131427539;
public static int viewEntry258 = 2131427586;
public static int viewEntry762 = 2131428090;
public static int viewEntry766 = 2131428094;
public static int viewEntry953 = 2131428281;
public static int viewEntry988 = 2131428316;
public static int viewEntry989 = 2131428317;
public static int viewEntry990 = 2131428318;
public static int viewEntry1290 = 2131428618;
public static int viewEntry1291 = 2131428619;
public static int viewEntry1292 = 2131428620;
public static int viewEntry1294 = 2131428622;
public static int viewEntry1447 = 2131428775;
public static int viewEntry1448 = 2131428776;
public static int viewEntry1449 = 2131428777;
/**
 * Named fields use the same scheme: 2131428778 minus 2131427328 gives entry 1450, directly after
 * viewEntry1449.
 */
public static int audioSelector = 2131428778;
public static int centralControls = 2131427572;
public static int controls = 2131427626;
public static int exo_content_frame = 2131428779;
public static int loadingProgress = 2131428030;
public static int playerPausePlay = 2131428268;
public static int playerScale = 2131428780;
public static int playerView = 2131428781;
public static int search_close_btn = 2131428782;
/**
 * Unlike the others, this value is taken from another class's field rather than written as a
 * literal.
 */
public static int snackbarText = R.id.snackbar_text;
public static int subtitlesSelector = 2131428784;
public static int toolbar = 2131428646;
public static int toolbar_title = 2131428785;
public static int upNextView = 2131428700;
public static int videoSelector = 2131428786;
public static int watermarkText = 2131428756;
public static int watermarkView = 2131428757;
}
