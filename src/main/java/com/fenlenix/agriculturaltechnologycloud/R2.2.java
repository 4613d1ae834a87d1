package com.fenlenix.agriculturaltechnologycloud;

import android.support.annotation.DrawableRes;

/**
 * Resource identifier constants; the nested class below holds the drawable identifiers.
 */
public final class R2 {
	

	/**
	 * The nested class holds 280 drawable identifiers. The count comes from the end values:
	 * 0x7f090118 - 0x7f090001 + 1 = 0x118 = 280. Each field is a static final int with a literal
	 * value, so it is a compile-time constant. That lets it appear in annotation arguments and in
	 * switch case labels, where an ordinary field read would not compile. Java also inlines such
	 * constants into every class that uses them. A class compiled against an older value keeps
	 * that value until it is recompiled, so changing a number here without rebuilding its users
	 * leaves the two out of step.
	 */
	public static final class drawable {
		@DrawableRes
		public static final int __picker_bg_material_item=0x7f090001;
		@DrawableRes
		public static final int __picker_camera=0x7f090002;
		@DrawableRes
		public static final int __picker_checkbox_bg=0x7f090003;
		@DrawableRes
		public static final int __picker_checkbox_marked=0x7f090004;
		@DrawableRes
		public static final int __picker_checkbox_n=0x7f090005;
		@DrawableRes
		public static final int __picker_delete=0x7f090006;
		@DrawableRes
		public static final int __picker_ic_broken_image_black_48dp=0x7f090007;
		@DrawableRes
		public static final int __picker_ic_camera_n=0x7f090008;
		@DrawableRes
		public static final int __picker_ic_camera_p=0x7f090009;
		@DrawableRes
		public static final int __picker_ic_delete_black_24dp=0x7f09000a;
		@DrawableRes
		public static final int __picker_ic_delete_n=0x7f09000b;
		@DrawableRes
		public static final int __picker_ic_delete_p=0x7f09000c;
		@DrawableRes
		public static final int __picker_ic_photo_black_48dp=0x7f09000d;
		@DrawableRes
		public static final int __picker_photo_bg=0x7f09000e;
		/**
		 * The names are in plain character order, not grouped by prefix. Underscore sorts before
		 * lowercase letters, which is why the names beginning with two underscores come before the
		 * abc_ block. It is also why shap_scheme_rectangle_strocke_gray precedes shape_ask_bg
		 * further down. The values follow the same order, so looking one up by name or by number
		 * gives the same position.
		 */
		@DrawableRes
		public static final int abc_ab_share_pack_mtrl_alpha=0x7f09000f;
		@DrawableRes
		public static final int abc_action_bar_item_background_material=0x7f090010;
		@DrawableRes
		public static final int abc_btn_borderless_material=0x7f090011;
		@DrawableRes
		public static final int abc_btn_check_material=0x7f090012;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_000=0x7f090013;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_015=0x7f090014;
		@DrawableRes
		public static final int abc_btn_colored_material=0x7f090015;
		@DrawableRes
		public static final int abc_btn_default_mtrl_shape=0x7f090016;
		@DrawableRes
		public static final int abc_btn_radio_material=0x7f090017;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_000=0x7f090018;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_015=0x7f090019;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00001=0x7f09001a;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00012=0x7f09001b;
		@DrawableRes
		public static final int abc_cab_background_internal_bg=0x7f09001c;
		@DrawableRes
		public static final int abc_cab_background_top_material=0x7f09001d;
		@DrawableRes
		public static final int abc_cab_background_top_mtrl_alpha=0x7f09001e;
		@DrawableRes
		public static final int abc_control_background_material=0x7f09001f;
		@DrawableRes
		public static final int abc_dialog_material_background=0x7f090020;
		@DrawableRes
		public static final int abc_edit_text_material=0x7f090021;
		@DrawableRes
		public static final int abc_ic_ab_back_material=0x7f090022;
		@DrawableRes
		public static final int abc_ic_arrow_drop_right_black_24dp=0x7f090023;
		@DrawableRes
		public static final int abc_ic_clear_material=0x7f090024;
		@DrawableRes
		public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f090025;
		@DrawableRes
		public static final int abc_ic_go_search_api_material=0x7f090026;
		@DrawableRes
		public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f090027;
		@DrawableRes
		public static final int abc_ic_menu_cut_mtrl_alpha=0x7f090028;
		@DrawableRes
		public static final int abc_ic_menu_overflow_material=0x7f090029;
		@DrawableRes
		public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f09002a;
		@DrawableRes
		public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f09002b;
		@DrawableRes
		public static final int abc_ic_menu_share_mtrl_alpha=0x7f09002c;
		@DrawableRes
		public static final int abc_ic_search_api_material=0x7f09002d;
		@DrawableRes
		public static final int abc_ic_star_black_16dp=0x7f09002e;
		@DrawableRes
		public static final int abc_ic_star_black_36dp=0x7f09002f;
		@DrawableRes
		public static final int abc_ic_star_black_48dp=0x7f090030;
		@DrawableRes
		public static final int abc_ic_star_half_black_16dp=0x7f090031;
		@DrawableRes
		public static final int abc_ic_star_half_black_36dp=0x7f090032;
		@DrawableRes
		public static final int abc_ic_star_half_black_48dp=0x7f090033;
		@DrawableRes
		public static final int abc_ic_voice_search_api_material=0x7f090034;
		@DrawableRes
		public static final int abc_item_background_holo_dark=0x7f090035;
		@DrawableRes
		public static final int abc_item_background_holo_light=0x7f090036;
		@DrawableRes
		public static final int abc_list_divider_mtrl_alpha=0x7f090037;
		@DrawableRes
		public static final int abc_list_focused_holo=0x7f090038;
		@DrawableRes
		public static final int abc_list_longpressed_holo=0x7f090039;
		@DrawableRes
		public static final int abc_list_pressed_holo_dark=0x7f09003a;
		@DrawableRes
		public static final int abc_list_pressed_holo_light=0x7f09003b;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_dark=0x7f09003c;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_light=0x7f09003d;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_dark=0x7f09003e;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_light=0x7f09003f;
		@DrawableRes
		public static final int abc_list_selector_holo_dark=0x7f090040;
		@DrawableRes
		public static final int abc_list_selector_holo_light=0x7f090041;
		@DrawableRes
		public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f090042;
		@DrawableRes
		public static final int abc_popup_background_mtrl_mult=0x7f090043;
		@DrawableRes
		public static final int abc_ratingbar_indicator_material=0x7f090044;
		@DrawableRes
		public static final int abc_ratingbar_material=0x7f090045;
		@DrawableRes
		public static final int abc_ratingbar_small_material=0x7f090046;
		@DrawableRes
		public static final int abc_scrubber_control_off_mtrl_alpha=0x7f090047;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f090048;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f090049;
		@DrawableRes
		public static final int abc_scrubber_primary_mtrl_alpha=0x7f09004a;
		@DrawableRes
		public static final int abc_scrubber_track_mtrl_alpha=0x7f09004b;
		@DrawableRes
		public static final int abc_seekbar_thumb_material=0x7f09004c;
		@DrawableRes
		public static final int abc_seekbar_tick_mark_material=0x7f09004d;
		@DrawableRes
		public static final int abc_seekbar_track_material=0x7f09004e;
		@DrawableRes
		public static final int abc_spinner_mtrl_am_alpha=0x7f09004f;
		@DrawableRes
		public static final int abc_spinner_textfield_background_material=0x7f090050;
		@DrawableRes
		public static final int abc_switch_thumb_material=0x7f090051;
		@DrawableRes
		public static final int abc_switch_track_mtrl_alpha=0x7f090052;
		@DrawableRes
		public static final int abc_tab_indicator_material=0x7f090053;
		@DrawableRes
		public static final int abc_tab_indicator_mtrl_alpha=0x7f090054;
		@DrawableRes
		public static final int abc_text_cursor_material=0x7f090055;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_dark=0x7f090056;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_light=0x7f090057;
		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_dark=0x7f090058;
		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_light=0x7f090059;
		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_dark=0x7f09005a;
		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_light=0x7f09005b;
		@DrawableRes
		public static final int abc_textfield_activated_mtrl_alpha=0x7f09005c;
		@DrawableRes
		public static final int abc_textfield_default_mtrl_alpha=0x7f09005d;
		@DrawableRes
		public static final int abc_textfield_search_activated_mtrl_alpha=0x7f09005e;
		@DrawableRes
		public static final int abc_textfield_search_default_mtrl_alpha=0x7f09005f;
		@DrawableRes
		public static final int abc_textfield_search_material=0x7f090060;
		@DrawableRes
		public static final int abc_vector_test=0x7f090061;
		/**
		 * Several names below are short or romanized words, for example ate_, cttw_, fwqy_, rz_
		 * and wd_. They are kept exactly as written, because any code that refers to them uses
		 * these spellings. Renaming a field here breaks every reference to it, while its value
		 * stays the same.
		 */
		@DrawableRes
		public static final int ate_collect=0x7f090062;
		@DrawableRes
		public static final int ate_collect_chose=0x7f090063;
		@DrawableRes
		public static final int ate_more=0x7f090064;
		@DrawableRes
		public static final int ate_share=0x7f090065;
		@DrawableRes
		public static final int avd_hide_password=0x7f090066;
		@DrawableRes
		public static final int avd_show_password=0x7f090067;
		@DrawableRes
		public static final int back_icon=0x7f090068;
		@DrawableRes
		public static final int background_downpic=0x7f090069;
		@DrawableRes
		public static final int bg_input_comment=0x7f09006a;
		@DrawableRes
		public static final int bg_overlay_gradient=0x7f09006b;
		@DrawableRes
		public static final int bg_svprogresshuddefault=0x7f09006c;
		@DrawableRes
		public static final int blue_v_icon=0x7f09006d;
		@DrawableRes
		public static final int cloud_voice=0x7f09006e;
		@DrawableRes
		public static final int content_more=0x7f09006f;
		@DrawableRes
		public static final int cttw_icon=0x7f090070;
		@DrawableRes
		public static final int default_image=0x7f090071;
		@DrawableRes
		public static final int default_ptr_flip=0x7f090072;
		@DrawableRes
		public static final int default_ptr_rotate=0x7f090073;
		@DrawableRes
		public static final int delete_icon=0x7f090074;
		@DrawableRes
		public static final int design_bottom_navigation_item_background=0x7f090075;
		@DrawableRes
		public static final int design_fab_background=0x7f090076;
		@DrawableRes
		public static final int design_ic_visibility=0x7f090077;
		@DrawableRes
		public static final int design_ic_visibility_off=0x7f090078;
		@DrawableRes
		public static final int design_password_eye=0x7f090079;
		@DrawableRes
		public static final int design_snackbar_background=0x7f09007a;
		@DrawableRes
		public static final int dianzan_icon=0x7f09007b;
		@DrawableRes
		public static final int dianzan_ok_icon=0x7f09007c;
		@DrawableRes
		public static final int dingwei=0x7f09007d;
		@DrawableRes
		public static final int dingwei_h_icon=0x7f09007e;
		@DrawableRes
		public static final int dingwei_icon=0x7f09007f;
		@DrawableRes
		public static final int dingwei_icon_lv=0x7f090080;
		@DrawableRes
		public static final int ease_mm_title_back=0x7f090081;
		@DrawableRes
		public static final int edittext_background=0x7f090082;
		@DrawableRes
		public static final int em_add=0x7f090083;
		@DrawableRes
		public static final int fab_shadow=0x7f090084;
		@DrawableRes
		public static final int fab_shadow_mini=0x7f090085;
		@DrawableRes
		public static final int fwnr_tianjia=0x7f090086;
		@DrawableRes
		public static final int fwqy_icon=0x7f090087;
		@DrawableRes
		public static final int g_button_background=0x7f090088;
		@DrawableRes
		public static final int guanbi_icon=0x7f090089;
		@DrawableRes
		public static final int guanzhupinzhong=0x7f09008a;
		@DrawableRes
		public static final int huida_icon=0x7f09008b;
		@DrawableRes
		public static final int ic_check=0x7f09008c;
		@DrawableRes
		public static final int ic_close=0x7f09008d;
		@DrawableRes
		public static final int ic_media_pause=0x7f09008e;
		@DrawableRes
		public static final int ic_media_play=0x7f09008f;
		@DrawableRes
		public static final int ic_media_stop=0x7f090090;
		@DrawableRes
		public static final int ic_mic_white_36dp=0x7f090091;
		@DrawableRes
		public static final int ic_svstatus_error=0x7f090092;
		@DrawableRes
		public static final int ic_svstatus_info=0x7f090093;
		@DrawableRes
		public static final int ic_svstatus_loading=0x7f090094;
		@DrawableRes
		public static final int ic_svstatus_success=0x7f090095;
		@DrawableRes
		public static final int icon_delete_gray=0x7f090096;
		@DrawableRes
		public static final int indicator_arrow=0x7f090097;
		@DrawableRes
		public static final int indicator_bg_bottom=0x7f090098;
		@DrawableRes
		public static final int indicator_bg_top=0x7f090099;
		@DrawableRes
		public static final int jc_back=0x7f09009a;
		@DrawableRes
		public static final int jc_back_tiny_normal=0x7f09009b;
		@DrawableRes
		public static final int jc_back_tiny_pressed=0x7f09009c;
		@DrawableRes
		public static final int jc_backward_icon=0x7f09009d;
		@DrawableRes
		public static final int jc_click_back_tiny_selector=0x7f09009e;
		@DrawableRes
		public static final int jc_click_error_selector=0x7f09009f;
		@DrawableRes
		public static final int jc_click_pause_selector=0x7f0900a0;
		@DrawableRes
		public static final int jc_click_play_selector=0x7f0900a1;
		@DrawableRes
		public static final int jc_dialog_progress=0x7f0900a2;
		@DrawableRes
		public static final int jc_dialog_progress_bg=0x7f0900a3;
		@DrawableRes
		public static final int jc_enlarge=0x7f0900a4;
		@DrawableRes
		public static final int jc_error_normal=0x7f0900a5;
		@DrawableRes
		public static final int jc_error_pressed=0x7f0900a6;
		@DrawableRes
		public static final int jc_forward_icon=0x7f0900a7;
		@DrawableRes
		public static final int jc_loading=0x7f0900a8;
		@DrawableRes
		public static final int jc_loading_bg=0x7f0900a9;
		@DrawableRes
		public static final int jc_pause_normal=0x7f0900aa;
		@DrawableRes
		public static final int jc_pause_pressed=0x7f0900ab;
		@DrawableRes
		public static final int jc_play_normal=0x7f0900ac;
		@DrawableRes
		public static final int jc_play_pressed=0x7f0900ad;
		@DrawableRes
		public static final int jc_progress=0x7f0900ae;
		@DrawableRes
		public static final int jc_seek_progress=0x7f0900af;
		@DrawableRes
		public static final int jc_seek_thumb=0x7f0900b0;
		@DrawableRes
		public static final int jc_seek_thumb_normal=0x7f0900b1;
		@DrawableRes
		public static final int jc_seek_thumb_pressed=0x7f0900b2;
		@DrawableRes
		public static final int jc_shrink=0x7f0900b3;
		@DrawableRes
		public static final int jc_title_bg=0x7f0900b4;
		@DrawableRes
		public static final int jc_volume_icon=0x7f0900b5;
		@DrawableRes
		public static final int jc_volume_progress_bg=0x7f0900b6;
		@DrawableRes
		public static final int jilu_icon=0x7f0900b7;
		@DrawableRes
		public static final int jt_right=0x7f0900b8;
		/**
		 * left2 sits between jt_right and leibie_icon because of character order alone. Its value,
		 * 0x7f0900b9, is one more than jt_right's 0x7f0900b8 and one less than leibie_icon's
		 * 0x7f0900ba.
		 */
		@DrawableRes
		public static final int left2=0x7f0900b9;
		@DrawableRes
		public static final int leibie_icon=0x7f0900ba;
		@DrawableRes
		public static final int liulanliang=0x7f0900bb;
		@DrawableRes
		public static final int logo_shuiyin_color=0x7f0900bc;
		@DrawableRes
		public static final int message_gray=0x7f0900bd;
		@DrawableRes
		public static final int navigation_empty_icon=0x7f0900be;
		@DrawableRes
		public static final int new_item_labe_bg=0x7f0900bf;
		@DrawableRes
		public static final int nongjirenyuan_tx_icon=0x7f0900c0;
		@DrawableRes
		public static final int nongmin_img=0x7f0900c1;
		@DrawableRes
		public static final int notification_action_background=0x7f0900c2;
		@DrawableRes
		public static final int notification_bg=0x7f0900c3;
		@DrawableRes
		public static final int notification_bg_low=0x7f0900c4;
		@DrawableRes
		public static final int notification_bg_low_normal=0x7f0900c5;
		@DrawableRes
		public static final int notification_bg_low_pressed=0x7f0900c6;
		@DrawableRes
		public static final int notification_bg_normal=0x7f0900c7;
		@DrawableRes
		public static final int notification_bg_normal_pressed=0x7f0900c8;
		@DrawableRes
		public static final int notification_icon_background=0x7f0900c9;
		@DrawableRes
		public static final int notification_template_icon_bg=0x7f0900ca;
		@DrawableRes
		public static final int notification_template_icon_low_bg=0x7f0900cb;
		@DrawableRes
		public static final int notification_tile_bg=0x7f0900cc;
		@DrawableRes
		public static final int notify_panel_notification_icon_bg=0x7f0900cd;
		@DrawableRes
		public static final int nqsb_icon=0x7f0900ce;
		@DrawableRes
		public static final int pic_default_all=0x7f0900cf;
		@DrawableRes
		public static final int picture=0x7f0900d0;
		@DrawableRes
		public static final int pinglun_icon=0x7f0900d1;
		@DrawableRes
		public static final int play_big=0x7f0900d2;
		@DrawableRes
		public static final int quanbudiqu=0x7f0900d3;
		@DrawableRes
		public static final int round_editstyle=0x7f0900d4;
		@DrawableRes
		public static final int rz_mr_bg=0x7f0900d5;
		@DrawableRes
		public static final int rz_mrx_bg=0x7f0900d6;
		@DrawableRes
		public static final int search=0x7f0900d7;
		@DrawableRes
		public static final int search_white=0x7f0900d8;
		@DrawableRes
		public static final int selector_commit_textcolor=0x7f0900d9;
		@DrawableRes
		public static final int selector_commit_textview=0x7f0900da;
		@DrawableRes
		public static final int selector_floatbutton=0x7f0900db;
		@DrawableRes
		public static final int selector_foliow2=0x7f0900dc;
		@DrawableRes
		public static final int selector_pickerview_btn=0x7f0900dd;
		@DrawableRes
		public static final int selector_shoppingcart2=0x7f0900de;
		@DrawableRes
		public static final int shaixuan_icon=0x7f0900df;
		/**
		 * The misspelled prefix shap_ keeps this entry ahead of every shape_ entry. Its value is
		 * 0x7f0900e0, while shape_ask_bg is 0x7f0900e1.
		 */
		@DrawableRes
		public static final int shap_scheme_rectangle_strocke_gray=0x7f0900e0;
		@DrawableRes
		public static final int shape_ask_bg=0x7f0900e1;
		@DrawableRes
		public static final int shape_comment_num_bc=0x7f0900e2;
		@DrawableRes
		public static final int shape_edit_bg_white=0x7f0900e3;
		@DrawableRes
		public static final int shape_edt_msg=0x7f0900e4;
		@DrawableRes
		public static final int shape_group_newcommunity=0x7f0900e5;
		@DrawableRes
		public static final int shape_line=0x7f0900e6;
		@DrawableRes
		public static final int shape_register_bg_item2=0x7f0900e7;
		@DrawableRes
		public static final int share_brown=0x7f0900e8;
		@DrawableRes
		public static final int shijian_bg=0x7f0900e9;
		@DrawableRes
		public static final int shouji=0x7f0900ea;
		@DrawableRes
		public static final int sousuo=0x7f0900eb;
		@DrawableRes
		public static final int sousuo_hs_icon=0x7f0900ec;
		@DrawableRes
		public static final int star_brown=0x7f0900ed;
		@DrawableRes
		public static final int star_green=0x7f0900ee;
		@DrawableRes
		public static final int tianjia_icon=0x7f0900ef;
		@DrawableRes
		public static final int tianjia_m_icon=0x7f0900f0;
		@DrawableRes
		public static final int tijiao_bg=0x7f0900f1;
		@DrawableRes
		public static final int tijiao_red_bg=0x7f0900f2;
		@DrawableRes
		public static final int tooltip_frame_dark=0x7f0900f3;
		@DrawableRes
		public static final int tooltip_frame_light=0x7f0900f4;
		@DrawableRes
		public static final int touxiang1=0x7f0900f5;
		@DrawableRes
		public static final int touxiang2=0x7f0900f6;
		@DrawableRes
		public static final int touxiang_default=0x7f0900f7;
		@DrawableRes
		public static final int txt_bg2=0x7f0900f8;
		@DrawableRes
		public static final int txt_bluekuang=0x7f0900f9;
		@DrawableRes
		public static final int txt_bluekuang2=0x7f0900fa;
		@DrawableRes
		public static final int txt_greenkuang=0x7f0900fb;
		@DrawableRes
		public static final int txt_greenkuang2=0x7f0900fc;
		@DrawableRes
		public static final int txt_orangekuang=0x7f0900fd;
		@DrawableRes
		public static final int txt_orangekuang_soild=0x7f0900fe;
		@DrawableRes
		public static final int txt_redkuang=0x7f0900ff;
		@DrawableRes
		public static final int video=0x7f090100;
		@DrawableRes
		public static final int voice=0x7f090101;
		@DrawableRes
		public static final int voice_click_uploadlog=0x7f090102;
		@DrawableRes
		public static final int voice_play=0x7f090103;
		@DrawableRes
		public static final int wd_sz=0x7f090104;
		@DrawableRes
		public static final int wdrz_zs_icon=0x7f090105;
		@DrawableRes
		public static final int wdwd_icon=0x7f090106;
		@DrawableRes
		public static final int weixuan_gwc_icon=0x7f090107;
		@DrawableRes
		public static final int wenti=0x7f090108;
		@DrawableRes
		public static final int yel_v_icon=0x7f090109;
		@DrawableRes
		public static final int yibanyonghu_tx_icon=0x7f09010a;
		@DrawableRes
		public static final int yixuan_gwc_icon=0x7f09010b;
		@DrawableRes
		public static final int yuyin=0x7f09010c;
		/**
		 * yuyin001, yuyin002, yuyin03 and yuyin04 sort by character, not by number of digits.
		 * yuyin001 (0x7f09010d) comes before yuyin03 (0x7f09010f) because the seventh character
		 * decides: '0' is less than '3'.
		 */
		@DrawableRes
		public static final int yuyin001=0x7f09010d;
		@DrawableRes
		public static final int yuyin002=0x7f09010e;
		@DrawableRes
		public static final int yuyin03=0x7f09010f;
		@DrawableRes
		public static final int yuyin04=0x7f090110;
		@DrawableRes
		public static final int zan_selector=0x7f090111;
		@DrawableRes
		public static final int zanwutupian_gb_bg=0x7f090112;
		@DrawableRes
		public static final int zhinengpaixu=0x7f090113;
		/**
		 * The digit '2' sorts before the underscore, so zhuanjia2_icon (0x7f090114) precedes
		 * zhuanjia_tx_icon (0x7f090115).
		 */
		@DrawableRes
		public static final int zhuanjia2_icon=0x7f090114;
		@DrawableRes
		public static final int zhuanjia_tx_icon=0x7f090115;
		@DrawableRes
		public static final int zhuanjialeixing=0x7f090116;
		@DrawableRes
		public static final int zj_time=0x7f090117;
		/**
		 * Last entry at 0x7f090118. Its low part, 0x118, equals the number of fields, because
		 * counting started at 1. A new field inserted anywhere keeps both the one-step spacing and
		 * the name order only if every value after it moves up by one.
		 */
		@DrawableRes
		public static final int zuowu_icon=0x7f090118;
	}
}
