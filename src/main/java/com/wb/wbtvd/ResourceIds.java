/*
 * Declares int identifiers, grouped into nested holders named anim, array, bool, color, dimen,
 * drawable, id, integer, layout, menu, mipmap, raw, string, style and xml, and read as
 * ResourceIds.holder.name. No method computes, links or checks anything: each field only pairs one
 * name with one number. Within every holder the names run in ASCII order and the values rise
 * strictly with them. Each holder's range lies wholly above the one before it, so no number
 * appears twice in the file. The fields are static but not final, so they are not compile-time
 * constants and cannot serve as switch case labels.
 */
package com.wb.wbtvd;

/**
 * Final and without instance members, it exists only as a namespace; ResourceIds.color.white, for
 * example, yields 2131100637. The lowest value in the file is anim.fade_in_full at 2130771997 and
 * the highest is xml.support at 2132279305. Both are positive and below Integer.MAX_VALUE, so
 * comparing two IDs never overflows an int, and neither does subtracting one from another, since
 * the widest difference here is 1507308.
 */
public final class ResourceIds {
  /**
   * Private so that other classes cannot create an instance; every member is static, so an
   * instance would hold nothing.
   */
  private ResourceIds() {
  }

  /**
   * Twenty-four animation IDs, from 2130771997 to 2130772039. Values rise with the names but skip
   * numbers: fade_in_full is 2130771997 and fade_out_full is 2130771999, and no name here holds
   * 2130771998. An ID must therefore be looked up by its name and never computed by adding an
   * offset to a neighbouring entry.
   */
  public static final class anim {
    /**
     * Kept private for the same reason as the outer constructor, and so is the constructor of
     * every other holder below; each holder is a namespace for static fields and nothing more.
     */
    private anim() {
    }

    /**
     * The value is an identifier fixed by the name's sorted position. It is not a duration or any
     * other setting of the animation it names.
     */
    public static int fade_in_full = 2130771997;

    public static int fade_out_full = 2130771999;

    /**
     * fragment_fade_in, fragment_fade_in_slow and fragment_fade_out_slow hold 2130772000,
     * 2130772001 and 2130772002. A name that is a prefix of another sorts first, which is why the
     * bare fragment_fade_in is the smallest of the three.
     */
    public static int fragment_fade_in = 2130772000;

    public static int fragment_fade_in_slow = 2130772001;

    public static int fragment_fade_out_slow = 2130772002;

    /**
     * idle is 2130772004, while the entry before it holds 2130772002. The number 2130772003 is
     * skipped, so counting entries from the start of the holder does not give an entry's value.
     */
    public static int idle = 2130772004;

    public static int slide_in_from_bottom = 2130772022;

    public static int slide_in_from_left = 2130772023;

    /**
     * slide_in_from_left (2130772023) and slide_in_from_left_search_data (2130772024) sit next to
     * each other only because the longer name extends the shorter one. They are two separate
     * entries, and using one in place of the other names a different animation.
     */
    public static int slide_in_from_left_search_data = 2130772024;

    public static int slide_in_from_right = 2130772025;

    public static int slide_in_from_right_search_data = 2130772026;

    public static int slide_in_from_top = 2130772027;

    public static int slide_out_left_to_right = 2130772028;

    public static int slide_out_left_to_right_search_data = 2130772029;

    public static int slide_out_to_bottom = 2130772030;

    public static int slide_out_to_left = 2130772031;

    public static int slide_out_to_left_search_data = 2130772032;

    /**
     * slide_out_to_left, slide_out_to_left_search_data and slide_out_to_left_search_top_text run
     * 2130772031, 2130772032 and 2130772033. The suffixed names are independent entries, not
     * variants of one entry chosen by a setting.
     */
    public static int slide_out_to_left_search_top_text = 2130772033;

    public static int slide_out_to_right = 2130772034;

    public static int slide_out_to_top = 2130772035;

    public static int title_item_zoom_in = 2130772036;

    public static int title_item_zoom_out = 2130772037;

    /**
     * zoom_in and zoom_out close the holder at 2130772038 and 2130772039. title_item_zoom_in and
     * title_item_zoom_out are separate entries at 2130772036 and 2130772037, despite the shared
     * endings.
     */
    public static int zoom_in = 2130772038;

    public static int zoom_out = 2130772039;
  }

  /**
   * Four array IDs, from 2130903047 to 2130903052, all far above the last animation value of
   * 2130772039. download_quality_names (2130903047) and download_quality_value (2130903048) are
   * two separate entries with nothing here tying them together. Code that pairs a name with a
   * value at the same index must fetch each array by its own ID.
   */
  public static final class array {
    private array() {
    }

    public static int download_quality_names = 2130903047;

    public static int download_quality_value = 2130903048;

    /**
     * The open_feature_* entries start at 2130903051, after 2130903048. The two numbers skipped
     * between them show again that an entry's position in the holder and its value are not in
     * step.
     */
    public static int open_feature_downloads_synonyms = 2130903051;

    public static int open_feature_favorites_synonyms = 2130903052;
  }

  /**
   * Five boolean IDs, from 2131034118 to 2131034123, with 2131034121 held by no name here. Each
   * int identifies a boolean entry and is never itself the flag: every value is positive, so
   * comparing one with zero tells nothing about the setting it names.
   */
  public static final class bool {
    private bool() {
    }

    public static int isDevicePhone = 2131034118;

    public static int isPhoneLandscape = 2131034119;

    public static int isScrollableAppBar = 2131034120;

    /**
     * leftCropRequired (2131034122) and loginContentLeftCropRequired (2131034123) are distinct
     * entries. The second sorts later only because "lo" follows "le".
     */
    public static int leftCropRequired = 2131034122;

    public static int loginContentLeftCropRequired = 2131034123;
  }

  /**
   * Eighty-eight color IDs, from 2131099676 to 2131100640. These ints name color entries and are
   * not color values: they follow name order, with almostFullyTransparent lowest and wmAccent
   * highest, whatever colors the names stand for. The gaps are large in places: logoPlaceholder is
   * 2131099908 and the next entry, medium_full, is 2131100505, 597 higher.
   */
  public static final class color {
    private color() {
    }

    /**
     * almostFullyTransparent, fullyTransparent and halfTransparent are three separate entries
     * whose values (2131099676, 2131099828 and 2131099843) carry no opacity; only resolving an ID
     * gives the color it names.
     */
    public static int almostFullyTransparent = 2131099676;

    public static int androidGreen = 2131099677;

    public static int appBarBackground = 2131099680;

    public static int assetTagBackground = 2131099681;

    public static int assetTagContent = 2131099682;

    public static int backgroundOverlay = 2131099683;

    public static int backgroundPlaceholder = 2131099684;

    public static int backgroundProgressRecent = 2131099685;

    /**
     * black (2131099691) and blackish (2131099692) are adjacent only because one name extends the
     * other; neither value says anything about the shade.
     */
    public static int black = 2131099691;

    public static int blackish = 2131099692;

    /**
     * The blue_*, dark_*, gold_*, light_* and space_blue_* families share prefixes, but their
     * values are just sorted positions. blue_full (2131099694) and blue_quarter (2131099695)
     * differ by one, and that difference encodes nothing about the colors.
     */
    public static int blue_full = 2131099694;

    public static int blue_quarter = 2131099695;

    public static int bottomSheetBackground = 2131099696;

    public static int bottomTabBackground = 2131099697;

    public static int btnActionbar = 2131099708;

    public static int btnDefault = 2131099709;

    public static int btnHighlighted = 2131099710;

    public static int colorAccent = 2131099738;

    public static int colorLight = 2131099739;

    public static int colorPrimary = 2131099740;

    public static int dark_blue_full = 2131099754;

    public static int dark_blue_half = 2131099755;

    public static int dark_blue_quarter = 2131099756;

    public static int dark_blue_storage = 2131099757;

    public static int dark_full = 2131099758;

    public static int dark_half = 2131099759;

    public static int dark_quarter = 2131099760;

    public static int disable = 2131099803;

    public static int edit_text_color = 2131099804;

    /**
     * error, errorFatal, errorInfo and errorWarning run consecutively from 2131099806 to
     * 2131099809. They are independent entries, so changing what one names leaves the others as
     * they are.
     */
    public static int error = 2131099806;

    public static int errorFatal = 2131099807;

    public static int errorInfo = 2131099808;

    public static int errorWarning = 2131099809;

    public static int faqHtmlLink = 2131099820;

    public static int faqSearchedBackground = 2131099821;

    public static int faqSeparator = 2131099822;

    public static int foregroundProgressRecent = 2131099824;

    public static int fullyTransparent = 2131099828;

    public static int globalBackground = 2131099829;

    public static int globalBackgroundTranslucent = 2131099830;

    public static int gold_fifteen = 2131099831;

    public static int gold_full = 2131099832;

    public static int gold_full_fifteen = 2131099833;

    public static int gold_half = 2131099834;

    public static int gold_quarter = 2131099835;

    /**
     * grayDark (2131099837), grayDarker (2131099838) and gray_300 (2131099839) show the ASCII
     * order at work: an uppercase letter sorts before an underscore, so the camel-case names come
     * first. greyLight, spelled with an "e", follows at 2131099842.
     */
    public static int grayDark = 2131099837;

    public static int grayDarker = 2131099838;

    public static int gray_300 = 2131099839;

    public static int greyLight = 2131099842;

    public static int halfTransparent = 2131099843;

    public static int hyperlink = 2131099846;

    public static int ic_launcher_background = 2131099847;

    public static int itemNotSelected = 2131099848;

    public static int keyboard_button_background = 2131099849;

    public static int lightGreyTranslucent = 2131099903;

    /**
     * light_fifth (2131099904) and light_twentieth (2131099906) bracket light_full (2131099905),
     * because "fu" sorts between "fi" and "tw". Reading neighbouring IDs as steps on a scale would
     * therefore be wrong.
     */
    public static int light_fifth = 2131099904;

    public static int light_full = 2131099905;

    public static int light_twentieth = 2131099906;

    public static int lineDivider = 2131099907;

    public static int logoPlaceholder = 2131099908;

    /**
     * medium_full starts the upper block of color values, 597 above logoPlaceholder. Color IDs do
     * not form one dense run, so code must not assume the holder fills every number in its range.
     */
    public static int medium_full = 2131100505;

    public static int playerControlDimmer = 2131100582;

    public static int primaryPlayerColor = 2131100585;

    public static int readMore = 2131100594;

    public static int red = 2131100596;

    public static int seasonButtonColor = 2131100599;

    public static int settingsStorageFree = 2131100604;

    public static int settingsStorageOthers = 2131100605;

    public static int settingsStorageWbtvd = 2131100606;

    public static int settings_link = 2131100607;

    public static int shimmer_item_color = 2131100609;

    public static int sortTvBackground = 2131100611;

    /**
     * space_blue_eighty (2131100612), space_blue_full (2131100613) and space_blue_one (2131100614)
     * follow the spelling of their suffixes and nothing else.
     */
    public static int space_blue_eighty = 2131100612;

    public static int space_blue_full = 2131100613;

    public static int space_blue_one = 2131100614;

    public static int success = 2131100615;

    public static int tabNotSelected = 2131100623;

    public static int tvBackgroundTransparent = 2131100628;

    public static int tvSettingsItemUnFocus = 2131100629;

    public static int viewAllBackground = 2131100632;

    public static int warning_alert = 2131100633;

    public static int watermark = 2131100634;

    public static int wbShieldGray = 2131100635;

    public static int wbdBackground = 2131100636;

    /**
     * white (2131100637), whiteGrey (2131100638) and white_trans (2131100639) again show uppercase
     * letters sorting before the underscore.
     */
    public static int white = 2131100637;

    public static int whiteGrey = 2131100638;

    public static int white_trans = 2131100639;

    public static int wmAccent = 2131100640;
  }

  /**
   * One hundred dimension IDs, from 2131165265 to 2131166450. The ints name dimension entries and
   * are not sizes in any unit: activityHorizontalMargin is 2131165265 whatever the margin is. The
   * run breaks after logoSize at 2131165720; the next entry, metadataText, is 2131166144, 424
   * higher.
   */
  public static final class dimen {
    private dimen() {
    }

    /**
     * activityHorizontalMargin (2131165265) and activityHorizontalMargin2x (2131165266) are
     * separate entries. Nothing here makes the second twice the first, so changing one size leaves
     * the other unchanged.
     */
    public static int activityHorizontalMargin = 2131165265;

    public static int activityHorizontalMargin2x = 2131165266;

    public static int activityVerticalMargin = 2131165267;

    public static int activityVerticalMargin2x = 2131165268;

    public static int activityVerticalMargin4x = 2131165269;

    public static int adapterBottomPadding = 2131165270;

    public static int adapterBottomSmallPadding = 2131165271;

    /**
     * autosizingBottom, autosizingHeight, autosizingMargin and autosizingMarginBottom take
     * 2131165273 to 2131165276, one apart. autosizingMarginBottom comes after autosizingMargin
     * because a longer name with the same start sorts later.
     */
    public static int autosizingBottom = 2131165273;

    public static int autosizingHeight = 2131165274;

    public static int autosizingMargin = 2131165275;

    public static int autosizingMarginBottom = 2131165276;

    public static int billboardItemWidth = 2131165278;

    public static int billboardPadding = 2131165279;

    public static int bottomTabHeight = 2131165280;

    public static int bottomTabIconSize = 2131165281;

    public static int bottomTabTextSize = 2131165282;

    public static int brandHeight = 2131165283;

    public static int brandIcon = 2131165284;

    public static int brandWidth = 2131165285;

    public static int cardHeight = 2131165288;

    public static int cardWidth = 2131165289;

    public static int castThumbnailWidth = 2131165293;

    public static int cornerSize = 2131165338;

    /**
     * design_bottom_navigation_active_text_size (2131165347), design_bottom_navigation_height
     * (2131165349) and design_bottom_navigation_text_size (2131165356) are not consecutive, and no
     * name in this holder holds the numbers between them.
     */
    public static int design_bottom_navigation_active_text_size = 2131165347;

    public static int design_bottom_navigation_height = 2131165349;

    public static int design_bottom_navigation_text_size = 2131165356;

    public static int downloadButtonSize = 2131165397;

    public static int downloadItemWidth = 2131165398;

    public static int downloadsEmptyButton = 2131165399;

    public static int downloadsPadding = 2131165400;

    public static int downloadsPlayButton = 2131165401;

    public static int downloadsPlayButtonPadding = 2131165402;

    public static int downloadsThumbnailWidth = 2131165403;

    public static int emptyBillboardPadding = 2131165404;

    public static int episodeFeatThumbnailWidth = 2131165405;

    public static int episodeThumbnailWidth = 2131165406;

    /**
     * episodeThumbnailWidthPercent (2131165407) is an entry of its own, separate from
     * episodeThumbnailWidth (2131165406); the Percent ending is only part of the name.
     */
    public static int episodeThumbnailWidthPercent = 2131165407;

    public static int episodepadding = 2131165408;

    public static int episodesListAdapterDivider = 2131165409;

    public static int episodesPlayButton = 2131165410;

    public static int episodesPlayButtonPadding = 2131165411;

    public static int extrasListAdapterDivider = 2131165447;

    public static int extrasPlayButton = 2131165448;

    public static int extrasPlayButtonPadding = 2131165449;

    public static int extrasThumbnailWidth = 2131165450;

    public static int favoritesListAdapterDivider = 2131165454;

    public static int favoritesListItemWidth = 2131165455;

    public static int featurePlayButton = 2131165456;

    public static int heartSize = 2131165458;

    public static int homeCategoryTitleTextSize = 2131165466;

    public static int homeDownloadItemWidth = 2131165467;

    public static int homeListAdapterDivider = 2131165468;

    public static int homescreenImageSize = 2131165469;

    public static int imageResize = 2131165470;

    public static int innerFrameMargin = 2131165471;

    /**
     * lb_browse_padding_start (2131165511) and lb_browse_rows_margin_top (2131165518) sit in the
     * same sorted list as every other name here. The lowercase "lb" places them between
     * innerFrameMargin and loginLogoHeight.
     */
    public static int lb_browse_padding_start = 2131165511;

    public static int lb_browse_rows_margin_top = 2131165518;

    public static int loginLogoHeight = 2131165714;

    public static int loginLogoSmallHeight = 2131165715;

    public static int loginScreenTextSize = 2131165716;

    public static int loginTranslation = 2131165717;

    public static int loginTranslationMinus = 2131165718;

    public static int logoPadding = 2131165719;

    public static int logoSize = 2131165720;

    /**
     * metadataText opens the upper block of dimension values at 2131166144. Walking upward by one
     * from the first dimension ID would pass through hundreds of numbers that no name here holds.
     */
    public static int metadataText = 2131166144;

    public static int moreItemHeight = 2131166145;

    public static int nestedChildListAdapterDivider = 2131166358;

    public static int nestedChildListItemWidth = 2131166359;

    public static int nestedParentListAdapterDivider = 2131166360;

    public static int noBillboardPadding = 2131166361;

    public static int oneTitleBottomPadding = 2131166377;

    public static int oneTitlePadding = 2131166378;

    public static int otherListAdapterDivider = 2131166379;

    public static int otherListItemWidth = 2131166380;

    public static int progressHeight = 2131166396;

    public static int promosListAdapterDivider = 2131166397;

    public static int promosPlayButton = 2131166398;

    public static int promosPlayButtonPadding = 2131166399;

    public static int promosThumbnailWidth = 2131166400;

    public static int qrCodeSize = 2131166401;

    public static int recentListAdapterDivider = 2131166402;

    public static int recentListItemWidth = 2131166403;

    public static int rewindFastForwardDeadSpace = 2131166404;

    public static int rewindFastForwardTranslation = 2131166405;

    public static int savedSearchMargin = 2131166406;

    public static int searchItemPaddingTV = 2131166407;

    public static int searchItemSuggestionDivider = 2131166408;

    public static int searchListAdapterDivider = 2131166409;

    public static int searchListItemWidth = 2131166410;

    /**
     * searchListItemWidth (2131166410) and searchListItemWidthTv (2131166411) are distinct
     * entries; the Tv ending only lengthens the name, so it sorts one place later.
     */
    public static int searchListItemWidthTv = 2131166411;

    public static int standardLongButtonHeight = 2131166420;

    public static int standardLongButtonTextSize = 2131166421;

    public static int tabHeight = 2131166424;

    public static int tabWidth = 2131166425;

    public static int termsOfUseContentTextSize = 2131166426;

    public static int titleTabWidth = 2131166430;

    public static int viewAllListAdapterDivider = 2131166447;

    public static int viewAllListItemWidth = 2131166448;

    /**
     * watermarkMargin (2131166449) and watermarkText (2131166450) end the holder. watermarkText
     * also exists in the id holder as 2131428756, a different number, so it must always be written
     * with its holder: ResourceIds.dimen.watermarkText or ResourceIds.id.watermarkText.
     */
    public static int watermarkMargin = 2131166449;

    public static int watermarkText = 2131166450;
  }

  /**
   * 165 drawable IDs, from 2131230847 to 2131231621. Values rise with the names and skip many
   * numbers: ic_mpaa_rating_r_white is 2131231175 and the next entry, ic_navigation_purple_24dp,
   * is 2131231309, 134 higher.
   */
  public static final class drawable {
    private drawable() {
    }

    public static int as_logo = 2131230847;

    /**
     * avd_pause_to_play (2131230849) and avd_play_to_pause (2131230850) are two separate entries.
     * Both are plain ints, so passing one where the other was meant compiles without complaint.
     */
    public static int avd_pause_to_play = 2131230849;

    public static int avd_play_to_pause = 2131230850;

    public static int bg_normal_title = 2131230852;

    public static int bottom_navigation_selector = 2131230854;

    public static int bottom_tab_background = 2131230855;

    public static int button_background_drawable = 2131230864;

    public static int button_common_tv = 2131230865;

    public static int button_frameless = 2131230866;

    public static int button_normal = 2131230867;

    public static int button_primary_highlighted = 2131230868;

    public static int button_secondary_highlighted = 2131230869;

    public static int button_tv_color_states = 2131230870;

    /**
     * circle_icon (2131230927) follows button_tv_color_states (2131230870) with a gap of 57, one
     * more reason why arithmetic on drawable IDs gives nothing useful.
     */
    public static int circle_icon = 2131230927;

    public static int clear_all = 2131230928;

    public static int common_background_drawable = 2131230929;

    public static int delete_one = 2131230951;

    public static int dialog_selector_rounded = 2131230960;

    public static int down = 2131230961;

    public static int dummy_login_background = 2131230962;

    public static int dummy_tv_login_background = 2131230963;

    public static int edit_text_bg_state = 2131230964;

    public static int fav_tab_background_drawable = 2131231044;

    public static int fav_tabs_state = 2131231045;

    public static int feedback_qr = 2131231046;

    public static int flash_treatment = 2131231049;

    public static int ic_android_green_24dp = 2131231052;

    public static int ic_arrow_back = 2131231053;

    public static int ic_audiotrack_black_24dp = 2131231057;

    public static int ic_back_arrow = 2131231060;

    public static int ic_baseline_menu_24 = 2131231061;

    public static int ic_baseline_space_bar_24 = 2131231062;

    public static int ic_certificate_blue_24dp = 2131231070;

    public static int ic_chat_blue_24dp = 2131231071;

    public static int ic_check = 2131231072;

    public static int ic_check_black_24dp = 2131231073;

    public static int ic_chevron_down = 2131231076;

    public static int ic_chevron_right = 2131231077;

    public static int ic_close_black_24dp = 2131231080;

    public static int ic_details_white_24dp = 2131231087;

    public static int ic_devices_blue_24dp = 2131231088;

    public static int ic_download_blue_24dp = 2131231092;

    public static int ic_download_white_24dp = 2131231093;

    public static int ic_downloading_white_24dp = 2131231094;

    public static int ic_downloadtick_blue_24dp = 2131231095;

    public static int ic_email = 2131231096;

    public static int ic_error = 2131231097;

    public static int ic_exit_blue_24dp = 2131231099;

    public static int ic_eye_off = 2131231100;

    public static int ic_eye_on = 2131231101;

    /**
     * The ic_favorite_* entries, from 2131231106 to 2131231110, are five separate drawables. The
     * three border_* names sort by the word after "border_" and share no value between them.
     */
    public static int ic_favorite_black_24dp = 2131231106;

    public static int ic_favorite_border_black_24dp = 2131231107;

    public static int ic_favorite_border_grey = 2131231108;

    public static int ic_favorite_border_white = 2131231109;

    public static int ic_favorite_filled = 2131231110;

    public static int ic_fingerprint_blue_24dp = 2131231111;

    public static int ic_help_blue_24dp = 2131231145;

    public static int ic_language = 2131231148;

    public static int ic_live_tv_black_24dp = 2131231149;

    public static int ic_lock_billboard = 2131231150;

    public static int ic_lock_outline_black_24dp = 2131231151;

    public static int ic_menu_account = 2131231161;

    public static int ic_menu_privacy = 2131231162;

    public static int ic_menu_settings = 2131231163;

    public static int ic_menu_support = 2131231164;

    public static int ic_mic_black_24dp = 2131231166;

    public static int ic_mic_black_off = 2131231167;

    public static int ic_mini_logo = 2131231168;

    public static int ic_mini_logo_tv = 2131231169;

    public static int ic_movie_black_24dp = 2131231170;

    /**
     * ic_mpaa_rating_pg_13_white (2131231173) comes before ic_mpaa_rating_pg_white (2131231174)
     * because the digit "1" sorts before "w". Ordering these ratings by value would follow their
     * spelling only.
     */
    public static int ic_mpaa_rating_g_white = 2131231171;

    public static int ic_mpaa_rating_nc_17_white = 2131231172;

    public static int ic_mpaa_rating_pg_13_white = 2131231173;

    public static int ic_mpaa_rating_pg_white = 2131231174;

    public static int ic_mpaa_rating_r_white = 2131231175;

    public static int ic_navigation_purple_24dp = 2131231309;

    public static int ic_notifications_none_black_24dp = 2131231310;

    public static int ic_nullset_blue_24dp = 2131231311;

    public static int ic_outline_lock_24 = 2131231312;

    public static int ic_password = 2131231313;

    public static int ic_phone_android_blue_24dp = 2131231314;

    public static int ic_phone_android_gray_24dp = 2131231315;

    public static int ic_play_arrow = 2131231316;

    public static int ic_play_circle = 2131231317;

    public static int ic_qr_code_scanner = 2131231318;

    public static int ic_question_answer_blue_24dp = 2131231319;

    public static int ic_refresh_black_24dp = 2131231329;

    public static int ic_scale_fill_black_24dp = 2131231331;

    public static int ic_scale_fit_black_24dp = 2131231332;

    public static int ic_search = 2131231333;

    public static int ic_search_black_24dp = 2131231335;

    public static int ic_search_white_24dp = 2131231336;

    public static int ic_season_chevron = 2131231337;

    public static int ic_security_blue_24dp = 2131231338;

    public static int ic_settings = 2131231339;

    public static int ic_sort_black_24dp = 2131231341;

    public static int ic_sort_by_alpha_black_24dp = 2131231342;

    public static int ic_sort_by_alpha_reverse_black_24dp = 2131231343;

    public static int ic_sort_by_end_date_black_24dp = 2131231344;

    public static int ic_sort_by_relevance_black_24dp = 2131231345;

    public static int ic_sort_by_start_date_black_24dp = 2131231346;

    public static int ic_sort_white_24dp = 2131231347;

    public static int ic_storage_blue_24dp = 2131231348;

    public static int ic_storage_orange_24dp = 2131231349;

    public static int ic_subtitles_black_24dp = 2131231351;

    public static int ic_success_check = 2131231352;

    public static int ic_switch_thumb = 2131231353;

    public static int ic_switch_track = 2131231354;

    /**
     * The ic_tab_* entries are 2131231355, then 2131231357 to 2131231360. ic_tab_download and
     * ic_tab_film are not adjacent numbers, even though no name here lies between them.
     */
    public static int ic_tab_download = 2131231355;

    public static int ic_tab_film = 2131231357;

    public static int ic_tab_home = 2131231358;

    public static int ic_tab_more = 2131231359;

    public static int ic_tab_tv = 2131231360;

    public static int ic_terms_and_conditions_blue_24dp = 2131231361;

    public static int ic_tick_blue_24dp = 2131231362;

    public static int ic_today = 2131231363;

    public static int ic_tracks_colors_24dp = 2131231364;

    public static int ic_user_blue_24dp = 2131231366;

    public static int ic_user_grey_24dp = 2131231367;

    public static int ic_warning_white_24dp = 2131231376;

    /**
     * The ic_wbd_* family spans 2131231377 to 2131231384. Each ending, such as centered,
     * placeholder, shimmer or white, makes a distinct entry, so choosing a variant means choosing
     * a different ID, not applying a modifier to one.
     */
    public static int ic_wbd_logo = 2131231377;

    public static int ic_wbd_play_logo = 2131231378;

    public static int ic_wbd_play_logo_centered = 2131231379;

    public static int ic_wbd_play_logo_placeholder = 2131231380;

    public static int ic_wbd_play_logo_shimmer = 2131231381;

    public static int ic_wbd_play_logo_white = 2131231382;

    public static int ic_wbd_play_logo_white_centered = 2131231383;

    public static int ic_wbd_play_mini_logo = 2131231384;

    public static int ic_wbscreeners_logo_horizontal = 2131231385;

    public static int ic_wbscreeners_logo_horizontal_white = 2131231386;

    public static int ic_white_refresh = 2131231387;

    public static int ic_wifi_blue_24dp = 2131231388;

    public static int ic_wms_play = 2131231389;

    public static int input_outlined_color = 2131231392;

    public static int item_title_tab_indicator = 2131231393;

    public static int keyboard = 2131231394;

    public static int keyboard_text = 2131231395;

    public static int launch_screen = 2131231396;

    /**
     * privacy_qr (2131231548), support_qr (2131231596) and terms_qr (2131231599) are spread apart
     * by the names that sort between them; feedback_qr lies much earlier, at 2131231046.
     */
    public static int privacy_qr = 2131231548;

    public static int progress_loading = 2131231549;

    public static int progress_recent = 2131231550;

    public static int scrim_bottom = 2131231593;

    public static int scrim_top = 2131231594;

    public static int support_qr = 2131231596;

    public static int tab_season = 2131231597;

    public static int talent_placeholder = 2131231598;

    public static int terms_qr = 2131231599;

    public static int title_tab_colors_state = 2131231601;

    public static int title_tab_item_focused = 2131231602;

    public static int title_tab_item_unfocused = 2131231603;

    /**
     * transparent is a drawable ID, 2131231606, distinct from color.fullyTransparent at
     * 2131099828. Both are plain ints, so the compiler cannot tell them apart; only the holder
     * written where the ID is used keeps them straight.
     */
    public static int transparent = 2131231606;

    public static int tv_banner = 2131231607;

    public static int tv_chip_background_drawable = 2131231608;

    public static int tv_chip_background_drawable_search = 2131231609;

    public static int tv_common_background_drawable = 2131231610;

    public static int tv_foreground_drawable = 2131231611;

    public static int tv_settings_item = 2131231612;

    public static int tv_sort_by_background = 2131231613;

    public static int tv_tab_background_drawable = 2131231614;

    public static int tv_title_tab_item = 2131231615;

    public static int tv_top_tabs_state = 2131231616;

    /**
     * up (2131231617) and down (2131230961) sit far apart because their places come from spelling
     * alone; related names have no fixed distance between them.
     */
    public static int up = 2131231617;

    public static int wbd_screeners_launch_logo = 2131231619;

    public static int wbscreeners_logo_horizontal_tv = 2131231620;

    /**
     * wms_play closes the holder at 2131231621, while ic_wms_play is a separate entry at
     * 2131231389.
     */
    public static int wms_play = 2131231621;
  }

  /**
   * 488 view IDs, from 2131427333 to 2131428763, the largest holder. DownloadsHomeRoot comes first
   * because ASCII puts uppercase letters before lowercase ones. Several names exist in more than
   * one spelling, each a distinct entry: fragmentContainer is 2131427848 and fragment_container is
   * 2131427855, settingsContainer is 2131428405 and settings_container is 2131428406, and root,
   * rootView and root_layout are three more. The wrong spelling still compiles, since each is a
   * valid int.
   */
  public static final class id {
    private id() {
    }

    public static int DownloadsHomeRoot = 2131427333;

    public static int accept = 2131427349;

    public static int accountEmail = 2131427383;

    public static int accountInfoText = 2131427384;

    public static int accountName = 2131427385;

    public static int actionFavorite = 2131427389;

    public static int actionQrScanner = 2131427391;

    public static int actionSearch = 2131427392;

    public static int actionSort = 2131427393;

    public static int action_download = 2131427405;

    public static int action_film = 2131427406;

    public static int action_home = 2131427410;

    public static int action_more = 2131427417;

    public static int action_tv = 2131427419;

    public static int allKeyBoardLayout = 2131427437;

    public static int allTab = 2131427439;

    public static int allTabText = 2131427440;

    public static int anonymousEmail = 2131427445;

    public static int anonymousLayout = 2131427446;

    public static int appSettingText = 2131427450;

    public static int appVersionText = 2131427451;

    public static int appVersionView = 2131427452;

    public static int appWidgetImage = 2131427453;

    public static int appWidgetLabel = 2131427454;

    public static int appWidgetLogo = 2131427455;

    public static int appWidgetRefresh = 2131427456;

    public static int appbar = 2131427457;

    public static int assetTag = 2131427461;

    public static int autosizeDisplayName = 2131427471;

    public static int background = 2131427472;

    public static int backgroundImage = 2131427473;

    public static int backgroundVideo = 2131427474;

    public static int backgroundView = 2131427475;

    public static int barrier = 2131427484;

    public static int billboardButton = 2131427489;

    public static int biometric = 2131427490;

    public static int bottomDisplayName = 2131427496;

    public static int bottomSpacer = 2131427497;

    public static int bottomTab = 2131427498;

    public static int bottomTabItemLabel = 2131427499;

    public static int bottomTabItemView = 2131427500;

    /**
     * bottom_navigation here is 2131427501, while menu.bottom_navigation is 2131755008. If both
     * holders are imported on demand through static imports, an unqualified bottom_navigation is
     * ambiguous and will not compile, so it should be written with its holder.
     */
    public static int bottom_navigation = 2131427501;

    public static int brandImage = 2131427508;

    public static int brandText = 2131427509;

    public static int brandTitle = 2131427510;

    public static int brandTitleCount = 2131427511;

    public static int brandTitleLayout = 2131427512;

    public static int btn_logout = 2131427527;

    public static int buttonSpace = 2131427530;

    /**
     * button_0, button_1 and button_2 take 2131427531 to 2131427533. Their suffixes match their
     * order here only because single digits sort the same way numbers do.
     */
    public static int button_0 = 2131427531;

    public static int button_1 = 2131427532;

    public static int button_2 = 2131427533;

    public static int castMiniController = 2131427543;

    public static int center = 2131427566;

    public static int centerContainer = 2131427567;

    public static int changeLanguage = 2131427576;

    public static int changeLocale = 2131427577;

    public static int changeLocaleLayout = 2131427578;

    public static int characterDisplayName = 2131427579;

    public static int chevron = 2131427582;

    public static int choiceList = 2131427583;

    public static int chooseTopic = 2131427584;

    public static int close = 2131427593;

    public static int closeActionSheet = 2131427594;

    public static int code = 2131427596;

    public static int codeScannerView = 2131427597;

    public static int collapsingToolbar = 2131427599;

    /**
     * constraintLayout through constraintLayout6 run consecutively from 2131427604 to 2131427609,
     * one number per name.
     */
    public static int constraintLayout = 2131427604;

    public static int constraintLayout2 = 2131427605;

    public static int constraintLayout3 = 2131427606;

    public static int constraintLayout4 = 2131427607;

    public static int constraintLayout5 = 2131427608;

    public static int constraintLayout6 = 2131427609;

    public static int container = 2131427610;

    public static int container_all = 2131427611;

    public static int container_current = 2131427612;

    public static int content = 2131427614;

    public static int contentTerms = 2131427616;

    public static int contentTermsAccept = 2131427617;

    public static int copyright = 2131427632;

    public static int creditsTabText = 2131427636;

    public static int customKeyboardView = 2131427640;

    public static int decline = 2131427647;

    public static int deleteCacheLayout = 2131427650;

    public static int descriptionView = 2131427654;

    public static int detailsTextView = 2131427663;

    public static int deviceNameText = 2131427676;

    /**
     * displayName is 2131427690, and displayName1, displayName4 and displayName5 take 2131427691
     * to 2131427693. The suffix is not an offset: 2131427690 plus 4 gives 2131427694, which is
     * displayTitleName, not displayName4.
     */
    public static int displayName = 2131427690;

    public static int displayName1 = 2131427691;

    public static int displayName4 = 2131427692;

    public static int displayName5 = 2131427693;

    public static int displayTitleName = 2131427694;

    public static int divider = 2131427695;

    public static int download = 2131427696;

    public static int downloadDisplayName = 2131427697;

    public static int downloadIcon = 2131427698;

    public static int downloadInfo = 2131427699;

    public static int downloadProgress = 2131427700;

    public static int drawerLayout = 2131427709;

    public static int emailLayout = 2131427720;

    public static int emailText = 2131427721;

    public static int emptyData = 2131427723;

    public static int emptyDataDownloadButton = 2131427724;

    public static int emptyDownloadListLabel = 2131427725;

    public static int emptyFavoritelistLabel = 2131427726;

    public static int emptyWatchlistLabel = 2131427727;

    public static int episodeContainer = 2131427735;

    public static int episodeTabText = 2131427736;

    public static int expandableListView = 2131427789;

    public static int expired = 2131427792;

    public static int extraTabText = 2131427794;

    public static int faqLayout = 2131427798;

    public static int favCountLabel = 2131427799;

    public static int favDataLayout = 2131427800;

    public static int favIcon = 2131427801;

    public static int favSortLabel = 2131427802;

    public static int favTabLayout = 2131427803;

    public static int fav_allTab = 2131427804;

    public static int fav_filmTab = 2131427805;

    public static int fav_tvTab = 2131427806;

    public static int favoriteActionSheet = 2131427807;

    public static int favoriteHomeRoot = 2131427808;

    public static int favoriteIcon = 2131427809;

    public static int favoriteLoadingView = 2131427810;

    public static int favoriteTvLoadingView = 2131427812;

    public static int favorite_sort = 2131427813;

    public static int favoritesCountText = 2131427814;

    public static int favoritesDataLayout = 2131427815;

    public static int featureTabText = 2131427816;

    public static int feedbackLayout = 2131427817;

    public static int fileQuality = 2131427819;

    public static int fileSize = 2131427820;

    public static int filmTab = 2131427825;

    public static int filmTabText = 2131427826;

    public static int firstButton = 2131427831;

    public static int focusTab = 2131427843;

    public static int forgotPassword = 2131427847;

    public static int fragmentContainer = 2131427848;

    public static int fragmentMoreAppSettings = 2131427849;

    public static int fragmentMoreFavorites = 2131427850;

    public static int fragmentMoreMyAccount = 2131427851;

    public static int fragmentMorePrivacy = 2131427852;

    public static int fragmentMoreSupport = 2131427853;

    public static int fragmentSearch = 2131427854;

    public static int fragment_container = 2131427855;

    public static int frameLayout = 2131427857;

    public static int groupChevron = 2131427868;

    public static int groupTitle = 2131427869;

    public static int guide = 2131427878;

    public static int header = 2131427900;

    public static int headerIcon = 2131427901;

    public static int headerLabel = 2131427902;

    public static int homeTab = 2131427907;

    public static int icon_view = 2131427915;

    /**
     * image1 to image8 are 2131427920 to 2131427927, so here image n equals image1 plus n minus 1.
     * That holds only because no other name sorts between them, and it must not be assumed for
     * other families.
     */
    public static int image = 2131427919;

    public static int image1 = 2131427920;

    public static int image2 = 2131427921;

    public static int image3 = 2131427922;

    public static int image4 = 2131427923;

    public static int image5 = 2131427924;

    public static int image6 = 2131427925;

    public static int image7 = 2131427926;

    public static int image8 = 2131427927;

    public static int imageView = 2131427928;

    public static int imageView2 = 2131427929;

    public static int imageView3 = 2131427930;

    public static int image_logo = 2131427931;

    public static int image_main = 2131427932;

    public static int img_cancle = 2131427933;

    public static int img_cancle1 = 2131427934;

    public static int img_capital = 2131427935;

    public static int img_clear = 2131427936;

    public static int img_clear1 = 2131427937;

    public static int info1 = 2131427942;

    public static int info2 = 2131427943;

    public static int infoLinks = 2131427952;

    public static int innerConstraint = 2131427958;

    public static int inputEmail = 2131427959;

    public static int keepLoggedInText = 2131427967;

    public static int keyboardClosedLayout = 2131427968;

    public static int languageName = 2131427971;

    public static int licenseRemaining = 2131428009;

    /**
     * line1 to line6 run consecutively from 2131428011 to 2131428016.
     */
    public static int line1 = 2131428011;

    public static int line2 = 2131428012;

    public static int line3 = 2131428013;

    public static int line4 = 2131428014;

    public static int line5 = 2131428015;

    public static int line6 = 2131428016;

    public static int linearLayout = 2131428018;

    public static int linearLayout3 = 2131428019;

    public static int linear_keypad = 2131428020;

    public static int linkSeparator = 2131428021;

    public static int listContainer = 2131428022;

    public static int loadError = 2131428029;

    public static int loadingProgress = 2131428030;

    public static int loadingView = 2131428031;

    public static int localeList = 2131428038;

    public static int login = 2131428039;

    public static int loginAppVersion = 2131428040;

    public static int logo = 2131428041;

    public static int logoView = 2131428042;

    public static int mainLayout = 2131428047;

    public static int mainToolbar = 2131428049;

    public static int mediaRouteMenuItem = 2131428085;

    public static int message = 2131428090;

    public static int mfaLock = 2131428093;

    public static int middle = 2131428096;

    public static int mobileTalentBio = 2131428098;

    public static int mobileTalentImage = 2131428099;

    public static int moreInfo = 2131428106;

    public static int moreLogoutButton = 2131428107;

    public static int nameLayout = 2131428187;

    public static int navigationBar = 2131428190;

    public static int navigationTabs = 2131428191;

    public static int nestedScrollView = 2131428200;

    public static int noContentImageView = 2131428204;

    public static int noDataLabel = 2131428205;

    public static int noDataLayout = 2131428206;

    public static int noTitleText = 2131428209;

    public static int normalDetailsContainer = 2131428212;

    public static int osVersionText = 2131428237;

    public static int pagingLoadingView = 2131428244;

    public static int password = 2131428251;

    public static int passwordLayout = 2131428252;

    public static int privacyLayout = 2131428279;

    public static int privacyPolicy = 2131428280;

    public static int progressBar = 2131428281;

    public static int progressView = 2131428282;

    public static int promosTabText = 2131428285;

    public static int qrImage = 2131428286;

    public static int qrNote1 = 2131428287;

    public static int qrNote2 = 2131428288;

    /**
     * quality1080 (2131428289), quality540 (2131428290) and quality720 (2131428291) sort by
     * characters rather than by number, so 1080 comes first. The same order repeats in the
     * subsummary*, subtitle* and tick* families.
     */
    public static int quality1080 = 2131428289;

    public static int quality540 = 2131428290;

    public static int quality720 = 2131428291;

    public static int readMoreButton = 2131428301;

    public static int readMoreSynopsis = 2131428302;

    public static int readMoreView = 2131428303;

    public static int recyclerView = 2131428305;

    public static int recyclerViewBillboard = 2131428306;

    public static int recyclerViewDownload = 2131428307;

    public static int refresh = 2131428309;

    public static int relevance = 2131428310;

    public static int relevanceIcon = 2131428311;

    public static int relevanceSortGroup = 2131428312;

    public static int removeActionSheet = 2131428313;

    public static int representation_list = 2131428315;

    public static int resumefrom = 2131428320;

    public static int rightIcon = 2131428325;

    public static int root = 2131428330;

    public static int rootFragmentLayout = 2131428331;

    public static int rootSingleFragment = 2131428332;

    public static int rootView = 2131428333;

    public static int root_layout = 2131428334;

    public static int runtime = 2131428341;

    public static int runtimeLabel = 2131428342;

    public static int rv_keyPads = 2131428343;

    public static int scrollView = 2131428353;

    public static int searchAutoCompleteYear = 2131428355;

    public static int searchBar = 2131428356;

    public static int searchButton = 2131428357;

    public static int searchCancelLabel = 2131428358;

    public static int searchInput = 2131428359;

    public static int searchLayout = 2131428360;

    public static int searchLoadingView = 2131428361;

    public static int searchResultGroup = 2131428362;

    public static int searchSAutoCompleteText = 2131428363;

    public static int searchSortGroup = 2131428364;

    public static int searchSortLabel = 2131428365;

    public static int searchSuggestionClose = 2131428366;

    public static int searchSuggestionRecycler = 2131428367;

    public static int searchSuggestionRoot = 2131428368;

    public static int searchSuggestionText = 2131428369;

    public static int searchTabLayout = 2131428370;

    public static int searchTitleHeader = 2131428371;

    public static int searchView = 2131428372;

    /**
     * search_allTab, search_datalayout, search_filmTab and search_tvTab take 2131428373,
     * 2131428378, 2131428380 and 2131428386, leaving numbers between them that no name in this
     * holder holds.
     */
    public static int search_allTab = 2131428373;

    public static int search_datalayout = 2131428378;

    public static int search_filmTab = 2131428380;

    public static int search_tvTab = 2131428386;

    public static int seasonButton = 2131428388;

    public static int seasonList = 2131428389;

    public static int seasonText = 2131428390;

    public static int secondButton = 2131428391;

    public static int sectionName = 2131428393;

    public static int selectedLocale = 2131428400;

    public static int settingsContainer = 2131428405;

    public static int settings_container = 2131428406;

    public static int sheetContainer = 2131428409;

    public static int shimmerView = 2131428410;

    public static int shimmerViewContainerTitle = 2131428411;

    public static int shimmerViewContainerTitleTabs = 2131428412;

    /**
     * shimmer_view_container and its nine suffixed forms, 2131428413 to 2131428422, are distinct
     * IDs. They sit next to shimmerView (2131428410) and the two shimmerViewContainerTitle names
     * but are separate from them.
     */
    public static int shimmer_view_container = 2131428413;

    public static int shimmer_view_container_episode = 2131428414;

    public static int shimmer_view_container_extras = 2131428415;

    public static int shimmer_view_container_favorite = 2131428416;

    public static int shimmer_view_container_feature = 2131428417;

    public static int shimmer_view_container_film_tv = 2131428418;

    public static int shimmer_view_container_promos = 2131428419;

    public static int shimmer_view_container_search = 2131428420;

    public static int shimmer_view_container_talent = 2131428421;

    public static int shimmer_view_container_viewall = 2131428422;

    public static int showFilm = 2131428425;

    public static int showFilmIcon = 2131428426;

    public static int showTitleActionSheet = 2131428429;

    public static int showTv = 2131428430;

    public static int showTvIcon = 2131428431;

    public static int simpleUpNext = 2131428432;

    /**
     * The sortBy* names pair Image, Label and Sheet endings with each of AtoZ, DateNew, DateOld,
     * Relevance and ZtoA, and sortByDateAsc, sortByDateDesc, sortByRelevance, sortByTitleAsc and
     * sortByTitleDesc are further separate IDs. Each has its own number, from 2131428448 to
     * 2131428467.
     */
    public static int sortByAtoZImage = 2131428448;

    public static int sortByAtoZLabel = 2131428449;

    public static int sortByAtoZSheet = 2131428450;

    public static int sortByDateAsc = 2131428451;

    public static int sortByDateDesc = 2131428452;

    public static int sortByDateNewImage = 2131428453;

    public static int sortByDateNewLabel = 2131428454;

    public static int sortByDateNewSheet = 2131428455;

    public static int sortByDateOldImage = 2131428456;

    public static int sortByDateOldLabel = 2131428457;

    public static int sortByDateOldSheet = 2131428458;

    public static int sortByRelevance = 2131428459;

    public static int sortByRelevanceImage = 2131428460;

    public static int sortByRelevanceLabel = 2131428461;

    public static int sortByRelevanceSheet = 2131428462;

    public static int sortByTitleAsc = 2131428463;

    public static int sortByTitleDesc = 2131428464;

    public static int sortByZtoAImage = 2131428465;

    public static int sortByZtoALabel = 2131428466;

    public static int sortByZtoASheet = 2131428467;

    public static int sortDrawerOpen = 2131428468;

    public static int sortLabel = 2131428469;

    public static int sortNameAsc = 2131428470;

    public static int sortNameAscIcon = 2131428471;

    public static int sortNameDesc = 2131428472;

    public static int sortNameDescIcon = 2131428473;

    public static int sort_container = 2131428474;

    public static int sortingRoot = 2131428475;

    public static int storageBarFree = 2131428503;

    public static int storageBarOther = 2131428504;

    public static int storageBarWbtvd = 2131428505;

    public static int storageLegendFree = 2131428506;

    public static int storageLegendOther = 2131428507;

    public static int storageLegendWbtvd = 2131428508;

    public static int storageRemoveAll = 2131428509;

    public static int subject = 2131428511;

    public static int submit = 2131428513;

    public static int subsummary1080 = 2131428515;

    public static int subsummary540 = 2131428516;

    public static int subsummary720 = 2131428517;

    public static int subtitle = 2131428518;

    public static int subtitle1080 = 2131428519;

    public static int subtitle540 = 2131428520;

    public static int subtitle720 = 2131428521;

    public static int subtitle_view = 2131428525;

    public static int summaryLink = 2131428526;

    public static int supportLayout = 2131428527;

    public static int supportText = 2131428529;

    public static int swipeRefresh = 2131428531;

    public static int switchContainer = 2131428532;

    public static int switchLogIn = 2131428533;

    public static int switchLogInCheck = 2131428534;

    /**
     * switchUAT (2131428535) and uatSwitch (2131428690) are two unrelated numbers despite sharing
     * their words, as are switchUATCheck and uatText.
     */
    public static int switchUAT = 2131428535;

    public static int switchUATCheck = 2131428536;

    public static int switchWidget = 2131428537;

    public static int synopsis = 2131428538;

    public static int synopsis1 = 2131428539;

    public static int synopsis4 = 2131428540;

    public static int synopsis5 = 2131428541;

    public static int tabDataContainer = 2131428545;

    public static int tabLinearLayout = 2131428546;

    public static int tabs = 2131428549;

    public static int talentBio = 2131428563;

    public static int talentDisplayName = 2131428564;

    public static int talentFullBio = 2131428565;

    public static int talentImage = 2131428566;

    public static int talentRole = 2131428567;

    public static int talentRoleRecycler = 2131428568;

    public static int talentTitleDisplayName = 2131428569;

    public static int talentTitleRowsContainer = 2131428570;

    public static int talentTitleSeriesNumber = 2131428571;

    public static int termsLayout = 2131428572;

    public static int termsOfUse = 2131428573;

    public static int termsProgress = 2131428574;

    public static int textView10 = 2131428584;

    public static int textView2 = 2131428585;

    public static int textView3 = 2131428586;

    public static int textView6 = 2131428587;

    public static int textView8 = 2131428588;

    public static int textView9 = 2131428589;

    public static int thumbnail = 2131428601;

    public static int thumbnail1 = 2131428602;

    public static int thumbnail4 = 2131428603;

    public static int thumbnail5 = 2131428604;

    public static int thumbnailLogo = 2131428605;

    public static int thumbnailTitle = 2131428606;

    public static int thumbnail_layout = 2131428608;

    public static int tick = 2131428610;

    public static int tick1080 = 2131428611;

    public static int tick540 = 2131428612;

    public static int tick720 = 2131428613;

    public static int time = 2131428614;

    public static int time1 = 2131428615;

    public static int time4 = 2131428616;

    public static int time5 = 2131428617;

    public static int timerView = 2131428621;

    public static int title = 2131428622;

    public static int titleAirtime = 2131428623;

    public static int titleBox = 2131428624;

    public static int titleBoxOffice = 2131428625;

    public static int titleBrand = 2131428626;

    public static int titleCount = 2131428628;

    public static int titleDisplayName = 2131428629;

    public static int titleDisplayNameArt = 2131428630;

    public static int titleImage = 2131428632;

    public static int titleName = 2131428633;

    public static int titleRating = 2131428634;

    public static int titleReleaseDate = 2131428635;

    public static int titleSortBy = 2131428636;

    public static int titleSynopsis = 2131428637;

    public static int titleType = 2131428638;

    public static int title_view = 2131428644;

    public static int toolbar = 2131428646;

    public static int topBlurView = 2131428652;

    public static int topDisplayName = 2131428653;

    public static int topic = 2131428656;

    public static int topics = 2131428657;

    public static int total_title = 2131428659;

    public static int trailerTabText = 2131428662;

    public static int tvFavorites = 2131428673;

    public static int tvFilm = 2131428674;

    public static int tvHeader = 2131428675;

    public static int tvLoadingView = 2131428676;

    public static int tvMainConstraintLayout = 2131428677;

    public static int tvMessage = 2131428678;

    public static int tvSearch = 2131428679;

    public static int tvSettings = 2131428680;

    public static int tvSpecialRoot = 2131428681;

    public static int tvSynopsisView = 2131428682;

    public static int tvTab = 2131428683;

    public static int tvTabText = 2131428684;

    public static int tvTitleMainLinear = 2131428685;

    public static int tv_hashicon = 2131428686;

    public static int tv_keyPad = 2131428687;

    public static int tv_space = 2131428688;

    public static int tv_space_image = 2131428689;

    public static int uatSwitch = 2131428690;

    public static int uatText = 2131428691;

    public static int upNextView = 2131428700;

    public static int up_icon_img = 2131428701;

    public static int userIDText = 2131428703;

    public static int userId = 2131428704;

    public static int userIdLayout = 2131428705;

    public static int userIdValue = 2131428706;

    public static int userName = 2131428707;

    public static int videoDisplayName = 2131428709;

    /**
     * view1 is 2131428715, view10 is 2131428716, view12 is 2131428717 and view2 is 2131428723.
     * Digits sort as characters, so a numeric suffix gives no numeric order, and view11 has no
     * entry at all.
     */
    public static int view1 = 2131428715;

    public static int view10 = 2131428716;

    public static int view12 = 2131428717;

    public static int view13 = 2131428718;

    public static int view14 = 2131428719;

    public static int view15 = 2131428720;

    public static int view16 = 2131428721;

    public static int view17 = 2131428722;

    public static int view2 = 2131428723;

    public static int view3 = 2131428724;

    public static int view4 = 2131428725;

    public static int view5 = 2131428726;

    public static int view6 = 2131428727;

    public static int view7 = 2131428728;

    public static int view8 = 2131428729;

    public static int view9 = 2131428730;

    public static int viewAll = 2131428731;

    public static int viewAllDataLayout = 2131428732;

    public static int viewAllLoading = 2131428733;

    public static int viewAllPageTitle = 2131428734;

    public static int viewPager = 2131428735;

    public static int view_all_tv = 2131428736;

    /**
     * view_image through view_image7 take 2131428737 to 2131428744; view_image, with no digit, is
     * one below view_image1.
     */
    public static int view_image = 2131428737;

    public static int view_image1 = 2131428738;

    public static int view_image2 = 2131428739;

    public static int view_image3 = 2131428740;

    public static int view_image4 = 2131428741;

    public static int view_image5 = 2131428742;

    public static int view_image6 = 2131428743;

    public static int view_image7 = 2131428744;

    public static int voice_search = 2131428753;

    public static int watchFromBeginning = 2131428755;

    public static int watermarkText = 2131428756;

    /**
     * webview closes the holder at 2131428763, the largest view ID.
     */
    public static int webview = 2131428763;
  }

  /**
   * Three integer IDs: gridSpanSize is 2131492877, synopsisLengthMax is 2131492981 and
   * talentBioTextLengthMax is 2131492982. Each identifies an integer entry and is not the integer
   * itself; using gridSpanSize directly as a span count, or either length ID as a limit, would
   * apply a number above two billion.
   */
  public static final class integer {
    private integer() {
    }

    public static int gridSpanSize = 2131492877;

    public static int synopsisLengthMax = 2131492981;

    public static int talentBioTextLengthMax = 2131492982;
  }

  /**
   * 250 layout IDs, from 2131623965 to 2131624429. Many layouts have a "placeholder" form right
   * after the base name, as with item_home_billboard_item (2131624098) and
   * item_home_billboard_itemplaceholder (2131624099). The two are independent entries, and they
   * are adjacent only because of sorting. Values skip in places: key_pad_item is 2131624233 and
   * the next entry, left_header_tv, is 2131624293, 60 higher.
   */
  public static final class layout {
    private layout() {
    }

    public static int activity_episode_synopsis = 2131623965;

    public static int activity_favorite = 2131623966;

    public static int activity_launcher = 2131623967;

    public static int activity_login = 2131623968;

    public static int activity_login_locale = 2131623969;

    /**
     * activity_main (2131623970) and activity_main_fragment (2131623971) are separate layouts;
     * activity_schedule then skips to 2131623973.
     */
    public static int activity_main = 2131623970;

    public static int activity_main_fragment = 2131623971;

    public static int activity_schedule = 2131623973;

    public static int activity_screen_saver = 2131623974;

    public static int activity_settings = 2131623975;

    public static int activity_single_fragment = 2131623976;

    public static int activity_talent_full_bio = 2131623977;

    public static int activity_terms_of_use = 2131623978;

    public static int activity_title = 2131623979;

    public static int activity_title_synopsis = 2131623980;

    public static int activity_tv_brand_title = 2131623981;

    public static int activity_tv_favorite_shimmer_item = 2131623982;

    public static int activity_tv_film_shimmer_item = 2131623983;

    public static int activity_tv_login = 2131623984;

    public static int activity_tv_main = 2131623985;

    public static int activity_tv_main_shimmer_item = 2131623986;

    public static int activity_tv_search_shimmer_item = 2131623987;

    public static int activity_viewall = 2131623988;

    public static int advance_sorting_tv_dialog = 2131623989;

    public static int app_widget = 2131623990;

    public static int bottom_sheet_dialog = 2131623991;

    public static int bottom_tab_item = 2131623992;

    public static int cast_mini_controller = 2131623999;

    public static int continue_watching_bottom_sheet_dialog = 2131624002;

    public static int custom_mini_keyboard_item = 2131624004;

    public static int dialog_download_mfa_progress = 2131624020;

    /**
     * The six dialog_login_bio_* entries, from 2131624022 to 2131624027, are independent layouts,
     * one per ending, and none is derived from another.
     */
    public static int dialog_login_bio_hardware_unavailable = 2131624022;

    public static int dialog_login_bio_locked_permanent = 2131624023;

    public static int dialog_login_bio_locked_temporary = 2131624024;

    public static int dialog_login_bio_no_hardware = 2131624025;

    public static int dialog_login_bio_no_space = 2131624026;

    public static int dialog_login_bio_not_configured = 2131624027;

    public static int dialog_login_decline_terms = 2131624028;

    public static int dialog_season_selector = 2131624032;

    public static int dialog_settings_bio = 2131624033;

    public static int fragment_brand_title = 2131624049;

    public static int fragment_main_downloads = 2131624050;

    public static int fragment_main_favorites = 2131624051;

    public static int fragment_main_home = 2131624052;

    public static int fragment_main_more = 2131624053;

    public static int fragment_main_nested = 2131624054;

    public static int fragment_main_placeholder = 2131624055;

    public static int fragment_mobile_talent_detail = 2131624056;

    public static int fragment_qr_scanner = 2131624057;

    public static int fragment_search = 2131624058;

    public static int fragment_settings_contact = 2131624059;

    public static int fragment_settings_faq = 2131624060;

    public static int fragment_settings_faq_article = 2131624061;

    public static int fragment_settings_locale = 2131624062;

    public static int fragment_talent_detail = 2131624063;

    public static int fragment_talent_detail_shimmer = 2131624064;

    /**
     * fragment_title_episodes is 2131624065 while tv_fragment_title_episodes is 2131624405. The
     * tv_ prefix moves the second far later in the order, so the two families never interleave.
     */
    public static int fragment_title_episodes = 2131624065;

    public static int fragment_title_episodes_for_feature = 2131624066;

    public static int fragment_title_extras = 2131624067;

    public static int fragment_title_feature = 2131624068;

    public static int fragment_title_placeholder = 2131624069;

    public static int fragment_title_promos = 2131624070;

    public static int fragment_title_talent = 2131624071;

    public static int fragment_tv_faq = 2131624072;

    public static int fragment_tv_faq_article = 2131624073;

    public static int fragment_tv_favorites = 2131624074;

    public static int fragment_tv_favorites_main = 2131624075;

    public static int fragment_tv_feedback = 2131624076;

    public static int fragment_tv_main_choice = 2131624077;

    public static int fragment_tv_main_locale = 2131624078;

    public static int fragment_tv_privacy_policy = 2131624079;

    public static int fragment_tv_search = 2131624080;

    public static int fragment_tv_settings = 2131624081;

    public static int fragment_tv_settings_terms = 2131624082;

    public static int fragment_tv_support = 2131624083;

    public static int fragment_tv_terms = 2131624084;

    public static int fragment_tv_title = 2131624085;

    public static int fragment_tv_title_shimmer = 2131624086;

    public static int fragment_tv_title_shimmer_tabs = 2131624087;

    public static int fragment_tv_viewall = 2131624088;

    public static int item_brand_title_item = 2131624091;

    public static int item_dialog_season = 2131624092;

    public static int item_download_group = 2131624093;

    public static int item_download_view = 2131624094;

    public static int item_empty = 2131624095;

    public static int item_filter = 2131624096;

    public static int item_home_billboard_appsection = 2131624097;

    public static int item_home_billboard_item = 2131624098;

    public static int item_home_billboard_itemplaceholder = 2131624099;

    public static int item_home_billboardlist = 2131624100;

    public static int item_home_billboardlist_placeholder = 2131624101;

    public static int item_home_brand_item = 2131624102;

    public static int item_home_brandlist = 2131624103;

    public static int item_home_download_list = 2131624104;

    public static int item_home_download_view = 2131624105;

    public static int item_home_favorite_list = 2131624106;

    public static int item_home_nodata = 2131624107;

    public static int item_home_other_appsection = 2131624108;

    public static int item_home_other_item = 2131624109;

    public static int item_home_other_itemplaceholder = 2131624110;

    public static int item_home_otherlist = 2131624111;

    public static int item_home_otherlist_placeholder = 2131624112;

    public static int item_home_recent_item = 2131624113;

    public static int item_home_recent_itemplaceholder = 2131624114;

    public static int item_home_recentlist = 2131624115;

    public static int item_home_recentlist_placeholder = 2131624116;

    public static int item_main_downloads_nodata = 2131624117;

    public static int item_main_downloads_placeholder = 2131624118;

    public static int item_main_favorites_bottompadding = 2131624119;

    public static int item_main_favorites_item = 2131624120;

    public static int item_main_favorites_itemplaceholder = 2131624121;

    public static int item_main_favorites_loadingmore = 2131624122;

    public static int item_main_favorites_nodata = 2131624123;

    public static int item_nested_child_item = 2131624124;

    public static int item_nested_child_itemplaceholder = 2131624125;

    public static int item_nested_nodata = 2131624126;

    public static int item_nested_parentlist = 2131624127;

    public static int item_nested_parentlist_placeholder = 2131624128;

    public static int item_no_value = 2131624129;

    public static int item_placeholder = 2131624130;

    public static int item_search = 2131624131;

    public static int item_search_auto_complete_list_item = 2131624132;

    public static int item_search_auto_complete_list_item_tv = 2131624133;

    public static int item_search_bottompadding = 2131624134;

    public static int item_search_item = 2131624135;

    public static int item_search_itemplaceholder = 2131624136;

    public static int item_search_loadingmore = 2131624137;

    public static int item_search_nodata = 2131624138;

    public static int item_search_separator_list_item = 2131624139;

    public static int item_search_suggestion_list_item = 2131624140;

    public static int item_search_suggestion_list_item_tv = 2131624141;

    public static int item_settings_contact_spinner = 2131624142;

    public static int item_settings_faq_article = 2131624143;

    public static int item_settings_faq_loading = 2131624144;

    public static int item_settings_faq_no_searcheddata = 2131624145;

    public static int item_settings_faq_nodata = 2131624146;

    public static int item_settings_faq_search_article = 2131624147;

    public static int item_settings_faq_section = 2131624148;

    public static int item_settings_locale_item = 2131624149;

    public static int item_talent_title_list_item = 2131624150;

    public static int item_talent_title_placeholder_item = 2131624151;

    public static int item_title_alternative_item = 2131624152;

    /**
     * The item_title_episodes_feat_* family (2131624153 to 2131624165) matches the thirteen
     * item_title_episodes_* names (2131624166 to 2131624178) ending for ending, but with different
     * numbers. Code choosing between them must name the family explicitly.
     */
    public static int item_title_episodes_feat_item = 2131624153;

    public static int item_title_episodes_feat_itemplaceholder = 2131624154;

    public static int item_title_episodes_feat_nodata = 2131624155;

    public static int item_title_episodes_feat_sectionplaceholder = 2131624156;

    public static int item_title_episodes_feat_synopsis_header = 2131624157;

    public static int item_title_episodes_feat_synopsis_headerplaceholder = 2131624158;

    public static int item_title_episodes_feat_synopsis_message = 2131624159;

    public static int item_title_episodes_feat_synopsis_messageplaceholder = 2131624160;

    public static int item_title_episodes_feat_synopsis_section = 2131624161;

    public static int item_title_episodes_feat_synopsis_sectionplaceholder = 2131624162;

    public static int item_title_episodes_feat_synopsis_separator = 2131624163;

    public static int item_title_episodes_feat_synopsis_talent = 2131624164;

    public static int item_title_episodes_feat_synopsis_talentplaceholder = 2131624165;

    public static int item_title_episodes_item = 2131624166;

    public static int item_title_episodes_itemplaceholder = 2131624167;

    public static int item_title_episodes_nodata = 2131624168;

    public static int item_title_episodes_sectionplaceholder = 2131624169;

    public static int item_title_episodes_synopsis_header = 2131624170;

    public static int item_title_episodes_synopsis_headerplaceholder = 2131624171;

    public static int item_title_episodes_synopsis_message = 2131624172;

    public static int item_title_episodes_synopsis_messageplaceholder = 2131624173;

    public static int item_title_episodes_synopsis_section = 2131624174;

    public static int item_title_episodes_synopsis_sectionplaceholder = 2131624175;

    public static int item_title_episodes_synopsis_separator = 2131624176;

    public static int item_title_episodes_synopsis_talent = 2131624177;

    public static int item_title_episodes_synopsis_talentplaceholder = 2131624178;

    public static int item_title_extras_item = 2131624179;

    public static int item_title_extras_itemplaceholder = 2131624180;

    public static int item_title_extras_nodata = 2131624181;

    public static int item_title_feature_item = 2131624182;

    public static int item_title_feature_itemplaceholder = 2131624183;

    public static int item_title_feature_nodata = 2131624184;

    public static int item_title_promos_item = 2131624185;

    public static int item_title_promos_itemplaceholder = 2131624186;

    public static int item_title_promos_nodata = 2131624187;

    /**
     * item_title_synopsis_*, from 2131624188 to 2131624196, is a third set using the same synopsis
     * endings, again with numbers of its own.
     */
    public static int item_title_synopsis_header = 2131624188;

    public static int item_title_synopsis_headerplaceholder = 2131624189;

    public static int item_title_synopsis_message = 2131624190;

    public static int item_title_synopsis_messageplaceholder = 2131624191;

    public static int item_title_synopsis_section = 2131624192;

    public static int item_title_synopsis_sectionplaceholder = 2131624193;

    public static int item_title_synopsis_separator = 2131624194;

    public static int item_title_synopsis_talent = 2131624195;

    public static int item_title_synopsis_talentplaceholder = 2131624196;

    public static int item_title_talent_nodata = 2131624197;

    public static int item_title_talent_photo = 2131624198;

    public static int item_title_talent_photoplaceholder = 2131624199;

    public static int item_title_talent_role_item = 2131624200;

    public static int item_title_talent_role_placeholder = 2131624201;

    public static int item_title_talent_section = 2131624202;

    public static int item_title_talent_sectionplaceholder = 2131624203;

    public static int item_title_talent_separator = 2131624204;

    public static int item_title_talent_text = 2131624205;

    public static int item_title_talent_textplaceholder = 2131624206;

    public static int item_tv_favorites_item = 2131624207;

    public static int item_tv_search_item = 2131624208;

    public static int item_tv_special_event = 2131624209;

    public static int item_tv_title_episodes_feature_item = 2131624210;

    public static int item_tv_title_episodes_item = 2131624211;

    public static int item_tv_title_episodes_itemplaceholder = 2131624212;

    public static int item_tv_title_extras_item = 2131624213;

    public static int item_tv_title_extras_itemplaceholder = 2131624214;

    public static int item_tv_title_feature_item = 2131624215;

    public static int item_tv_title_feature_itemplaceholder = 2131624216;

    public static int item_tv_title_promos_item = 2131624217;

    public static int item_tv_title_promos_itemplaceholder = 2131624218;

    public static int item_tv_title_talent_photo = 2131624219;

    public static int item_tv_title_talent_photoplaceholder = 2131624220;

    public static int item_tv_title_talent_section = 2131624221;

    public static int item_tv_title_talent_sectionplaceholder = 2131624222;

    public static int item_tv_title_talent_text = 2131624223;

    public static int item_tv_title_talent_textplaceholder = 2131624224;

    public static int item_tv_view_all = 2131624225;

    public static int item_view_all = 2131624226;

    public static int item_viewall_bottompadding = 2131624227;

    public static int item_viewall_item = 2131624228;

    public static int item_viewall_itemplaceholder = 2131624229;

    public static int item_viewall_loadingmore = 2131624230;

    public static int item_watch_now = 2131624231;

    public static int item_watch_now_list = 2131624232;

    public static int key_pad_item = 2131624233;

    public static int left_header_tv = 2131624293;

    public static int locale_list_item = 2131624295;

    public static int sorting_bottom_sheet_dialog = 2131624398;

    public static int start_download_dialog = 2131624400;

    public static int tv_fragment_special_event = 2131624404;

    public static int tv_fragment_title_episodes = 2131624405;

    public static int tv_fragment_title_episodes_for_feature = 2131624406;

    public static int tv_fragment_title_extras = 2131624407;

    public static int tv_fragment_title_feature = 2131624408;

    public static int tv_fragment_title_promos = 2131624409;

    public static int tv_fragment_title_talent = 2131624410;

    public static int tv_item_home_other = 2131624411;

    public static int tv_item_search_nodata = 2131624412;

    public static int tv_search_suggestion_list_item = 2131624413;

    public static int tv_title_shimmer_credits = 2131624414;

    public static int tv_title_shimmer_episode = 2131624415;

    public static int tv_title_shimmer_feature = 2131624416;

    public static int tv_title_shimmer_promos = 2131624417;

    /**
     * The seven view_preference_* entries run from 2131624422 to 2131624428, and view_watermark
     * ends the holder at 2131624429.
     */
    public static int view_download_button = 2131624421;

    public static int view_preference_category = 2131624422;

    public static int view_preference_divider = 2131624423;

    public static int view_preference_downloadquality = 2131624424;

    public static int view_preference_item = 2131624425;

    public static int view_preference_space = 2131624426;

    public static int view_preference_storage = 2131624427;

    public static int view_preference_switch = 2131624428;

    public static int view_watermark = 2131624429;
  }

  /**
   * Eight menu IDs, from 2131755008 to 2131755015, with no gaps. That density belongs to these
   * names only; other holders have gaps, so code must not rely on IDs being consecutive.
   * bottom_navigation here differs from id.bottom_navigation at 2131427501.
   */
  public static final class menu {
    private menu() {
    }

    public static int bottom_navigation = 2131755008;

    public static int expanded_controller = 2131755009;

    public static int menu_favorite = 2131755010;

    public static int menu_main = 2131755011;

    public static int menu_main_one_title = 2131755012;

    public static int menu_search = 2131755013;

    public static int menu_title = 2131755014;

    public static int menu_video = 2131755015;
  }

  /**
   * Three IDs, from 2131820544 to 2131820546: ic_launcher, ic_launcher_foreground and
   * ic_launcher_round. The drawable holder has no entries with these names, so they are reached
   * only through this holder; color.ic_launcher_background is a separate color entry.
   */
  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher = 2131820544;

    public static int ic_launcher_foreground = 2131820545;

    public static int ic_launcher_round = 2131820546;
  }

  /**
   * Two raw IDs, download_circle at 2131951616 and splash at 2131951621, with the four numbers
   * between them unnamed here. Each int identifies a raw file entry; it is not the file's
   * contents.
   */
  public static final class raw {
    private raw() {
    }

    public static int download_circle = 2131951616;

    public static int splash = 2131951621;
  }

  /**
   * Eight string IDs, all named url*, running consecutively from 2132018300 to 2132018307. The
   * ints identify string entries and are not the addresses themselves, so building a link means
   * resolving the ID to text first.
   */
  public static final class string {
    private string() {
    }

    public static int urlForgotPassword = 2132018300;

    public static int urlHelp = 2132018301;

    public static int urlMain = 2132018302;

    /**
     * urlPrimetimeMidseasonSchedule (2132018303) and urlPrimetimeMidseasonScheduleMobile
     * (2132018304) are separate entries, and nothing here chooses between them.
     */
    public static int urlPrimetimeMidseasonSchedule = 2132018303;

    public static int urlPrimetimeMidseasonScheduleMobile = 2132018304;

    public static int urlPrivacy = 2132018305;

    public static int urlSupport = 2132018306;

    public static int urlTerms = 2132018307;
  }

  /**
   * 35 style IDs, from 2132082688 to 2132084068. Names with underscores, such as AppTheme_Starting
   * and AppTheme_TV, are separate entries sorted after AppTheme (2132082700), not members nested
   * inside it. miniControllerSubTitle, miniControllerTitle and readMoreButtonStyle come last
   * because lowercase letters sort after every uppercase one.
   */
  public static final class style {
    private style() {
    }

    public static int ActionBarHeader = 2132082688;

    public static int AppTheme = 2132082700;

    public static int AppTheme_Starting = 2132082701;

    public static int AppTheme_TV = 2132082702;

    public static int AppTheme_Toolbar = 2132082703;

    public static int AppTheme_Translucent = 2132082704;

    /**
     * BaseCard (2132082988) follows AppTheme_Translucent (2132082704) with a gap of 284.
     */
    public static int BaseCard = 2132082988;

    public static int FilterButton = 2132083032;

    public static int FilterButtonFocused = 2132083033;

    public static int FilterTabTextAppearance = 2132083034;

    public static int Keyboard_Text = 2132083035;

    public static int MaterialBottomSheetStyle = 2132083056;

    public static int MaterialDialog_TV = 2132083057;

    public static int MaterialToolbar = 2132083058;

    public static int OutlinedFilterButtonShape = 2132083059;

    public static int OutlinedTextInputShape = 2132083060;

    public static int OutlinedTextInputStyle = 2132083061;

    public static int PostSplashTheme = 2132083079;

    public static int PreferenceCategoryStyle = 2132083102;

    public static int PreferenceStyle = 2132083108;

    public static int RowHeaderStyle = 2132083113;

    public static int SearchTextInputStyle = 2132083131;

    public static int SideInfoCardStyle = 2132083194;

    public static int SortTvDialog = 2132083195;

    public static int StandardLongPrimaryButton = 2132083196;

    public static int StandardLongSecondaryButton = 2132083197;

    /**
     * Theme_AppCompat_Translucent (2132083387) and AppTheme_Translucent (2132082704) are distinct
     * entries with distinct numbers, and nothing here links them.
     */
    public static int Theme_AppCompat_Translucent = 2132083387;

    public static int TitleTabTextAppearance = 2132083602;

    /**
     * Widget_EditText (2132083693) and Widget_EditText_Main (2132083694) are adjacent only through
     * sorting.
     */
    public static int Widget_EditText = 2132083693;

    public static int Widget_EditText_Main = 2132083694;

    public static int Widget_Keyboard = 2132083695;

    /**
     * WmsCastMiniController is 2132084065, while layout.cast_mini_controller is 2131623999 and
     * id.castMiniController is 2131427543: three holders, three numbers, for similar names that
     * must not be swapped.
     */
    public static int WmsCastMiniController = 2132084065;

    public static int miniControllerSubTitle = 2132084066;

    public static int miniControllerTitle = 2132084067;

    public static int readMoreButtonStyle = 2132084068;
  }

  /**
   * Nine xml IDs, from 2132279296 to 2132279305, the top of the file's whole range; 2132279298 has
   * no name. privacy, settings and support share words with IDs such as id.privacyLayout and
   * drawable.privacy_qr but have numbers of their own.
   */
  public static final class xml {
    private xml() {
    }

    public static int actions = 2132279296;

    public static int app_widget_info = 2132279297;

    public static int my_account = 2132279299;

    public static int network_security_config = 2132279300;

    public static int privacy = 2132279301;

    /**
     * settings, settings_about and settings_developer take 2132279302 to 2132279304. Each names a
     * separate entry.
     */
    public static int settings = 2132279302;

    public static int settings_about = 2132279303;

    public static int settings_developer = 2132279304;

    /**
     * support ends the file at 2132279305, the largest value; every ID here lies between
     * 2130771997 and this number.
     */
    public static int support = 2132279305;
  }
}
