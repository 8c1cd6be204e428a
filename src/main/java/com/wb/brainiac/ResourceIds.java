/*
 * Holds integer resource ids for attributes, colours, dimensions, a drawable, fonts, views,
 * layouts and styles, with one nested holder class per resource type, so code refers to them as
 * ResourceIds.color.gold_full and so on. Each holder has a private constructor and only static
 * fields, so it is never instantiated. The fields are not final, so every use reads the value at
 * run time rather than a copy inlined by the Java compiler.
 */
package com.wb.brainiac;

public final class ResourceIds {
    /**
     * Private so that the outer class serves only as a namespace for the holders.
     */
    private ResourceIds() {
    }

    /**
     * Theme attribute ids. The same five values, in the same order, make up styleable.DialogTheme
     * below, so changing one here means changing it there too.
     */
    public static final class attr {
        public static int dialogBackground = 0x7f0401ea;
        public static int dialogFirstButtonBackground = 0x7f0401ec;
        public static int dialogFirstButtonTextColor = 0x7f0401ed;
        public static int dialogRippleColor = 0x7f0401f3;
        public static int dialogTextColor = 0x7f0401f4;
        private attr() {
        }
    }

    /**
     * Colour ids, not colours: each must be resolved through a Context or Resources to get the
     * actual colour value.
     */
    public static final class color {
        public static int blueDark = 0x7f06002d;
        public static int blue_full = 0x7f06002e;
        public static int blue_quarter = 0x7f06002f;
        public static int darkJungleGreen = 0x7f060069;
        public static int dark_blue_full = 0x7f06006a;
        public static int dark_blue_half = 0x7f06006b;
        public static int dark_blue_quarter = 0x7f06006c;
        public static int dark_blue_storage = 0x7f06006d;
        public static int eight_percent_grey = 0x7f06009d;
        public static int five_percent_grey = 0x7f0600af;
        public static int four_percent_grey = 0x7f0600b3;
        public static int gold_fifteen = 0x7f0600b7;
        public static int gold_full = 0x7f0600b8;
        public static int gold_full_fifteen = 0x7f0600b9;
        public static int gold_half = 0x7f0600ba;
        public static int gold_quarter = 0x7f0600bb;
        public static int goldenDark = 0x7f0600bc;
        public static int light_full = 0x7f060101;
        public static int light_twentieth = 0x7f060102;
        public static int one_percent_grey = 0x7f0603a5;
        public static int seven_percent_grey = 0x7f0603c0;
        public static int six_percent_grey = 0x7f0603c2;
        public static int space_blue_eighty = 0x7f0603c4;
        public static int space_blue_full = 0x7f0603c5;
        public static int space_blue_one = 0x7f0603c6;
        public static int three_percent_grey = 0x7f0603d0;
        public static int two_percent_grey = 0x7f0603d6;
        public static int whiteGrey = 0x7f0603de;
        public static int zero_percent_grey = 0x7f0603e1;
        private color() {
        }
    }

    /**
     * Dimension ids, resolved to sizes through Resources, for example with getDimensionPixelSize.
     */
    public static final class dimen {
        public static int cornerSize = 0x7f07009a;
        public static int standardLongButtonHeight = 0x7f0704d4;
        public static int standardLongButtonTextSize = 0x7f0704d5;
        private dimen() {
        }
    }

    public static final class drawable {
        public static int dialog_rounded = 0x7f0800ef;
        private drawable() {
        }
    }

    /**
     * Font ids for three families in several weights; names ending in italic or it are the italic
     * variants, and the inter family has none.
     */
    public static final class font {
        public static int beatrice_bold = 0x7f090000;
        public static int beatrice_bolditalic = 0x7f090001;
        public static int beatrice_extrabold = 0x7f090002;
        public static int beatrice_extrabolditalic = 0x7f090003;
        public static int beatrice_light = 0x7f090004;
        public static int beatrice_lightitalic = 0x7f090005;
        public static int beatrice_medium = 0x7f090006;
        public static int beatrice_mediumitalic = 0x7f090007;
        public static int beatrice_regular = 0x7f090008;
        public static int beatrice_regularitalic = 0x7f090009;
        public static int beatrice_semibold = 0x7f09000a;
        public static int beatrice_semibolditalic = 0x7f09000b;
        public static int beatrice_thin = 0x7f09000c;
        public static int beatrice_thinitalic = 0x7f09000d;
        public static int inter_black = 0x7f09000e;
        public static int inter_bold = 0x7f09000f;
        public static int inter_extrabold = 0x7f090010;
        public static int inter_extralight = 0x7f090011;
        public static int inter_light = 0x7f090012;
        public static int inter_medium = 0x7f090013;
        public static int inter_regular = 0x7f090014;
        public static int inter_semibold = 0x7f090015;
        public static int inter_thin = 0x7f090016;
        public static int proximanova_black = 0x7f090017;
        public static int proximanova_blackit = 0x7f090018;
        public static int proximanova_bold = 0x7f090019;
        public static int proximanova_boldit = 0x7f09001a;
        public static int proximanova_extrabold = 0x7f09001b;
        public static int proximanova_extraboldit = 0x7f09001c;
        public static int proximanova_light = 0x7f09001d;
        public static int proximanova_lightit = 0x7f09001e;
        public static int proximanova_medium = 0x7f09001f;
        public static int proximanova_mediumit = 0x7f090020;
        public static int proximanova_regular = 0x7f090021;
        public static int proximanova_regularit = 0x7f090022;
        public static int proximanova_semibold = 0x7f090023;
        public static int proximanova_semiboldit = 0x7f090024;
        public static int proximanova_thin = 0x7f090025;
        public static int proximanova_thinit = 0x7f090026;
        private font() {
        }
    }

    /**
     * View ids, looked up with findViewById on a view tree that was inflated from a layout.
     */
    public static final class id {
        public static int buttonSpace = 0x7f0b00ca;
        public static int firstButton = 0x7f0b01f7;
        public static int message = 0x7f0b02fa;
        public static int secondButton = 0x7f0b0427;
        public static int title = 0x7f0b050e;
        private id() {
        }
    }

    /**
     * Layout ids, passed to a LayoutInflater or setContentView to build a view tree.
     */
    public static final class layout {
        public static int dialog_message = 0x7f0e005d;
        public static int dialog_message_vertical = 0x7f0e005e;
        private layout() {
        }
    }

    /**
     * Style ids, usable as a theme or a default style when creating dialogs or views.
     */
    public static final class style {
        public static int FYCRoundedDialog = 0x7f150157;
        public static int OutlinedTextInputShape = 0x7f150174;
        public static int StandardLongPrimaryButton = 0x7f1501fc;
        public static int StandardLongSecondaryButton = 0x7f1501fd;
        public static int WBDRoundedDialog = 0x7f150396;
        private style() {
        }
    }

    /**
     * Attribute set for styled lookups: pass DialogTheme to obtainStyledAttributes, then read each
     * value from the returned TypedArray with the matching index constant.
     */
    public static final class styleable {
        /**
         * Each entry equals the attr id of the same name above, in the same order; reordering it
         * breaks the index constants below.
         */
        public static int[] DialogTheme = {
                0x7f0401ea, 0x7f0401ec, 0x7f0401ed, 0x7f0401f3, 0x7f0401f4
        };
        /**
         * Each constant indexes into DialogTheme. For example,
         * getColor(DialogTheme_dialogTextColor, fallback) on the TypedArray reads position 4, the
         * dialogTextColor attribute.
         */
        public static int DialogTheme_dialogBackground = 0;
        public static int DialogTheme_dialogFirstButtonBackground = 1;
        public static int DialogTheme_dialogFirstButtonTextColor = 2;
        public static int DialogTheme_dialogRippleColor = 3;
        public static int DialogTheme_dialogTextColor = 4;
        private styleable() {
        }
    }
}
