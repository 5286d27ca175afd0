package com.tortenor.applibrary;

public final class R {

	public static final class drawable {
		public static final int common_alert_view_bg=0x7f02000a;
		public static final int common_progress_bg = 0x7f020015;
		public static final int common_toast_bg = 0x7f020018;
		public static final int common_white_back = 0x7f02001e;
		public static final int default_ptr_flip=0x7f020020;
		public static final int indicator_arrow=0x7f020033;
		public static final int indicator_bg_bottom=0x7f020034;
		public static final int indicator_bg_top=0x7f020035;
		public static final int common_toppage_item=0x7f02001b;
		public static final int default_ptr_rotate=0x7f020021;

		public static final int common_top_bar = 2130837529;

		public static final int common_wheel_bg = 2130837532;

		public static final int common_wheel_val = 0x7f02001d;
	}
	public static final class mipmap {
		public static final int common_back_white_n=0x7f030000;
		public static final int common_back_white_p=0x7f030001;
		public static final int title_bar_color=0x7f030052;
		public static final int login_icon_close=0x7f030049;
		public static final int ic_clearable=0x7f030016;
		public static final int icon_net_work_error=0x7f030032;
		public static final int icon_load_error=0x7f03002f;
	}
	public static final class layout {

		public static final int common_base_fragment_activity = 2130968620;
		public static final int common_base_grid_fragment = 2130968621;
		public static final int common_base_list = 2130968622;
		public static final int common_base_toppage_fragment=0x7f04002f;
		public static final int common_button_tabbar_item = 2130968625;
		public static final int common_custom_alert_view = 2130968628;
		public static final int common_custom_alert_one_view=0x7f040033;
		public static final int common_custom_dismiss_dialog = 2130968629;
		public static final int common_custom_progress=0x7f040036;
		public static final int common_line = 2130968632;
		public static final int common_load_view=0x7f040039;
		public static final int common_title_bar = 2130968642;
		public static final int common_toast_view = 2130968643;
		public static final int pull_to_refresh_header_horizontal=0x7f040054;
		public static final int pull_to_refresh_header_vertical=0x7f040055;
		public static final int common_base_webview = 2130968624;
	}

	public static final class dimen {

		public static final int status_bar_height = 2131230767;

		public static final int title_bar_height = 2131230771;

		public static final int title_text_size = 2131230774;
		public static final int title_size = 2131230773;
		public static final int title_btn_size = 2131230772;
		public static final int tab_bar_img_size = 2131230769;
		public static final int tab_bar_height = 2131230768;
		public static final int tab_bar_text_size = 2131230770;
		public static final int progress_min_width = 2131230758;
		public static final int line_size = 2131230757;
		public static final int alert_view_min_height = 2131230744;
		public static final int alert_view_width = 2131230745;
		public static final int header_footer_top_bottom_padding=0x7f08001e;
		public static final int indicator_internal_padding=0x7f080020;
		public static final int indicator_right_padding=0x7f080021;
		public static final int header_footer_left_right_padding=0x7f08001d;
		public static final int circular_width=0x7f08001c;
		public static final int indicator_corner_radius=0x7f08001f;
		public static final int top_page_indicator_height = 2131230776;
		public static final int top_page_right = 2131230777;
		public static final int top_page_title_size = 2131230778;
		public static final int circular_border_Width = 0x7f08001b;
		public static final int top_page_height = 2131230775;
		public static final int size_10 = 2131230759;
		public static final int size_12 = 2131230760;
		public static final int size_14 = 2131230761;
		public static final int size_16 = 2131230762;
		public static final int size_20 = 2131230763;
		public static final int size_4 = 2131230764;
		public static final int size_50 = 2131230765;
		public static final int size_6 = 2131230766;
	}

	public static final class color {
		public static final int black = 2131165193;
		public static final int select = 2131165317;
		public static final int gray = 2131165247;
		public static final int title_text_color = 2131165327;
		public static final int title_color = 2131165326;
		public static final int tab_bar_normal_color = 2131165319;
		public static final int line_color = 2131165295;
		public static final int tab_bar_color = 2131165318;
		public static final int tab_bar_select_color = 2131165320;
		public static final int red = 2131165303;
		public static final int top_page_bg = 2131165331;
		public static final int top_page_indicator_color = 2131165332;
		public static final int top_page_text_nomal_color = 2131165333;
		public static final int windows_bg = 2131165355;
		public static final int white = 2131165354;
		public static final int wheel_line_color = 2131165353;
		public static final int circular_text_color = 2131165238;
	}

	public static final class integer {
		public static final int default_page = 2131361793;
		public static final int dataBaseVersion = 2131361792;
	}

	public static final class string {
		public static final int app_name = 2131427337;
		public static final int dataBaseName=0x7f0b0038;
		public static final int folder_name=0x7f0b0049;

		public static final int set_net_work=0x7f0b00f7;
		public static final int load_data=0x7f0b0077;
		public static final int load_data_empty=0x7f0b0078;
		public static final int load_data_error=0x7f0b0079;
		public static final int pull_to_refresh_from_bottom_pull_label = 2131427514;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131427515;
		public static final int pull_to_refresh_from_bottom_release_label = 2131427516;
		public static final int pull_to_refresh_pull_label = 2131427517;
		public static final int pull_to_refresh_refreshing_label = 2131427518;
		public static final int pull_to_refresh_release_label = 2131427519;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppBaseThemes = 2131099649;
		public static final int AppThemes = 2131099651;
		public static final int BaseAppThemes = 0x7f060004;
		public static final int CustomProgress = 2131099655;
		public static final int CustomProgressDialog = 0x7f060008;
		public static final int windowStyle = 0x7f06001a;
		public static final int dialogAnim = 0x7f06000c;
	}

	public static final class attr {

		public static final int ptrListViewExtrasEnabled=0x7f01001c;
		public static final int ptrRotateDrawableWhilePulling=0x7f01001d;
		public static final int ptrAdapterViewBackground=0x7f01001e;
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f01001b;
		public static final int ptrDrawableTop=0x7f01001f;
		public static final int ptrDrawableBottom=0x7f010020;
		public static final int indicatorColor = 2130771971;
		public static final int indicatorHeight = 2130771974;
		public static final int border_color = 2130771969;
		public static final int border_width = 2130771968;
		public static final int ptrDrawable=0x7f010014;
		public static final int ptrDrawableEnd=0x7f010016;
		public static final int ptrMode=0x7f010012;
		public static final int ptrAnimationStyle=0x7f01001a;
		public static final int ptrHeaderTextColor=0x7f010010;
		public static final int ptrDrawableStart=0x7f010015;
		public static final int ptrOverScroll=0x7f010017;
		public static final int ptrHeaderBackground=0x7f01000f;
		public static final int ptrHeaderSubTextColor=0x7f010011;
		public static final int ptrShowIndicator=0x7f010013;
		public static final int ptrHeaderTextAppearance=0x7f010018;
		public static final int dividerColor=0x7f010005;
		public static final int ptrRefreshableViewBackground=0x7f01000e;
		public static final int linePadding = 0x7f010008;
		public static final int ptrSubHeaderTextAppearance=0x7f010019;
		public static final int borderWidth = 2130771970;
		public static final int tabBackground=0x7f01000b;
		public static final int tabPaddingLeftRight = 2130771977;
		public static final int shouldExpand = 2130771980;
		public static final int underlineColor=0x7f010004;
		public static final int textCaps = 2130771981;
		public static final int scrollOffset = 2130771978;
		public static final int underlineHeight=0x7f010007;
	}

	public static final class id {
		public static final int manualOnly = 2131296262;
		public static final int both = 2131296260;
		public static final int disabled = 2131296261;
		public static final int flip = 2131296267;
		public static final int rotate = 2131296268;
		public static final int scrollview = 2131296258;
		public static final int webview = 2131296259;
		public static final int gridview = 2131296256;
		public static final int pullDownFromTop = 2131296263;
		public static final int pullFromEnd = 2131296264;
		public static final int pullFromStart = 2131296265;
		public static final int ll_net_work=0x7f0900e3;
		public static final int ll_load_error=0x7f0900e6;

		public static final int img_icon = 2131296506;

		public static final int fl_inner = 2131296539;
		public static final int pull_to_refresh_text=0x7f09011e;
		public static final int pull_to_refresh_progress=0x7f09011d;
		public static final int pull_to_refresh_image=0x7f09011c;
		public static final int iv_load_error=0x7f0900e7;
		public static final int tv_load_error=0x7f0900e8;
		public static final int iv_net_work=0x7f0900e4;
		public static final int tv_set_net_work=0x7f0900e5;
		public static final int btnClose = 2131296293;
		public static final int pullUpFromBottom=0x7f09000a;
		public static final int pull_to_refresh_sub_text=0x7f09011f;
		public static final int ll_load_data=0x7f0900e1;
		public static final int tv_load_data=0x7f0900e2;
		public static final int custom_tab_viewpager = 2131296467;
		public static final int fl_content = 2131296462;
		public static final int img = 2131296469;
		public static final int iv_add = 2131296466;
		public static final int load_data_view = 2131296312;
		public static final int pull_gridview = 2131296463;
		public static final int pull_listview = 2131296464;
		public static final int top_page = 2131296465;
		public static final int tv_content = 2131296473;
		public static final int tv_left_btn = 2131296474;
		public static final int tv_load = 2131296476;
		public static final int tv_name = 2131296470;
		public static final int tv_right_btn = 2131296475;
		public static final int tv_title = 2131296472;
		public static final int web_view = 2131296468;
	}

	public static final class styleable {
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		public static final int CircularProgress_borderWidth = 0;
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
		public static final int[] CircleImageView = {2130771968, 2130771969};
		public static final int[] CircularProgress = {2130771970};
		public static final int[] PagerSlidingTabStrip = {2130771971, 2130771972, 2130771973, 2130771974, 2130771975,
				2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
		public static final int[] PullToRefresh = {2130771982, 2130771983, 2130771984, 2130771985, 2130771986,
				2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994,
				2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000};
	}

	public static final class anim {
		public static final int alert_dismiss_anim = 2131034112;
		public static final int alert_show_anim = 2131034113;
		public static final int base_fade_in = 2131034114;
		public static final int base_fade_out = 2131034115;
		public static final int base_push_up_in = 2131034116;
		public static final int base_push_up_out = 2131034117;
		public static final int base_slide_remain = 2131034118;
		public static final int base_slide_right_in = 2131034119;
		public static final int base_slide_right_out = 2131034120;
		public static final int dialog_in = 2131034123;
		public static final int dialog_out = 2131034124;
		public static final int slide_in_from_bottom = 2131034130;
		public static final int slide_in_from_top = 2131034131;
		public static final int slide_out_to_bottom = 2131034132;
		public static final int slide_out_to_top = 2131034133;
	}
}
