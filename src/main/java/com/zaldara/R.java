package com.zaldara;

public final class R {
    public static final class anim {
        public static final int alpha = 0x7f040000;
        public static final int disappear = 0x7f040001;
        public static final int fade_in = 0x7f040002;
        public static final int fade_out = 0x7f040003;
        public static final int grow_from_bottom = 0x7f040004;
        public static final int grow_from_bottomleft_to_topright = 0x7f040005;
        public static final int grow_from_bottomright_to_topleft = 0x7f040006;
        public static final int grow_from_top = 0x7f040007;
        public static final int grow_from_topleft_to_bottomright = 0x7f040008;
        public static final int grow_from_topright_to_bottomleft = 0x7f040009;
        public static final int list_anim = 0x7f04000a;
        public static final int loading_animation = 0x7f04000b;
        public static final int menu_push_bottom_right = 0x7f04000c;
        public static final int pop_down = 0x7f04000d;
        public static final int pop_up = 0x7f04000e;
        public static final int pull_arrow_down = 0x7f04000f;
        public static final int pull_arrow_up = 0x7f040010;
        public static final int pump_bottom = 0x7f040011;
        public static final int pump_top = 0x7f040012;
        public static final int push_up_in = 0x7f040013;
        public static final int push_up_out = 0x7f040014;
        public static final int rail = 0x7f040015;
        public static final int shrink_from_bottom = 0x7f040016;
        public static final int shrink_from_bottomleft_to_topright = 0x7f040017;
        public static final int shrink_from_bottomright_to_topleft = 0x7f040018;
        public static final int shrink_from_top = 0x7f040019;
        public static final int shrink_from_topleft_to_bottomright = 0x7f04001a;
        public static final int shrink_from_topright_to_bottomleft = 0x7f04001b;
        public static final int umeng_socialize_fade_in = 0x7f04001c;
        public static final int umeng_socialize_fade_out = 0x7f04001d;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f04001e;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f04001f;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f040020;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040021;
        public static final int update_loading_progressbar_anim = 0x7f040022;
        public static final int yzm_refresh = 0x7f040023;
    }
    public static final class array {
        public static final int cate_list = 0x7f060001;
        public static final int date = 0x7f060000;
        public static final int jazzy_effects = 0x7f060002;
    }
    public static final class attr {
        public static final int activeColor = 0x7f010001;
        public static final int activeRadius = 0x7f010009;
        public static final int activeType = 0x7f010007;
        public static final int centered = 0x7f010004;
        public static final int circleSeparation = 0x7f010008;
        public static final int clipPadding = 0x7f010023;
        public static final int closeOnTapEnabled = 0x7f010010;
        public static final int fadeDelay = 0x7f01002f;
        public static final int fadeLength = 0x7f010030;
        public static final int fadeOut = 0x7f010005;
        public static final int fades = 0x7f01002e;
        public static final int fillColor = 0x7f01001d;
        public static final int footerColor = 0x7f010024;
        public static final int footerIndicatorHeight = 0x7f010027;
        public static final int footerIndicatorStyle = 0x7f010026;
        public static final int footerIndicatorUnderlinePadding = 0x7f010028;
        public static final int footerLineHeight = 0x7f010025;
        public static final int footerPadding = 0x7f010029;
        public static final int gapWidth = 0x7f010022;
        public static final int horizontalSpacing = 0x7f01000a;
        public static final int inactiveColor = 0x7f010002;
        public static final int inactiveType = 0x7f010006;
        public static final int layout_breakLine = 0x7f01000c;
        public static final int layout_horizontalSpacing = 0x7f01000d;
        public static final int linePosition = 0x7f01002a;
        public static final int lineWidth = 0x7f010021;
        public static final int offsetWidth = 0x7f010012;
        public static final int openOnTapEnabled = 0x7f010011;
        public static final int pageColor = 0x7f01001e;
        public static final int radius = 0x7f010003;
        public static final int selectedBold = 0x7f01002b;
        public static final int selectedColor = 0x7f01001a;
        public static final int shadowDrawable = 0x7f01000e;
        public static final int shadowWidth = 0x7f01000f;
        public static final int sidebuffer = 0x7f010000;
        public static final int snap = 0x7f01001f;
        public static final int stickTo = 0x7f010013;
        public static final int strokeColor = 0x7f010020;
        public static final int strokeWidth = 0x7f01001b;
        public static final int titlePadding = 0x7f01002c;
        public static final int topPadding = 0x7f01002d;
        public static final int unselectedColor = 0x7f01001c;
        public static final int verticalSpacing = 0x7f01000b;
        public static final int vpiCirclePageIndicatorStyle = 0x7f010014;
        public static final int vpiIconPageIndicatorStyle = 0x7f010015;
        public static final int vpiLinePageIndicatorStyle = 0x7f010016;
        public static final int vpiTabPageIndicatorStyle = 0x7f010018;
        public static final int vpiTitlePageIndicatorStyle = 0x7f010017;
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f010019;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered = 0x7f0c0000;
        public static final int default_circle_indicator_snap = 0x7f0c0001;
        public static final int default_line_indicator_centered = 0x7f0c0002;
        public static final int default_title_indicator_selected_bold = 0x7f0c0003;
        public static final int default_underline_indicator_fades = 0x7f0c0004;
    }
    public static final class color {

                public static final int Green = 0x7f080033;

                public static final int accent_1 = 0x7f080005;

                public static final int all_track_color = 0x7f080009;

                public static final int background_1 = 0x7f080007;

                public static final int black = 0x7f08001d;

                public static final int black_half = 0x7f08000e;

                public static final int block_column_1 = 0x7f08000a;

                public static final int block_column_2 = 0x7f08000b;

                public static final int block_column_3 = 0x7f08000c;

                public static final int blue = 0x7f08001a;

                public static final int body_text_1 = 0x7f080000;

                public static final int body_text_1_inverse = 0x7f080003;

                public static final int body_text_2 = 0x7f080001;

                public static final int body_text_2_inverse = 0x7f080004;

                public static final int body_text_disabled = 0x7f080002;

                public static final int color_D = 0x7f080032;

                public static final int contents_text = 0x7f080024;

                public static final int default_circle_indicator_fill_color = 0x7f08004a;

                public static final int default_circle_indicator_page_color = 0x7f08004b;

                public static final int default_circle_indicator_stroke_color = 0x7f08004c;

                public static final int default_line_indicator_selected_color = 0x7f08004d;

                public static final int default_line_indicator_unselected_color = 0x7f08004e;

                public static final int default_title_indicator_footer_color = 0x7f08004f;

                public static final int default_title_indicator_selected_color = 0x7f080050;

                public static final int default_title_indicator_text_color = 0x7f080051;

                public static final int default_underline_indicator_selected_color = 0x7f080052;

                public static final int drop_down_list_footer_font_color = 0x7f080020;

                public static final int drop_down_list_header_font_color = 0x7f08001e;

                public static final int drop_down_list_header_second_font_color = 0x7f08001f;

                public static final int encode_view = 0x7f080025;

                public static final int gold = 0x7f080010;

                public static final int gray = 0x7f080016;

                public static final int gray_item = 0x7f080021;

                public static final int green = 0x7f08002f;

                public static final int huise = 0x7f080013;

                public static final int hyperlink = 0x7f080006;

                public static final int lightgreen = 0x7f08002e;

                public static final int list = 0x7f080015;

                public static final int orange = 0x7f080017;

                public static final int pink = 0x7f080018;

                public static final int possible_result_points = 0x7f080026;

                public static final int product_right_bg = 0x7f080023;

                public static final int product_sub_bg = 0x7f080022;

                public static final int red = 0x7f08001c;

                public static final int result_minor_text = 0x7f080027;

                public static final int result_points = 0x7f080028;

                public static final int result_text = 0x7f080029;

                public static final int result_view = 0x7f08002a;

                public static final int setline = 0x7f080011;

                public static final int status_text = 0x7f08002b;

                public static final int text_color = 0x7f08000d;

                public static final int text_nomal_color = 0x7f080031;

                public static final int textweak = 0x7f080030;

                public static final int title_bg = 0x7f080034;

                public static final int toum = 0x7f080014;

                public static final int transparent = 0x7f08000f;

                public static final int umeng_socialize_color_group = 0x7f080036;

                public static final int umeng_socialize_comments_bg = 0x7f080035;

                public static final int umeng_socialize_divider = 0x7f080039;

                public static final int umeng_socialize_edit_bg = 0x7f080040;

                public static final int umeng_socialize_grid_divider_line = 0x7f080041;

                public static final int umeng_socialize_list_item_bgcolor = 0x7f080038;

                public static final int umeng_socialize_list_item_textcolor = 0x7f080037;

                public static final int umeng_socialize_text_friends_list = 0x7f08003c;

                public static final int umeng_socialize_text_share_content = 0x7f08003d;

                public static final int umeng_socialize_text_time = 0x7f08003a;

                public static final int umeng_socialize_text_title = 0x7f08003b;

                public static final int umeng_socialize_text_ucenter = 0x7f08003f;

                public static final int umeng_socialize_ucenter_bg = 0x7f08003e;

                public static final int viewfinder_laser = 0x7f08002c;

                public static final int viewfinder_mask = 0x7f08002d;

                public static final int vpi__background_holo_dark = 0x7f080042;

                public static final int vpi__background_holo_light = 0x7f080043;

                public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f080046;

                public static final int vpi__bright_foreground_disabled_holo_light = 0x7f080047;

                public static final int vpi__bright_foreground_holo_dark = 0x7f080044;

                public static final int vpi__bright_foreground_holo_light = 0x7f080045;

                public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f080048;

                public static final int vpi__bright_foreground_inverse_holo_light = 0x7f080049;

                public static final int vpi__dark_theme = 0x7f080053;

                public static final int vpi__light_theme = 0x7f080054;

                public static final int whats_on_separator = 0x7f080008;

                public static final int white = 0x7f08001b;

                public static final int whiteback = 0x7f080012;

                public static final int yellow = 0x7f080019;
    }
    public static final class dimen {

                public static final int activity_horizontal_margin = 0x7f090000;

                public static final int activity_vertical_margin = 0x7f090001;

                public static final int alphabet_size = 0x7f09004b;

                public static final int btn_get_sms_text = 0x7f090049;

                public static final int btn_get_sms_width = 0x7f09004a;

                public static final int chat_dot_margin_lr = 0x7f09001e;

                public static final int chat_dot_wh = 0x7f09001d;

                public static final int chat_edittext_margin_top = 0x7f090018;

                public static final int chat_edittext_size = 0x7f090020;

                public static final int chat_expression_columns = 0x7f090024;

                public static final int chat_expression_rows = 0x7f090025;

                public static final int chat_expression_wh = 0x7f09001f;

                public static final int chat_gv_padding_bt = 0x7f090022;

                public static final int chat_gv_padding_lr = 0x7f090021;

                public static final int chat_gv_spacing = 0x7f090023;

                public static final int chat_img_btn_maring_tb = 0x7f090017;

                public static final int chat_img_btn_wh = 0x7f090016;

                public static final int chat_ll_expression_height = 0x7f09001b;

                public static final int chat_msg_listview_item_face_wh = 0x7f090029;

                public static final int chat_msg_listview_item_main_margin = 0x7f090028;

                public static final int chat_msg_listview_item_msg_textsize = 0x7f09002a;

                public static final int chat_msg_listview_item_msg_textsize_true = 0x7f09002b;

                public static final int chat_msg_listview_item_send_time_h = 0x7f090026;

                public static final int chat_msg_listview_item_send_time_textsize = 0x7f090027;

                public static final int chat_send_btn_textxize = 0x7f09001a;

                public static final int chat_send_btn_width = 0x7f090019;

                public static final int chat_vp_id_height = 0x7f09001c;

                public static final int collect_height = 0x7f09003f;

                public static final int collect_width = 0x7f09003e;

                public static final int default_circle_indicator_radius = 0x7f09004e;

                public static final int default_circle_indicator_stroke_width = 0x7f09004f;

                public static final int default_line_indicator_gap_width = 0x7f090051;

                public static final int default_line_indicator_line_width = 0x7f090050;

                public static final int default_line_indicator_stroke_width = 0x7f090052;

                public static final int default_title_indicator_clip_padding = 0x7f090053;

                public static final int default_title_indicator_footer_indicator_height = 0x7f090055;

                public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f090056;

                public static final int default_title_indicator_footer_line_height = 0x7f090054;

                public static final int default_title_indicator_footer_padding = 0x7f090057;

                public static final int default_title_indicator_text_size = 0x7f090058;

                public static final int default_title_indicator_title_padding = 0x7f090059;

                public static final int default_title_indicator_top_padding = 0x7f09005a;

                public static final int delete_action_len = 0x7f090015;

                public static final int expression_list_item_iv_wh = 0x7f09002c;

                public static final int index_gallery_height = 0x7f090036;

                public static final int large_text_size = 0x7f090031;

                public static final int layer_width = 0x7f090038;

                public static final int medium_text_size = 0x7f090030;

                public static final int micro_text_size = 0x7f09002d;

                public static final int offset_width = 0x7f090039;

                public static final int pciture_view_pager_margin = 0x7f090002;

                public static final int picture_action_bar_button_margin = 0x7f090003;

                public static final int picture_action_bar_height = 0x7f090004;

                public static final int picture_action_bar_page_index_text_size = 0x7f09000e;

                public static final int picture_album_column_margin = 0x7f09000b;

                public static final int picture_album_item_title_height = 0x7f09000d;

                public static final int picture_album_text_margin = 0x7f09000a;

                public static final int picture_album_title_text_size = 0x7f090006;

                public static final int picture_album_top_margin = 0x7f09000c;

                public static final int picture_album_view_margin = 0x7f090008;

                public static final int picture_album_view_margin_bottom = 0x7f090009;

                public static final int picture_count_text_size = 0x7f090007;

                public static final int picture_loading_text_top_margin = 0x7f090010;

                public static final int picture_pull_to_refresh_footer_height = 0x7f090014;

                public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f090012;

                public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f090013;

                public static final int picture_pull_to_refresh_loading_text_size = 0x7f090011;

                public static final int picture_reload_text_size = 0x7f090005;

                public static final int picture_user_guide_margin = 0x7f09000f;

                public static final int product_info_collect_size = 0x7f090043;

                public static final int product_info_image_height = 0x7f090042;

                public static final int product_info_same_icon_size = 0x7f090044;

                public static final int product_info_tel = 0x7f090045;

                public static final int product_main_menu_list_height = 0x7f090046;

                public static final int product_main_menu_list_icon_size = 0x7f090047;

                public static final int product_main_menu_list_icon_size_small = 0x7f090048;

                public static final int search_bg_height = 0x7f09003c;

                public static final int search_grid_img_height = 0x7f09003b;

                public static final int search_grid_img_width = 0x7f09003a;

                public static final int search_list_icon_height = 0x7f090041;

                public static final int search_list_icon_width = 0x7f090040;

                public static final int search_title_height = 0x7f09003d;

                public static final int shadow_width = 0x7f090037;

                public static final int small_middle_text_size = 0x7f09002f;

                public static final int small_text_size = 0x7f09002e;

                public static final int title_button_height = 0x7f090033;

                public static final int title_height = 0x7f090032;

                public static final int title_rightButton_padding = 0x7f090034;

                public static final int title_text_size = 0x7f090035;

                public static final int umeng_socialize_pad_window_height = 0x7f09004c;

                public static final int umeng_socialize_pad_window_width = 0x7f09004d;
    }
    public static final class drawable {

                public static final int a_1 = 0x7f020000;

                public static final int a_10 = 0x7f020001;

                public static final int a_11 = 0x7f020002;

                public static final int a_12 = 0x7f020003;

                public static final int a_13 = 0x7f020004;

                public static final int a_14 = 0x7f020005;

                public static final int a_15 = 0x7f020006;

                public static final int a_16 = 0x7f020007;

                public static final int a_17 = 0x7f020008;

                public static final int a_18 = 0x7f020009;

                public static final int a_19 = 0x7f02000a;

                public static final int a_2 = 0x7f02000b;

                public static final int a_20 = 0x7f02000c;

                public static final int a_21 = 0x7f02000d;

                public static final int a_22 = 0x7f02000e;

                public static final int a_23 = 0x7f02000f;

                public static final int a_24 = 0x7f020010;

                public static final int a_25 = 0x7f020011;

                public static final int a_26 = 0x7f020012;

                public static final int a_27 = 0x7f020013;

                public static final int a_28 = 0x7f020014;

                public static final int a_29 = 0x7f020015;

                public static final int a_3 = 0x7f020016;

                public static final int a_30 = 0x7f020017;

                public static final int a_31 = 0x7f020018;

                public static final int a_32 = 0x7f020019;

                public static final int a_33 = 0x7f02001a;

                public static final int a_34 = 0x7f02001b;

                public static final int a_35 = 0x7f02001c;

                public static final int a_36 = 0x7f02001d;

                public static final int a_37 = 0x7f02001e;

                public static final int a_38 = 0x7f02001f;

                public static final int a_39 = 0x7f020020;

                public static final int a_4 = 0x7f020021;

                public static final int a_40 = 0x7f020022;

                public static final int a_41 = 0x7f020023;

                public static final int a_42 = 0x7f020024;

                public static final int a_43 = 0x7f020025;

                public static final int a_44 = 0x7f020026;

                public static final int a_45 = 0x7f020027;

                public static final int a_46 = 0x7f020028;

                public static final int a_47 = 0x7f020029;

                public static final int a_48 = 0x7f02002a;

                public static final int a_49 = 0x7f02002b;

                public static final int a_5 = 0x7f02002c;

                public static final int a_50 = 0x7f02002d;

                public static final int a_51 = 0x7f02002e;

                public static final int a_52 = 0x7f02002f;

                public static final int a_53 = 0x7f020030;

                public static final int a_54 = 0x7f020031;

                public static final int a_55 = 0x7f020032;

                public static final int a_56 = 0x7f020033;

                public static final int a_57 = 0x7f020034;

                public static final int a_58 = 0x7f020035;

                public static final int a_59 = 0x7f020036;

                public static final int a_6 = 0x7f020037;

                public static final int a_60 = 0x7f020038;

                public static final int a_61 = 0x7f020039;

                public static final int a_7 = 0x7f02003a;

                public static final int a_8 = 0x7f02003b;

                public static final int a_9 = 0x7f02003c;

                public static final int actionsheet_bottom_normal = 0x7f02003d;

                public static final int actionsheet_bottom_pressed = 0x7f02003e;

                public static final int actionsheet_bottom_selector = 0x7f02003f;

                public static final int actionsheet_single_normal = 0x7f020040;

                public static final int actionsheet_single_pressed = 0x7f020041;

                public static final int actionsheet_single_selector = 0x7f020042;

                public static final int actionsheet_top_normal = 0x7f020043;

                public static final int actionsheet_top_pressed = 0x7f020044;

                public static final int actionsheet_top_selector = 0x7f020045;

                public static final int ad_default = 0x7f020046;

                public static final int adressdefult = 0x7f020047;

                public static final int albums_bg = 0x7f020048;

                public static final int albums_icon_bg = 0x7f020049;

                public static final int allchoice = 0x7f02004a;

                public static final int alloder = 0x7f02004b;

                public static final int anfang = 0x7f02004c;

                public static final int back = 0x7f02004d;

                public static final int backline = 0x7f02004e;

                public static final int bg_border_stroke = 0x7f02004f;

                public static final int bg_chat_bottom = 0x7f020050;

                public static final int bg_chat_text = 0x7f020051;

                public static final int bgd_relatly_line = 0x7f020052;

                public static final int bindbtn = 0x7f020053;

                public static final int bottom = 0x7f020054;

                public static final int bottom_menu_allrepeat = 0x7f020055;

                public static final int bottom_menu_allrepeat_over = 0x7f020056;

                public static final int bottom_menu_check_false = 0x7f020057;

                public static final int bottom_menu_check_selector = 0x7f020058;

                public static final int bottom_menu_check_true = 0x7f020059;

                public static final int bottom_menu_del = 0x7f02005a;

                public static final int bottom_menu_repeat = 0x7f02005b;

                public static final int bottom_menu_shelves = 0x7f02005c;

                public static final int browse_num = 0x7f02005d;

                public static final int bt_nobgd = 0x7f02005e;

                public static final int bt_queding = 0x7f02005f;

                public static final int bt_quxiao = 0x7f020060;

                public static final int bt_shanchu = 0x7f020061;

                public static final int btn_chat_face = 0x7f020062;

                public static final int btn_fs = 0x7f020063;

                public static final int btn_pressed = 0x7f020064;

                public static final int btn_quit = 0x7f020065;

                public static final int btn_unpressed = 0x7f020066;

                public static final int btn_userinfo = 0x7f020067;

                public static final int buyerbuy = 0x7f020068;

                public static final int buyertop = 0x7f020069;

                public static final int buyno = 0x7f02006a;

                public static final int buyserver = 0x7f02006b;

                public static final int centeradd = 0x7f02006c;

                public static final int changemode = 0x7f02006d;

                public static final int chat_bubble_me = 0x7f02006e;

                public static final int chat_bubble_you = 0x7f02006f;

                public static final int chat_del = 0x7f020070;

                public static final int check_false = 0x7f020071;

                public static final int check_true = 0x7f020072;

                public static final int checknormal = 0x7f020073;

                public static final int checkpressed = 0x7f020074;

                public static final int choice = 0x7f020075;

                public static final int choice1 = 0x7f020076;

                public static final int choicen = 0x7f020077;

                public static final int choicep = 0x7f020078;

                public static final int choicepr = 0x7f020079;

                public static final int choiceword = 0x7f02007a;

                public static final int cicrle_del = 0x7f02007b;

                public static final int clr_normal = 0x7f020287;

                public static final int clr_pressed = 0x7f020288;

                public static final int collect = 0x7f02007c;

                public static final int collect_press = 0x7f02007d;

                public static final int collect_star = 0x7f02007e;

                public static final int column_classified = 0x7f02007f;

                public static final int comback = 0x7f020080;

                public static final int compbanner = 0x7f020081;

                public static final int compimg = 0x7f020082;

                public static final int compimgback = 0x7f020083;

                public static final int compinfo = 0x7f020084;

                public static final int compnaybanner = 0x7f020085;

                public static final int cusright = 0x7f020086;

                public static final int cusrightlook = 0x7f020087;

                public static final int customsc = 0x7f020088;

                public static final int customtext = 0x7f020089;

                public static final int default_ptr_rotate = 0x7f02008a;

                public static final int defico = 0x7f02008b;

                public static final int defultico = 0x7f02008c;

                public static final int dfualymyimg = 0x7f02008d;

                public static final int dianzi = 0x7f02008e;

                public static final int divider = 0x7f02008f;

                public static final int dot_city_down = 0x7f020090;

                public static final int dot_city_up = 0x7f020091;

                public static final int dot_down = 0x7f020092;

                public static final int dot_right = 0x7f020093;

                public static final int dot_up = 0x7f020094;

                public static final int doubleimg = 0x7f020095;

                public static final int down_option_icon = 0x7f020096;

                public static final int e_0 = 0x7f020097;

                public static final int e_1 = 0x7f020098;

                public static final int e_10 = 0x7f020099;

                public static final int e_11 = 0x7f02009a;

                public static final int e_12 = 0x7f02009b;

                public static final int e_13 = 0x7f02009c;

                public static final int e_14 = 0x7f02009d;

                public static final int e_15 = 0x7f02009e;

                public static final int e_16 = 0x7f02009f;

                public static final int e_17 = 0x7f0200a0;

                public static final int e_18 = 0x7f0200a1;

                public static final int e_19 = 0x7f0200a2;

                public static final int e_2 = 0x7f0200a3;

                public static final int e_20 = 0x7f0200a4;

                public static final int e_21 = 0x7f0200a5;

                public static final int e_22 = 0x7f0200a6;

                public static final int e_23 = 0x7f0200a7;

                public static final int e_24 = 0x7f0200a8;

                public static final int e_25 = 0x7f0200a9;

                public static final int e_26 = 0x7f0200aa;

                public static final int e_27 = 0x7f0200ab;

                public static final int e_28 = 0x7f0200ac;

                public static final int e_29 = 0x7f0200ad;

                public static final int e_3 = 0x7f0200ae;

                public static final int e_30 = 0x7f0200af;

                public static final int e_31 = 0x7f0200b0;

                public static final int e_32 = 0x7f0200b1;

                public static final int e_33 = 0x7f0200b2;

                public static final int e_34 = 0x7f0200b3;

                public static final int e_35 = 0x7f0200b4;

                public static final int e_36 = 0x7f0200b5;

                public static final int e_37 = 0x7f0200b6;

                public static final int e_38 = 0x7f0200b7;

                public static final int e_39 = 0x7f0200b8;

                public static final int e_4 = 0x7f0200b9;

                public static final int e_40 = 0x7f0200ba;

                public static final int e_41 = 0x7f0200bb;

                public static final int e_42 = 0x7f0200bc;

                public static final int e_43 = 0x7f0200bd;

                public static final int e_44 = 0x7f0200be;

                public static final int e_45 = 0x7f0200bf;

                public static final int e_46 = 0x7f0200c0;

                public static final int e_47 = 0x7f0200c1;

                public static final int e_48 = 0x7f0200c2;

                public static final int e_49 = 0x7f0200c3;

                public static final int e_5 = 0x7f0200c4;

                public static final int e_50 = 0x7f0200c5;

                public static final int e_51 = 0x7f0200c6;

                public static final int e_52 = 0x7f0200c7;

                public static final int e_53 = 0x7f0200c8;

                public static final int e_54 = 0x7f0200c9;

                public static final int e_55 = 0x7f0200ca;

                public static final int e_56 = 0x7f0200cb;

                public static final int e_57 = 0x7f0200cc;

                public static final int e_58 = 0x7f0200cd;

                public static final int e_59 = 0x7f0200ce;

                public static final int e_6 = 0x7f0200cf;

                public static final int e_60 = 0x7f0200d0;

                public static final int e_61 = 0x7f0200d1;

                public static final int e_62 = 0x7f0200d2;

                public static final int e_63 = 0x7f0200d3;

                public static final int e_64 = 0x7f0200d4;

                public static final int e_65 = 0x7f0200d5;

                public static final int e_66 = 0x7f0200d6;

                public static final int e_67 = 0x7f0200d7;

                public static final int e_68 = 0x7f0200d8;

                public static final int e_7 = 0x7f0200d9;

                public static final int e_8 = 0x7f0200da;

                public static final int e_9 = 0x7f0200db;

                public static final int emotionstore_progresscancelbtn = 0x7f0200dc;

                public static final int exit = 0x7f0200dd;

                public static final int ffucengb = 0x7f0200de;

                public static final int firstfuceng = 0x7f0200df;

                public static final int frame = 0x7f0200e0;

                public static final int friends_sends_pictures_no = 0x7f0200e1;

                public static final int fuceng = 0x7f0200e2;

                public static final int grid_icon = 0x7f0200e3;

                public static final int griditem_selector = 0x7f0200e4;

                public static final int hanyejiantou = 0x7f0200e5;

                public static final int headdefult = 0x7f0200e6;

                public static final int help1 = 0x7f0200e7;

                public static final int help2 = 0x7f0200e8;

                public static final int help3 = 0x7f0200e9;

                public static final int help4 = 0x7f0200ea;

                public static final int huagong = 0x7f0200eb;

                public static final int huan = 0x7f0200ec;

                public static final int huanbao = 0x7f0200ed;

                public static final int ic_empty = 0x7f0200ee;

                public static final int ic_error = 0x7f0200ef;

                public static final int ic_launcher = 0x7f0200f0;

                public static final int ic_loading = 0x7f0200f1;

                public static final int ic_pulltorefresh_arrow = 0x7f0200f2;

                public static final int ic_pulltorefresh_arrow_up = 0x7f0200f3;

                public static final int ic_sync_check_anim = 0x7f0200f4;

                public static final int ic_sync_check_anim_0 = 0x7f0200f5;

                public static final int ic_sync_check_anim_1 = 0x7f0200f6;

                public static final int ic_sync_check_anim_2 = 0x7f0200f7;

                public static final int ic_sync_check_anim_3 = 0x7f0200f8;

                public static final int ic_sync_check_anim_4 = 0x7f0200f9;

                public static final int ic_sync_check_anim_5 = 0x7f0200fa;

                public static final int ico_add_rbg = 0x7f0200fb;

                public static final int ico_freecall_btn = 0x7f0200fc;

                public static final int ico_messag_read = 0x7f0200fd;

                public static final int ico_n = 0x7f0200fe;

                public static final int ico_newmessage = 0x7f0200ff;

                public static final int ico_refresh = 0x7f020100;

                public static final int ico_s = 0x7f020101;

                public static final int ico_send_ok = 0x7f020102;

                public static final int ico_send_purchase = 0x7f020103;

                public static final int ico_time = 0x7f020104;

                public static final int ico_userface_default = 0x7f020105;

                public static final int icon = 0x7f020106;

                public static final int icon1 = 0x7f020107;

                public static final int icon_addpic_unfocused = 0x7f020108;

                public static final int icon_data_select = 0x7f020109;

                public static final int icon_queding_focused = 0x7f02010a;

                public static final int icon_queding_unfocused = 0x7f02010b;

                public static final int icon_quxiao_focused = 0x7f02010c;

                public static final int icon_quxiao_unfocused = 0x7f02010d;

                public static final int icon_shanchu_focused = 0x7f02010e;

                public static final int icon_shanchu_unfocused = 0x7f02010f;

                public static final int inchoice = 0x7f020110;

                public static final int indexcustom = 0x7f020111;

                public static final int indexdow = 0x7f020112;

                public static final int indexhclogtitle = 0x7f020113;

                public static final int indexitemime = 0x7f020114;

                public static final int indexoderbutton = 0x7f020115;

                public static final int indexoderbuttonpressed = 0x7f020116;

                public static final int indexoderbuttonpressedright = 0x7f020117;

                public static final int indexoderbuttonright = 0x7f020118;

                public static final int indexsearch = 0x7f020119;

                public static final int indexvf = 0x7f02011a;

                public static final int indexvn = 0x7f02011b;

                public static final int indexzxing = 0x7f02011c;

                public static final int industry_dot_up = 0x7f02011d;

                public static final int industry_fzsp = 0x7f02011e;

                public static final int industry_gt = 0x7f02011f;

                public static final int industry_hg = 0x7f020120;

                public static final int industry_img_line_left = 0x7f020121;

                public static final int industry_img_line_right = 0x7f020122;

                public static final int industry_jjlp = 0x7f020123;

                public static final int industry_jxgy = 0x7f020124;

                public static final int industry_list_select_item = 0x7f020125;

                public static final int industry_list_select_item_normal = 0x7f020126;

                public static final int industry_list_select_sub = 0x7f020127;

                public static final int industry_list_select_sub_bg = 0x7f020128;

                public static final int industry_select_bg = 0x7f020129;

                public static final int industry_select_item = 0x7f02012a;

                public static final int industry_wjjc = 0x7f02012b;

                public static final int ischoice = 0x7f02012c;

                public static final int item = 0x7f020286;

                public static final int item_choice = 0x7f02012d;

                public static final int item_selector = 0x7f02012e;

                public static final int item_selector1 = 0x7f02012f;

                public static final int jiancai = 0x7f020130;

                public static final int jixie = 0x7f020131;

                public static final int kewordimg = 0x7f020132;

                public static final int layout_bg = 0x7f020133;

                public static final int licon = 0x7f020134;

                public static final int limg = 0x7f020135;

                public static final int line = 0x7f020136;

                public static final int list_icon = 0x7f020137;

                public static final int list_to_top = 0x7f020138;

                public static final int loading_fail_collect = 0x7f020139;

                public static final int loading_fail_no_network = 0x7f02013a;

                public static final int loading_fail_no_searchinfo = 0x7f02013b;

                public static final int loding_fail_icon = 0x7f02013c;

                public static final int log1 = 0x7f02013d;

                public static final int log2 = 0x7f02013e;

                public static final int logbtn = 0x7f02013f;

                public static final int logbtnp = 0x7f020140;

                public static final int logn = 0x7f020141;

                public static final int logp = 0x7f020142;

                public static final int lookbtn = 0x7f020143;

                public static final int lookbtnn = 0x7f020144;

                public static final int lookbtnp = 0x7f020145;

                public static final int looklook = 0x7f020146;

                public static final int m005 = 0x7f020147;

                public static final int m006 = 0x7f020148;

                public static final int m010 = 0x7f020149;

                public static final int m016 = 0x7f02014a;

                public static final int m020 = 0x7f02014b;

                public static final int m021 = 0x7f02014c;

                public static final int m022 = 0x7f02014d;

                public static final int m023 = 0x7f02014e;

                public static final int m029 = 0x7f02014f;

                public static final int m030 = 0x7f020150;

                public static final int m039 = 0x7f020151;

                public static final int m042 = 0x7f020152;

                public static final int m044 = 0x7f020153;

                public static final int m045 = 0x7f020154;

                public static final int m053 = 0x7f020155;

                public static final int m054 = 0x7f020156;

                public static final int m055 = 0x7f020157;

                public static final int m056 = 0x7f020158;

                public static final int m057 = 0x7f020159;

                public static final int m058 = 0x7f02015a;

                public static final int m059 = 0x7f02015b;

                public static final int m061 = 0x7f02015c;

                public static final int m065 = 0x7f02015d;

                public static final int m066 = 0x7f02015e;

                public static final int m072 = 0x7f02015f;

                public static final int m073 = 0x7f020160;

                public static final int m074 = 0x7f020161;

                public static final int m083 = 0x7f020162;

                public static final int m117 = 0x7f020163;

                public static final int m141 = 0x7f020164;

                public static final int m151 = 0x7f020165;

                public static final int mainback = 0x7f020166;

                public static final int mainback_over = 0x7f020167;

                public static final int mainchoice = 0x7f020168;

                public static final int mainclick = 0x7f020169;

                public static final int mainnormal = 0x7f02016a;

                public static final int maintopbt = 0x7f02016b;

                public static final int maintopitem1 = 0x7f02016c;

                public static final int maintopic = 0x7f020289;

                public static final int mask = 0x7f02016d;

                public static final int menu_back_over = 0x7f02016e;

                public static final int menu_background = 0x7f02016f;

                public static final int menu_del = 0x7f020170;

                public static final int menu_more = 0x7f020171;

                public static final int menu_repeat = 0x7f020172;

                public static final int menu_share = 0x7f020173;

                public static final int menu_shelves = 0x7f020174;

                public static final int miandownbar = 0x7f020175;

                public static final int miantop = 0x7f020176;

                public static final int morecustom = 0x7f020177;

                public static final int mycheckbox = 0x7f020178;

                public static final int myeditbtn = 0x7f020179;

                public static final int myline = 0x7f02017a;

                public static final int mymessage = 0x7f02017b;

                public static final int mysave = 0x7f02017c;

                public static final int myset = 0x7f02017d;

                public static final int mytime = 0x7f02017e;

                public static final int netimg = 0x7f02017f;

                public static final int netload_01 = 0x7f020180;

                public static final int netload_02 = 0x7f020181;

                public static final int netload_03 = 0x7f020182;

                public static final int netload_04 = 0x7f020183;

                public static final int netload_05 = 0x7f020184;

                public static final int netload_06 = 0x7f020185;

                public static final int netload_07 = 0x7f020186;

                public static final int netload_08 = 0x7f020187;

                public static final int netload_09 = 0x7f020188;

                public static final int netload_10 = 0x7f020189;

                public static final int netload_11 = 0x7f02018a;

                public static final int netload_12 = 0x7f02018b;

                public static final int news_add = 0x7f02018c;

                public static final int news_anfang = 0x7f02018d;

                public static final int news_dianzi = 0x7f02018e;

                public static final int news_huagong = 0x7f02018f;

                public static final int news_huanbao = 0x7f020190;

                public static final int news_jiancai = 0x7f020191;

                public static final int news_jiudian = 0x7f020192;

                public static final int news_jixie = 0x7f020193;

                public static final int news_qiche = 0x7f020194;

                public static final int news_ship = 0x7f020195;

                public static final int news_shuma = 0x7f020196;

                public static final int news_wenhua = 0x7f020197;

                public static final int news_xiefu = 0x7f020198;

                public static final int news_yinshua = 0x7f020199;

                public static final int news_zhiling = 0x7f02019a;

                public static final int newsback = 0x7f02019b;

                public static final int newsback_over = 0x7f02019c;

                public static final int newsclick = 0x7f02019d;

                public static final int newsnormal = 0x7f02019e;

                public static final int nodata = 0x7f02019f;

                public static final int nonbackround = 0x7f0201a0;

                public static final int nonechoice = 0x7f0201a1;

                public static final int nullbodyimg = 0x7f0201a2;

                public static final int nullimg = 0x7f0201a3;

                public static final int oderbutton = 0x7f0201a4;

                public static final int oderbuttonpressed = 0x7f0201a5;

                public static final int oderbuttonpressedright = 0x7f0201a6;

                public static final int oderbuttonright = 0x7f0201a7;

                public static final int oneimg = 0x7f0201a8;

                public static final int page_focused = 0x7f0201a9;

                public static final int page_unfocused = 0x7f0201aa;

                public static final int pass_forget = 0x7f0201ab;

                public static final int pass_off = 0x7f0201ac;

                public static final int pass_on = 0x7f0201ad;

                public static final int payimg = 0x7f0201ae;

                public static final int personback = 0x7f0201af;

                public static final int personback_over = 0x7f0201b0;

                public static final int personbg = 0x7f0201b1;

                public static final int personclick = 0x7f0201b2;

                public static final int personnormal = 0x7f0201b3;

                public static final int phoneinput = 0x7f0201b4;

                public static final int popmenu = 0x7f0201b5;

                public static final int procomplistitem = 0x7f0201b6;

                public static final int product_collect_none = 0x7f0201b7;

                public static final int product_collect_normal = 0x7f0201b8;

                public static final int product_collect_ok = 0x7f0201b9;

                public static final int product_collect_select = 0x7f0201ba;

                public static final int product_industry_grid_bg = 0x7f0201bb;

                public static final int product_info_ad_bg = 0x7f0201bc;

                public static final int product_info_buy = 0x7f0201bd;

                public static final int product_info_call = 0x7f0201be;

                public static final int product_info_look = 0x7f0201bf;

                public static final int product_info_look_now = 0x7f0201c0;

                public static final int product_info_message = 0x7f0201c1;

                public static final int product_info_message_cion = 0x7f0201c2;

                public static final int product_info_no_img_bg = 0x7f0201c3;

                public static final int product_info_price_interval_bg = 0x7f0201c4;

                public static final int product_info_price_interval_dot = 0x7f0201c5;

                public static final int product_info_share = 0x7f0201c6;

                public static final int product_info_store_icon = 0x7f0201c7;

                public static final int product_info_tel = 0x7f0201c8;

                public static final int product_manage_check_selector = 0x7f0201c9;

                public static final int product_manage_line = 0x7f0201ca;

                public static final int product_manage_pop = 0x7f0201cb;

                public static final int product_message = 0x7f0201cc;

                public static final int product_message_bg = 0x7f0201cd;

                public static final int product_push_left = 0x7f0201ce;

                public static final int product_push_up = 0x7f0201cf;

                public static final int product_qq = 0x7f0201d0;

                public static final int product_qq_bg = 0x7f0201d1;

                public static final int product_safe = 0x7f0201d2;

                public static final int product_spec_add = 0x7f0201d3;

                public static final int product_spec_add_max = 0x7f0201d4;

                public static final int product_spec_close = 0x7f0201d5;

                public static final int product_spec_reduce = 0x7f0201d6;

                public static final int product_spec_reduce_min = 0x7f0201d7;

                public static final int product_sync = 0x7f0201d8;

                public static final int product_text_image = 0x7f0201d9;

                public static final int progress_bg = 0x7f0201da;

                public static final int promanage = 0x7f0201db;

                public static final int psonbghead = 0x7f0201dc;

                public static final int qiche = 0x7f0201dd;

                public static final int readback = 0x7f0201de;

                public static final int regist_buy = 0x7f0201df;

                public static final int regist_netive = 0x7f0201e0;

                public static final int regist_red_bg = 0x7f0201e1;

                public static final int regist_seller = 0x7f0201e2;

                public static final int regist_trade = 0x7f0201e3;

                public static final int regosterguide = 0x7f0201e4;

                public static final int remore = 0x7f0201e5;

                public static final int savecomp = 0x7f0201e6;

                public static final int savepro = 0x7f0201e7;

                public static final int search_bar_icon_normal = 0x7f0201e8;

                public static final int search_clean_collect = 0x7f0201e9;

                public static final int search_edit_view = 0x7f0201ea;

                public static final int search_grid_bg = 0x7f0201eb;

                public static final int search_list_btn_bottom = 0x7f0201ec;

                public static final int search_list_btn_line = 0x7f0201ed;

                public static final int search_list_collect_bg = 0x7f0201ee;

                public static final int search_list_grid_bg = 0x7f0201ef;

                public static final int search_list_grid_line = 0x7f0201f0;

                public static final int search_list_img_distance = 0x7f0201f1;

                public static final int search_list_price_down = 0x7f0201f2;

                public static final int search_list_price_up = 0x7f0201f3;

                public static final int search_main_dot_down = 0x7f0201f4;

                public static final int search_model_grid = 0x7f0201f5;

                public static final int search_model_list = 0x7f0201f6;

                public static final int search_pop_bg = 0x7f0201f7;

                public static final int search_pop_firm = 0x7f0201f8;

                public static final int search_pop_product = 0x7f0201f9;

                public static final int search_recommend_btn = 0x7f0201fa;

                public static final int search_trade_bg = 0x7f0201fb;

                public static final int search_type_down_left = 0x7f0201fc;

                public static final int search_type_down_right = 0x7f0201fd;

                public static final int search_type_ok = 0x7f0201fe;

                public static final int search_type_price = 0x7f0201ff;

                public static final int search_type_result = 0x7f020200;

                public static final int search_type_select = 0x7f020201;

                public static final int search_type_up_left = 0x7f020202;

                public static final int search_type_up_right = 0x7f020203;

                public static final int search_vip_bg = 0x7f020204;

                public static final int searchclick = 0x7f020205;

                public static final int searchnormal = 0x7f020206;

                public static final int searchsback = 0x7f020207;

                public static final int searchsback_over = 0x7f020208;

                public static final int seting = 0x7f020209;

                public static final int share_num = 0x7f02020a;

                public static final int shiping = 0x7f02020b;

                public static final int shopad = 0x7f02020c;

                public static final int show = 0x7f02020d;

                public static final int show_head_toast_bg = 0x7f02020e;

                public static final int shuma = 0x7f02020f;

                public static final int sidebar_background = 0x7f020210;

                public static final int spec_sku_normal = 0x7f020211;

                public static final int spec_sku_select_chk_bg = 0x7f020212;

                public static final int spec_sku_selected = 0x7f020213;

                public static final int splash = 0x7f020214;

                public static final int text1 = 0x7f020215;

                public static final int text11 = 0x7f020216;

                public static final int text12 = 0x7f020217;

                public static final int text2 = 0x7f020218;

                public static final int text3 = 0x7f020219;

                public static final int textinput = 0x7f02021a;

                public static final int title_bar = 0x7f02021b;

                public static final int umeng_socialize_action_back = 0x7f02021c;

                public static final int umeng_socialize_action_back_normal = 0x7f02021d;

                public static final int umeng_socialize_action_back_selected = 0x7f02021e;

                public static final int umeng_socialize_at_button = 0x7f02021f;

                public static final int umeng_socialize_at_normal = 0x7f020220;

                public static final int umeng_socialize_at_selected = 0x7f020221;

                public static final int umeng_socialize_bind_bg = 0x7f020222;

                public static final int umeng_socialize_button_blue = 0x7f020223;

                public static final int umeng_socialize_button_grey = 0x7f020224;

                public static final int umeng_socialize_button_grey_blue = 0x7f020225;

                public static final int umeng_socialize_button_login = 0x7f020226;

                public static final int umeng_socialize_button_login_normal = 0x7f020227;

                public static final int umeng_socialize_button_login_pressed = 0x7f020228;

                public static final int umeng_socialize_button_red = 0x7f020229;

                public static final int umeng_socialize_button_red_blue = 0x7f02022a;

                public static final int umeng_socialize_button_white = 0x7f02022b;

                public static final int umeng_socialize_button_white_blue = 0x7f02022c;

                public static final int umeng_socialize_default_avatar = 0x7f02022d;

                public static final int umeng_socialize_douban_off = 0x7f02022e;

                public static final int umeng_socialize_douban_on = 0x7f02022f;

                public static final int umeng_socialize_evernote = 0x7f020230;

                public static final int umeng_socialize_evernote_gray = 0x7f020231;

                public static final int umeng_socialize_facebook = 0x7f020232;

                public static final int umeng_socialize_fetch_image = 0x7f020233;

                public static final int umeng_socialize_follow_check = 0x7f020234;

                public static final int umeng_socialize_follow_off = 0x7f020235;

                public static final int umeng_socialize_follow_on = 0x7f020236;

                public static final int umeng_socialize_gmail_off = 0x7f020237;

                public static final int umeng_socialize_gmail_on = 0x7f020238;

                public static final int umeng_socialize_google = 0x7f020239;

                public static final int umeng_socialize_light_bar_bg = 0x7f02023a;

                public static final int umeng_socialize_light_bar_bg_pad = 0x7f02023b;

                public static final int umeng_socialize_location_ic = 0x7f02023c;

                public static final int umeng_socialize_location_off = 0x7f02023d;

                public static final int umeng_socialize_location_on = 0x7f02023e;

                public static final int umeng_socialize_nav_bar_bg = 0x7f02023f;

                public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020240;

                public static final int umeng_socialize_oauth_check = 0x7f020241;

                public static final int umeng_socialize_oauth_check_off = 0x7f020242;

                public static final int umeng_socialize_oauth_check_on = 0x7f020243;

                public static final int umeng_socialize_qq_off = 0x7f020244;

                public static final int umeng_socialize_qq_on = 0x7f020245;

                public static final int umeng_socialize_qzone_off = 0x7f020246;

                public static final int umeng_socialize_qzone_on = 0x7f020247;

                public static final int umeng_socialize_refersh = 0x7f020248;

                public static final int umeng_socialize_renren_off = 0x7f020249;

                public static final int umeng_socialize_renren_on = 0x7f02024a;

                public static final int umeng_socialize_search_icon = 0x7f02024b;

                public static final int umeng_socialize_shape_solid_black = 0x7f02024c;

                public static final int umeng_socialize_shape_solid_grey = 0x7f02024d;

                public static final int umeng_socialize_share_music = 0x7f02024e;

                public static final int umeng_socialize_share_pic = 0x7f02024f;

                public static final int umeng_socialize_share_to_button = 0x7f020250;

                public static final int umeng_socialize_share_transparent_corner = 0x7f020251;

                public static final int umeng_socialize_share_video = 0x7f020252;

                public static final int umeng_socialize_shareboard_item_background = 0x7f020253;

                public static final int umeng_socialize_sidebar_normal = 0x7f020254;

                public static final int umeng_socialize_sidebar_selected = 0x7f020255;

                public static final int umeng_socialize_sidebar_selector = 0x7f020256;

                public static final int umeng_socialize_sina_off = 0x7f020257;

                public static final int umeng_socialize_sina_on = 0x7f020258;

                public static final int umeng_socialize_sms_off = 0x7f020259;

                public static final int umeng_socialize_sms_on = 0x7f02025a;

                public static final int umeng_socialize_title_back_bt = 0x7f02025b;

                public static final int umeng_socialize_title_back_bt_normal = 0x7f02025c;

                public static final int umeng_socialize_title_back_bt_selected = 0x7f02025d;

                public static final int umeng_socialize_title_right_bt = 0x7f02025e;

                public static final int umeng_socialize_title_right_bt_normal = 0x7f02025f;

                public static final int umeng_socialize_title_right_bt_selected = 0x7f020260;

                public static final int umeng_socialize_title_tab_button_left = 0x7f020261;

                public static final int umeng_socialize_title_tab_button_right = 0x7f020262;

                public static final int umeng_socialize_title_tab_left_normal = 0x7f020263;

                public static final int umeng_socialize_title_tab_left_pressed = 0x7f020264;

                public static final int umeng_socialize_title_tab_right_normal = 0x7f020265;

                public static final int umeng_socialize_title_tab_right_pressed = 0x7f020266;

                public static final int umeng_socialize_twitter = 0x7f020267;

                public static final int umeng_socialize_tx_off = 0x7f020268;

                public static final int umeng_socialize_tx_on = 0x7f020269;

                public static final int umeng_socialize_wechat = 0x7f02026a;

                public static final int umeng_socialize_wechat_gray = 0x7f02026b;

                public static final int umeng_socialize_window_shadow_pad = 0x7f02026c;

                public static final int umeng_socialize_wxcircle = 0x7f02026d;

                public static final int umeng_socialize_wxcircle_gray = 0x7f02026e;

                public static final int umeng_socialize_x_button = 0x7f02026f;

                public static final int unread = 0x7f020270;

                public static final int vpi__tab_indicator = 0x7f020271;

                public static final int vpi__tab_selected_focused_holo = 0x7f020272;

                public static final int vpi__tab_selected_holo = 0x7f020273;

                public static final int vpi__tab_selected_pressed_holo = 0x7f020274;

                public static final int vpi__tab_unselected_focused_holo = 0x7f020275;

                public static final int vpi__tab_unselected_holo = 0x7f020276;

                public static final int vpi__tab_unselected_pressed_holo = 0x7f020277;

                public static final int weak_line = 0x7f020278;

                public static final int wenhua = 0x7f020279;

                public static final int wheel_bg = 0x7f02027a;

                public static final int wheel_val = 0x7f02027b;

                public static final int width_line = 0x7f02027c;

                public static final int xiefu = 0x7f02027d;

                public static final int xsearch_loading = 0x7f02027e;

                public static final int xsearch_msg_pull_arrow_down = 0x7f02027f;

                public static final int yinshua = 0x7f020280;

                public static final int zhileng = 0x7f020281;

                public static final int zxbtnimg = 0x7f020282;

                public static final int zxlightn = 0x7f020283;

                public static final int zxlightp = 0x7f020284;

                public static final int zxline = 0x7f020285;
    }
    public static final class id {

                public static final int BtnText = 0x7f07003a;

                public static final int ButtonPhoto = 0x7f07003b;

                public static final int GridView_toolbar = 0x7f070099;

                public static final int RefreshViewe = 0x7f07012d;

                public static final int action_settings = 0x7f07033e;

                public static final int add = 0x7f070340;

                public static final int addadresslayout = 0x7f070051;

                public static final int addfriendlayout = 0x7f070169;

                public static final int address = 0x7f070149;

                public static final int addressdetaillayout = 0x7f07018f;

                public static final int addressdetailtext = 0x7f070192;

                public static final int addressdfult = 0x7f070064;

                public static final int addresslayout = 0x7f070167;

                public static final int adresslist = 0x7f070061;

                public static final int adresstext = 0x7f070066;

                public static final int alllook = 0x7f07015d;

                public static final int alloderlayout = 0x7f070320;

                public static final int anim_fragment_layout = 0x7f07001f;

                public static final int auto = 0x7f07000e;

                public static final int auto_focus = 0x7f070002;

                public static final int backbtn = 0x7f070088;

                public static final int background_image = 0x7f0700c2;

                public static final int bblayout = 0x7f070037;

                public static final int body = 0x7f070098;

                public static final int bottom = 0x7f070013;

                public static final int bottom_bar = 0x7f0701b5;

                public static final int bottom_bar_layout = 0x7f070164;

                public static final int bottom_layout = 0x7f07027d;

                public static final int bt = 0x7f070026;

                public static final int btlayout = 0x7f070036;

                public static final int btn = 0x7f07027b;

                public static final int btn_01 = 0x7f07023f;

                public static final int btn_011 = 0x7f070247;

                public static final int btn_012 = 0x7f070248;

                public static final int btn_013 = 0x7f070249;

                public static final int btn_02 = 0x7f070240;

                public static final int btn_03 = 0x7f070241;

                public static final int btn_04 = 0x7f070242;

                public static final int btn_05 = 0x7f070243;

                public static final int btn_06 = 0x7f070244;

                public static final int btn_asc = 0x7f0701ab;

                public static final int btn_back = 0x7f070083;

                public static final int btn_baobei = 0x7f070285;

                public static final int btn_buy = 0x7f0701b7;

                public static final int btn_cancel = 0x7f0701ac;

                public static final int btn_cancle = 0x7f070165;

                public static final int btn_city = 0x7f0700a0;

                public static final int btn_clean = 0x7f07021b;

                public static final int btn_desc = 0x7f0701aa;

                public static final int btn_distance = 0x7f070290;

                public static final int btn_look = 0x7f0701b8;

                public static final int btn_none = 0x7f07028a;

                public static final int btn_ok = 0x7f07004e;

                public static final int btn_option = 0x7f0701f9;

                public static final int btn_price = 0x7f07028c;

                public static final int btn_product = 0x7f070245;

                public static final int btn_reset = 0x7f07027e;

                public static final int btn_search = 0x7f0700fa;

                public static final int btn_sell = 0x7f0701ae;

                public static final int btn_shelve = 0x7f0701af;

                public static final int btn_shop = 0x7f0701b0;

                public static final int btn_sms = 0x7f070254;

                public static final int btn_test = 0x7f0701b1;

                public static final int btn_torch = 0x7f070085;

                public static final int btn_town = 0x7f07009f;

                public static final int btnlook = 0x7f0700cb;

                public static final int butomtlayout = 0x7f07030d;

                public static final int button1 = 0x7f07029c;

                public static final int buttonClose = 0x7f07010a;

                public static final int buttonEmpty = 0x7f0702e3;

                public static final int buttonError = 0x7f0702e4;

                public static final int buttonLoading = 0x7f0702e8;

                public static final int buybtn = 0x7f070076;

                public static final int buylayout = 0x7f070074;

                public static final int buyserverlayout = 0x7f070322;

                public static final int cachetext = 0x7f07016c;

                public static final int calsstext = 0x7f0700c8;

                public static final int cancel = 0x7f07001a;

                public static final int catalog = 0x7f07014f;

                public static final int cate_indicator_img = 0x7f07001d;

                public static final int cate_tv = 0x7f070087;

                public static final int catergory_image = 0x7f070020;

                public static final int catergory_listview = 0x7f07001c;

                public static final int catergory_seconde_listview = 0x7f070024;

                public static final int catergoryitem_content = 0x7f070023;

                public static final int catergoryitem_title = 0x7f070022;

                public static final int cb_news_add = 0x7f070177;

                public static final int cbx_alloption = 0x7f070201;

                public static final int cbx_item = 0x7f07020c;

                public static final int cbx_spec_sku_select = 0x7f0701f7;

                public static final int center_frame = 0x7f070232;

                public static final int changecity = 0x7f070107;

                public static final int changetext = 0x7f07031b;

                public static final int check_collect = 0x7f070272;

                public static final int child_checkbox = 0x7f0700d8;

                public static final int child_grid = 0x7f070297;

                public static final int child_image = 0x7f0700d7;

                public static final int chimg = 0x7f07006a;

                public static final int choicegrid = 0x7f07009d;

                public static final int citygrid = 0x7f07010b;

                public static final int citytext = 0x7f070101;

                public static final int classtext = 0x7f0700c7;

                public static final int clayout = 0x7f0700b2;

                public static final int clearchachelayout = 0x7f07016b;

                public static final int comimg = 0x7f07015f;

                public static final int comlog = 0x7f0702f6;

                public static final int comloglayout = 0x7f0702f5;

                public static final int comname = 0x7f0702f1;

                public static final int comnum = 0x7f0702f0;

                public static final int comnum1 = 0x7f0702f2;

                public static final int comnum2 = 0x7f0702f3;

                public static final int comnum3 = 0x7f0702f4;

                public static final int compaddress = 0x7f0700c5;

                public static final int compdatalayout = 0x7f070328;

                public static final int compimg = 0x7f0700c3;

                public static final int complayout = 0x7f070155;

                public static final int compname = 0x7f0700c4;

                public static final int compnayinfolist = 0x7f070162;

                public static final int compnaylayout = 0x7f070301;

                public static final int compnaylist = 0x7f070158;

                public static final int comptext = 0x7f070156;

                public static final int conedit = 0x7f0700d6;

                public static final int contactedit = 0x7f070053;

                public static final int content = 0x7f070019;

                public static final int context = 0x7f070163;

                public static final int corpnamelayout = 0x7f070185;

                public static final int count = 0x7f070127;

                public static final int countedit = 0x7f070139;

                public static final int country_lvcountry = 0x7f0700a3;

                public static final int ctv_yzm = 0x7f07013d;

                public static final int cusindicator = 0x7f07030f;

                public static final int cusname = 0x7f070153;

                public static final int cuspage = 0x7f07030e;

                public static final int customlayout = 0x7f0700f6;

                public static final int customtypetext = 0x7f0700f8;

                public static final int custumtext = 0x7f070309;

                public static final int datetime = 0x7f070096;

                public static final int decode = 0x7f070003;

                public static final int decode_failed = 0x7f070004;

                public static final int decode_succeeded = 0x7f070005;

                public static final int deslayout = 0x7f070308;

                public static final int destext = 0x7f070122;

                public static final int dialog = 0x7f0700a4;

                public static final int distanceimg = 0x7f07010e;

                public static final int disview = 0x7f070017;

                public static final int dlayout = 0x7f0702f9;

                public static final int dot = 0x7f0700d2;

                public static final int down_pb = 0x7f07012c;

                public static final int edit = 0x7f070341;

                public static final int edit_num = 0x7f0701f0;

                public static final int edit_price_max = 0x7f070284;

                public static final int edit_price_min = 0x7f070283;

                public static final int edit_search = 0x7f0701fa;

                public static final int editdes = 0x7f07029f;

                public static final int editdescription = 0x7f0701a5;

                public static final int editordernum = 0x7f0701a3;

                public static final int editphone = 0x7f07029e;

                public static final int editphonenum = 0x7f0701a4;

                public static final int editproname = 0x7f07019f;

                public static final int editpronum = 0x7f07029d;

                public static final int encode_failed = 0x7f070006;

                public static final int encode_succeeded = 0x7f070007;

                public static final int et_id = 0x7f07008e;

                public static final int et_pass = 0x7f070049;

                public static final int et_pass_enter = 0x7f07004d;

                public static final int et_phone = 0x7f070253;

                public static final int et_sms = 0x7f070255;

                public static final int exitbtn = 0x7f070172;

                public static final int expandList = 0x7f07027f;

                public static final int expandableListView = 0x7f070041;

                public static final int f1layout = 0x7f07030b;

                public static final int favourablelayout = 0x7f07016d;

                public static final int fbtnno = 0x7f07003d;

                public static final int feedbacklayout = 0x7f07016e;

                public static final int feededit = 0x7f0700d5;

                public static final int fill = 0x7f070001;

                public static final int filter_edit = 0x7f0700a2;

                public static final int flayout = 0x7f07030a;

                public static final int footer_bar = 0x7f070286;

                public static final int framelayout = 0x7f0700cc;

                public static final int friendbody = 0x7f070132;

                public static final int friendtimelayout = 0x7f070134;

                public static final int getimg = 0x7f070082;

                public static final int gongchangdianlayout = 0x7f0702ff;

                public static final int goodcomplayout = 0x7f0702f8;

                public static final int grid = 0x7f0700c9;

                public static final int gridimg = 0x7f070050;

                public static final int gridview = 0x7f070025;

                public static final int group_count = 0x7f0700da;

                public static final int group_image = 0x7f0700d9;

                public static final int group_title = 0x7f0700db;

                public static final int groupbtn = 0x7f07008b;

                public static final int grouppersonlayout = 0x7f070224;

                public static final int hangye = 0x7f070178;

                public static final int hangyezhuqanqulayou = 0x7f070306;

                public static final int header = 0x7f0702be;

                public static final int headimg = 0x7f070181;

                public static final int headlayout = 0x7f070093;

                public static final int helplayout = 0x7f07016f;

                public static final int himg = 0x7f070225;

                public static final int hint = 0x7f0701fc;

                public static final int hotcitytext = 0x7f070109;

                public static final int icon = 0x7f070136;

                public static final int icon_img = 0x7f070123;

                public static final int icotime = 0x7f07026c;

                public static final int id_area = 0x7f0700aa;

                public static final int id_city = 0x7f0700a9;

                public static final int id_province = 0x7f0700a8;

                public static final int image = 0x7f070124;

                public static final int imageViewLoading = 0x7f0702e7;

                public static final int img = 0x7f0700ca;

                public static final int img1 = 0x7f070183;

                public static final int img10 = 0x7f070302;

                public static final int img11 = 0x7f070303;

                public static final int img12 = 0x7f070304;

                public static final int img13 = 0x7f070305;

                public static final int img2 = 0x7f070189;

                public static final int img3 = 0x7f0702ed;

                public static final int img4 = 0x7f07018d;

                public static final int img5 = 0x7f070190;

                public static final int img6 = 0x7f070194;

                public static final int img7 = 0x7f070198;

                public static final int img8 = 0x7f07019b;

                public static final int img9 = 0x7f070186;

                public static final int imgBig = 0x7f070277;

                public static final int imgLine = 0x7f0701d8;

                public static final int imgQQChat = 0x7f0701d7;

                public static final int imgView = 0x7f0700ea;

                public static final int img_add = 0x7f0701ef;

                public static final int img_allrepeat = 0x7f070203;

                public static final int img_bottom_line = 0x7f070120;

                public static final int img_bottom_line1 = 0x7f070114;

                public static final int img_bottom_line2 = 0x7f070117;

                public static final int img_bottom_line3 = 0x7f07011a;

                public static final int img_browse = 0x7f07020f;

                public static final int img_buy = 0x7f07003f;

                public static final int img_buy1 = 0x7f07002f;

                public static final int img_del = 0x7f07020a;

                public static final int img_friends = 0x7f07002d;

                public static final int img_head = 0x7f070094;

                public static final int img_icon = 0x7f07010c;

                public static final int img_line = 0x7f070292;

                public static final int img_line_distance = 0x7f070291;

                public static final int img_line_none = 0x7f07028b;

                public static final int img_line_price = 0x7f07028e;

                public static final int img_menu = 0x7f070212;

                public static final int img_model = 0x7f070288;

                public static final int img_mssage = 0x7f07002b;

                public static final int img_price = 0x7f07028d;

                public static final int img_reduce = 0x7f0701f1;

                public static final int img_repeat = 0x7f070206;

                public static final int img_settings = 0x7f070033;

                public static final int img_share = 0x7f07020d;

                public static final int img_shelves = 0x7f070208;

                public static final int img_specclose = 0x7f0701e7;

                public static final int img_work = 0x7f070031;

                public static final int imgbtn = 0x7f070038;

                public static final int imgsplash = 0x7f07029b;

                public static final int imgstatu = 0x7f07026e;

                public static final int imgtdelet = 0x7f07006f;

                public static final int index_camer_button = 0x7f0700fd;

                public static final int index_search_edit = 0x7f0700f9;

                public static final int index_top_layout = 0x7f0700f5;

                public static final int index_top_logo = 0x7f0700f7;

                public static final int indexgrid = 0x7f0702fa;

                public static final int indexitemime = 0x7f0700b3;

                public static final int indexlist = 0x7f070310;

                public static final int indexsearch = 0x7f0700fc;

                public static final int indexttitle1 = 0x7f07030c;

                public static final int indexttitle2 = 0x7f0700fe;

                public static final int indicator = 0x7f0700cd;

                public static final int industrygrid = 0x7f070307;

                public static final int industrylist = 0x7f070152;

                public static final int isbindtext = 0x7f0700b8;

                public static final int iscanclebtn = 0x7f07025e;

                public static final int isdefaultswitch = 0x7f070060;

                public static final int isonlineshelltext = 0x7f0700b7;

                public static final int isprovtext = 0x7f0700b5;

                public static final int isselected = 0x7f070125;

                public static final int isselltext = 0x7f0700b6;

                public static final int item_grida_image = 0x7f070129;

                public static final int item_image_grid_text = 0x7f070128;

                public static final int ivAppIcon = 0x7f070068;

                public static final int iv_ad_bg = 0x7f0701bb;

                public static final int iv_animation = 0x7f0700ed;

                public static final int iv_collect = 0x7f0700f3;

                public static final int iv_free_call = 0x7f070103;

                public static final int iv_gridview_item = 0x7f0700dc;

                public static final int iv_id = 0x7f0700d3;

                public static final int iv_interval_1 = 0x7f0701c1;

                public static final int iv_interval_2 = 0x7f0701c2;

                public static final int iv_interval_3 = 0x7f0701c3;

                public static final int iv_interval_4 = 0x7f0701c4;

                public static final int iv_l = 0x7f07028f;

                public static final int iv_password = 0x7f070048;

                public static final int iv_password_enter = 0x7f07004c;

                public static final int iv_share = 0x7f0700f2;

                public static final int iv_showad_img = 0x7f0701a9;

                public static final int iv_yzm = 0x7f07013f;

                public static final int iv_yzm_refresh = 0x7f070140;

                public static final int jiantou = 0x7f0701a1;

                public static final int jplayout = 0x7f0702ec;

                public static final int laclayout = 0x7f070115;

                public static final int lactext = 0x7f070116;

                public static final int lactioncity = 0x7f070106;

                public static final int launch_product_query = 0x7f070008;

                public static final int layout = 0x7f07006e;

                public static final int layout1 = 0x7f07002a;

                public static final int layout2 = 0x7f07002c;

                public static final int layout3 = 0x7f070030;

                public static final int layout4 = 0x7f070032;

                public static final int layout5 = 0x7f07002e;

                public static final int layoutBottom = 0x7f070275;

                public static final int layoutClickStandard = 0x7f0701d1;

                public static final int layoutCommpany = 0x7f0701d6;

                public static final int layoutSellerSafe = 0x7f0701ca;

                public static final int layoutStandard = 0x7f0701d0;

                public static final int layoutTop = 0x7f070273;

                public static final int layout_ad = 0x7f07012e;

                public static final int layout_allrepeat = 0x7f070202;

                public static final int layout_center = 0x7f070298;

                public static final int layout_del = 0x7f070209;

                public static final int layout_distance = 0x7f070271;

                public static final int layout_forget_pass = 0x7f070142;

                public static final int layout_interval = 0x7f0701bc;

                public static final int layout_item = 0x7f07020b;

                public static final int layout_lm = 0x7f070280;

                public static final int layout_menu = 0x7f070213;

                public static final int layout_menu_del = 0x7f07021a;

                public static final int layout_menu_repeat = 0x7f070219;

                public static final int layout_menu_repeat_show = 0x7f070218;

                public static final int layout_menu_share = 0x7f070215;

                public static final int layout_menu_share_show = 0x7f070214;

                public static final int layout_menu_shelves = 0x7f070217;

                public static final int layout_menu_shelves_show = 0x7f070216;

                public static final int layout_name = 0x7f070278;

                public static final int layout_option = 0x7f0701ad;

                public static final int layout_point = 0x7f07012a;

                public static final int layout_price = 0x7f070282;

                public static final int layout_product_in = 0x7f0701d3;

                public static final int layout_product_info = 0x7f0701d4;

                public static final int layout_product_infomation = 0x7f0701d5;

                public static final int layout_product_same = 0x7f0701de;

                public static final int layout_repeat = 0x7f070205;

                public static final int layout_right = 0x7f070299;

                public static final int layout_shelves = 0x7f070207;

                public static final int layout_spec = 0x7f0701ee;

                public static final int layout_spec_sku = 0x7f0701f5;

                public static final int layout_spec_sku_item = 0x7f0701f6;

                public static final int layout_sync = 0x7f0700eb;

                public static final int layout_title = 0x7f0701e6;

                public static final int layout_to_top = 0x7f070102;

                public static final int layout_tools = 0x7f070200;

                public static final int layout_top = 0x7f070295;

                public static final int layout_topbar = 0x7f070287;

                public static final int layout_view = 0x7f0701f8;

                public static final int layoutfu = 0x7f07003c;

                public static final int layouthint = 0x7f0701fb;

                public static final int layoutpersonmessage = 0x7f070077;

                public static final int layoutproclass = 0x7f0701a0;

                public static final int layoutsytemmessage = 0x7f07007a;

                public static final int lcaclickyout = 0x7f070100;

                public static final int lcayout = 0x7f0700ff;

                public static final int left = 0x7f070010;

                public static final int line = 0x7f070176;

                public static final int linear01 = 0x7f07011b;

                public static final int lineview = 0x7f070086;

                public static final int list = 0x7f07021c;

                public static final int listView = 0x7f070233;

                public static final int listproclass = 0x7f0701b3;

                public static final int listtext = 0x7f070311;

                public static final int listview1 = 0x7f07007e;

                public static final int listview2 = 0x7f07007f;

                public static final int ll_expression = 0x7f070090;

                public static final int ll_share = 0x7f0700f1;

                public static final int ll_vp_selected_index = 0x7f070092;

                public static final int ll_yzm = 0x7f07013b;

                public static final int ll_yzm_refresh = 0x7f07013e;

                public static final int loading = 0x7f07033d;

                public static final int logbtn = 0x7f070141;

                public static final int logedlayout = 0x7f07031d;

                public static final int logrbtn = 0x7f07031f;

                public static final int lookbtn = 0x7f07009b;

                public static final int loveprogrid = 0x7f070261;

                public static final int loveprolist = 0x7f07025d;

                public static final int lv_news = 0x7f070040;

                public static final int lyout_fzsp = 0x7f07023b;

                public static final int lyout_gt = 0x7f07023d;

                public static final int lyout_hg = 0x7f07023c;

                public static final int lyout_jjlp = 0x7f070239;

                public static final int lyout_jxgy = 0x7f070238;

                public static final int lyout_wjjc = 0x7f070237;

                public static final int mProductSpecView = 0x7f0701e2;

                public static final int mScrollView = 0x7f070260;

                public static final int mSlidingLayer = 0x7f0701e1;

                public static final int main_bottom = 0x7f070029;

                public static final int main_grid = 0x7f07004f;

                public static final int main_pull_refresh_view = 0x7f0700bb;

                public static final int main_top = 0x7f070028;

                public static final int mainlayout = 0x7f070312;

                public static final int mainpro = 0x7f070160;

                public static final int mainproduct = 0x7f0700ae;

                public static final int mainprotext = 0x7f0702f7;

                public static final int mainviewlayout = 0x7f070174;

                public static final int messagelist = 0x7f07014a;

                public static final int messagemanagelist = 0x7f07014e;

                public static final int middle = 0x7f070011;

                public static final int mineboday = 0x7f070268;

                public static final int mlayout = 0x7f070042;

                public static final int mobilephoelayout = 0x7f07019a;

                public static final int moblieedit = 0x7f07005d;

                public static final int money = 0x7f07006d;

                public static final int moneytext = 0x7f0700b1;

                public static final int mscrollView = 0x7f0700c1;

                public static final int mySideBar = 0x7f070264;

                public static final int mycheck = 0x7f070151;

                public static final int mycompnaysavelayout = 0x7f07032f;

                public static final int myedit = 0x7f0700d0;

                public static final int mylayout = 0x7f070027;

                public static final int mylayouts = 0x7f070150;

                public static final int mylist = 0x7f0700be;

                public static final int mymessagelayout = 0x7f070332;

                public static final int myname = 0x7f070267;

                public static final int mynewsgrid = 0x7f070179;

                public static final int mypricelayout = 0x7f070317;

                public static final int myprogress = 0x7f0700f0;

                public static final int mysavelayout = 0x7f07032c;

                public static final int myscroll = 0x7f07015e;

                public static final int mytext = 0x7f070173;

                public static final int mytimelayout = 0x7f07026b;

                public static final int mytitle = 0x7f070175;

                public static final int mytitlelayout = 0x7f0700ee;

                public static final int myview = 0x7f0700ba;

                public static final int myviewpager = 0x7f0700ce;

                public static final int n_progress = 0x7f07017c;

                public static final int n_text = 0x7f07017b;

                public static final int n_title = 0x7f07017a;

                public static final int name = 0x7f070126;

                public static final int near30 = 0x7f07015c;

                public static final int near7 = 0x7f07015b;

                public static final int newlayout = 0x7f070112;

                public static final int newsgrid = 0x7f07031a;

                public static final int newslayout = 0x7f070314;

                public static final int newtext = 0x7f070113;

                public static final int nickname = 0x7f070097;

                public static final int nicknamelayout = 0x7f070182;

                public static final int nicktext = 0x7f070052;

                public static final int nicktext1 = 0x7f070056;

                public static final int nicktext2 = 0x7f070058;

                public static final int nicktext3 = 0x7f07005a;

                public static final int nicktext4 = 0x7f07005c;

                public static final int nicktext5 = 0x7f07005f;

                public static final int nictext = 0x7f070184;

                public static final int nictext2 = 0x7f07018a;

                public static final int nictext4 = 0x7f07018e;

                public static final int nictext5 = 0x7f070191;

                public static final int nictext6 = 0x7f070195;

                public static final int nictext7 = 0x7f070199;

                public static final int nictext8 = 0x7f07019c;

                public static final int nictext9 = 0x7f070187;

                public static final int none = 0x7f070014;

                public static final int noview = 0x7f070289;

                public static final int nowconmlayout = 0x7f0702ee;

                public static final int numlayout = 0x7f0702ef;

                public static final int odersavelayout = 0x7f07014c;

                public static final int odertimelayout = 0x7f07014d;

                public static final int page0 = 0x7f0700e5;

                public static final int page1 = 0x7f0700e6;

                public static final int page2 = 0x7f0700e7;

                public static final int page3 = 0x7f0700e8;

                public static final int page4 = 0x7f0700e9;

                public static final int pager = 0x7f0700a1;

                public static final int pagertitle = 0x7f0700e2;

                public static final int parent_layout = 0x7f0700f4;

                public static final int passedit = 0x7f07013a;

                public static final int pay_result = 0x7f07017e;

                public static final int paylayout = 0x7f070338;

                public static final int personbtn = 0x7f070078;

                public static final int persondatalayout = 0x7f07017f;

                public static final int persondatalayout_title = 0x7f070180;

                public static final int personline = 0x7f070079;

                public static final int personmanage = 0x7f07008a;

                public static final int phonelayout = 0x7f070197;

                public static final int phonetext = 0x7f070062;

                public static final int phorogrid = 0x7f07019e;

                public static final int photo_bt_del = 0x7f070045;

                public static final int photo_bt_enter = 0x7f070046;

                public static final int photo_bt_exit = 0x7f070044;

                public static final int photo_relativeLayout = 0x7f070043;

                public static final int pimg = 0x7f070070;

                public static final int playout = 0x7f070159;

                public static final int pname = 0x7f070226;

                public static final int poplayout = 0x7f07009a;

                public static final int popmenu = 0x7f070319;

                public static final int postalcodeedit = 0x7f070059;

                public static final int postalcodelayout = 0x7f070193;

                public static final int postalcodetext = 0x7f070196;

                public static final int postallayout = 0x7f070118;

                public static final int postaltext = 0x7f070119;

                public static final int preview_view = 0x7f070080;

                public static final int price = 0x7f070147;

                public static final int pricegrid = 0x7f070318;

                public static final int pricelayout = 0x7f070313;

                public static final int pricepoplist = 0x7f0701b2;

                public static final int pricestext = 0x7f070321;

                public static final int pricestext1 = 0x7f07032a;

                public static final int pricestext12 = 0x7f070323;

                public static final int pricestext3 = 0x7f07032d;

                public static final int pricestext4 = 0x7f070333;

                public static final int pricestext5 = 0x7f070336;

                public static final int pricestext6 = 0x7f070339;

                public static final int pricestext7 = 0x7f070330;

                public static final int pricetype = 0x7f070148;

                public static final int procustom = 0x7f070111;

                public static final int producimg = 0x7f070326;

                public static final int product_result_list = 0x7f0701ff;

                public static final int productlayout = 0x7f07009e;

                public static final int productlist = 0x7f070157;

                public static final int productmanagelayout = 0x7f070325;

                public static final int progress_bar_parent = 0x7f0702c8;

                public static final int progress_message = 0x7f07021e;

                public static final int progress_view = 0x7f07021d;

                public static final int proimg = 0x7f070144;

                public static final int prolayout = 0x7f070154;

                public static final int proname = 0x7f0700ac;

                public static final int propic = 0x7f0700ab;

                public static final int protext = 0x7f070065;

                public static final int protitle = 0x7f070145;

                public static final int protitle1 = 0x7f070146;

                public static final int provaddress = 0x7f0700b0;

                public static final int provcancle = 0x7f0700a6;

                public static final int provincearealayout = 0x7f070220;

                public static final int provincearealist = 0x7f070221;

                public static final int provincecitylayout = 0x7f070222;

                public static final int provincecitylist = 0x7f070223;

                public static final int provincelayout = 0x7f070054;

                public static final int provincelist = 0x7f07021f;

                public static final int provincetext = 0x7f070055;

                public static final int provlayout = 0x7f07018c;

                public static final int provsure = 0x7f0700a7;

                public static final int provtext = 0x7f0700af;

                public static final int ptext = 0x7f0700cf;

                public static final int pull_to_load_footer_content = 0x7f070227;

                public static final int pull_to_load_footer_hint_textview = 0x7f070229;

                public static final int pull_to_load_footer_progressbar = 0x7f070228;

                public static final int pull_to_load_image = 0x7f07024d;

                public static final int pull_to_load_progress = 0x7f07024c;

                public static final int pull_to_load_text = 0x7f07024e;

                public static final int pull_to_refresh_header = 0x7f07024b;

                public static final int pull_to_refresh_header_arrow = 0x7f07022f;

                public static final int pull_to_refresh_header_content = 0x7f07022a;

                public static final int pull_to_refresh_header_hint_textview = 0x7f07022c;

                public static final int pull_to_refresh_header_progressbar = 0x7f070230;

                public static final int pull_to_refresh_header_text = 0x7f07022b;

                public static final int pull_to_refresh_header_time = 0x7f07022e;

                public static final int pull_to_refresh_image = 0x7f070250;

                public static final int pull_to_refresh_last_update_time_text = 0x7f07022d;

                public static final int pull_to_refresh_progress = 0x7f07024f;

                public static final int pull_to_refresh_text = 0x7f070251;

                public static final int pull_to_refresh_updated_at = 0x7f070252;

                public static final int pulltorefreshlistview = 0x7f070231;

                public static final int quit = 0x7f070009;

                public static final int raiv_faceico_friend = 0x7f070131;

                public static final int raiv_faceico_mine = 0x7f070266;

                public static final int rechatlist = 0x7f07008c;

                public static final int registerguide = 0x7f07019d;

                public static final int relativeLayout = 0x7f070021;

                public static final int relativeLayout1 = 0x7f0701e9;

                public static final int relativeLayout2 = 0x7f0701ea;

                public static final int relativeLayout3 = 0x7f0701e4;

                public static final int relativeLayout4 = 0x7f0701ec;

                public static final int relativeLayout5 = 0x7f0701e5;

                public static final int relativeLayout6 = 0x7f0701e8;

                public static final int resend = 0x7f070269;

                public static final int reservationlayout = 0x7f070329;

                public static final int reservationlist = 0x7f070166;

                public static final int restart_preview = 0x7f07000a;

                public static final int return_scan_result = 0x7f07000b;

                public static final int right = 0x7f07000f;

                public static final int right_frame = 0x7f07024a;

                public static final int rightbtn = 0x7f0700ef;

                public static final int rl_adshow_layout = 0x7f0701a7;

                public static final int rl_msg_friend = 0x7f070130;

                public static final int rl_msg_mine = 0x7f070265;

                public static final int rl_newbtn_send = 0x7f07003e;

                public static final int scroll = 0x7f070236;

                public static final int scrollContainer = 0x7f0701b9;

                public static final int scrollbtn = 0x7f0700e4;

                public static final int search = 0x7f07033f;

                public static final int search_book_contents_failed = 0x7f07000c;

                public static final int search_book_contents_succeeded = 0x7f07000d;

                public static final int search_result_grid = 0x7f0702e6;

                public static final int search_result_list = 0x7f0702e5;

                public static final int search_text = 0x7f0702b0;

                public static final int seconde_listview = 0x7f07001e;

                public static final int section = 0x7f0702ae;

                public static final int sendwxlayout = 0x7f07016a;

                public static final int setadd = 0x7f07005e;

                public static final int setimg = 0x7f07031c;

                public static final int setlayout = 0x7f070335;

                public static final int shareimg = 0x7f07015a;

                public static final int shiyuanzhuanchanglayout = 0x7f0702fb;

                public static final int showad_delet = 0x7f0701a8;

                public static final int sidrbar = 0x7f0700a5;

                public static final int siglepricetext = 0x7f070168;

                public static final int siglepricetext1 = 0x7f070327;

                public static final int siglepricetext12 = 0x7f070324;

                public static final int siglepricetext2 = 0x7f07032b;

                public static final int siglepricetext3 = 0x7f07032e;

                public static final int siglepricetext4 = 0x7f070334;

                public static final int siglepricetext5 = 0x7f070337;

                public static final int siglepricetext6 = 0x7f07033a;

                public static final int siglepricetext7 = 0x7f070331;

                public static final int slideBar = 0x7f0702b1;

                public static final int slidingLayer1 = 0x7f0700bd;

                public static final int slidingMenu = 0x7f070246;

                public static final int splashlayout = 0x7f07029a;

                public static final int startbtn = 0x7f0700e3;

                public static final int streetaddressedit = 0x7f070057;

                public static final int stroke = 0x7f070000;

                public static final int subListView = 0x7f070234;

                public static final int subbtn = 0x7f0701a6;

                public static final int sv_scrollviewspec = 0x7f0701ed;

                public static final int swipeText = 0x7f070105;

                public static final int swiplayout = 0x7f070104;

                public static final int swiplayout1 = 0x7f070108;

                public static final int sysbtn = 0x7f07007b;

                public static final int sysline = 0x7f07007d;

                public static final int syslinedown = 0x7f07007c;

                public static final int sysmessagelist = 0x7f07014b;

                public static final int tab_1 = 0x7f07023a;

                public static final int tab_2 = 0x7f07023e;

                public static final int tabyear = 0x7f0700c6;

                public static final int telphoneedit = 0x7f07005b;

                public static final int tenlayout = 0x7f0702fd;

                public static final int tensecondlayout = 0x7f0702fe;

                public static final int text = 0x7f0700d1;

                public static final int text1 = 0x7f070137;

                public static final int text2 = 0x7f070047;

                public static final int text3 = 0x7f07004b;

                public static final int textView1 = 0x7f070235;

                public static final int textViewMessage = 0x7f0702e2;

                public static final int text_four = 0x7f07011f;

                public static final int text_one = 0x7f07011c;

                public static final int text_page = 0x7f07033c;

                public static final int text_parent = 0x7f07017d;

                public static final int text_three = 0x7f07011e;

                public static final int text_two = 0x7f07011d;

                public static final int textbuyname = 0x7f070073;

                public static final int textchild = 0x7f0700b9;

                public static final int textcontact = 0x7f07025b;

                public static final int textdate = 0x7f070072;

                public static final int textdes = 0x7f070071;

                public static final int textisexpired = 0x7f070262;

                public static final int textmainpro = 0x7f070161;

                public static final int textmainshell = 0x7f0700ad;

                public static final int textphone = 0x7f07025c;

                public static final int textproclass = 0x7f0701a2;

                public static final int textpwd = 0x7f070257;

                public static final int textstatu = 0x7f07025f;

                public static final int texttime = 0x7f070259;

                public static final int texttruemoney = 0x7f070075;

                public static final int textvip = 0x7f070258;

                public static final int textwhere = 0x7f07025a;

                public static final int timetext = 0x7f070316;

                public static final int title = 0x7f070018;

                public static final int title_bar = 0x7f07001b;

                public static final int titlelayout = 0x7f070315;

                public static final int titlename = 0x7f070084;

                public static final int titltext = 0x7f070121;

                public static final int tlayout = 0x7f070039;

                public static final int top = 0x7f070012;

                public static final int top_bar = 0x7f0701b4;

                public static final int top_layout = 0x7f07027c;

                public static final int topclick = 0x7f0700fb;

                public static final int toplayout = 0x7f07006c;

                public static final int triangle = 0x7f070015;

                public static final int truename = 0x7f07018b;

                public static final int truenamelayout = 0x7f070188;

                public static final int tv = 0x7f07012b;

                public static final int tv1 = 0x7f0701fd;

                public static final int tv2 = 0x7f0701fe;

                public static final int tv72 = 0x7f0701cb;

                public static final int tvAppName = 0x7f070069;

                public static final int tvChange = 0x7f0701cd;

                public static final int tvCommpanyContext = 0x7f0701dd;

                public static final int tvContext = 0x7f0700c0;

                public static final int tvContextTitle = 0x7f0700bf;

                public static final int tvInvoice = 0x7f0701cc;

                public static final int tvScroll = 0x7f0701e3;

                public static final int tvStandardInfo = 0x7f0701d2;

                public static final int tvTrade = 0x7f0701ce;

                public static final int tvYF = 0x7f0701cf;

                public static final int tv_address = 0x7f07027a;

                public static final int tv_allrepeat = 0x7f070204;

                public static final int tv_browse = 0x7f070210;

                public static final int tv_call = 0x7f0701b6;

                public static final int tv_chat_title = 0x7f070089;

                public static final int tv_city = 0x7f070270;

                public static final int tv_collect = 0x7f070294;

                public static final int tv_collect1 = 0x7f070296;

                public static final int tv_company = 0x7f07026f;

                public static final int tv_company_info = 0x7f0701da;

                public static final int tv_company_name = 0x7f0701d9;

                public static final int tv_datetime = 0x7f070211;

                public static final int tv_distance = 0x7f07010f;

                public static final int tv_due_money = 0x7f0701c9;

                public static final int tv_expression = 0x7f07008d;

                public static final int tv_forget_pass = 0x7f070143;

                public static final int tv_friend_time = 0x7f070135;

                public static final int tv_gridview_item = 0x7f0700dd;

                public static final int tv_gridview_item_name = 0x7f0700de;

                public static final int tv_id = 0x7f0700d4;

                public static final int tv_interval_1 = 0x7f0701bd;

                public static final int tv_interval_2 = 0x7f0701be;

                public static final int tv_interval_3 = 0x7f0701bf;

                public static final int tv_interval_4 = 0x7f0701c0;

                public static final int tv_location = 0x7f070293;

                public static final int tv_message = 0x7f070138;

                public static final int tv_money = 0x7f070110;

                public static final int tv_msg_content_friend = 0x7f070133;

                public static final int tv_msg_content_mine = 0x7f07026a;

                public static final int tv_mytime = 0x7f07026d;

                public static final int tv_name = 0x7f07010d;

                public static final int tv_num_1 = 0x7f0701c5;

                public static final int tv_num_2 = 0x7f0701c6;

                public static final int tv_num_3 = 0x7f0701c7;

                public static final int tv_num_4 = 0x7f0701c8;

                public static final int tv_price = 0x7f07006b;

                public static final int tv_product = 0x7f070279;

                public static final int tv_readme = 0x7f070256;

                public static final int tv_send_msg = 0x7f07008f;

                public static final int tv_share = 0x7f07020e;

                public static final int tv_sms = 0x7f070263;

                public static final int tv_spec = 0x7f0701eb;

                public static final int tv_state = 0x7f070281;

                public static final int tv_stocknum = 0x7f0701f3;

                public static final int tv_stockunit = 0x7f0701f4;

                public static final int tv_synctext = 0x7f0700ec;

                public static final int tv_textview1 = 0x7f0701f2;

                public static final int tv_trade_safe = 0x7f0701db;

                public static final int tv_vip = 0x7f0701dc;

                public static final int tv_wholesale = 0x7f070274;

                public static final int tvcompnay = 0x7f070300;

                public static final int tvjp = 0x7f0702eb;

                public static final int tvten = 0x7f0702fc;

                public static final int umeng_socialize_alert_body = 0x7f0702b4;

                public static final int umeng_socialize_alert_button = 0x7f0702b6;

                public static final int umeng_socialize_alert_footer = 0x7f0702b5;

                public static final int umeng_socialize_avatar_imv = 0x7f0702a5;

                public static final int umeng_socialize_bind_cancel = 0x7f0702bd;

                public static final int umeng_socialize_bind_douban = 0x7f0702bb;

                public static final int umeng_socialize_bind_no_tip = 0x7f0702bc;

                public static final int umeng_socialize_bind_qzone = 0x7f0702b7;

                public static final int umeng_socialize_bind_renren = 0x7f0702ba;

                public static final int umeng_socialize_bind_sina = 0x7f0702b9;

                public static final int umeng_socialize_bind_tel = 0x7f0702b8;

                public static final int umeng_socialize_first_area = 0x7f0702c1;

                public static final int umeng_socialize_first_area_title = 0x7f0702c0;

                public static final int umeng_socialize_follow = 0x7f0702c6;

                public static final int umeng_socialize_follow_check = 0x7f0702c7;

                public static final int umeng_socialize_follow_layout = 0x7f0702cc;

                public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0702c4;

                public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0702a7;

                public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0702a9;

                public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0702a8;

                public static final int umeng_socialize_line_serach = 0x7f0702af;

                public static final int umeng_socialize_list_fds = 0x7f0702a2;

                public static final int umeng_socialize_list_fds_root = 0x7f0702a4;

                public static final int umeng_socialize_list_progress = 0x7f0702a3;

                public static final int umeng_socialize_list_recently_fds_root = 0x7f0702a1;

                public static final int umeng_socialize_location_ic = 0x7f0702ce;

                public static final int umeng_socialize_location_progressbar = 0x7f0702cf;

                public static final int umeng_socialize_platforms_lv = 0x7f0702ac;

                public static final int umeng_socialize_platforms_lv_second = 0x7f0702ad;

                public static final int umeng_socialize_post_fetch_image = 0x7f0702d6;

                public static final int umeng_socialize_progress = 0x7f0702b2;

                public static final int umeng_socialize_second_area = 0x7f0702c3;

                public static final int umeng_socialize_second_area_title = 0x7f0702c2;

                public static final int umeng_socialize_share_at = 0x7f0702d0;

                public static final int umeng_socialize_share_bottom_area = 0x7f0702cb;

                public static final int umeng_socialize_share_edittext = 0x7f0702d4;

                public static final int umeng_socialize_share_info = 0x7f0702ab;

                public static final int umeng_socialize_share_location = 0x7f0702cd;

                public static final int umeng_socialize_share_previewImg = 0x7f0702d1;

                public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0702d3;

                public static final int umeng_socialize_share_previewImg_remove = 0x7f0702d2;

                public static final int umeng_socialize_share_root = 0x7f0702c9;

                public static final int umeng_socialize_share_titlebar = 0x7f0702ca;

                public static final int umeng_socialize_share_word_num = 0x7f0702d5;

                public static final int umeng_socialize_shareboard_image = 0x7f0702d7;

                public static final int umeng_socialize_shareboard_pltform_name = 0x7f0702d8;

                public static final int umeng_socialize_spinner_img = 0x7f0702d9;

                public static final int umeng_socialize_spinner_txt = 0x7f0702da;

                public static final int umeng_socialize_switcher = 0x7f0702a0;

                public static final int umeng_socialize_text_view = 0x7f0702a6;

                public static final int umeng_socialize_tipinfo = 0x7f0702b3;

                public static final int umeng_socialize_title = 0x7f0702aa;

                public static final int umeng_socialize_title_bar_leftBt = 0x7f0702db;

                public static final int umeng_socialize_title_bar_middleTv = 0x7f0702dc;

                public static final int umeng_socialize_title_bar_middle_tab = 0x7f0702dd;

                public static final int umeng_socialize_title_bar_rightBt = 0x7f0702e0;

                public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0702e1;

                public static final int umeng_socialize_title_middle_left = 0x7f0702de;

                public static final int umeng_socialize_title_middle_right = 0x7f0702df;

                public static final int umeng_socialize_titlebar = 0x7f0702c5;

                public static final int umeng_xp_ScrollView = 0x7f0702bf;

                public static final int underline = 0x7f070016;

                public static final int unread = 0x7f070034;

                public static final int unreadtext = 0x7f070095;

                public static final int username = 0x7f070063;

                public static final int usernicktext = 0x7f07031e;

                public static final int versonlayout = 0x7f070170;

                public static final int versontext = 0x7f070171;

                public static final int view = 0x7f07009c;

                public static final int view1 = 0x7f07004a;

                public static final int viewGroup = 0x7f070276;

                public static final int view_AD = 0x7f0701ba;

                public static final int view_line = 0x7f07013c;

                public static final int view_pager = 0x7f0700e0;

                public static final int view_pager_Indicator = 0x7f0700df;

                public static final int view_pager_same = 0x7f0701df;

                public static final int viewfinder_view = 0x7f070081;

                public static final int viewflow = 0x7f0702e9;

                public static final int viewflowindic = 0x7f0702ea;

                public static final int viewpager = 0x7f070035;

                public static final int viptext = 0x7f0700b4;

                public static final int vp_id = 0x7f070091;

                public static final int webView = 0x7f0701e0;

                public static final int web_View = 0x7f07012f;

                public static final int web_image_viewpager = 0x7f07033b;

                public static final int webview = 0x7f070067;

                public static final int whatsnew_viewpager = 0x7f0700e1;

                public static final int wview = 0x7f0700bc;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation = 0x7f0d0000;
        public static final int default_title_indicator_footer_indicator_style = 0x7f0d0001;
        public static final int default_title_indicator_line_position = 0x7f0d0002;
        public static final int default_underline_indicator_fade_delay = 0x7f0d0003;
        public static final int default_underline_indicator_fade_length = 0x7f0d0004;
    }
    public static final class layout {
        public static final int actionsheet = 0x7f030000;
        public static final int activity_category = 0x7f030001;
        public static final int activity_category_item = 0x7f030002;
        public static final int activity_category_seconde = 0x7f030003;
        public static final int activity_image_bucket = 0x7f030004;
        public static final int activity_image_grid = 0x7f030005;
        public static final int activity_main = 0x7f030006;
        public static final int activity_news_add = 0x7f030007;
        public static final int activity_photo = 0x7f030008;
        public static final int activity_pwdconfirm_layout = 0x7f030009;
        public static final int activityimgmain = 0x7f03000a;
        public static final int addadress = 0x7f03000b;
        public static final int addressmanage = 0x7f03000c;
        public static final int adressitem = 0x7f03000d;
        public static final int allorder = 0x7f03000e;
        public static final int app_item = 0x7f03000f;
        public static final int app_item1 = 0x7f030010;
        public static final int app_same_item = 0x7f030011;
        public static final int buyserveritem = 0x7f030012;
        public static final int buysever = 0x7f030013;
        public static final int capture = 0x7f030014;
        public static final int cate_list_item = 0x7f030015;
        public static final int chat = 0x7f030016;
        public static final int chatitem = 0x7f030017;
        public static final int childitem = 0x7f030018;
        public static final int choice = 0x7f030019;
        public static final int choiceimggrid = 0x7f03001a;
        public static final int city_list_search_type_main = 0x7f03001b;
        public static final int citylist = 0x7f03001c;
        public static final int citys = 0x7f03001d;
        public static final int collectioncompitem = 0x7f03001e;
        public static final int collectionproitem = 0x7f03001f;
        public static final int compinfoitem = 0x7f030020;
        public static final int compnay = 0x7f030021;
        public static final int comppany_context = 0x7f030022;
        public static final int conpany_main_scroll_info = 0x7f030023;
        public static final int custom = 0x7f030024;
        public static final int dialog = 0x7f030025;
        public static final int edit = 0x7f030026;
        public static final int expand_list_item_text = 0x7f030027;
        public static final int expression_list_item = 0x7f030028;
        public static final int feedback = 0x7f030029;
        public static final int forget_pass = 0x7f03002a;
        public static final int fragment_citylist = 0x7f03002b;
        public static final int gradchilditem = 0x7f03002c;
        public static final int grid_child_item = 0x7f03002d;
        public static final int grid_group_item = 0x7f03002e;
        public static final int grid_item = 0x7f03002f;
        public static final int hcnewsinfo = 0x7f030030;
        public static final int help = 0x7f030031;
        public static final int image_item = 0x7f030032;
        public static final int image_item1 = 0x7f030033;
        public static final int include_sync = 0x7f030034;
        public static final int include_title = 0x7f030035;
        public static final int index = 0x7f030036;
        public static final int index_grid_item = 0x7f030037;
        public static final int indexclude = 0x7f030038;
        public static final int indexgrid_item = 0x7f030039;
        public static final int industry_list_item_text = 0x7f03003a;
        public static final int industrycustom = 0x7f03003b;
        public static final int item = 0x7f03003c;
        public static final int item_image_bucket = 0x7f03003d;
        public static final int item_image_grid = 0x7f03003e;
        public static final int item_published_grida = 0x7f03003f;
        public static final int layout_ad_main = 0x7f030040;
        public static final int layout_loadapk = 0x7f030041;
        public static final int layout_product_same = 0x7f030042;
        public static final int layout_test = 0x7f030043;
        public static final int layout_web_view = 0x7f030044;
        public static final int leftimg = 0x7f030045;
        public static final int lefttext = 0x7f030046;
        public static final int list_item_icon = 0x7f030047;
        public static final int list_item_text = 0x7f030048;
        public static final int list_item_text_insearch = 0x7f030049;
        public static final int loding_fail = 0x7f03004a;
        public static final int logweb = 0x7f03004b;
        public static final int loveprogriditem = 0x7f03004c;
        public static final int loveproitem = 0x7f03004d;
        public static final int messagelist = 0x7f03004e;
        public static final int messagemanage = 0x7f03004f;
        public static final int mi_constacts = 0x7f030050;
        public static final int mi_constacts_item = 0x7f030051;
        public static final int moredustrycustom = 0x7f030052;
        public static final int moredustryitem = 0x7f030053;
        public static final int moreview = 0x7f030054;
        public static final int mycollection = 0x7f030055;
        public static final int mycollectioncompnay = 0x7f030056;
        public static final int mycompnaydata = 0x7f030057;
        public static final int mydialog = 0x7f030058;
        public static final int myreservation = 0x7f030059;
        public static final int myset = 0x7f03005a;
        public static final int mytext = 0x7f03005b;
        public static final int myviewmain = 0x7f03005c;
        public static final int new_add_list_item = 0x7f03005d;
        public static final int newsgridlayout = 0x7f03005e;
        public static final int newsmore = 0x7f03005f;
        public static final int notification_version = 0x7f030060;
        public static final int parentitem = 0x7f030061;
        public static final int pay_result = 0x7f030062;
        public static final int persondata = 0x7f030063;
        public static final int photoinput = 0x7f030064;
        public static final int pop_adshow_layout = 0x7f030065;
        public static final int popwindow_in_menu = 0x7f030066;
        public static final int popwindow_in_productmanage = 0x7f030067;
        public static final int popwindow_in_search = 0x7f030068;
        public static final int pricepoplistitem = 0x7f030069;
        public static final int pricepopview = 0x7f03006a;
        public static final int proclass = 0x7f03006b;
        public static final int product_info = 0x7f03006c;
        public static final int product_info_ad = 0x7f03006d;
        public static final int product_info_spec = 0x7f03006e;
        public static final int product_info_spec_sku = 0x7f03006f;
        public static final int product_info_spec_sku_item = 0x7f030070;
        public static final int product_manage = 0x7f030071;
        public static final int product_manage_item = 0x7f030072;
        public static final int product_manage_search = 0x7f030073;
        public static final int progress_view = 0x7f030074;
        public static final int province = 0x7f030075;
        public static final int provincearea = 0x7f030076;
        public static final int provincecity = 0x7f030077;
        public static final int provinceitem = 0x7f030078;
        public static final int pull_to_load_footer = 0x7f030079;
        public static final int pull_to_refresh_header = 0x7f03007a;
        public static final int pull_to_refresh_header2 = 0x7f03007b;
        public static final int pull_to_refresh_list = 0x7f03007c;
        public static final int query_product_center_frame = 0x7f03007d;
        public static final int query_product_grid_view_item = 0x7f03007e;
        public static final int query_product_industry = 0x7f03007f;
        public static final int query_product_industry_menu_main = 0x7f030080;
        public static final int query_product_industry_tab = 0x7f030081;
        public static final int query_product_right_frame = 0x7f030082;
        public static final int refresh_footer = 0x7f030083;
        public static final int refresh_header = 0x7f030084;
        public static final int regist = 0x7f030085;
        public static final int regist_pay_pass = 0x7f030086;
        public static final int reservationitem1 = 0x7f030087;
        public static final int reservationitem2 = 0x7f030088;
        public static final int reset_pass = 0x7f030089;
        public static final int right = 0x7f03008a;
        public static final int rightimg = 0x7f03008b;
        public static final int righttext = 0x7f03008c;
        public static final int search_grid_item = 0x7f03008d;
        public static final int search_grid_item1 = 0x7f03008e;
        public static final int search_grid_view = 0x7f03008f;
        public static final int search_list_item = 0x7f030090;
        public static final int search_list_store_item = 0x7f030091;
        public static final int search_recommend_btn = 0x7f030092;
        public static final int search_type_city = 0x7f030093;
        public static final int search_type_list = 0x7f030094;
        public static final int search_type_list_item = 0x7f030095;
        public static final int search_type_main = 0x7f030096;
        public static final int search_view_main = 0x7f030097;
        public static final int search_view_result_list = 0x7f030098;
        public static final int search_view_store_result_list = 0x7f030099;
        public static final int show_image_activity = 0x7f03009a;
        public static final int sliding_menu_right = 0x7f03009b;
        public static final int splash = 0x7f03009c;
        public static final int subscriptionews_grid_item = 0x7f03009d;
        public static final int sysitem = 0x7f03009e;
        public static final int test1 = 0x7f03009f;
        public static final int test_main = 0x7f0300a0;
        public static final int textinput = 0x7f0300a1;
        public static final int umeng_bak_at_list = 0x7f0300a2;
        public static final int umeng_bak_at_list_item = 0x7f0300a3;
        public static final int umeng_bak_platform_item_simple = 0x7f0300a4;
        public static final int umeng_bak_platform_selector_dialog = 0x7f0300a5;
        public static final int umeng_socialize_at_item = 0x7f0300a6;
        public static final int umeng_socialize_at_overlay = 0x7f0300a7;
        public static final int umeng_socialize_at_view = 0x7f0300a8;
        public static final int umeng_socialize_base_alert_dialog = 0x7f0300a9;
        public static final int umeng_socialize_base_alert_dialog_button = 0x7f0300aa;
        public static final int umeng_socialize_bind_select_dialog = 0x7f0300ab;
        public static final int umeng_socialize_composer_header = 0x7f0300ac;
        public static final int umeng_socialize_failed_load_page = 0x7f0300ad;
        public static final int umeng_socialize_full_alert_dialog = 0x7f0300ae;
        public static final int umeng_socialize_full_alert_dialog_item = 0x7f0300af;
        public static final int umeng_socialize_full_curtain = 0x7f0300b0;
        public static final int umeng_socialize_oauth_dialog = 0x7f0300b1;
        public static final int umeng_socialize_post_share = 0x7f0300b2;
        public static final int umeng_socialize_shareboard_item = 0x7f0300b3;
        public static final int umeng_socialize_simple_spinner_item = 0x7f0300b4;
        public static final int umeng_socialize_titile_bar = 0x7f0300b5;
        public static final int view_empty = 0x7f0300b6;
        public static final int view_error = 0x7f0300b7;
        public static final int view_listandgrid = 0x7f0300b8;
        public static final int view_loading = 0x7f0300b9;
        public static final int viewfindpro = 0x7f0300ba;
        public static final int viewflow = 0x7f0300bb;
        public static final int viewmain = 0x7f0300bc;
        public static final int viewnewsinfo = 0x7f0300bd;
        public static final int viewpersoninfo = 0x7f0300be;
        public static final int web_image_activity = 0x7f0300bf;
        public static final int web_image_item = 0x7f0300c0;
    }
    public static final class menu {
        public static final int main = 0x7f0e0000;
        public static final int popup = 0x7f0e0001;
    }
    public static final class raw {
        public static final int baidu_beep = 0x7f050000;
        public static final int beep = 0x7f050001;
        public static final int weixin_beep = 0x7f050002;
    }
    public static final class string {
        public static final int action_settings = 0x7f0a0001;
        public static final int app_name = 0x7f0a0000;
        public static final int delete = 0x7f0a0021;
        public static final int empty_button = 0x7f0a002d;
        public static final int empty_message = 0x7f0a002a;
        public static final int errcode_cancel = 0x7f0a0005;
        public static final int errcode_deny = 0x7f0a0006;
        public static final int errcode_success = 0x7f0a0004;
        public static final int errcode_unknown = 0x7f0a0007;
        public static final int error_button = 0x7f0a002f;
        public static final int error_message = 0x7f0a002c;
        public static final int hello_world = 0x7f0a0002;
        public static final int hotcity = 0x7f0a0003;
        public static final int httpError = 0x7f0a0008;
        public static final int httpisNull = 0x7f0a0009;
        public static final int loading_button = 0x7f0a002e;
        public static final int loading_message = 0x7f0a002b;
        public static final int now_ask_price = 0x7f0a0028;
        public static final int pull_to_refresh_footer_hint_ready = 0x7f0a001e;
        public static final int pull_to_refresh_footer_pull_label = 0x7f0a0025;
        public static final int pull_to_refresh_footer_refreshing_label = 0x7f0a0026;
        public static final int pull_to_refresh_footer_release_label = 0x7f0a0024;
        public static final int pull_to_refresh_header_hint_loading = 0x7f0a001c;
        public static final int pull_to_refresh_header_hint_normal = 0x7f0a0019;
        public static final int pull_to_refresh_header_hint_normal2 = 0x7f0a001a;
        public static final int pull_to_refresh_header_hint_ready = 0x7f0a001b;
        public static final int pull_to_refresh_header_last_time = 0x7f0a001d;
        public static final int pull_to_refresh_network_error = 0x7f0a0020;
        public static final int pull_to_refresh_no_more_data = 0x7f0a001f;
        public static final int pull_to_refresh_pull_label = 0x7f0a0022;
        public static final int pull_to_refresh_refreshing_label = 0x7f0a0032;
        public static final int pull_to_refresh_release_label = 0x7f0a0023;
        public static final int pull_to_refresh_tap_label = 0x7f0a0033;
        public static final int pushmsg_center_load_more_ongoing_text = 0x7f0a0014;
        public static final int pushmsg_center_no_more_msg = 0x7f0a000f;
        public static final int pushmsg_center_no_more_msg_first = 0x7f0a000e;
        public static final int pushmsg_center_pull_down_text = 0x7f0a0011;
        public static final int pushmsg_center_pull_down_update_time = 0x7f0a0013;
        public static final int pushmsg_center_pull_release_text = 0x7f0a0012;
        public static final int pushmsg_center_pull_up_text = 0x7f0a0010;
        public static final int refresh_down_text = 0x7f0a0016;
        public static final int refresh_release_text = 0x7f0a0017;
        public static final int regist_read = 0x7f0a0029;
        public static final int scan_text = 0x7f0a000d;
        public static final int textinput = 0x7f0a0030;
        public static final int toast_text = 0x7f0a0018;
        public static final int umeng_example_home_btn_plus = 0x7f0a0064;
        public static final int umeng_socialize_back = 0x7f0a0037;
        public static final int umeng_socialize_cancel_btn_str = 0x7f0a0067;
        public static final int umeng_socialize_comment = 0x7f0a0035;
        public static final int umeng_socialize_comment_detail = 0x7f0a0036;
        public static final int umeng_socialize_content_hint = 0x7f0a0066;
        public static final int umeng_socialize_friends = 0x7f0a0039;
        public static final int umeng_socialize_img_des = 0x7f0a0069;
        public static final int umeng_socialize_login = 0x7f0a0044;
        public static final int umeng_socialize_login_qq = 0x7f0a0043;
        public static final int umeng_socialize_msg_hor = 0x7f0a003f;
        public static final int umeng_socialize_msg_min = 0x7f0a003e;
        public static final int umeng_socialize_msg_sec = 0x7f0a003d;
        public static final int umeng_socialize_near_At = 0x7f0a0038;
        public static final int umeng_socialize_network_break_alert = 0x7f0a0034;
        public static final int umeng_socialize_send = 0x7f0a003a;
        public static final int umeng_socialize_send_btn_str = 0x7f0a0068;
        public static final int umeng_socialize_share = 0x7f0a006a;
        public static final int umeng_socialize_share_content = 0x7f0a0042;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f0a0063;
        public static final int umeng_socialize_text_authorize = 0x7f0a0046;
        public static final int umeng_socialize_text_choose_account = 0x7f0a0045;
        public static final int umeng_socialize_text_comment_hint = 0x7f0a004a;
        public static final int umeng_socialize_text_douban_key = 0x7f0a0060;
        public static final int umeng_socialize_text_friend_list = 0x7f0a004b;
        public static final int umeng_socialize_text_loading_message = 0x7f0a005a;
        public static final int umeng_socialize_text_login_fail = 0x7f0a0049;
        public static final int umeng_socialize_text_qq_key = 0x7f0a005d;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f0a005e;
        public static final int umeng_socialize_text_renren_key = 0x7f0a005f;
        public static final int umeng_socialize_text_sina_key = 0x7f0a005c;
        public static final int umeng_socialize_text_tencent_key = 0x7f0a005b;
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f0a004d;
        public static final int umeng_socialize_text_tencent_no_install = 0x7f0a0050;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0a004e;
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0a004f;
        public static final int umeng_socialize_text_ucenter = 0x7f0a0048;
        public static final int umeng_socialize_text_unauthorize = 0x7f0a0047;
        public static final int umeng_socialize_text_visitor = 0x7f0a004c;
        public static final int umeng_socialize_text_waitting = 0x7f0a0051;
        public static final int umeng_socialize_text_waitting_message = 0x7f0a0059;
        public static final int umeng_socialize_text_waitting_qq = 0x7f0a0056;
        public static final int umeng_socialize_text_waitting_qzone = 0x7f0a0057;
        public static final int umeng_socialize_text_waitting_redirect = 0x7f0a0058;
        public static final int umeng_socialize_text_waitting_share = 0x7f0a0065;
        public static final int umeng_socialize_text_waitting_weixin = 0x7f0a0052;
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0a0053;
        public static final int umeng_socialize_text_waitting_yixin = 0x7f0a0054;
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0a0055;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f0a0062;
        public static final int umeng_socialize_text_weixin_key = 0x7f0a0061;
        public static final int umeng_socialize_tip_blacklist = 0x7f0a003b;
        public static final int umeng_socialize_tip_loginfailed = 0x7f0a003c;
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0a0040;
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0a0041;
        public static final int user_login_error = 0x7f0a000c;
        public static final int user_pwd = 0x7f0a000b;
        public static final int user_username = 0x7f0a000a;
        public static final int weixin_shareto_quan = 0x7f0a0027;
        public static final int xsearch_loading = 0x7f0a0015;
        public static final int xuqiumiaosu = 0x7f0a0031;
    }
    public static final class style {
        public static final int ActionSheet = 0x7f0b0004;
        public static final int ActionSheetAnimation = 0x7f0b0005;
        public static final int Animations = 0x7f0b0000;
        public static final int Animations_PopUpMenu = 0x7f0b0013;
        public static final int Animations_PopUpMenu_Center = 0x7f0b0014;
        public static final int Animations_PopUpMenu_Left = 0x7f0b0015;
        public static final int Animations_PopUpMenu_Reflect = 0x7f0b0017;
        public static final int Animations_PopUpMenu_Right = 0x7f0b0016;
        public static final int AppBaseTheme = 0x7f0b0001;
        public static final int AppTheme = 0x7f0b0002;
        public static final int ListViewStyle = 0x7f0b000e;
        public static final int LogDialog = 0x7f0b0009;
        public static final int MyDialog = 0x7f0b0008;
        public static final int StyleList = 0x7f0b000f;
        public static final int TextAppearance_TabPageIndicator = 0x7f0b002a;
        public static final int Theme_PageIndicatorDefaults = 0x7f0b0027;
        public static final int Theme_UMDefault = 0x7f0b0023;
        public static final int Theme_UMDialog = 0x7f0b0022;
        public static final int Widget = 0x7f0b0028;
        public static final int Widget_IconPageIndicator = 0x7f0b002b;
        public static final int Widget_TabPageIndicator = 0x7f0b0029;
        public static final int adpopwindow_anim_style = 0x7f0b0019;
        public static final int app_pop = 0x7f0b0006;
        public static final int chat_content_date_style = 0x7f0b0007;
        public static final int fill_fill = 0x7f0b000d;
        public static final int fill_wrap = 0x7f0b000a;
        public static final int image_dot_right = 0x7f0b0012;
        public static final int image_line = 0x7f0b0011;
        public static final int mycheckbox = 0x7f0b0003;
        public static final int test_industry = 0x7f0b0018;
        public static final int test_style = 0x7f0b0010;
        public static final int umeng_socialize_action_bar_item_im = 0x7f0b001b;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0b001c;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0b001a;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f0b0020;
        public static final int umeng_socialize_dialog_animations = 0x7f0b001f;
        public static final int umeng_socialize_divider = 0x7f0b0024;
        public static final int umeng_socialize_edit_padding = 0x7f0b0026;
        public static final int umeng_socialize_list_item = 0x7f0b0025;
        public static final int umeng_socialize_popup_dialog = 0x7f0b001e;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f0b001d;
        public static final int umeng_socialize_shareboard_animation = 0x7f0b0021;
        public static final int wrap_fill = 0x7f0b000c;
        public static final int wrap_wrap = 0x7f0b000b;
    }
    public static final class styleable {
        public static final int[] CircleFlowIndicator = {
                                R.attr.activeColor, R.attr.inactiveColor,
                                R.attr.radius,  R.attr.centered,
                                R.attr.fadeOut, R.attr.inactiveType,
                                R.attr.activeType,  R.attr.circleSeparation,
                                R.attr.activeRadius
                           };
        public static final int CircleFlowIndicator_activeColor = 0;
        public static final int CircleFlowIndicator_activeRadius = 8;
        public static final int CircleFlowIndicator_activeType = 6;
        public static final int CircleFlowIndicator_centered = 3;
        public static final int CircleFlowIndicator_circleSeparation = 7;
        public static final int CircleFlowIndicator_fadeOut = 4;
        public static final int CircleFlowIndicator_inactiveColor = 1;
        public static final int CircleFlowIndicator_inactiveType = 5;
        public static final int CircleFlowIndicator_radius = 2;
        public static final int[] CirclePageIndicator = {
                                android.R.attr.orientation, android.R.attr.background,
                                R.attr.centered,  R.attr.strokeWidth,
                                R.attr.fillColor, R.attr.pageColor,
                                R.attr.snap,  R.attr.strokeColor
                            };
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0x00000000;
        public static final int CirclePageIndicator_centered = 2;
        public static final int CirclePageIndicator_fillColor = 4;
        public static final int CirclePageIndicator_pageColor = 5;
        public static final int CirclePageIndicator_snap = 6;
        public static final int CirclePageIndicator_strokeColor = 7;
        public static final int CirclePageIndicator_strokeWidth = 3;
        public static final int[] FlowLayout = {
                                R.attr.horizontalSpacing, R.attr.verticalSpacing
                            };
        public static final int[] FlowLayout_LayoutParams = {
                                R.attr.layout_breakLine,  R.attr.layout_horizontalSpacing
                            };
        public static final int FlowLayout_LayoutParams_layout_breakLine = 0x00000000;
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
        public static final int FlowLayout_horizontalSpacing = 0;
        public static final int FlowLayout_verticalSpacing = 1;
        public static final int[] LinePageIndicator = {
                                android.R.attr.background,  R.attr.centered,
                                R.attr.selectedColor, R.attr.strokeWidth,
                                R.attr.unselectedColor,   R.attr.lineWidth,
                                R.attr.gapWidth
                            };
        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_centered = 1;
        public static final int LinePageIndicator_gapWidth = 6;
        public static final int LinePageIndicator_lineWidth = 5;
        public static final int LinePageIndicator_selectedColor = 2;
        public static final int LinePageIndicator_strokeWidth = 3;
        public static final int LinePageIndicator_unselectedColor = 4;
        public static final int[] SlidingLayer = {
                                R.attr.shadowDrawable,  R.attr.shadowWidth,
                                R.attr.closeOnTapEnabled,   R.attr.openOnTapEnabled,
                                R.attr.offsetWidth, R.attr.stickTo
                            };
        public static final int SlidingLayer_closeOnTapEnabled = 2;
        public static final int SlidingLayer_offsetWidth = 4;
        public static final int SlidingLayer_openOnTapEnabled = 3;
        public static final int SlidingLayer_shadowDrawable = 0;
        public static final int SlidingLayer_shadowWidth = 1;
        public static final int SlidingLayer_stickTo = 5;
        public static final int[] TitlePageIndicator = {
                                android.R.attr.textSize,  android.R.attr.textColor,
                                android.R.attr.background,  R.attr.selectedColor,
                                R.attr.clipPadding, R.attr.footerColor,
                                R.attr.footerLineHeight,  R.attr.footerIndicatorStyle,
                                R.attr.footerIndicatorHeight, R.attr.footerIndicatorUnderlinePadding,
                                R.attr.footerPadding, R.attr.linePosition,
                                R.attr.selectedBold,  R.attr.titlePadding,
                                R.attr.topPadding
                            };
        public static final int TitlePageIndicator_android_background = 2;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_clipPadding = 4;
        public static final int TitlePageIndicator_footerColor = 5;
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        public static final int TitlePageIndicator_footerLineHeight = 6;
        public static final int TitlePageIndicator_footerPadding = 10;
        public static final int TitlePageIndicator_linePosition = 11;
        public static final int TitlePageIndicator_selectedBold = 12;
        public static final int TitlePageIndicator_selectedColor = 3;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;
        public static final int[] UnderlinePageIndicator = {
                                android.R.attr.background,  R.attr.selectedColor,
                                R.attr.fades, R.attr.fadeDelay,
                                R.attr.fadeLength
                            };
        public static final int UnderlinePageIndicator_android_background = 0;
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        public static final int UnderlinePageIndicator_fadeLength = 4;
        public static final int UnderlinePageIndicator_fades = 2;
        public static final int UnderlinePageIndicator_selectedColor = 1;
        public static final int[] ViewFlow = {
                                R.attr.sidebuffer
                            };
        public static final int ViewFlow_sidebuffer = 0;
        public static final int[] ViewPagerIndicator = {
                                R.attr.vpiCirclePageIndicatorStyle, R.attr.vpiIconPageIndicatorStyle,
                                R.attr.vpiLinePageIndicatorStyle, R.attr.vpiTitlePageIndicatorStyle,
                                R.attr.vpiTabPageIndicatorStyle,  R.attr.vpiUnderlinePageIndicatorStyle
                            };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    }
}
