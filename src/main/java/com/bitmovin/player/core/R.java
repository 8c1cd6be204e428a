package com.bitmovin.player.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int initialize_player = 2130969387;
        public static int playback_isAutoPlay = 2130969800;
        public static int playback_isMuted = 2130969801;
        public static int playback_isTimeShiftEnabled = 2130969802;
        public static int style_playerUiCss = 2130970028;
        public static int style_playerUiJs = 2130970029;
        public static int style_supplementalPlayerUiCss = 2130970030;

        private attr() {
        }
    }

    public static final class drawable {
        public static int bitmovin_notification_replay = 2131230853;

        private drawable() {
        }
    }

    public static final class id {
        public static int ll_container = 2131428028;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_bitmovin_player = 2131624048;

        private layout() {
        }
    }

    public static final class menu {
        public static int expanded_controller = 2131755009;

        private menu() {
        }
    }

    public static final class plurals {
        public static int item = 2131886082;

        private plurals() {
        }
    }

    public static final class string {
        public static int app_name = 2132017204;
        public static int bitmovin_controls_replay_description = 2132017221;
        public static int dead_lock = 2132017318;
        public static int downloading = 2132017363;
        public static int drm_general = 2132017380;
        public static int drm_key_expired = 2132017381;
        public static int drm_request_failed = 2132017382;
        public static int drm_security_level_enforcement_failed = 2132017383;
        public static int drm_unsupported = 2132017384;
        public static int file_access_denied = 2132017504;
        public static int finished = 2132017512;
        public static int folder_locked = 2132017513;
        public static int license_authentication_failed = 2132017699;
        public static int license_key_not_found = 2132017700;
        public static int media_route_menu_title = 2132017769;
        public static int metadata_parsing_failed = 2132017770;
        public static int no_options_available = 2132017874;
        public static int offline_channel_name = 2132017882;
        public static int offline_download_failed = 2132017883;
        public static int offline_general_error = 2132017884;
        public static int offline_general_warning = 2132017885;
        public static int offline_insufficient_storage = 2132017886;
        public static int pending = 2132017905;
        public static int player_general_error = 2132017954;
        public static int player_general_warning = 2132017955;
        public static int remote_device = 2132017986;
        public static int source_general_error = 2132018153;
        public static int subtitle_loading_failed = 2132018159;
        public static int subtitle_parsing_failed = 2132018160;
        public static int thumbnail_loading_failed = 2132018198;
        public static int thumbnail_parsing_failed = 2132018199;
        public static int unsupported_codec_or_format = 2132018294;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] PlayerView = {2130968620, 2130968621, 2130968641, 2130968651, 2130968665, 2130968696,
                2130968697, 2130968749, 2130969000, 2130969056, 2130969337, 2130969338, 2130969387, 2130969426,
                2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969858, 2130969860,
                2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969956, 2130969961, 2130969962,
                2130969963, 2130969964, 2130969967, 2130970028, 2130970029, 2130970030, 2130970049, 2130970184,
                2130970216, 2130970239, 2130970248, 2130970249};
        public static int PlayerView_ad_marker_color;
        public static int PlayerView_ad_marker_width = 1;
        public static int PlayerView_animation_enabled = 2;
        public static int PlayerView_artwork_display_mode = 3;
        public static int PlayerView_auto_show = 4;
        public static int PlayerView_bar_gravity = 5;
        public static int PlayerView_bar_height = 6;
        public static int PlayerView_buffered_color = 7;
        public static int PlayerView_controller_layout_id = 8;
        public static int PlayerView_default_artwork = 9;
        public static int PlayerView_hide_during_ads = 10;
        public static int PlayerView_hide_on_touch = 11;
        public static int PlayerView_initialize_player = 12;
        public static int PlayerView_keep_content_on_player_reset = 13;
        public static int PlayerView_playback_isAutoPlay = 14;
        public static int PlayerView_playback_isMuted = 15;
        public static int PlayerView_playback_isTimeShiftEnabled = 16;
        public static int PlayerView_played_ad_marker_color = 17;
        public static int PlayerView_played_color = 18;
        public static int PlayerView_player_layout_id = 19;
        public static int PlayerView_repeat_toggle_modes = 20;
        public static int PlayerView_resize_mode = 21;
        public static int PlayerView_scrubber_color = 22;
        public static int PlayerView_scrubber_disabled_size = 23;
        public static int PlayerView_scrubber_dragged_size = 24;
        public static int PlayerView_scrubber_drawable = 25;
        public static int PlayerView_scrubber_enabled_size = 26;
        public static int PlayerView_show_buffering = 27;
        public static int PlayerView_show_shuffle_button = 28;
        public static int PlayerView_show_subtitle_button = 29;
        public static int PlayerView_show_timeout = 30;
        public static int PlayerView_show_vr_button = 31;
        public static int PlayerView_shutter_background_color = 32;
        public static int PlayerView_style_playerUiCss = 33;
        public static int PlayerView_style_playerUiJs = 34;
        public static int PlayerView_style_supplementalPlayerUiCss = 35;
        public static int PlayerView_surface_type = 36;
        public static int PlayerView_time_bar_min_update_interval = 37;
        public static int PlayerView_touch_target_height = 38;
        public static int PlayerView_unplayed_color = 39;
        public static int PlayerView_use_artwork = 40;
        public static int PlayerView_use_controller = 41;

        private styleable() {
        }
    }
}
