package ch.dordario.apgconnect;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int adSize = 0x7f040029;
        public static final int adSizes = 0x7f04002a;
        public static final int adUnitId = 0x7f04002b;
        public static final int buttonSize = 0x7f040090;
        public static final int circleCrop = 0x7f0400cc;
        public static final int colorScheme = 0x7f04010e;
        public static final int font = 0x7f0401ee;
        public static final int fontProviderAuthority = 0x7f0401f0;
        public static final int fontProviderCerts = 0x7f0401f1;
        public static final int fontProviderFetchStrategy = 0x7f0401f2;
        public static final int fontProviderFetchTimeout = 0x7f0401f3;
        public static final int fontProviderPackage = 0x7f0401f4;
        public static final int fontProviderQuery = 0x7f0401f5;
        public static final int fontStyle = 0x7f0401f7;
        public static final int fontWeight = 0x7f0401f9;
        public static final int imageAspectRatio = 0x7f040231;
        public static final int imageAspectRatioAdjust = 0x7f040232;
        public static final int scopeUris = 0x7f0403d5;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;

        private bool() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f06005b;
        public static final int common_google_signin_btn_text_dark_default = 0x7f06005c;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f06005d;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f06005e;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f06005f;
        public static final int common_google_signin_btn_text_light = 0x7f060060;
        public static final int common_google_signin_btn_text_light_default = 0x7f060061;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f060062;
        public static final int common_google_signin_btn_text_light_focused = 0x7f060063;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f060064;
        public static final int common_google_signin_btn_tint = 0x7f060065;
        public static final int notification_action_color_filter = 0x7f0602a0;
        public static final int notification_icon_bg_color = 0x7f0602a1;
        public static final int ripple_material_light = 0x7f0602be;
        public static final int secondary_text_default_material_light = 0x7f0602c9;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f070072;
        public static final int compat_button_inset_vertical_material = 0x7f070073;
        public static final int compat_button_padding_horizontal_material = 0x7f070074;
        public static final int compat_button_padding_vertical_material = 0x7f070075;
        public static final int compat_control_corner_material = 0x7f070076;
        public static final int notification_action_icon_size = 0x7f07025e;
        public static final int notification_action_text_size = 0x7f07025f;
        public static final int notification_big_circle_margin = 0x7f070260;
        public static final int notification_content_margin_start = 0x7f070261;
        public static final int notification_large_icon_height = 0x7f070262;
        public static final int notification_large_icon_width = 0x7f070263;
        public static final int notification_main_column_padding_top = 0x7f070264;
        public static final int notification_media_narrow_margin = 0x7f070265;
        public static final int notification_right_icon_size = 0x7f070266;
        public static final int notification_right_side_padding_top = 0x7f070267;
        public static final int notification_small_icon_background_padding = 0x7f070268;
        public static final int notification_small_icon_size_as_large = 0x7f070269;
        public static final int notification_subtext_size = 0x7f07026a;
        public static final int notification_top_pad = 0x7f07026b;
        public static final int notification_top_pad_large_text = 0x7f07026c;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f08007a;
        public static final int common_google_signin_btn_icon_dark = 0x7f08007b;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f08007c;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f08007d;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08007e;
        public static final int common_google_signin_btn_icon_disabled = 0x7f08007f;
        public static final int common_google_signin_btn_icon_light = 0x7f080080;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f080081;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f080082;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080083;
        public static final int common_google_signin_btn_text_dark = 0x7f080084;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f080085;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f080086;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080087;
        public static final int common_google_signin_btn_text_disabled = 0x7f080088;
        public static final int common_google_signin_btn_text_light = 0x7f080089;
        public static final int common_google_signin_btn_text_light_focused = 0x7f08008a;
        public static final int common_google_signin_btn_text_light_normal = 0x7f08008b;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f08008c;
        public static final int googleg_disabled_color_18 = 0x7f0800bc;
        public static final int googleg_standard_color_18 = 0x7f0800bd;
        public static final int notification_action_background = 0x7f080172;
        public static final int notification_bg = 0x7f080173;
        public static final int notification_bg_low = 0x7f080174;
        public static final int notification_bg_low_normal = 0x7f080175;
        public static final int notification_bg_low_pressed = 0x7f080176;
        public static final int notification_bg_normal = 0x7f080177;
        public static final int notification_bg_normal_pressed = 0x7f080178;
        public static final int notification_icon_background = 0x7f080179;
        public static final int notification_template_icon_bg = 0x7f08017a;
        public static final int notification_template_icon_low_bg = 0x7f08017b;
        public static final int notification_tile_bg = 0x7f08017c;
        public static final int notify_panel_notification_icon_bg = 0x7f08017d;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 0x7f0a0046;
        public static final int action_divider = 0x7f0a0049;
        public static final int action_image = 0x7f0a004a;
        public static final int action_text = 0x7f0a0051;
        public static final int actions = 0x7f0a0053;
        public static final int adjust_height = 0x7f0a0068;
        public static final int adjust_width = 0x7f0a0069;
        public static final int async = 0x7f0a00b9;
        public static final int auto = 0x7f0a00ba;
        public static final int blocking = 0x7f0a00cc;
        public static final int button = 0x7f0a00df;
        public static final int center = 0x7f0a00e8;
        public static final int chronometer = 0x7f0a00f9;
        public static final int dark = 0x7f0a0135;
        public static final int forever = 0x7f0a01cf;
        public static final int icon = 0x7f0a02c5;
        public static final int icon_group = 0x7f0a02c7;
        public static final int icon_only = 0x7f0a02c8;
        public static final int info = 0x7f0a02f4;
        public static final int italic = 0x7f0a0340;
        public static final int light = 0x7f0a0358;
        public static final int line1 = 0x7f0a035a;
        public static final int line3 = 0x7f0a035b;
        public static final int match_parent = 0x7f0a0371;
        public static final int none = 0x7f0a03bf;
        public static final int normal = 0x7f0a03c0;
        public static final int notification_background = 0x7f0a03c2;
        public static final int notification_main_column = 0x7f0a03c3;
        public static final int notification_main_column_container = 0x7f0a03c4;
        public static final int progressBar = 0x7f0a03e4;
        public static final int radio = 0x7f0a03ea;
        public static final int right_icon = 0x7f0a03f3;
        public static final int right_side = 0x7f0a03f4;
        public static final int slide = 0x7f0a043c;
        public static final int standard = 0x7f0a0450;
        public static final int tag_transition_group = 0x7f0a046b;
        public static final int text = 0x7f0a049d;
        public static final int text2 = 0x7f0a049e;
        public static final int time = 0x7f0a04b2;
        public static final int title = 0x7f0a04b4;
        public static final int wide = 0x7f0a0526;
        public static final int wrap_content = 0x7f0a052a;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0b0008;
        public static final int status_bar_notification_info_maxnum = 0x7f0b0038;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 0x7f0d00fa;
        public static final int notification_action_tombstone = 0x7f0d00fb;
        public static final int notification_template_custom_big = 0x7f0d0102;
        public static final int notification_template_icon_group = 0x7f0d0103;
        public static final int notification_template_part_chronometer = 0x7f0d0107;
        public static final int notification_template_part_time = 0x7f0d0108;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f12022f;
        public static final int common_google_play_services_enable_text = 0x7f120230;
        public static final int common_google_play_services_enable_title = 0x7f120231;
        public static final int common_google_play_services_install_button = 0x7f120232;
        public static final int common_google_play_services_install_text = 0x7f120233;
        public static final int common_google_play_services_install_title = 0x7f120234;
        public static final int common_google_play_services_notification_channel_name = 0x7f120235;
        public static final int common_google_play_services_notification_ticker = 0x7f120236;
        public static final int common_google_play_services_unknown_issue = 0x7f120237;
        public static final int common_google_play_services_unsupported_text = 0x7f120238;
        public static final int common_google_play_services_update_button = 0x7f120239;
        public static final int common_google_play_services_update_text = 0x7f12023a;
        public static final int common_google_play_services_update_title = 0x7f12023b;
        public static final int common_google_play_services_updating_text = 0x7f12023c;
        public static final int common_google_play_services_wear_update_text = 0x7f12023d;
        public static final int common_open_on_phone = 0x7f12023e;
        public static final int common_signin_button_text = 0x7f12023f;
        public static final int common_signin_button_text_long = 0x7f120240;
        public static final int fcm_fallback_notification_channel_label = 0x7f12027d;
        public static final int s1 = 0x7f12030b;
        public static final int s2 = 0x7f12030c;
        public static final int s3 = 0x7f12030d;
        public static final int s4 = 0x7f12030e;
        public static final int s5 = 0x7f12030f;
        public static final int s6 = 0x7f120310;
        public static final int s7 = 0x7f120311;
        public static final int status_bar_notification_info_overflow = 0x7f120313;
        public static final int tagmanager_preview_dialog_button = 0x7f120316;
        public static final int tagmanager_preview_dialog_message = 0x7f120317;
        public static final int tagmanager_preview_dialog_title = 0x7f120318;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f13021e;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f13021f;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f130221;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f130224;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f130226;

        public static final int Theme_IAPTheme = 0x7f130288;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f130395;
        public static final int Widget_Compat_NotificationActionText = 0x7f130396;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] AdsAttrs = {0x7f040029, 0x7f04002a, 0x7f04002b};
        public static final int[] FontFamily = {0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f0401f5, 0x7f0401f6};
        public static final int[] FontFamilyFont = {0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f0401ee, 0x7f0401f7, 0x7f0401f8, 0x7f0401f9, 0x7f0404ee};
        public static final int[] LoadingImageView = {0x7f0400cc, 0x7f040231, 0x7f040232};
        public static final int[] SignInButton = {0x7f040090, 0x7f04010e, 0x7f0403d5};

        private styleable() {
        }
    }
}
