package com.obsavo.doctor;

public final class R {
	public static final class anim {
		public static final int alert_dismiss_anim = 0x7f050000;

		public static final int alert_show_anim = 0x7f050001;

		public static final int base_fade_in = 0x7f050002;

		public static final int base_fade_out = 0x7f050003;

		public static final int base_push_up_in = 0x7f050004;

		public static final int base_push_up_out = 0x7f050005;

		public static final int base_slide_remain = 0x7f050006;

		public static final int base_slide_right_in = 0x7f050007;

		public static final int base_slide_right_out = 0x7f050008;

		public static final int dialog_enter = 0x7f050009;

		public static final int dialog_exit = 0x7f05000a;

		public static final int dialog_in = 0x7f05000b;

		public static final int dialog_out = 0x7f05000c;

		public static final int loading_animation = 0x7f05000d;

		public static final int push_left_in = 0x7f05000e;

		public static final int push_left_out = 0x7f05000f;

		public static final int push_right_in = 0x7f050010;

		public static final int push_right_out = 0x7f050011;

		public static final int slide_in_from_bottom = 0x7f050012;

		public static final int slide_in_from_top = 0x7f050013;

		public static final int slide_out_to_bottom = 0x7f050014;

		public static final int slide_out_to_top = 0x7f050015;

		public static final int umeng_socialize_fade_in = 0x7f050016;

		public static final int umeng_socialize_fade_out = 0x7f050017;

		public static final int umeng_socialize_shareboard_animation_in = 0x7f050018;

		public static final int umeng_socialize_shareboard_animation_out = 0x7f050019;

		public static final int umeng_socialize_slide_in_from_bottom = 0x7f05001a;

		public static final int umeng_socialize_slide_out_from_bottom = 0x7f05001b;
	}

	public static final class attr {
		public static final int borderWidth = 0x7f010002;

		public static final int border_color = 0x7f010001;

		public static final int border_width = 0x7f010000;

		public static final int dividerColor = 0x7f010005;

		public static final int indicatorColor = 0x7f010003;

		public static final int indicatorHeight = 0x7f010006;

		public static final int layoutManager = 0x7f010021;

		public static final int linePadding = 0x7f010008;

		public static final int ptrAdapterViewBackground = 0x7f01001e;

		public static final int ptrAnimationStyle = 0x7f01001a;

		public static final int ptrDrawable = 0x7f010014;

		public static final int ptrDrawableBottom = 0x7f010020;

		public static final int ptrDrawableEnd = 0x7f010016;

		public static final int ptrDrawableStart = 0x7f010015;

		public static final int ptrDrawableTop = 0x7f01001f;

		public static final int ptrHeaderBackground = 0x7f01000f;

		public static final int ptrHeaderSubTextColor = 0x7f010011;

		public static final int ptrHeaderTextAppearance = 0x7f010018;

		public static final int ptrHeaderTextColor = 0x7f010010;

		public static final int ptrListViewExtrasEnabled = 0x7f01001c;

		public static final int ptrMode = 0x7f010012;

		public static final int ptrOverScroll = 0x7f010017;

		public static final int ptrRefreshableViewBackground = 0x7f01000e;

		public static final int ptrRotateDrawableWhilePulling = 0x7f01001d;

		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01001b;

		public static final int ptrShowIndicator = 0x7f010013;

		public static final int ptrSubHeaderTextAppearance = 0x7f010019;

		public static final int reverseLayout = 0x7f010023;

		public static final int scrollOffset = 0x7f01000a;

		public static final int shouldExpand = 0x7f01000c;

		public static final int spanCount = 0x7f010022;

		public static final int stackFromEnd = 0x7f010024;

		public static final int tabBackground = 0x7f01000b;

		public static final int tabPaddingLeftRight = 0x7f010009;

		public static final int textCaps = 0x7f01000d;

		public static final int underlineColor = 0x7f010004;

		public static final int underlineHeight = 0x7f010007;
	}

	public static final class color {
		public static final int actionBar_bg = 0x7f070000;

		public static final int background_common = 0x7f070001;

		public static final int bg_doctor_line = 0x7f070002;

		public static final int bg_driver_history = 0x7f070003;

		public static final int bg_driver_line = 0x7f070004;

		public static final int bg_drivier = 0x7f070005;

		public static final int bg_edit_line = 0x7f070006;

		public static final int bg_line = 0x7f070007;

		public static final int bg_title = 0x7f070008;

		public static final int black = 0x7f070009;

		public static final int black_00 = 0x7f07000a;

		public static final int black_01 = 0x7f07000b;

		public static final int black_19 = 0x7f07000c;

		public static final int black_21 = 0x7f07000d;

		public static final int black_22 = 0x7f07000e;

		public static final int black_25 = 0x7f07000f;

		public static final int black_27 = 0x7f070010;

		public static final int black_2f = 0x7f070011;

		public static final int black_33 = 0x7f070012;

		public static final int black_34 = 0x7f070013;

		public static final int black_39 = 0x7f070014;

		public static final int black_5d = 0x7f070015;

		public static final int black_60 = 0x7f070016;

		public static final int black_6060 = 0x7f070017;

		public static final int black_8c = 0x7f070018;

		public static final int black_aa = 0x7f070019;

		public static final int black_ab = 0x7f07001a;

		public static final int black_overlay = 0x7f07001b;

		public static final int blue_00 = 0x7f07001c;

		public static final int blue_007 = 0x7f07001d;

		public static final int blue_03 = 0x7f07001e;

		public static final int blue_0b = 0x7f07001f;

		public static final int blue_44 = 0x7f070020;

		public static final int blue_5a = 0x7f070021;

		public static final int blue_94 = 0x7f070022;

		public static final int bottom_bar_normal_bg = 0x7f070023;

		public static final int btn_gray = 0x7f070024;

		public static final int btn_gray_pressed = 0x7f070025;

		public static final int btn_logout_normal = 0x7f070026;

		public static final int btn_logout_pressed = 0x7f070027;

		public static final int btn_register_normal = 0x7f070028;

		public static final int calendar_active_month_bg = 0x7f070029;

		public static final int calendar_bg = 0x7f07002a;

		public static final int calendar_divider = 0x7f07002b;

		public static final int calendar_highlighted_day_bg = 0x7f07002c;

		public static final int calendar_inactive_month_bg = 0x7f07002d;

		public static final int calendar_selected_day_bg = 0x7f07002e;

		public static final int calendar_selected_range_bg = 0x7f07002f;

		public static final int calendar_text_active = 0x7f070030;

		public static final int calendar_text_highlighted = 0x7f070031;

		public static final int calendar_text_inactive = 0x7f070032;

		public static final int calendar_text_selected = 0x7f070033;

		public static final int calendar_text_unselectable = 0x7f070034;

		public static final int chat_input_shadow_color = 0x7f070035;

		public static final int circular_text_color = 0x7f070036;

		public static final int color_e8 = 0x7f070037;

		public static final int common_bottom_bar_normal_bg = 0x7f070038;

		public static final int common_bottom_bar_selected_bg = 0x7f070039;

		public static final int common_botton_bar_blue = 0x7f07003a;

		public static final int common_normal = 0x7f07003b;

		public static final int common_pressed = 0x7f07003c;

		public static final int common_title = 0x7f07003d;

		public static final int global_bg_color = 0x7f07003e;

		public static final int gray = 0x7f07003f;

		public static final int gray_66 = 0x7f070040;

		public static final int gray_6f = 0x7f070041;

		public static final int gray_72 = 0x7f070042;

		public static final int gray_80 = 0x7f070043;

		public static final int gray_8c = 0x7f070044;

		public static final int gray_8e = 0x7f070045;

		public static final int gray_90 = 0x7f070046;

		public static final int gray_94 = 0x7f070047;

		public static final int gray_97 = 0x7f070048;

		public static final int gray_9c = 0x7f070049;

		public static final int gray_9d = 0x7f07004a;

		public static final int gray_a3 = 0x7f07004b;

		public static final int gray_a4 = 0x7f07004c;

		public static final int gray_ab = 0x7f07004d;

		public static final int gray_b7 = 0x7f07004e;

		public static final int gray_ba = 0x7f07004f;

		public static final int gray_bd = 0x7f070050;

		public static final int gray_be = 0x7f070051;

		public static final int gray_c6 = 0x7f070052;

		public static final int gray_c9 = 0x7f070053;

		public static final int gray_d0 = 0x7f070054;

		public static final int gray_d3 = 0x7f070055;

		public static final int gray_d4 = 0x7f070056;

		public static final int gray_d8 = 0x7f070057;

		public static final int gray_db = 0x7f070058;

		public static final int gray_dd = 0x7f070059;

		public static final int gray_de = 0x7f07005a;

		public static final int gray_e0 = 0x7f07005b;

		public static final int gray_e1 = 0x7f07005c;

		public static final int gray_e2 = 0x7f07005d;

		public static final int gray_e4 = 0x7f07005e;

		public static final int gray_e5 = 0x7f07005f;

		public static final int gray_e7 = 0x7f070060;

		public static final int gray_e8 = 0x7f070061;

		public static final int gray_ee = 0x7f070062;

		public static final int gray_f0 = 0x7f070063;

		public static final int gray_f2 = 0x7f070064;

		public static final int gray_f7 = 0x7f070065;

		public static final int gray_f8 = 0x7f070066;

		public static final int gray_f9 = 0x7f070067;

		public static final int gray_normal = 0x7f070068;

		public static final int greed_27 = 0x7f070069;

		public static final int greed_normal = 0x7f07006a;

		public static final int greed_pressed = 0x7f07006b;

		public static final int green_0b = 0x7f07006c;

		public static final int grey_ab = 0x7f07006d;

		public static final int item_selected = 0x7f07006e;

		public static final int line_color = 0x7f07006f;

		public static final int ok_btn_color = 0x7f070070;

		public static final int orange_f2 = 0x7f070071;

		public static final int orange_f7 = 0x7f070072;

		public static final int orange_ff = 0x7f070073;

		public static final int possible_result_points = 0x7f070074;

		public static final int purple = 0x7f070075;

		public static final int record_detail_label = 0x7f070076;

		public static final int red = 0x7f070077;

		public static final int red_e8 = 0x7f070078;

		public static final int red_ea = 0x7f070079;

		public static final int red_f3 = 0x7f07007a;

		public static final int red_f9 = 0x7f07007b;

		public static final int red_fd = 0x7f07007c;

		public static final int red_ff = 0x7f07007d;

		public static final int red_ff01 = 0x7f07007e;

		public static final int red_normal = 0x7f07007f;

		public static final int red_theme = 0x7f070080;

		public static final int result_view = 0x7f070081;

		public static final int root_common = 0x7f070082;

		public static final int second_item = 0x7f070083;

		public static final int second_item_bn = 0x7f070084;

		public static final int select = 0x7f070085;

		public static final int tab_bar_color = 0x7f070086;

		public static final int tab_bar_normal_color = 0x7f070087;

		public static final int tab_bar_select_color = 0x7f070088;

		public static final int tab_color = 0x7f070089;

		public static final int tab_line_iv = 0x7f07008a;

		public static final int tab_second_text = 0x7f07008b;

		public static final int tab_text_color = 0x7f07008c;

		public static final int text_item = 0x7f07008d;

		public static final int title_color = 0x7f07008e;

		public static final int title_text_color = 0x7f07008f;

		public static final int top_bar = 0x7f070090;

		public static final int top_bar_normal = 0x7f070091;

		public static final int top_bar_select = 0x7f070092;

		public static final int top_page_bg = 0x7f070093;

		public static final int top_page_indicator_color = 0x7f070094;

		public static final int top_page_text_nomal_color = 0x7f070095;

		public static final int transparent = 0x7f070096;

		public static final int transparent_50 = 0x7f070097;

		public static final int txt_black = 0x7f070098;

		public static final int txt_gray = 0x7f070099;

		public static final int txt_light_gray = 0x7f07009a;

		public static final int umeng_socialize_color_group = 0x7f07009b;

		public static final int umeng_socialize_comments_bg = 0x7f07009c;

		public static final int umeng_socialize_divider = 0x7f07009d;

		public static final int umeng_socialize_edit_bg = 0x7f07009e;

		public static final int umeng_socialize_grid_divider_line = 0x7f07009f;

		public static final int umeng_socialize_list_item_bgcolor = 0x7f0700a0;

		public static final int umeng_socialize_list_item_textcolor = 0x7f0700a1;

		public static final int umeng_socialize_text_friends_list = 0x7f0700a2;

		public static final int umeng_socialize_text_share_content = 0x7f0700a3;

		public static final int umeng_socialize_text_time = 0x7f0700a4;

		public static final int umeng_socialize_text_title = 0x7f0700a5;

		public static final int umeng_socialize_text_ucenter = 0x7f0700a6;

		public static final int umeng_socialize_ucenter_bg = 0x7f0700a7;

		public static final int viewfinder_mask = 0x7f0700a8;

		public static final int wheel_line_color = 0x7f0700a9;

		public static final int white = 0x7f0700aa;

		public static final int windows_bg = 0x7f0700ab;

		public static final int yellow_ff = 0x7f0700ac;
	}

	public static final class dimen {
		public static final int DIMEN_SIZE_10DP = 0x7f080000;

		public static final int DIMEN_SIZE_10SP = 0x7f080001;

		public static final int DIMEN_SIZE_120DP = 0x7f080002;

		public static final int DIMEN_SIZE_12SP = 0x7f080003;

		public static final int DIMEN_SIZE_14SP = 0x7f080004;

		public static final int DIMEN_SIZE_160DP = 0x7f080005;

		public static final int DIMEN_SIZE_16SP = 0x7f080006;

		public static final int DIMEN_SIZE_18SP = 0x7f080007;

		public static final int DIMEN_SIZE_200DP = 0x7f080008;

		public static final int DIMEN_SIZE_20DP = 0x7f080009;

		public static final int DIMEN_SIZE_22SP = 0x7f08000a;

		public static final int DIMEN_SIZE_25DP = 0x7f08000b;

		public static final int DIMEN_SIZE_300DP = 0x7f08000c;

		public static final int DIMEN_SIZE_30DP = 0x7f08000d;

		public static final int DIMEN_SIZE_40DP = 0x7f08000e;

		public static final int DIMEN_SIZE_42DP = 0x7f08000f;

		public static final int DIMEN_SIZE_4DP = 0x7f080010;

		public static final int DIMEN_SIZE_50DP = 0x7f080011;

		public static final int DIMEN_SIZE_60DP = 0x7f080012;

		public static final int DIMEN_SIZE_6DP = 0x7f080013;

		public static final int DIMEN_SIZE_70DP = 0x7f080014;

		public static final int DIMEN_SIZE_80DP = 0x7f080015;

		public static final int DIMEN_SIZE_8SP = 0x7f080016;

		public static final int DIMEN_SIZE_90DP = 0x7f080017;

		public static final int alert_view_min_height = 0x7f080018;

		public static final int alert_view_width = 0x7f080019;

		public static final int alphabet_size = 0x7f08001a;

		public static final int circular_border_Width = 0x7f08001b;

		public static final int circular_width = 0x7f08001c;

		public static final int header_footer_left_right_padding = 0x7f08001d;

		public static final int header_footer_top_bottom_padding = 0x7f08001e;

		public static final int indicator_corner_radius = 0x7f08001f;

		public static final int indicator_internal_padding = 0x7f080020;

		public static final int indicator_right_padding = 0x7f080021;

		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080022;

		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f080023;

		public static final int item_touch_helper_swipe_escape_velocity = 0x7f080024;

		public static final int line_size = 0x7f080025;

		public static final int progress_min_width = 0x7f080026;

		public static final int size_10 = 0x7f080027;

		public static final int size_12 = 0x7f080028;

		public static final int size_14 = 0x7f080029;

		public static final int size_16 = 0x7f08002a;

		public static final int size_20 = 0x7f08002b;

		public static final int size_4 = 0x7f08002c;

		public static final int size_50 = 0x7f08002d;

		public static final int size_6 = 0x7f08002e;

		public static final int status_bar_height = 0x7f08002f;

		public static final int tab_bar_height = 0x7f080030;

		public static final int tab_bar_img_size = 0x7f080031;

		public static final int tab_bar_text_size = 0x7f080032;

		public static final int title_bar_height = 0x7f080033;

		public static final int title_btn_size = 0x7f080034;

		public static final int title_size = 0x7f080035;

		public static final int title_text_size = 0x7f080036;

		public static final int top_page_height = 0x7f080037;

		public static final int top_page_indicator_height = 0x7f080038;

		public static final int top_page_right = 0x7f080039;

		public static final int top_page_title_size = 0x7f08003a;

		public static final int umeng_socialize_pad_window_height = 0x7f08003b;

		public static final int umeng_socialize_pad_window_width = 0x7f08003c;
	}

	public static final class drawable {
		public static final int btn_black_shape = 0x7f020000;

		public static final int btn_chat_send_msg = 0x7f020001;

		public static final int btn_login_shape = 0x7f020002;

		public static final int btn_red_shape = 0x7f020003;

		public static final int btn_red_touch_cornor = 0x7f020004;

		public static final int btn_white_gray_line_cornor = 0x7f020005;

		public static final int btn_whitec_shape = 0x7f020006;

		public static final int color_red = 0x7f020007;

		public static final int color_red_n = 0x7f020008;

		public static final int color_red_p = 0x7f020009;

		public static final int common_alert_view_bg = 0x7f02000a;

		public static final int common_calendar_select_bg = 0x7f02000b;

		public static final int common_checkbox = 0x7f02000c;

		public static final int common_cord_next_btn = 0x7f02000d;

		public static final int common_gray_bg = 0x7f02000e;

		public static final int common_gray_btn_bg = 0x7f02000f;

		public static final int common_gray_scheduling_btn_bg = 0x7f020010;

		public static final int common_item_bg = 0x7f020011;

		public static final int common_line_gary_bg = 0x7f020012;

		public static final int common_point_nomal = 0x7f020013;

		public static final int common_point_select = 0x7f020014;

		public static final int common_progress_bg = 0x7f020015;

		public static final int common_red_btn_bg = 0x7f020016;

		public static final int common_save_btn_bg = 0x7f020017;

		public static final int common_toast_bg = 0x7f020018;

		public static final int common_top_bar = 0x7f020019;

		public static final int common_top_view_bg = 0x7f02001a;

		public static final int common_toppage_item = 0x7f02001b;

		public static final int common_wheel_bg = 0x7f02001c;

		public static final int common_wheel_val = 0x7f02001d;

		public static final int common_white_back = 0x7f02001e;

		public static final int common_white_inpunt_bg = 0x7f02001f;

		public static final int default_ptr_flip = 0x7f020020;

		public static final int default_ptr_rotate = 0x7f020021;

		public static final int doctors_center_icon01 = 0x7f020022;

		public static final int doctors_center_icon02 = 0x7f020023;

		public static final int doctors_center_icon03 = 0x7f020024;

		public static final int doctors_center_icon05 = 0x7f020025;

		public static final int doctors_center_icon07 = 0x7f020026;

		public static final int doctors_center_icon10 = 0x7f020027;

		public static final int doctors_center_icon11 = 0x7f020028;

		public static final int doctors_center_icon12 = 0x7f020029;

		public static final int guide_start_btn_bg = 0x7f02002a;

		public static final int ic_add = 0x7f02002b;

		public static final int ic_dialog_bg = 0x7f02002c;

		public static final int ic_dialog_file = 0x7f02002d;

		public static final int ic_dialog_take = 0x7f02002e;

		public static final int icon_bg = 0x7f02002f;

		public static final int icon_bg_01 = 0x7f020030;

		public static final int icon_group = 0x7f020031;

		public static final int icon_nav = 0x7f020032;

		public static final int indicator_arrow = 0x7f020033;

		public static final int indicator_bg_bottom = 0x7f020034;

		public static final int indicator_bg_top = 0x7f020035;

		public static final int iv_login_btn = 0x7f020036;

		public static final int loading = 0x7f020037;

		public static final int loading_bg = 0x7f020038;

		public static final int login_bg_z = 0x7f020039;

		public static final int login_icon03 = 0x7f02003a;

		public static final int login_icon_cb = 0x7f02003b;

		public static final int login_icon_close = 0x7f02003c;

		public static final int login_logo_text = 0x7f02003d;

		public static final int qrcode_address = 0x7f02003e;

		public static final int qrcode_address_delete = 0x7f02003f;

		public static final int qrcode_cost = 0x7f020040;

		public static final int qrcode_date = 0x7f020041;

		public static final int qrcode_next_step = 0x7f020042;

		public static final int qrcode_time = 0x7f020043;

		public static final int qrcode_time_span = 0x7f020044;

		public static final int sel_point_small_bg = 0x7f020045;

		public static final int set_up_btn01 = 0x7f020046;

		public static final int set_up_icon01 = 0x7f020047;

		public static final int set_up_logo = 0x7f020048;

		public static final int shape_layout_round_gray10 = 0x7f020049;

		public static final int sure_icon01 = 0x7f02004a;

		public static final int sure_icon02 = 0x7f02004b;

		public static final int trans = 0x7f02009e;

		public static final int umeng_socialize_action_back = 0x7f02004c;

		public static final int umeng_socialize_action_back_normal = 0x7f02004d;

		public static final int umeng_socialize_action_back_selected = 0x7f02004e;

		public static final int umeng_socialize_at_button = 0x7f02004f;

		public static final int umeng_socialize_at_normal = 0x7f020050;

		public static final int umeng_socialize_at_selected = 0x7f020051;

		public static final int umeng_socialize_bind_bg = 0x7f020052;

		public static final int umeng_socialize_button_blue = 0x7f020053;

		public static final int umeng_socialize_button_grey = 0x7f020054;

		public static final int umeng_socialize_button_grey_blue = 0x7f020055;

		public static final int umeng_socialize_button_login = 0x7f020056;

		public static final int umeng_socialize_button_login_normal = 0x7f020057;

		public static final int umeng_socialize_button_login_pressed = 0x7f020058;

		public static final int umeng_socialize_button_red = 0x7f020059;

		public static final int umeng_socialize_button_red_blue = 0x7f02005a;

		public static final int umeng_socialize_button_white = 0x7f02005b;

		public static final int umeng_socialize_button_white_blue = 0x7f02005c;

		public static final int umeng_socialize_default_avatar = 0x7f02005d;

		public static final int umeng_socialize_douban_off = 0x7f02005e;

		public static final int umeng_socialize_douban_on = 0x7f02005f;

		public static final int umeng_socialize_facebook = 0x7f020060;

		public static final int umeng_socialize_fetch_image = 0x7f020061;

		public static final int umeng_socialize_follow_check = 0x7f020062;

		public static final int umeng_socialize_follow_off = 0x7f020063;

		public static final int umeng_socialize_follow_on = 0x7f020064;

		public static final int umeng_socialize_gmail_off = 0x7f020065;

		public static final int umeng_socialize_gmail_on = 0x7f020066;

		public static final int umeng_socialize_google = 0x7f020067;

		public static final int umeng_socialize_light_bar_bg = 0x7f020068;

		public static final int umeng_socialize_light_bar_bg_pad = 0x7f020069;

		public static final int umeng_socialize_location_ic = 0x7f02006a;

		public static final int umeng_socialize_location_off = 0x7f02006b;

		public static final int umeng_socialize_location_on = 0x7f02006c;

		public static final int umeng_socialize_nav_bar_bg = 0x7f02006d;

		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f02006e;

		public static final int umeng_socialize_oauth_check = 0x7f02006f;

		public static final int umeng_socialize_oauth_check_off = 0x7f020070;

		public static final int umeng_socialize_oauth_check_on = 0x7f020071;

		public static final int umeng_socialize_qq_off = 0x7f020072;

		public static final int umeng_socialize_qq_on = 0x7f020073;

		public static final int umeng_socialize_qzone_off = 0x7f020074;

		public static final int umeng_socialize_qzone_on = 0x7f020075;

		public static final int umeng_socialize_refersh = 0x7f020076;

		public static final int umeng_socialize_renren_off = 0x7f020077;

		public static final int umeng_socialize_renren_on = 0x7f020078;

		public static final int umeng_socialize_search_icon = 0x7f020079;

		public static final int umeng_socialize_shape_solid_black = 0x7f02007a;

		public static final int umeng_socialize_shape_solid_grey = 0x7f02007b;

		public static final int umeng_socialize_share_music = 0x7f02007c;

		public static final int umeng_socialize_share_pic = 0x7f02007d;

		public static final int umeng_socialize_share_to_button = 0x7f02007e;

		public static final int umeng_socialize_share_transparent_corner = 0x7f02007f;

		public static final int umeng_socialize_share_video = 0x7f020080;

		public static final int umeng_socialize_shareboard_item_background = 0x7f020081;

		public static final int umeng_socialize_sidebar_normal = 0x7f020082;

		public static final int umeng_socialize_sidebar_selected = 0x7f020083;

		public static final int umeng_socialize_sidebar_selector = 0x7f020084;

		public static final int umeng_socialize_sina_off = 0x7f020085;

		public static final int umeng_socialize_sina_on = 0x7f020086;

		public static final int umeng_socialize_sms_off = 0x7f020087;

		public static final int umeng_socialize_sms_on = 0x7f020088;

		public static final int umeng_socialize_title_back_bt = 0x7f020089;

		public static final int umeng_socialize_title_back_bt_normal = 0x7f02008a;

		public static final int umeng_socialize_title_back_bt_selected = 0x7f02008b;

		public static final int umeng_socialize_title_right_bt = 0x7f02008c;

		public static final int umeng_socialize_title_right_bt_normal = 0x7f02008d;

		public static final int umeng_socialize_title_right_bt_selected = 0x7f02008e;

		public static final int umeng_socialize_title_tab_button_left = 0x7f02008f;

		public static final int umeng_socialize_title_tab_button_right = 0x7f020090;

		public static final int umeng_socialize_title_tab_left_normal = 0x7f020091;

		public static final int umeng_socialize_title_tab_left_pressed = 0x7f020092;

		public static final int umeng_socialize_title_tab_right_normal = 0x7f020093;

		public static final int umeng_socialize_title_tab_right_pressed = 0x7f020094;

		public static final int umeng_socialize_twitter = 0x7f020095;

		public static final int umeng_socialize_tx_off = 0x7f020096;

		public static final int umeng_socialize_tx_on = 0x7f020097;

		public static final int umeng_socialize_wechat = 0x7f020098;

		public static final int umeng_socialize_wechat_gray = 0x7f020099;

		public static final int umeng_socialize_window_shadow_pad = 0x7f02009a;

		public static final int umeng_socialize_wxcircle = 0x7f02009b;

		public static final int umeng_socialize_wxcircle_gray = 0x7f02009c;

		public static final int umeng_socialize_x_button = 0x7f02009d;
	}

	public static final class id {
		public static final int about_us = 0x7f0900b8;

		public static final int account_security = 0x7f0900b6;

		public static final int app_start_view = 0x7f090064;

		public static final int both = 0x7f090004;

		public static final int bottomsheet = 0x7f090068;

		public static final int btnAddDate = 0x7f090067;

		public static final int btnBack = 0x7f090036;

		public static final int btnCall = 0x7f090076;

		public static final int btnCancel = 0x7f090020;

		public static final int btnClose = 0x7f090025;

		public static final int btnConfirm = 0x7f090021;

		public static final int btnDate = 0x7f09005f;

		public static final int btnDelete = 0x7f0900e0;

		public static final int btnDetermine = 0x7f0900f2;

		public static final int btnEndTime = 0x7f090061;

		public static final int btnIncome = 0x7f090102;

		public static final int btnIncome_guide = 0x7f09010e;

		public static final int btnLeft = 0x7f09001c;

		public static final int btnNext = 0x7f09003f;

		public static final int btnOrder = 0x7f090103;

		public static final int btnOrder_guide = 0x7f090110;

		public static final int btnRight = 0x7f09001e;

		public static final int btnSave = 0x7f090010;

		public static final int btnScan = 0x7f090105;

		public static final int btnScan_guide = 0x7f090114;

		public static final int btnScheduling = 0x7f090104;

		public static final int btnScheduling_guide = 0x7f090112;

		public static final int btnStartTime = 0x7f090060;

		public static final int btnTvRight = 0x7f090069;

		public static final int btn_login = 0x7f090030;

		public static final int btn_mingxi = 0x7f09004a;

		public static final int btn_share = 0x7f09006e;

		public static final int btn_tixian = 0x7f090049;

		public static final int button = 0x7f09009a;

		public static final int calendarView = 0x7f09001f;

		public static final int camera = 0x7f0900c2;

		public static final int camera1 = 0x7f0900c5;

		public static final int cancel = 0x7f0900b0;

		public static final int cbTerms = 0x7f090034;

		public static final int commit = 0x7f0900c6;

		public static final int connect_customer_service = 0x7f0900b4;

		public static final int custom_dialog = 0x7f090118;

		public static final int custom_tab_viewpager = 0x7f0900d3;

		public static final int daySelect = 0x7f0900f1;

		public static final int deleteItem = 0x7f0900dd;

		public static final int deleteList = 0x7f090037;

		public static final int disabled = 0x7f090005;

		public static final int doctor_security = 0x7f0900ba;

		public static final int edAddress = 0x7f090063;

		public static final int edContent = 0x7f09000f;

		public static final int edCost = 0x7f090062;

		public static final int edData = 0x7f09003a;

		public static final int edTitle = 0x7f09000e;

		public static final int editTextAddress = 0x7f090098;

		public static final int editTextCost = 0x7f090097;

		public static final int editTextDate = 0x7f090094;

		public static final int editTextTimeEnd = 0x7f090096;

		public static final int editTextTimeStart = 0x7f090095;

		public static final int et_alipay = 0x7f09009c;

		public static final int et_bank_name = 0x7f09009f;

		public static final int et_bank_num = 0x7f0900a3;

		public static final int et_bank_place = 0x7f0900a1;

		public static final int et_card_holder = 0x7f09009d;

		public static final int et_code = 0x7f090027;

		public static final int et_confirm_password = 0x7f090031;

		public static final int et_login_account = 0x7f09002c;

		public static final int et_login_pwd = 0x7f09002d;

		public static final int et_money = 0x7f09010a;

		public static final int et_password = 0x7f090029;

		public static final int et_user = 0x7f090026;

		public static final int et_yaoqin = 0x7f090032;

		public static final int feedback = 0x7f0900bb;

		public static final int fl_content = 0x7f0900ce;

		public static final int fl_inner = 0x7f09011b;

		public static final int flip = 0x7f09000b;

		public static final int fragmentHome = 0x7f090042;

		public static final int fragmentMine = 0x7f090044;

		public static final int fragmentTrainingInformation = 0x7f090043;

		public static final int give = 0x7f0900ac;

		public static final int gridShare = 0x7f0900f7;

		public static final int gridview = 0x7f090000;

		public static final int guideViewPager = 0x7f09003d;

		public static final int header = 0x7f090141;

		public static final int id_bt_doctor_regist = 0x7f090033;

		public static final int id_bt_doctor_regist_no = 0x7f09002b;

		public static final int id_bt_doctor_regist_ok = 0x7f09002a;

		public static final int id_bt_register = 0x7f090028;

		public static final int id_card = 0x7f0900c0;

		public static final int id_et_ckr = 0x7f090015;

		public static final int id_et_jianyi = 0x7f09003b;

		public static final int id_et_kh = 0x7f090018;

		public static final int id_et_khh = 0x7f090017;

		public static final int id_et_yh = 0x7f090016;

		public static final int id_iv_back = 0x7f090011;

		public static final int id_ll_fuxuan = 0x7f0900c7;

		public static final int id_ll_yaoqin = 0x7f0900b3;

		public static final int id_rg = 0x7f0900c8;

		public static final int id_rl_history = 0x7f090059;

		public static final int id_rl_money = 0x7f090056;

		public static final int id_rl_yhk = 0x7f09005d;

		public static final int id_rl_zfb = 0x7f09005b;

		public static final int id_stickynavlayout_indicator = 0x7f090065;

		public static final int id_stickynavlayout_viewpager = 0x7f090066;

		public static final int id_tv_baocun = 0x7f090013;

		public static final int id_tv_history = 0x7f09005a;

		public static final int id_tv_loadingmsg = 0x7f09011a;

		public static final int id_tv_lock_status = 0x7f090058;

		public static final int id_tv_money = 0x7f090057;

		public static final int id_tv_submit = 0x7f09003c;

		public static final int id_tv_title = 0x7f090012;

		public static final int id_tv_tixian = 0x7f090055;

		public static final int id_tv_xieyi = 0x7f090035;

		public static final int id_tv_yhk = 0x7f09005e;

		public static final int id_tv_zfb = 0x7f09005c;

		public static final int id_zige = 0x7f0900c3;

		public static final int imageViewQrCode = 0x7f09008a;

		public static final int img = 0x7f0900d5;

		public static final int imgClose_guide = 0x7f09010d;

		public static final int imgIncome_guide = 0x7f09010f;

		public static final int imgOrder_guide = 0x7f090111;

		public static final int imgScan_guide = 0x7f090115;

		public static final int imgScheduling_guide = 0x7f090113;

		public static final int img_icon = 0x7f0900fa;

		public static final int item_touch_helper_previous_elevation = 0x7f090001;

		public static final int ivBig = 0x7f0900fb;

		public static final int ivButton = 0x7f090100;

		public static final int ivCode = 0x7f090084;

		public static final int ivDelete = 0x7f0900de;

		public static final int ivEdit = 0x7f0900df;

		public static final int ivIcon = 0x7f0900f5;

		public static final int ivOrderType = 0x7f0900ea;

		public static final int ivTop = 0x7f0900ff;

		public static final int ivType = 0x7f0900fc;

		public static final int iv_add = 0x7f0900d2;

		public static final int iv_load_error = 0x7f0900e7;

		public static final int iv_net_work = 0x7f0900e4;

		public static final int iv_setting_photo = 0x7f0900a6;

		public static final int lay_shenfen = 0x7f0900c1;

		public static final int lay_touxiang = 0x7f09004b;

		public static final int lay_zige = 0x7f0900c4;

		public static final int line = 0x7f0900e9;

		public static final int lineAddDossier = 0x7f090039;

		public static final int lineAddTime = 0x7f0900cd;

		public static final int lineBg = 0x7f0900ee;

		public static final int lineChartFile = 0x7f090082;

		public static final int linePoint = 0x7f09003e;

		public static final int lineServiceHistory = 0x7f090083;

		public static final int line_bg = 0x7f0900f6;

		public static final int listView = 0x7f090040;

		public static final int listView1 = 0x7f090041;

		public static final int ll_above = 0x7f0900ca;

		public static final int ll_load_data = 0x7f0900e1;

		public static final int ll_load_error = 0x7f0900e6;

		public static final int ll_net_work = 0x7f0900e3;

		public static final int ll_pic_dialog = 0x7f0900c9;

		public static final int load_data_view = 0x7f090038;

		public static final int loadingImageView = 0x7f090119;

		public static final int logout = 0x7f0900bd;

		public static final int manualOnly = 0x7f090006;

		public static final int minuteSelect = 0x7f0900f4;

		public static final int monthSelect = 0x7f0900f0;

		public static final int my_card = 0x7f0900b1;

		public static final int my_cd = 0x7f0900a8;

		public static final int my_name = 0x7f0900aa;

		public static final int my_renzheng = 0x7f0900b2;

		public static final int my_tel = 0x7f0900a9;

		public static final int progress_bar_parent = 0x7f09014c;

		public static final int pullDownFromTop = 0x7f090007;

		public static final int pullFromEnd = 0x7f090008;

		public static final int pullFromStart = 0x7f090009;

		public static final int pullScrollView = 0x7f090046;

		public static final int pullUpFromBottom = 0x7f09000a;

		public static final int pull_gridview = 0x7f0900cf;

		public static final int pull_listview = 0x7f0900d0;

		public static final int pull_to_refresh_image = 0x7f09011c;

		public static final int pull_to_refresh_progress = 0x7f09011d;

		public static final int pull_to_refresh_sub_text = 0x7f09011f;

		public static final int pull_to_refresh_text = 0x7f09011e;

		public static final int rbMan = 0x7f090023;

		public static final int rbWoman = 0x7f090024;

		public static final int recyclerViewAddress = 0x7f090099;

		public static final int renzheng_fail = 0x7f0900af;

		public static final int renzheng_ing = 0x7f0900ae;

		public static final int renzheng_no = 0x7f0900ab;

		public static final int renzheng_ok = 0x7f0900ad;

		public static final int rgSex = 0x7f090022;

		public static final int rlClearCache = 0x7f0900b9;

		public static final int rotate = 0x7f09000c;

		public static final int scrollview = 0x7f090002;

		public static final int search_text = 0x7f090133;

		public static final int section = 0x7f090130;

		public static final int service_protocol = 0x7f0900b7;

		public static final int set_is_login = 0x7f0900a4;

		public static final int set_logo = 0x7f0900be;

		public static final int slideBar = 0x7f090134;

		public static final int slide_frame = 0x7f090101;

		public static final int system_setting = 0x7f0900b5;

		public static final int textView4 = 0x7f0900a7;

		public static final int textView6 = 0x7f0900bc;

		public static final int textView7 = 0x7f0900bf;

		public static final int textViewAddress = 0x7f09008e;

		public static final int textViewAddressMark = 0x7f090120;

		public static final int textViewCost = 0x7f09008f;

		public static final int textViewDate = 0x7f09008b;

		public static final int textViewRevenue = 0x7f090091;

		public static final int textViewSubsidy = 0x7f090090;

		public static final int textViewSuccess = 0x7f090092;

		public static final int textViewTimeEnd = 0x7f09008d;

		public static final int textViewTimeStart = 0x7f09008c;

		public static final int textViewTip = 0x7f090093;

		public static final int timeSelect = 0x7f0900f3;

		public static final int top_page = 0x7f0900d1;

		public static final int tvAddress = 0x7f090088;

		public static final int tvBirthDate = 0x7f09004e;

		public static final int tvBookingFee = 0x7f090073;

		public static final int tvCharacter = 0x7f090080;

		public static final int tvCityInfo = 0x7f090051;

		public static final int tvContent = 0x7f0900fe;

		public static final int tvCost = 0x7f090089;

		public static final int tvDate = 0x7f090085;

		public static final int tvDateBirth = 0x7f09007d;

		public static final int tvDeleteScheduling = 0x7f0900ed;

		public static final int tvDepartmentName = 0x7f090054;

		public static final int tvEmail = 0x7f090050;

		public static final int tvEndTime = 0x7f090087;

		public static final int tvLevelEducation = 0x7f09007c;

		public static final int tvMakeAppointment = 0x7f090070;

		public static final int tvMaritalStatus = 0x7f09007f;

		public static final int tvName = 0x7f09006f;

		public static final int tvNickName = 0x7f09007b;

		public static final int tvOrderType = 0x7f090072;

		public static final int tvOriginalAmount = 0x7f090078;

		public static final int tvPlayStatus = 0x7f090077;

		public static final int tvProfessional = 0x7f09007e;

		public static final int tvProvince = 0x7f090053;

		public static final int tvRealName = 0x7f09004d;

		public static final int tvScheduling = 0x7f0900ec;

		public static final int tvSelfAssessment = 0x7f090081;

		public static final int tvServiceLocation = 0x7f090071;

		public static final int tvSexInfo = 0x7f09004f;

		public static final int tvStartTime = 0x7f090086;

		public static final int tvStatus = 0x7f09007a;

		public static final int tvSubsidies = 0x7f090074;

		public static final int tvTeacherName = 0x7f0900fd;

		public static final int tvTime = 0x7f09000d;

		public static final int tvTitle = 0x7f09001d;

		public static final int tvTotal = 0x7f090075;

		public static final int tvTotalCost = 0x7f090079;

		public static final int tvWeek = 0x7f0900eb;

		public static final int tvWorkUnit = 0x7f090052;

		public static final int tv_alipay_name = 0x7f090107;

		public static final int tv_all_tixian = 0x7f09010c;

		public static final int tv_bank_name = 0x7f09009e;

		public static final int tv_bank_num = 0x7f0900a2;

		public static final int tv_bank_place = 0x7f0900a0;

		public static final int tv_card_holder = 0x7f09009b;

		public static final int tv_content = 0x7f0900d9;

		public static final int tv_daozhang_bank = 0x7f090106;

		public static final int tv_dongjie = 0x7f090048;

		public static final int tv_jine = 0x7f090108;

		public static final int tv_left = 0x7f090116;

		public static final int tv_left_btn = 0x7f0900da;

		public static final int tv_load = 0x7f0900dc;

		public static final int tv_load_data = 0x7f0900e2;

		public static final int tv_load_error = 0x7f0900e8;

		public static final int tv_my_money = 0x7f090047;

		public static final int tv_my_share_code = 0x7f09006d;

		public static final int tv_name = 0x7f0900d6;

		public static final int tv_right = 0x7f090117;

		public static final int tv_right_btn = 0x7f0900db;

		public static final int tv_set_net_work = 0x7f0900e5;

		public static final int tv_share_detail = 0x7f09006c;

		public static final int tv_share_none = 0x7f09006b;

		public static final int tv_share_num = 0x7f09006a;

		public static final int tv_take_file = 0x7f0900cc;

		public static final int tv_take_pic = 0x7f0900cb;

		public static final int tv_title = 0x7f0900d8;

		public static final int tv_yue_all = 0x7f09010b;

		public static final int tv_yy = 0x7f090109;

		public static final int txt_forget_pwd = 0x7f09002f;

		public static final int txt_register = 0x7f09002e;

		public static final int uer_info_unit_tv = 0x7f09001b;

		public static final int umeng_socialize_alert_body = 0x7f090137;

		public static final int umeng_socialize_alert_button = 0x7f090139;

		public static final int umeng_socialize_alert_footer = 0x7f090138;

		public static final int umeng_socialize_avatar_imv = 0x7f090127;

		public static final int umeng_socialize_bind_cancel = 0x7f090140;

		public static final int umeng_socialize_bind_douban = 0x7f09013e;

		public static final int umeng_socialize_bind_no_tip = 0x7f09013f;

		public static final int umeng_socialize_bind_qzone = 0x7f09013a;

		public static final int umeng_socialize_bind_renren = 0x7f09013d;

		public static final int umeng_socialize_bind_sina = 0x7f09013c;

		public static final int umeng_socialize_bind_tel = 0x7f09013b;

		public static final int umeng_socialize_first_area = 0x7f090144;

		public static final int umeng_socialize_first_area_title = 0x7f090143;

		public static final int umeng_socialize_follow = 0x7f090149;

		public static final int umeng_socialize_follow_check = 0x7f09014a;

		public static final int umeng_socialize_follow_layout = 0x7f090150;

		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f090147;

		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f090129;

		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f09012b;

		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f09012a;

		public static final int umeng_socialize_line_serach = 0x7f090132;

		public static final int umeng_socialize_list_fds = 0x7f090124;

		public static final int umeng_socialize_list_fds_root = 0x7f090126;

		public static final int umeng_socialize_list_progress = 0x7f090125;

		public static final int umeng_socialize_list_recently_fds_root = 0x7f090123;

		public static final int umeng_socialize_location_ic = 0x7f090152;

		public static final int umeng_socialize_location_progressbar = 0x7f090153;

		public static final int umeng_socialize_platforms_lv = 0x7f09012e;

		public static final int umeng_socialize_platforms_lv_second = 0x7f09012f;

		public static final int umeng_socialize_post_fetch_image = 0x7f09015a;

		public static final int umeng_socialize_progress = 0x7f090135;

		public static final int umeng_socialize_second_area = 0x7f090146;

		public static final int umeng_socialize_second_area_title = 0x7f090145;

		public static final int umeng_socialize_share_at = 0x7f090154;

		public static final int umeng_socialize_share_bottom_area = 0x7f09014f;

		public static final int umeng_socialize_share_edittext = 0x7f090158;

		public static final int umeng_socialize_share_info = 0x7f09012d;

		public static final int umeng_socialize_share_location = 0x7f090151;

		public static final int umeng_socialize_share_previewImg = 0x7f090155;

		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f090157;

		public static final int umeng_socialize_share_previewImg_remove = 0x7f090156;

		public static final int umeng_socialize_share_root = 0x7f09014d;

		public static final int umeng_socialize_share_titlebar = 0x7f09014e;

		public static final int umeng_socialize_share_word_num = 0x7f090159;

		public static final int umeng_socialize_shareboard_image = 0x7f09015b;

		public static final int umeng_socialize_shareboard_pltform_name = 0x7f09015c;

		public static final int umeng_socialize_spinner_img = 0x7f09015d;

		public static final int umeng_socialize_spinner_txt = 0x7f09015e;

		public static final int umeng_socialize_switcher = 0x7f090122;

		public static final int umeng_socialize_text_view = 0x7f090128;

		public static final int umeng_socialize_tipinfo = 0x7f090136;

		public static final int umeng_socialize_title = 0x7f09012c;

		public static final int umeng_socialize_title_bar_leftBt = 0x7f09015f;

		public static final int umeng_socialize_title_bar_middleTv = 0x7f090160;

		public static final int umeng_socialize_title_bar_middle_tab = 0x7f090161;

		public static final int umeng_socialize_title_bar_rightBt = 0x7f090164;

		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f090165;

		public static final int umeng_socialize_title_middle_left = 0x7f090162;

		public static final int umeng_socialize_title_middle_right = 0x7f090163;

		public static final int umeng_socialize_titlebar = 0x7f090148;

		public static final int umeng_xp_ScrollView = 0x7f090142;

		public static final int userHand = 0x7f0900d7;

		public static final int userHead = 0x7f09004c;

		public static final int user_card_info_ll = 0x7f090014;

		public static final int user_info_et = 0x7f09001a;

		public static final int user_unit_change_ll = 0x7f090019;

		public static final int view3 = 0x7f0900a5;

		public static final int viewDelete = 0x7f090121;

		public static final int webView = 0x7f09014b;

		public static final int web_view = 0x7f0900d4;

		public static final int webview = 0x7f090003;

		public static final int yearSelect = 0x7f0900ef;

		public static final int title = 0x7f090131;

		public static final int tabView = 0x7f090045;

		public static final int tabName = 0x7f0900f9;

		public static final int tabImg = 0x7f0900f8;
	}

	public static final class integer {
		public static final int dataBaseVersion = 0x7f0a0000;

		public static final int default_page = 0x7f0a0001;
	}

	public static final class layout {
		public static final int activity_add_dossier = 0x7f040000;

		public static final int activity_bank = 0x7f040001;

		public static final int activity_calendar = 0x7f040002;

		public static final int activity_check = 0x7f040003;

		public static final int activity_doctor_forget = 0x7f040004;

		public static final int activity_doctor_login = 0x7f040005;

		public static final int activity_doctor_register = 0x7f040006;

		public static final int activity_doctor_security = 0x7f040007;

		public static final int activity_dossier = 0x7f040008;

		public static final int activity_edit = 0x7f040009;

		public static final int activity_fankui = 0x7f04000a;

		public static final int activity_guide = 0x7f04000b;

		public static final int activity_list_layout = 0x7f04000c;

		public static final int activity_main = 0x7f04000d;

		public static final int activity_my_income = 0x7f04000e;

		public static final int activity_my_info = 0x7f04000f;

		public static final int activity_my_mony = 0x7f040010;

		public static final int activity_my_order = 0x7f040011;

		public static final int activity_my_payment_code = 0x7f040012;

		public static final int activity_my_pocket_detail = 0x7f040013;

		public static final int activity_my_scheduling = 0x7f040014;

		public static final int activity_my_share_code = 0x7f040015;

		public static final int activity_my_webview = 0x7f040016;

		public static final int activity_order_details = 0x7f040017;

		public static final int activity_order_status = 0x7f040018;

		public static final int activity_patient_details = 0x7f040019;

		public static final int activity_payment_code = 0x7f04001a;

		public static final int activity_qrcode = 0x7f04001b;

		public static final int activity_qrcode_result = 0x7f04001c;

		public static final int activity_qrcode_submit = 0x7f04001d;

		public static final int activity_scheduling_management = 0x7f04001e;

		public static final int activity_set_alipay = 0x7f04001f;

		public static final int activity_set_bank = 0x7f040020;

		public static final int activity_setting = 0x7f040021;

		public static final int activity_shouru_tixian = 0x7f040022;

		public static final int activity_system_setting = 0x7f040023;

		public static final int activity_tixian = 0x7f040024;

		public static final int activity_train_vedio_details = 0x7f040025;

		public static final int activity_verified = 0x7f040026;

		public static final int activity_welcome = 0x7f040027;

		public static final int activity_xieyi = 0x7f040028;

		public static final int activity_zhicheng = 0x7f040029;

		public static final int alterdialog_pic = 0x7f04002a;

		public static final int common_add_scheduling = 0x7f04002b;

		public static final int common_base_fragment_activity = 0x7f04002c;

		public static final int common_base_grid_fragment = 0x7f04002d;

		public static final int common_base_list = 0x7f04002e;

		public static final int common_base_toppage_fragment = 0x7f04002f;

		public static final int common_base_webview = 0x7f040030;

		public static final int common_button_tabbar_item = 0x7f040031;

		public static final int common_case_control_item = 0x7f040032;

		public static final int common_custom_alert_one_view = 0x7f040033;

		public static final int common_custom_alert_view = 0x7f040034;

		public static final int common_custom_dismiss_dialog = 0x7f040035;

		public static final int common_custom_progress = 0x7f040036;

		public static final int common_dossier_item = 0x7f040037;

		public static final int common_line = 0x7f040038;

		public static final int common_load_view = 0x7f040039;

		public static final int common_my_order_item = 0x7f04003a;

		public static final int common_my_scheduling = 0x7f04003b;

		public static final int common_scheduling_management_item = 0x7f04003c;

		public static final int common_select_date = 0x7f04003d;

		public static final int common_select_time = 0x7f04003e;

		public static final int common_share_item = 0x7f04003f;

		public static final int common_share_view = 0x7f040040;

		public static final int common_tabbar_item = 0x7f040041;

		public static final int common_title_bar = 0x7f040042;

		public static final int common_toast_view = 0x7f040043;

		public static final int common_training_information_item = 0x7f040044;

		public static final int common_training_information_top = 0x7f040045;

		public static final int common_wheel_item = 0x7f040046;

		public static final int dialog_withdraw = 0x7f040047;

		public static final int fragment_case_control = 0x7f040048;

		public static final int fragment_guide = 0x7f040049;

		public static final int fragment_home = 0x7f04004a;

		public static final int fragment_income_detail = 0x7f04004b;

		public static final int fragment_mine = 0x7f04004c;

		public static final int fragment_tab_alipay = 0x7f04004d;

		public static final int fragment_tab_bank = 0x7f04004e;

		public static final int fragment_tixian_detail = 0x7f04004f;

		public static final int fragment_training_information = 0x7f040050;

		public static final int guide_view = 0x7f040051;

		public static final int income_item = 0x7f040052;

		public static final int loading_dialog = 0x7f040053;
		public static final int pull_to_refresh_header_horizontal = 0x7f040054;
		public static final int pull_to_refresh_header_vertical = 0x7f040055;

		public static final int qrcode_address_item = 0x7f040056;

		public static final int umeng_bak_at_list = 0x7f040057;

		public static final int umeng_bak_at_list_item = 0x7f040058;

		public static final int umeng_bak_platform_item_simple = 0x7f040059;

		public static final int umeng_bak_platform_selector_dialog = 0x7f04005a;

		public static final int umeng_socialize_at_item = 0x7f04005b;

		public static final int umeng_socialize_at_overlay = 0x7f04005c;

		public static final int umeng_socialize_at_view = 0x7f04005d;

		public static final int umeng_socialize_base_alert_dialog = 0x7f04005e;

		public static final int umeng_socialize_base_alert_dialog_button = 0x7f04005f;

		public static final int umeng_socialize_bind_select_dialog = 0x7f040060;

		public static final int umeng_socialize_composer_header = 0x7f040061;

		public static final int umeng_socialize_failed_load_page = 0x7f040062;

		public static final int umeng_socialize_full_alert_dialog = 0x7f040063;

		public static final int umeng_socialize_full_alert_dialog_item = 0x7f040064;

		public static final int umeng_socialize_full_curtain = 0x7f040065;

		public static final int umeng_socialize_oauth_dialog = 0x7f040066;

		public static final int umeng_socialize_post_share = 0x7f040067;

		public static final int umeng_socialize_shareboard_item = 0x7f040068;

		public static final int umeng_socialize_simple_spinner_item = 0x7f040069;

		public static final int umeng_socialize_titile_bar = 0x7f04006a;
	}

	public static final class mipmap {
		public static final int common_back_white_n = 0x7f030000;
		public static final int common_back_white_p = 0x7f030001;
		public static final int common_point_nomal = 0x7f030002;
		public static final int common_point_select = 0x7f030003;
		public static final int content_icon_01 = 0x7f030004;
		public static final int content_icon_02 = 0x7f030005;
		public static final int content_icon_03 = 0x7f030006;
		public static final int content_icon_04 = 0x7f030007;
		public static final int content_icon_05 = 0x7f030008;
		public static final int cycle_placehold = 0x7f030009;
		public static final int guide_button_1 = 0x7f03000a;
		public static final int guide_button_2 = 0x7f03000b;
		public static final int guide_button_3 = 0x7f03000c;
		public static final int guide_button_4 = 0x7f03000d;
		public static final int guide_top_1 = 0x7f03000e;
		public static final int guide_top_2 = 0x7f03000f;
		public static final int guide_top_3 = 0x7f030010;
		public static final int guide_top_4 = 0x7f030011;
		public static final int ic_address = 0x7f030012;
		public static final int ic_chart_file = 0x7f030013;
		public static final int ic_checkbox_checked = 0x7f030014;
		public static final int ic_checkbox_normal = 0x7f030015;
		public static final int ic_clearable = 0x7f030016;
		public static final int ic_launcher = 0x7f030017;
		public static final int ic_price = 0x7f030018;
		public static final int ic_service_history = 0x7f030019;
		public static final int ic_time = 0x7f03001a;
		public static final int icon_add_dossier = 0x7f03001b;
		public static final int icon_add_scheduling = 0x7f03001c;
		public static final int icon_back = 0x7f03001d;
		public static final int icon_black_next = 0x7f03001e;
		public static final int icon_calendar_left = 0x7f03001f;
		public static final int icon_calendar_right = 0x7f030020;
		public static final int icon_cancel_btn = 0x7f030021;
		public static final int icon_case_control_normal = 0x7f030022;
		public static final int icon_case_control_select = 0x7f030023;
		public static final int icon_close = 0x7f030024;
		public static final int icon_confirm_btn = 0x7f030025;
		public static final int icon_delete = 0x7f030026;
		public static final int icon_edit = 0x7f030027;
		public static final int icon_home_call = 0x7f030028;
		public static final int icon_home_income = 0x7f030029;
		public static final int icon_home_normal = 0x7f03002a;
		public static final int icon_home_order = 0x7f03002b;
		public static final int icon_home_scan = 0x7f03002c;
		public static final int icon_home_scheduling = 0x7f03002d;
		public static final int icon_home_select = 0x7f03002e;
		public static final int icon_load_error = 0x7f03002f;
		public static final int icon_mine_normal = 0x7f030030;
		public static final int icon_mine_select = 0x7f030031;
		public static final int icon_net_work_error = 0x7f030032;
		public static final int icon_no_development = 0x7f030033;
		public static final int icon_order_face = 0x7f030034;
		public static final int icon_order_face_normal = 0x7f030035;
		public static final int icon_order_history = 0x7f030036;
		public static final int icon_red_next = 0x7f030037;
		public static final int icon_teacher = 0x7f030038;
		public static final int icon_training_information_normal = 0x7f030039;
		public static final int icon_training_information_select = 0x7f03003a;
		public static final int icon_video_type_1 = 0x7f03003b;
		public static final int icon_video_type_2 = 0x7f03003c;
		public static final int icon_wechat = 0x7f03003d;
		public static final int icon_welcome = 0x7f03003e;
		public static final int icon_wxcircle = 0x7f03003f;
		public static final int icon_yuan = 0x7f030040;
		public static final int img_pb = 0x7f030041;
		public static final int img_sk = 0x7f030042;
		public static final int img_sr = 0x7f030043;
		public static final int img_xq = 0x7f030044;
		public static final int income_dim = 0x7f030045;
		public static final int login_bg = 0x7f030046;
		public static final int login_icon01 = 0x7f030047;
		public static final int login_icon02 = 0x7f030048;
		public static final int login_icon_close = 0x7f030049;
		public static final int login_logo = 0x7f03004a;
		public static final int me_icon_mr = 0x7f03004b;
		public static final int medio_01 = 0x7f03004c;
		public static final int qrcode_address = 0x7f03004d;
		public static final int qrcode_cost = 0x7f03004e;
		public static final int qrcode_date = 0x7f03004f;
		public static final int qrcode_time = 0x7f030050;
		public static final int share_icon = 0x7f030051;
		public static final int title_bar_color = 0x7f030052;
		public static final int welcome_bg = 0x7f030053;
	}

	public static final class string {
		public static final int File_does_not_exist = 0x7f0b0000;

		public static final int about_us = 0x7f0b0001;

		public static final int accept_failed = 0x7f0b0002;

		public static final int account = 0x7f0b0003;

		public static final int account_num = 0x7f0b0004;

		public static final int account_security = 0x7f0b0005;

		public static final int action_add = 0x7f0b0006;

		public static final int action_settings = 0x7f0b0007;

		public static final int add_patient = 0x7f0b0008;

		public static final int app_name = 0x7f0b0009;

		public static final int appid_prefix = 0x7f0b000a;

		public static final int at_accept = 0x7f0b000b;

		public static final int at_close_room = 0x7f0b000c;

		public static final int at_create_room = 0x7f0b000d;

		public static final int at_invite = 0x7f0b000e;

		public static final int at_join_room = 0x7f0b000f;

		public static final int at_login = 0x7f0b0010;

		public static final int at_logout = 0x7f0b0011;

		public static final int at_off_camera = 0x7f0b0012;

		public static final int at_on_camera = 0x7f0b0013;

		public static final int at_refuse = 0x7f0b0014;

		public static final int at_switch_back_camera = 0x7f0b0015;

		public static final int at_switch_front_camera = 0x7f0b0016;

		public static final int audio_close_camera_acc_txt = 0x7f0b0017;

		public static final int audio_close_mic_acc_txt = 0x7f0b0018;

		public static final int audio_disable_camera_acc_txt = 0x7f0b0019;

		public static final int audio_open_camera_acc_txt = 0x7f0b001a;

		public static final int audio_switch_to_headset_mode_acc_txt = 0x7f0b001b;

		public static final int audio_switch_to_speaker_mode_acc_txt = 0x7f0b001c;

		public static final int avendpoint_is_null = 0x7f0b001d;

		public static final int bank_card = 0x7f0b001e;

		public static final int bind_phone = 0x7f0b001f;

		public static final int birthDateStr = 0x7f0b0020;

		public static final int birthday = 0x7f0b0021;

		public static final int btn_go_register = 0x7f0b0022;

		public static final int btn_login = 0x7f0b0023;

		public static final int btn_register = 0x7f0b0024;

		public static final int button_pushtotalk = 0x7f0b0025;

		public static final int button_send = 0x7f0b0026;

		public static final int camera_summary = 0x7f0b0027;

		public static final int cant_find_pictures = 0x7f0b0028;

		public static final int character = 0x7f0b0029;

		public static final int check_update = 0x7f0b002a;

		public static final int circle_friends = 0x7f0b002b;

		public static final int city = 0x7f0b002c;

		public static final int cityInfo = 0x7f0b002d;

		public static final int close_room_failed = 0x7f0b002e;

		public static final int commit = 0x7f0b002f;

		public static final int confirm_password = 0x7f0b0030;

		public static final int contact_number = 0x7f0b0031;

		public static final int contacts = 0x7f0b0032;

		public static final int create_room = 0x7f0b0033;

		public static final int create_room_failed = 0x7f0b0034;

		public static final int current_doctor = 0x7f0b0035;

		public static final int current_services = 0x7f0b0036;

		public static final int customer_service = 0x7f0b0037;

		public static final int dataBaseName = 0x7f0b0038;

		public static final int date_birth = 0x7f0b0039;

		public static final int day_name_format = 0x7f0b003a;

		public static final int default_room_id = 0x7f0b003b;

		public static final int departmentName = 0x7f0b003c;

		public static final int dialog_waitting_title = 0x7f0b003d;

		public static final int doc_security_rule = 0x7f0b003e;

		public static final int doctor = 0x7f0b003f;

		public static final int email = 0x7f0b0040;

		public static final int email_address = 0x7f0b0041;

		public static final int emptyStr = 0x7f0b0042;

		public static final int empty_text = 0x7f0b0043;

		public static final int error_code_prefix = 0x7f0b0044;

		public static final int evaluation_time = 0x7f0b0045;

		public static final int experience_immediately = 0x7f0b0046;

		public static final int expertise_areas = 0x7f0b0047;

		public static final int feedback = 0x7f0b0048;

		public static final int folder_name = 0x7f0b0049;

		public static final int fourth_manager_secret = 0x7f0b004a;

		public static final int fourth_manager_setting = 0x7f0b004b;

		public static final int fourth_my_doctor = 0x7f0b004c;

		public static final int fourth_my_message = 0x7f0b004d;

		public static final int fourth_my_wallet = 0x7f0b004e;

		public static final int gaudio_close_mic_acc_txt = 0x7f0b004f;

		public static final int gaudio_hangup_acc_txt = 0x7f0b0050;

		public static final int gaudio_open_mic_acc_txt = 0x7f0b0051;

		public static final int gaudio_switch_camera_back_acc_txt = 0x7f0b0052;

		public static final int gaudio_switch_camera_front_acc_txt = 0x7f0b0053;

		public static final int gvideo_play_screen_acc_txt = 0x7f0b0054;

		public static final int gvideo_play_video_acc_txt = 0x7f0b0055;

		public static final int gvideo_request_screen_acc_txt = 0x7f0b0056;

		public static final int gvideo_request_video_acc_txt = 0x7f0b0057;

		public static final int gvideo_speaking_acc_txt = 0x7f0b0058;

		public static final int handfree_summary = 0x7f0b0059;

		public static final int head = 0x7f0b005a;

		public static final int help_msg_account_send_equal_recv = 0x7f0b005b;

		public static final int help_msg_appid_not_default = 0x7f0b005c;

		public static final int help_msg_login_error = 0x7f0b005d;

		public static final int help_msg_recv_account_error = 0x7f0b005e;

		public static final int help_msg_send_account_error = 0x7f0b005f;

		public static final int help_msg_uid_not_default = 0x7f0b0060;

		public static final int hint_input_id_card_num = 0x7f0b0061;

		public static final int hint_leave_your_problem = 0x7f0b0062;

		public static final int hint_phone_num = 0x7f0b0063;

		public static final int history_ask = 0x7f0b0064;

		public static final int history_face = 0x7f0b0065;

		public static final int history_movie = 0x7f0b0066;

		public static final int history_phone = 0x7f0b0067;

		public static final int history_services = 0x7f0b0068;

		public static final int hospital = 0x7f0b0069;

		public static final int id_card = 0x7f0b006a;

		public static final int input_money = 0x7f0b006b;

		public static final int interface_initialization = 0x7f0b006c;

		public static final int invalid_date = 0x7f0b006d;

		public static final int invite_canceled_toast = 0x7f0b006e;

		public static final int invite_failed = 0x7f0b006f;

		public static final int invite_refused_toast = 0x7f0b0070;

		public static final int invite_test = 0x7f0b0071;

		public static final int invite_title = 0x7f0b0072;

		public static final int job_title = 0x7f0b0073;

		public static final int join = 0x7f0b0074;

		public static final int join_room_failed = 0x7f0b0075;

		public static final int level_education = 0x7f0b0076;

		public static final int load_data = 0x7f0b0077;

		public static final int load_data_empty = 0x7f0b0078;

		public static final int load_data_error = 0x7f0b0079;

		public static final int load_empty = 0x7f0b007a;

		public static final int load_fail = 0x7f0b007b;

		public static final int load_succeed = 0x7f0b007c;

		public static final int loading = 0x7f0b007d;

		public static final int login = 0x7f0b007e;

		public static final int login_failed = 0x7f0b007f;

		public static final int login_prefix = 0x7f0b0080;

		public static final int marital_status = 0x7f0b0081;

		public static final int me = 0x7f0b0082;

		public static final int menu = 0x7f0b0083;

		public static final int mic = 0x7f0b0084;

		public static final int mic_summary = 0x7f0b0085;

		public static final int month_name_format = 0x7f0b0086;

		public static final int move_up_to_cancel = 0x7f0b0087;

		public static final int my_card = 0x7f0b0088;

		public static final int my_evaluation = 0x7f0b0089;

		public static final int my_face_unit = 0x7f0b008a;

		public static final int my_fuwulishi = 0x7f0b008b;

		public static final int my_patient = 0x7f0b008c;

		public static final int my_phone_unit = 0x7f0b008d;

		public static final int my_qr_code = 0x7f0b008e;

		public static final int my_settings = 0x7f0b008f;

		public static final int my_vedio_unit = 0x7f0b0090;

		public static final int nickName = 0x7f0b0091;

		public static final int not_bind = 0x7f0b0092;

		public static final int not_connect_to_server = 0x7f0b0093;

		public static final int not_default_appid = 0x7f0b0094;

		public static final int notify_appid_empty = 0x7f0b0095;

		public static final int notify_conflict = 0x7f0b0096;

		public static final int notify_no_network = 0x7f0b0097;

		public static final int notify_peer_camera_close = 0x7f0b0098;

		public static final int notify_peer_camera_open = 0x7f0b0099;

		public static final int notify_peer_mic_close = 0x7f0b009a;

		public static final int notify_peer_mic_open = 0x7f0b009b;

		public static final int notify_uid_empty = 0x7f0b009c;

		public static final int off_camera_failed = 0x7f0b009d;

		public static final int on_camera_failed = 0x7f0b009e;

		public static final int online_custom_server = 0x7f0b009f;

		public static final int openid_prefix = 0x7f0b00a0;

		public static final int openkey_prefix = 0x7f0b00a1;

		public static final int order_face = 0x7f0b00a2;

		public static final int order_num = 0x7f0b00a3;

		public static final int order_phone = 0x7f0b00a4;

		public static final int order_suggest_face = 0x7f0b00a5;

		public static final int order_suggest_phone = 0x7f0b00a6;

		public static final int order_suggest_video = 0x7f0b00a7;

		public static final int order_video = 0x7f0b00a8;

		public static final int password = 0x7f0b00a9;

		public static final int patient_case = 0x7f0b00aa;

		public static final int patient_info = 0x7f0b00ab;

		public static final int patient_info_title = 0x7f0b00ac;

		public static final int patient_manager = 0x7f0b00ad;

		public static final int peer_leave = 0x7f0b00ae;

		public static final int personal_intro = 0x7f0b00af;

		public static final int please_leave_msg = 0x7f0b00b0;

		public static final int price_unit = 0x7f0b00b1;

		public static final int professional = 0x7f0b00b2;

		public static final int prompt_camera = 0x7f0b00b3;

		public static final int prompt_exit = 0x7f0b00b4;

		public static final int prompt_leave_your_phone = 0x7f0b00b5;

		public static final int prompt_verified_01 = 0x7f0b00b6;

		public static final int prompt_verified_02 = 0x7f0b00b7;

		public static final int province = 0x7f0b00b8;

		public static final int pull_to_refresh = 0x7f0b00b9;

		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0b00ba;

		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0b00bb;

		public static final int pull_to_refresh_from_bottom_release_label = 0x7f0b00bc;

		public static final int pull_to_refresh_pull_label = 0x7f0b00bd;

		public static final int pull_to_refresh_refreshing_label = 0x7f0b00be;

		public static final int pull_to_refresh_release_label = 0x7f0b00bf;

		public static final int pull_to_refresh_tap_label = 0x7f0b00c0;

		public static final int pullup_to_load = 0x7f0b00c1;

		public static final int qav_gaudio_waiting_text = 0x7f0b00c2;

		public static final int qq_prefix = 0x7f0b00c3;

		public static final int qrcode_address = 0x7f0b00c4;

		public static final int qrcode_address_history = 0x7f0b00c5;

		public static final int qrcode_cost = 0x7f0b00c6;

		public static final int qrcode_date = 0x7f0b00c7;

		public static final int qrcode_money_unity = 0x7f0b00c8;

		public static final int qrcode_next_step = 0x7f0b00c9;

		public static final int qrcode_result_advance_success = 0x7f0b00ca;

		public static final int qrcode_result_advance_tip_end = 0x7f0b00cb;

		public static final int qrcode_result_advance_tip_middle = 0x7f0b00cc;

		public static final int qrcode_result_advance_tip_start = 0x7f0b00cd;

		public static final int qrcode_result_advance_title = 0x7f0b00ce;

		public static final int qrcode_result_cost = 0x7f0b00cf;

		public static final int qrcode_result_revenue = 0x7f0b00d0;

		public static final int qrcode_result_success = 0x7f0b00d1;

		public static final int qrcode_result_tip = 0x7f0b00d2;

		public static final int qrcode_result_title = 0x7f0b00d3;

		public static final int qrcode_revenue = 0x7f0b00d4;

		public static final int qrcode_scan_tip = 0x7f0b00d5;

		public static final int qrcode_subsidy = 0x7f0b00d6;

		public static final int qrcode_time = 0x7f0b00d7;

		public static final int qrcode_title = 0x7f0b00d8;

		public static final int realName = 0x7f0b00d9;

		public static final int real_name = 0x7f0b00da;

		public static final int real_name_verified = 0x7f0b00db;

		public static final int receive = 0x7f0b00dc;

		public static final int recent = 0x7f0b00dd;

		public static final int refresh_fail = 0x7f0b00de;

		public static final int refresh_succeed = 0x7f0b00df;

		public static final int refreshing = 0x7f0b00e0;

		public static final int refuse_failed = 0x7f0b00e1;

		public static final int release_to_load = 0x7f0b00e2;

		public static final int release_to_refresh = 0x7f0b00e3;

		public static final int remind_msg_start_audio_chat = 0x7f0b00e4;

		public static final int remind_msg_start_audiovideo_chat = 0x7f0b00e5;

		public static final int reservation_long = 0x7f0b00e6;

		public static final int reservation_status = 0x7f0b00e7;

		public static final int reservation_time = 0x7f0b00e8;

		public static final int reservation_type = 0x7f0b00e9;

		public static final int revenue_info = 0x7f0b00ea;

		public static final int room_id = 0x7f0b00eb;

		public static final int scan_my_qr_code = 0x7f0b00ec;

		public static final int scan_qr = 0x7f0b00ed;

		public static final int scan_text = 0x7f0b00ee;

		public static final int search = 0x7f0b00ef;

		public static final int second_my_order = 0x7f0b00f0;

		public static final int sections = 0x7f0b00f1;

		public static final int security = 0x7f0b00f2;

		public static final int see_history = 0x7f0b00f3;

		public static final int self_assessment = 0x7f0b00f4;

		public static final int service_protocol_prompt = 0x7f0b00f5;

		public static final int set_my_charge = 0x7f0b00f6;

		public static final int set_net_work = 0x7f0b00f7;

		public static final int set_price = 0x7f0b00f8;

		public static final int setting = 0x7f0b00f9;

		public static final int sex = 0x7f0b00fa;

		public static final int sexInfo = 0x7f0b00fb;

		public static final int sex_info = 0x7f0b00fc;

		public static final int str_back = 0x7f0b00fd;

		public static final int switch_back_camera_failed = 0x7f0b00fe;

		public static final int switch_front_camera_failed = 0x7f0b00ff;

		public static final int system_setting = 0x7f0b0100;

		public static final int text_delivered_msg = 0x7f0b0101;

		public static final int tips_close = 0x7f0b0102;

		public static final int tips_show = 0x7f0b0103;

		public static final int title_activity_index = 0x7f0b0104;

		public static final int title_activity_splansh = 0x7f0b0105;

		public static final int tls_sig_not_exist = 0x7f0b0106;

		public static final int total_revenue = 0x7f0b0107;

		public static final int uid_add = 0x7f0b0108;

		public static final int uid_prefix = 0x7f0b0109;

		public static final int umeng_example_home_btn_plus = 0x7f0b010a;

		public static final int umeng_socialize_back = 0x7f0b010b;

		public static final int umeng_socialize_cancel_btn_str = 0x7f0b010c;

		public static final int umeng_socialize_comment = 0x7f0b010d;

		public static final int umeng_socialize_comment_detail = 0x7f0b010e;

		public static final int umeng_socialize_content_hint = 0x7f0b010f;

		public static final int umeng_socialize_friends = 0x7f0b0110;

		public static final int umeng_socialize_img_des = 0x7f0b0111;

		public static final int umeng_socialize_login = 0x7f0b0112;

		public static final int umeng_socialize_login_qq = 0x7f0b0113;

		public static final int umeng_socialize_msg_hor = 0x7f0b0114;

		public static final int umeng_socialize_msg_min = 0x7f0b0115;

		public static final int umeng_socialize_msg_sec = 0x7f0b0116;

		public static final int umeng_socialize_near_At = 0x7f0b0117;

		public static final int umeng_socialize_network_break_alert = 0x7f0b0118;

		public static final int umeng_socialize_send = 0x7f0b0119;

		public static final int umeng_socialize_send_btn_str = 0x7f0b011a;

		public static final int umeng_socialize_share = 0x7f0b011b;

		public static final int umeng_socialize_share_content = 0x7f0b011c;

		public static final int umeng_socialize_text_add_custom_platform = 0x7f0b011d;

		public static final int umeng_socialize_text_authorize = 0x7f0b011e;

		public static final int umeng_socialize_text_choose_account = 0x7f0b011f;

		public static final int umeng_socialize_text_comment_hint = 0x7f0b0120;

		public static final int umeng_socialize_text_douban_key = 0x7f0b0121;

		public static final int umeng_socialize_text_friend_list = 0x7f0b0122;

		public static final int umeng_socialize_text_loading_message = 0x7f0b0123;

		public static final int umeng_socialize_text_login_fail = 0x7f0b0124;

		public static final int umeng_socialize_text_qq_key = 0x7f0b0125;

		public static final int umeng_socialize_text_qq_zone_key = 0x7f0b0126;

		public static final int umeng_socialize_text_renren_key = 0x7f0b0127;

		public static final int umeng_socialize_text_sina_key = 0x7f0b0128;

		public static final int umeng_socialize_text_tencent_key = 0x7f0b0129;

		public static final int umeng_socialize_text_tencent_no_connection = 0x7f0b012a;

		public static final int umeng_socialize_text_tencent_no_install = 0x7f0b012b;

		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f0b012c;

		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0b012d;

		public static final int umeng_socialize_text_ucenter = 0x7f0b012e;

		public static final int umeng_socialize_text_unauthorize = 0x7f0b012f;

		public static final int umeng_socialize_text_visitor = 0x7f0b0130;

		public static final int umeng_socialize_text_waitting = 0x7f0b0131;

		public static final int umeng_socialize_text_waitting_message = 0x7f0b0132;

		public static final int umeng_socialize_text_waitting_qq = 0x7f0b0133;

		public static final int umeng_socialize_text_waitting_qzone = 0x7f0b0134;

		public static final int umeng_socialize_text_waitting_redirect = 0x7f0b0135;

		public static final int umeng_socialize_text_waitting_share = 0x7f0b0136;

		public static final int umeng_socialize_text_waitting_weixin = 0x7f0b0137;

		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0b0138;

		public static final int umeng_socialize_text_waitting_yixin = 0x7f0b0139;

		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0b013a;

		public static final int umeng_socialize_text_weixin_circle_key = 0x7f0b013b;

		public static final int umeng_socialize_text_weixin_key = 0x7f0b013c;

		public static final int umeng_socialize_tip_blacklist = 0x7f0b013d;

		public static final int umeng_socialize_tip_loginfailed = 0x7f0b013e;

		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0b013f;

		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0b0140;

		public static final int update_pwd = 0x7f0b0141;

		public static final int version = 0x7f0b0142;

		public static final int video_call_phonenum = 0x7f0b0143;

		public static final int video_camera_txt = 0x7f0b0144;

		public static final int video_close_remote_video_acc_txt = 0x7f0b0145;

		public static final int video_close_video = 0x7f0b0146;

		public static final int video_closemic = 0x7f0b0147;

		public static final int video_handfree = 0x7f0b0148;

		public static final int video_switch_camera = 0x7f0b0149;

		public static final int we_chat = 0x7f0b014a;

		public static final int weixin_appId = 0x7f0b014b;

		public static final int weixin_appSecret = 0x7f0b014c;

		public static final int workUnit = 0x7f0b014d;

		public static final int work_manager = 0x7f0b014e;

		public static final int yanzhengma = 0x7f0b014f;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;

		public static final int AppBaseThemes = 0x7f060001;

		public static final int AppTheme = 0x7f060002;

		public static final int AppThemes = 0x7f060003;

		public static final int BaseAppThemes = 0x7f060004;

		public static final int CustomAlterDialog = 0x7f060005;

		public static final int CustomDialog = 0x7f060006;

		public static final int CustomProgress = 0x7f060007;

		public static final int CustomProgressDialog = 0x7f060008;

		public static final int Theme_UMDefault = 0x7f060009;

		public static final int Theme_UMDialog = 0x7f06000a;

		public static final int customGuide = 0x7f06000b;

		public static final int dialogAnim = 0x7f06000c;

		public static final int dialogWindowAnim = 0x7f06000d;

		public static final int myActivityDialog = 0x7f06000e;

		public static final int umeng_socialize_action_bar_item_im = 0x7f06000f;

		public static final int umeng_socialize_action_bar_item_tv = 0x7f060010;

		public static final int umeng_socialize_action_bar_itemlayout = 0x7f060011;

		public static final int umeng_socialize_dialog_anim_fade = 0x7f060012;

		public static final int umeng_socialize_dialog_animations = 0x7f060013;

		public static final int umeng_socialize_divider = 0x7f060014;

		public static final int umeng_socialize_edit_padding = 0x7f060015;

		public static final int umeng_socialize_list_item = 0x7f060016;

		public static final int umeng_socialize_popup_dialog = 0x7f060017;

		public static final int umeng_socialize_popup_dialog_anim = 0x7f060018;

		public static final int umeng_socialize_shareboard_animation = 0x7f060019;

		public static final int windowStyle = 0x7f06001a;
	}

	public static final class styleable {
		public static final int[] CircleImageView = { 0x7f010000, 0x7f010001 };

		public static final int CircleImageView_border_color = 1;

		public static final int CircleImageView_border_width = 0;

		public static final int[] CircularProgress = { 0x7f010002 };

		public static final int CircularProgress_borderWidth = 0;

		public static final int[] PagerSlidingTabStrip = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
				0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, };

		public static final int PagerSlidingTabStrip_dividerColor = 2;

		public static final int PagerSlidingTabStrip_indicatorColor = 0;

		public static final int PagerSlidingTabStrip_indicatorHeight = 3;

		public static final int PagerSlidingTabStrip_linePadding = 5;

		public static final int PagerSlidingTabStrip_scrollOffset = 7;

		public static final int PagerSlidingTabStrip_shouldExpand = 9;

		public static final int PagerSlidingTabStrip_tabBackground = 8;

		public static final int PagerSlidingTabStrip_tabPaddingLeftRight = 6;

		public static final int PagerSlidingTabStrip_textCaps = 10;

		public static final int PagerSlidingTabStrip_underlineColor = 1;

		public static final int PagerSlidingTabStrip_underlineHeight = 4;

		public static final int[] PullToRefresh = { 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
				0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
				0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, };

		public static final int PullToRefresh_ptrAdapterViewBackground = 16;

		public static final int PullToRefresh_ptrAnimationStyle = 12;

		public static final int PullToRefresh_ptrDrawable = 6;

		public static final int PullToRefresh_ptrDrawableBottom = 18;

		public static final int PullToRefresh_ptrDrawableEnd = 8;

		public static final int PullToRefresh_ptrDrawableStart = 7;

		public static final int PullToRefresh_ptrDrawableTop = 17;

		public static final int PullToRefresh_ptrHeaderBackground = 1;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

		public static final int PullToRefresh_ptrHeaderTextColor = 2;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

		public static final int PullToRefresh_ptrMode = 4;

		public static final int PullToRefresh_ptrOverScroll = 9;

		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

		public static final int PullToRefresh_ptrShowIndicator = 5;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		public static final int[] RecyclerView = { 0x010100c4, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, };

		public static final int RecyclerView_android_orientation = 0;

		public static final int RecyclerView_layoutManager = 1;

		public static final int RecyclerView_reverseLayout = 3;

		public static final int RecyclerView_spanCount = 2;

		public static final int RecyclerView_stackFromEnd = 4;
	}
}
