/*
 * Holds integer resource identifiers for the player screens, grouped into nested classes by
 * resource kind in the shape of an Android R class. Each group is a final class with a private
 * constructor, so callers never create instances and read the static fields directly, for example
 * ResourceIds.layout.activity_player. The fields are plain static ints, not final, so they are not
 * compile-time constants: the compiler does not inline them, and they cannot serve as case labels
 * in a switch, so branches on a view id need if/else comparisons. The styleable group links back
 * to attr: its MorphView array repeats the values of attr.first and attr.second, and its two index
 * fields give each value's position in that array.
 */
package com.wb.player;

/**
 * The outer class only acts as a namespace; every identifier lives in one of the nested groups,
 * and a group's name tells which Resources lookup the value belongs to.
 */
public final class ResourceIds {

  /**
   * A private constructor blocks instantiation from outside, so the class can only be reached
   * through its static members.
   */
  private ResourceIds() { }

  /**
   * Animation resource ids, which are passed to an animation loader or a transition call rather
   * than used as values themselves.
   */
  public static final class anim {

    public static int slide_in_from_bottom =
        2130772022;

    public static int slide_in_from_top =
        2130772027;

    /**
     * The same private-constructor pattern repeats in every nested group, so none of them can be
     * instantiated.
     */
    private anim() { }
  }

  /**
   * Array resource ids; the single entry is read through Resources to get the array contents, not
   * used as an array itself.
   */
  public static final class array {

    public static int cast_expanded_controller_control_buttons =
        2130903041;

    private array() { }
  }

  /**
   * Attribute ids that the styleable group reuses, so any change here must also be made in
   * styleable.MorphView.
   */
  public static final class attr {

    /**
     * Holds the same number as styleable.MorphView[0], which is what lets a TypedArray built from
     * MorphView be read at index MorphView_first for this attribute.
     */
    public static int first =
        2130969192;

    /**
     * Holds the same number as styleable.MorphView[1], reached through index MorphView_second.
     */
    public static int second =
        2130969898;

    private attr() { }
  }

  /**
   * These are resource ids, not ARGB color values; passing one straight to a paint or a
   * setBackgroundColor call would treat the id as a color, so it must first be resolved through
   * Resources or ContextCompat.getColor.
   */
  public static final class color {

    public static int almostBlack =
        2131099675;

    public static int black =
        2131099691;

    public static int blueDark =
        2131099693;

    public static int blue_full =
        2131099694;

    public static int blue_quarter =
        2131099695;

    public static int darkJungleGreen =
        2131099753;

    public static int dark_blue_full =
        2131099754;

    public static int dark_blue_half =
        2131099755;

    public static int dark_blue_quarter =
        2131099756;

    public static int dark_blue_storage =
        2131099757;

    public static int eight_percent_grey =
        2131099805;

    public static int five_percent_grey =
        2131099823;

    public static int four_percent_grey =
        2131099827;

    public static int gold_fifteen =
        2131099831;

    public static int gold_full =
        2131099832;

    public static int gold_full_fifteen =
        2131099833;

    public static int gold_half =
        2131099834;

    public static int gold_quarter =
        2131099835;

    public static int goldenDark =
        2131099836;

    public static int gray_300 =
        2131099839;

    public static int greyDarker =
        2131099841;

    public static int lightGreyTranslucent =
        2131099903;

    public static int light_full =
        2131099905;

    public static int light_twentieth =
        2131099906;

    public static int one_percent_grey =
        2131100581;

    public static int playerControlDimmer =
        2131100582;

    public static int playerToolbar =
        2131100583;

    public static int primaryPlayerColor =
        2131100585;

    public static int readMoreColor =
        2131100595;

    public static int seven_percent_grey =
        2131100608;

    public static int six_percent_grey =
        2131100610;

    public static int space_blue_eighty =
        2131100612;

    public static int space_blue_full =
        2131100613;

    public static int space_blue_one =
        2131100614;

    public static int synopsisBackground =
        2131100622;

    public static int three_percent_grey =
        2131100624;

    public static int translucent =
        2131100627;

    public static int tvBackgroundTransparent =
        2131100628;

    public static int two_percent_grey =
        2131100630;

    public static int upNextBackground =
        2131100631;

    public static int white =
        2131100637;

    public static int whiteGrey =
        2131100638;

    public static int zero_percent_grey =
        2131100641;

    private color() { }
  }

  /**
   * Dimension ids, resolved through Resources calls such as getDimension or getDimensionPixelSize;
   * the field itself carries no size.
   */
  public static final class dimen {

    /**
     * Like every dimen entry, this is only a key; the pixel value depends on the resources
     * resolved for the running device.
     */
    public static int baselineSeparation =
        2131165277;

    public static int cornerSize =
        2131165338;

    public static int descriptionMarginEnd =
        2131165340;

    public static int descriptionMarginStart =
        2131165341;

    public static int descriptionMarginTop =
        2131165342;

    public static int descriptionTextSize =
        2131165343;

    public static int detailViewInnerPadding =
        2131165392;

    public static int detailViewPadding =
        2131165393;

    public static int disclaimerPadding =
        2131165396;

    public static int loadingViewDimen =
        2131165713;

    public static int pagerMargin =
        2131166381;

    public static int playerBottomMargin =
        2131166386;

    public static int playerCentralButton =
        2131166387;

    public static int playerDrawableRadius =
        2131166388;

    public static int rewindFastForwardDeadSpace =
        2131166404;

    public static int rewindFastForwardTranslation =
        2131166405;

    public static int settingsPlayerItemHeight =
        2131166412;

    public static int standardLongButtonHeight =
        2131166420;

    public static int standardLongButtonTextSize =
        2131166421;

    public static int subtitleWidth =
        2131166422;

    public static int subtitlesMarginBottom =
        2131166423;

    public static int thumbnailHeight =
        2131166427;

    public static int thumbnailOffset =
        2131166428;

    public static int thumbnailWidth =
        2131166429;

    public static int titleTextSize =
        2131166431;

    public static int upNextCastMargin =
        2131166440;

    public static int upNextHeight =
        2131166441;

    public static int upNextMargin =
        2131166442;

    public static int upNextPaddingRight =
        2131166443;

    public static int upNextSize =
        2131166444;

    public static int upNextSmallMargin =
        2131166445;

    public static int upNextWidth =
        2131166446;

    public static int watermarkMargin =
        2131166449;

    private dimen() { }
  }

  /**
   * Drawable ids, turned into Drawable objects through Resources or ContextCompat.getDrawable
   * before use.
   */
  public static final class drawable {

    /**
     * The two avd_ entries form a pair, one for each direction of the toggle, so a toggle control
     * is expected to switch between them depending on its current state.
     */
    public static int avd_pause_to_play =
        2131230849;

    public static int avd_play_to_pause =
        2131230850;

    public static int common_background_drawable =
        2131230929;

    public static int description_background_drawable =
        2131230952;

    public static int detail_panel_button_drawable =
        2131230958;

    public static int ic_audiotrack =
        2131231056;

    public static int ic_cast_connected =
        2131231063;

    public static int ic_cast_forward_selector =
        2131231064;

    public static int ic_cast_launcher =
        2131231065;

    public static int ic_cast_rewind_selector =
        2131231066;

    public static int ic_cast_setting_selector =
        2131231067;

    public static int ic_cast_settings =
        2131231068;

    public static int ic_cast_settings_disable =
        2131231069;

    public static int ic_close_caption =
        2131231081;

    public static int ic_close_x =
        2131231082;

    public static int ic_fast_forward =
        2131231102;

    /**
     * Several icons come in a normal and a _disable form, letting a caller swap ids to show when a
     * control cannot be used.
     */
    public static int ic_fast_forward_disable =
        2131231103;

    public static int ic_fast_rewind =
        2131231104;

    public static int ic_fast_rewind_disable =
        2131231105;

    public static int ic_hd_icon =
        2131231144;

    public static int ic_info_player =
        2131231146;

    public static int ic_menu_settings =
        2131231163;

    public static int ic_play_arrow =
        2131231316;

    /**
     * The ic_rating_ entries form a set, so code that maps a rating to an icon picks one id from
     * this group.
     */
    public static int ic_rating_g =
        2131231320;

    public static int ic_rating_m =
        2131231321;

    public static int ic_rating_nc_seventeen =
        2131231322;

    public static int ic_rating_no_rated =
        2131231323;

    public static int ic_rating_pg =
        2131231324;

    public static int ic_rating_pg_thirteen =
        2131231325;

    public static int ic_rating_r =
        2131231326;

    public static int ic_rating_unrated =
        2131231327;

    public static int ic_rating_x =
        2131231328;

    public static int ic_remove_favorite =
        2131231330;

    public static int ic_scale_fill_black_24dp =
        2131231331;

    public static int ic_settings_black_24dp =
        2131231340;

    public static int ic_subtitles =
        2131231350;

    public static int ic_tab_favorite =
        2131231356;

    public static int info_panel_background_drawable =
        2131231391;

    public static int player_common_state =
        2131231546;

    public static int radial_gradient_drawable =
        2131231592;

    public static int scrim_bottom =
        2131231593;

    public static int upnext_drawable =
        2131231618;

    private drawable() { }
  }

  /**
   * View ids, looked up with findViewById on an inflated layout or compared against a clicked
   * view's getId().
   */
  public static final class id {

    /**
     * Because these fields are not final, comparing a view's id with them has to be done in
     * if/else chains rather than switch statements.
     */
    public static int appLogo =
        2131427449;

    public static int assetNameView =
        2131427460;

    public static int audioLabel =
        2131427463;

    public static int audioOptions =
        2131427464;

    public static int centralControls =
        2131427572;

    public static int circularProgress =
        2131427588;

    public static int controls =
        2131427626;

    public static int descriptionView =
        2131427654;

    public static int detailsImageView =
        2131427661;

    public static int detailsRootView =
        2131427662;

    public static int detailsTextView =
        2131427663;

    public static int detailsView =
        2131427664;

    public static int dialogRoot =
        2131427677;

    public static int dimView =
        2131427679;

    public static int disclaimerCountdown =
        2131427686;

    public static int disclaimerRoot =
        2131427687;

    public static int disclaimerTextView =
        2131427688;

    public static int durationViewRoot =
        2131427712;

    public static int favoriteToggle =
        2131427811;

    public static int ffText =
        2131427818;

    public static int forceCloseButton =
        2131427844;

    public static int fromBeginningButton =
        2131427858;

    public static int imageView =
        2131427928;

    public static int imageView2 =
        2131427929;

    /**
     * The infoAsset entries name the separate views of one info panel, and each one is looked up
     * on its own.
     */
    public static int infoAssetBitrate =
        2131427944;

    public static int infoAssetDrm =
        2131427945;

    public static int infoAssetId =
        2131427946;

    public static int infoAssetMediaKey =
        2131427947;

    public static int infoAssetName =
        2131427948;

    public static int infoAssetResolution =
        2131427949;

    public static int infoAssetStreamURL =
        2131427950;

    public static int infoLayout =
        2131427951;

    public static int loading_view_linear_layout =
        2131428033;

    public static int loading_view_progress_bar =
        2131428034;

    public static int loading_view_retry_button =
        2131428035;

    public static int loading_view_text =
        2131428036;

    /**
     * A menu item id, matched against the id of the selected item rather than found through
     * findViewById.
     */
    public static int mediaRouteMenuItem =
        2131428085;

    public static int message =
        2131428090;

    public static int mfaText =
        2131428095;

    public static int optionsViewGroup =
        2131428236;

    public static int playerActivityRoot =
        2131428265;

    public static int playerInfoView =
        2131428266;

    public static int playerLoadingView =
        2131428267;

    public static int playerPausePlay =
        2131428268;

    public static int preferencesTitle =
        2131428274;

    public static int progressBar =
        2131428281;

    public static int radioGroupAudio =
        2131428294;

    public static int radioGroupCaptions =
        2131428295;

    public static int radioGroupInfo =
        2131428296;

    public static int radioGroupInfoLabel =
        2131428297;

    public static int radioGroupQuality =
        2131428298;

    public static int ratingImageView =
        2131428299;

    public static int rewindText =
        2131428323;

    public static int rootView =
        2131428333;

    public static int scrollView =
        2131428353;

    public static int settingPlayerButton =
        2131428404;

    public static int simpleUpNextImage =
        2131428433;

    public static int simpleUpNextLabel =
        2131428434;

    public static int simpleUpNextLinear =
        2131428435;

    public static int simpleUpNextPlay =
        2131428436;

    public static int simpleUpNextStop =
        2131428437;

    public static int simpleUpNextTitle =
        2131428438;

    public static int subtitleInnerView =
        2131428522;

    public static int subtitleLabel =
        2131428523;

    public static int subtitleOptions =
        2131428524;

    public static int synopsisClose =
        2131428542;

    public static int synopsisScrollView =
        2131428543;

    public static int synopsisTextView =
        2131428544;

    public static int textView =
        2131428583;

    public static int thumbnailView =
        2131428607;

    public static int titleContainer =
        2131428627;

    public static int titleView =
        2131428639;

    public static int toolbarTitle =
        2131428647;

    public static int toolbar_home =
        2131428648;

    public static int topDisplayName =
        2131428653;

    public static int touchControls =
        2131428660;

    public static int upNextEpisode =
        2131428696;

    public static int upNextImage =
        2131428697;

    public static int upNextPlay =
        2131428698;

    public static int upNextTitle =
        2131428699;

    public static int upNextView =
        2131428700;

    public static int videoQualityLabel =
        2131428710;

    public static int videoSettings =
        2131428711;

    public static int watermarkText =
        2131428756;

    public static int watermarkView =
        2131428757;

    /**
     * Field names are used as they stand; renaming one changes every reference to it but not the
     * number it holds.
     */
    public static int wbDduration =
        2131428758;

    public static int wbFfwd =
        2131428759;

    public static int wbPosition =
        2131428760;

    public static int wbRew =
        2131428761;

    public static int wbSeekBar =
        2131428762;

    private id() { }
  }

  /**
   * Integer resource ids, read through Resources.getInteger to get the configured number.
   */
  public static final class integer {

    /**
     * The stored value is an id; the text size itself comes from the integer resource it names.
     */
    public static int subtitleTextSize =
        2131492980;

    private integer() { }
  }

  /**
   * Layout ids, passed to setContentView or a LayoutInflater to build the view trees whose
   * children are named in the id group.
   */
  public static final class layout {

    public static int activity_cast_launcher =
        2131623964;

    /**
     * The views in the id group are only found by findViewById after a layout such as this one has
     * been inflated.
     */
    public static int activity_player =
        2131623972;

    public static int dialog_loading =
        2131624021;

    public static int dialog_settings_player =
        2131624034;

    public static int disclaimer_view =
        2131624035;

    public static int loading_view =
        2131624294;

    public static int playback_control_view =
        2131624377;

    public static int simple_up_next =
        2131624397;

    public static int synopsis_layout =
        2131624402;

    public static int title_detail_view =
        2131624403;

    public static int up_next_view =
        2131624418;

    public static int view_watermark =
        2131624429;

    private layout() { }
  }

  /**
   * Menu resource ids, inflated through a MenuInflater; the items inside are then matched against
   * ids such as id.mediaRouteMenuItem.
   */
  public static final class menu {

    public static int expanded_controller =
        2131755009;

    private menu() { }
  }

  /**
   * Style ids, passed as theme or style arguments when creating activities, dialogs or views.
   */
  public static final class style {

    public static int DialogAnimation =
        2132082998;

    public static int MaterialToolbar =
        2132083058;

    public static int PlayerTheme =
        2132083076;

    public static int PlayerToolbar =
        2132083077;

    public static int PlayerToolbar_Player =
        2132083078;

    public static int SynopsisDialog =
        2132083198;

    /**
     * The underscore in names such as PlayerToolbar_Player takes the place of a dot, because a
     * Java identifier cannot contain one.
     */
    public static int ToolbarPlayer =
        2132083603;

    public static int WBCastExpandedController =
        2132083604;

    public static int WBCastMiniController =
        2132083605;

    private style() { }
  }

  /**
   * Styleable data for the MorphView attribute set, used when reading a view's attributes with
   * obtainStyledAttributes and then indexing the returned TypedArray.
   */
  public static final class styleable {

    /**
     * The index of attr.first inside MorphView: MorphView[0] is 2130969192, the same number as
     * attr.first, so reading index 0 of the TypedArray returns that attribute's value.
     */
    public static int MorphView_first = 0;

    /**
     * The index of attr.second inside MorphView: MorphView[1] is 2130969898, the same number as
     * attr.second.
     */
    public static int MorphView_second = 1;

    /**
     * The array order has to match the index fields above: if the two entries were swapped,
     * MorphView_first would return the value of attr.second and MorphView_second the value of
     * attr.first.
     */
    public static int[] MorphView = {
        2130969192,
        2130969898
    };

    /**
     * Blocks instantiation of the styleable group, as in every other group.
     */
    private styleable() { }
  }
}
