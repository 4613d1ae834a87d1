package com.fenlenix.agriculturaltechnologycloud;
import android.support.annotation.IdRes;

/**
 * Holder for int constants only; the class is final and has no members besides the nested tables.
 * Every field is a compile-time constant, so callers copy the literal value into their own class
 * files at compile time. Changing any value here therefore takes effect only after every class
 * that reads it is recompiled. Otherwise the old and new numbers can silently disagree.
 */
public final class R2 {

    /**
     * View id table. The names are in ascending ASCII order, which puts upper case before lower
     * case, so scrollIndicatorDown sorts ahead of scrollView. The values rise by exactly one per
     * entry with no gaps. Because of that, adding or removing a name in the middle shifts the
     * value of every later entry, and each of those must stay in step with whatever assigns the
     * same names. Being constants, the fields can be used as switch case labels and in annotation
     * arguments, where a non-constant int would not compile.
     */
    public static final class id {
        /**
         * First and lowest value in the table. The range runs from 0x7f0c00d2 here to 0x7f0c0221
         * at zhongzhi, and 0x0221 - 0x00d2 = 0x14f = 335, so it holds 336 consecutive ids. A value
         * outside that span, or one repeated inside it, breaks the one-per-name pattern the rest
         * of the table keeps.
         */
        @IdRes public static final int lin_upload_log_voice_play = 0x7f0c00d2;
        @IdRes public static final int lin_voice = 0x7f0c00d3;
        @IdRes public static final int line = 0x7f0c00d4;
        @IdRes public static final int line1 = 0x7f0c00d5;
        @IdRes public static final int line3 = 0x7f0c00d6;
        @IdRes public static final int listMode = 0x7f0c00d7;
        @IdRes public static final int listView = 0x7f0c00d8;
        @IdRes public static final int list_expert = 0x7f0c00d9;
        @IdRes public static final int list_item = 0x7f0c00da;
        @IdRes public static final int list_log = 0x7f0c00db;
        @IdRes public static final int list_moment = 0x7f0c00dc;
        @IdRes public static final int liun_mine_item_time = 0x7f0c00dd;
        @IdRes public static final int ll_ask = 0x7f0c00de;
        @IdRes public static final int ll_empty_fragment_course_primary = 0x7f0c00df;
        @IdRes public static final int ll_fragment_questions_answers = 0x7f0c00e0;
        @IdRes public static final int ll_search_expert = 0x7f0c00e1;
        @IdRes public static final int ll_search_section = 0x7f0c00e2;
        @IdRes public static final int ll_select_expert = 0x7f0c00e3;
        @IdRes public static final int ll_select_plant = 0x7f0c00e4;
        @IdRes public static final int ll_select_type = 0x7f0c00e5;
        @IdRes public static final int ll_video_at_activity_sendfarmmessage = 0x7f0c00e6;
        @IdRes public static final int loading = 0x7f0c00e7;
        @IdRes public static final int location = 0x7f0c00e8;
        @IdRes public static final int log_type = 0x7f0c00e9;
        @IdRes public static final int longClick = 0x7f0c00ea;
        @IdRes public static final int lv_fragment_questions_answers = 0x7f0c00eb;
        @IdRes public static final int lv_pop_expert_library_major = 0x7f0c00ec;
        @IdRes public static final int main_title = 0x7f0c00ed;
        @IdRes public static final int maincontent_comment = 0x7f0c00ee;
        @IdRes public static final int maincontent_wv = 0x7f0c00ef;
        @IdRes public static final int manualOnly = 0x7f0c00f0;
        @IdRes public static final int masked = 0x7f0c00f1;
        @IdRes public static final int media_actions = 0x7f0c00f2;
        @IdRes public static final int mediaplayer_view = 0x7f0c00f3;
        @IdRes public static final int message = 0x7f0c00f4;
        @IdRes public static final int message_comit = 0x7f0c00f5;
        @IdRes public static final int middle = 0x7f0c00f6;
        @IdRes public static final int min = 0x7f0c00f7;
        @IdRes public static final int mini = 0x7f0c00f8;
        @IdRes public static final int model = 0x7f0c00f9;
        @IdRes public static final int month = 0x7f0c00fa;
        @IdRes public static final int more = 0x7f0c00fb;
        @IdRes public static final int morecomment = 0x7f0c00fc;
        /**
         * mounth is a separate field from month above and has its own value. The two are distinct
         * ids, so a lookup through one never finds a view tagged with the other.
         */
        @IdRes public static final int mounth = 0x7f0c00fd;
        @IdRes public static final int multiply = 0x7f0c00fe;
        @IdRes public static final int my_message_lv = 0x7f0c00ff;
        @IdRes public static final int mylog_lv = 0x7f0c0100;
        @IdRes public static final int name = 0x7f0c0101;
        @IdRes public static final int navigation_header_container = 0x7f0c0102;
        @IdRes public static final int never = 0x7f0c0103;
        @IdRes public static final int newdata = 0x7f0c0104;
        @IdRes public static final int newgroup = 0x7f0c0105;
        @IdRes public static final int nlv_fragment_course_primary = 0x7f0c0106;
        @IdRes public static final int none = 0x7f0c0107;
        @IdRes public static final int normal = 0x7f0c0108;
        @IdRes public static final int notice = 0x7f0c0109;
        @IdRes public static final int noticejob = 0x7f0c010a;
        @IdRes public static final int notification_background = 0x7f0c010b;
        @IdRes public static final int notification_main_column = 0x7f0c010c;
        @IdRes public static final int notification_main_column_container = 0x7f0c010d;
        @IdRes public static final int nu = 0x7f0c010e;
        @IdRes public static final int options1 = 0x7f0c010f;
        @IdRes public static final int options2 = 0x7f0c0110;
        @IdRes public static final int options3 = 0x7f0c0111;
        @IdRes public static final int optionspicker = 0x7f0c0112;
        @IdRes public static final int out = 0x7f0c0113;
        @IdRes public static final int outmost_container = 0x7f0c0114;
        @IdRes public static final int packed = 0x7f0c0115;
        @IdRes public static final int parallax = 0x7f0c0116;
        @IdRes public static final int parent = 0x7f0c0117;
        @IdRes public static final int parentPanel = 0x7f0c0118;
        @IdRes public static final int parent_matrix = 0x7f0c0119;
        @IdRes public static final int percent = 0x7f0c011a;
        @IdRes public static final int photoPagerFragment = 0x7f0c011b;
        @IdRes public static final int photo_picker = 0x7f0c011c;
        @IdRes public static final int pic = 0x7f0c011d;
        @IdRes public static final int pin = 0x7f0c011e;
        @IdRes public static final int pinlun = 0x7f0c011f;
        @IdRes public static final int play_status = 0x7f0c0120;
        @IdRes public static final int press = 0x7f0c0121;
        @IdRes public static final int progress = 0x7f0c0122;
        @IdRes public static final int progressBar = 0x7f0c0123;
        @IdRes public static final int progress_circular = 0x7f0c0124;
        @IdRes public static final int progress_horizontal = 0x7f0c0125;
        @IdRes public static final int pullDownFromTop = 0x7f0c0126;
        @IdRes public static final int pullFromEnd = 0x7f0c0127;
        @IdRes public static final int pullFromStart = 0x7f0c0128;
        @IdRes public static final int pullUpFromBottom = 0x7f0c0129;
        @IdRes public static final int pull_scroll = 0x7f0c012a;
        @IdRes public static final int pull_to_refresh_image = 0x7f0c012b;
        @IdRes public static final int pull_to_refresh_progress = 0x7f0c012c;
        @IdRes public static final int pull_to_refresh_sub_text = 0x7f0c012d;
        @IdRes public static final int pull_to_refresh_text = 0x7f0c012e;
        @IdRes public static final int ques_img = 0x7f0c012f;
        @IdRes public static final int ques_title = 0x7f0c0130;
        @IdRes public static final int question_list_gridView = 0x7f0c0131;
        @IdRes public static final int radio = 0x7f0c0132;
        @IdRes public static final int radiobutton = 0x7f0c0133;
        @IdRes public static final int radiogroup = 0x7f0c0134;
        @IdRes public static final int rcy_ServiceReporting = 0x7f0c0135;
        @IdRes public static final int record_audio_chronometer_time = 0x7f0c0136;
        @IdRes public static final int record_audio_cv = 0x7f0c0137;
        @IdRes public static final int record_audio_fab_record = 0x7f0c0138;
        @IdRes public static final int record_audio_iv_close = 0x7f0c0139;
        @IdRes public static final int recyclerView = 0x7f0c013a;
        @IdRes public static final int refresh = 0x7f0c013b;
        @IdRes public static final int refresh_fragment_course_primary = 0x7f0c013c;
        @IdRes public static final int rel_bac = 0x7f0c013d;
        @IdRes public static final int rel_video_play = 0x7f0c013e;
        @IdRes public static final int reply_account_img = 0x7f0c013f;
        @IdRes public static final int reply_address = 0x7f0c0140;
        @IdRes public static final int reply_name = 0x7f0c0141;
        @IdRes public static final int right = 0x7f0c0142;
        @IdRes public static final int right_icon = 0x7f0c0143;
        @IdRes public static final int right_side = 0x7f0c0144;
        @IdRes public static final int ripple = 0x7f0c0145;
        @IdRes public static final int rl_upload_log_voice_play = 0x7f0c0146;
        @IdRes public static final int root = 0x7f0c0147;
        @IdRes public static final int rotate = 0x7f0c0148;
        @IdRes public static final int rv_photos = 0x7f0c0149;
        @IdRes public static final int save_image_matrix = 0x7f0c014a;
        @IdRes public static final int save_non_transition_alpha = 0x7f0c014b;
        @IdRes public static final int save_scale_type = 0x7f0c014c;
        @IdRes public static final int screen = 0x7f0c014d;
        @IdRes public static final int scroll = 0x7f0c014e;
        @IdRes public static final int scrollIndicatorDown = 0x7f0c014f;
        @IdRes public static final int scrollIndicatorUp = 0x7f0c0150;
        /**
         * Java names are case-sensitive, so scrollView and scrollview below are two separate
         * constants, 0x7f0c0151 and 0x7f0c0153. Swapping one for the other still compiles but
         * refers to a different id.
         */
        @IdRes public static final int scrollView = 0x7f0c0151;
        @IdRes public static final int scrollable = 0x7f0c0152;
        /**
         * Lower-case twin of scrollView. The entry scrollable sits between the two because of the
         * ASCII ordering.
         */
        @IdRes public static final int scrollview = 0x7f0c0153;
        @IdRes public static final int search = 0x7f0c0154;
        @IdRes public static final int search_badge = 0x7f0c0155;
        @IdRes public static final int search_bar = 0x7f0c0156;
        @IdRes public static final int search_button = 0x7f0c0157;
        @IdRes public static final int search_close_btn = 0x7f0c0158;
        @IdRes public static final int search_edit_frame = 0x7f0c0159;
        @IdRes public static final int search_go = 0x7f0c015a;
        @IdRes public static final int search_go_btn = 0x7f0c015b;
        @IdRes public static final int search_mag_icon = 0x7f0c015c;
        @IdRes public static final int search_plate = 0x7f0c015d;
        @IdRes public static final int search_src_text = 0x7f0c015e;
        @IdRes public static final int search_type = 0x7f0c015f;
        @IdRes public static final int search_voice_btn = 0x7f0c0160;
        @IdRes public static final int searchlocation = 0x7f0c0161;
        @IdRes public static final int seekbar = 0x7f0c0162;
        @IdRes public static final int select = 0x7f0c0163;
        @IdRes public static final int select_dialog_listview = 0x7f0c0164;
        @IdRes public static final int selected_text_view = 0x7f0c0165;
        @IdRes public static final int sendfarmmessage_title = 0x7f0c0166;
        @IdRes public static final int sendmessage_content = 0x7f0c0167;
        @IdRes public static final int sendmessage_location = 0x7f0c0168;
        @IdRes public static final int sendmessage_title = 0x7f0c0169;
        @IdRes public static final int service_type = 0x7f0c016a;
        @IdRes public static final int servicearea = 0x7f0c016b;
        @IdRes public static final int servicetype = 0x7f0c016c;
        @IdRes public static final int setting_personal = 0x7f0c016d;
        @IdRes public static final int share = 0x7f0c016e;
        @IdRes public static final int shortcut = 0x7f0c016f;
        @IdRes public static final int showCustom = 0x7f0c0170;
        @IdRes public static final int showHome = 0x7f0c0171;
        @IdRes public static final int showTitle = 0x7f0c0172;
        @IdRes public static final int sicktype = 0x7f0c0173;
        @IdRes public static final int slide = 0x7f0c0174;
        @IdRes public static final int smallLabel = 0x7f0c0175;
        @IdRes public static final int snackbar_action = 0x7f0c0176;
        @IdRes public static final int snackbar_text = 0x7f0c0177;
        @IdRes public static final int snap = 0x7f0c0178;
        @IdRes public static final int spacer = 0x7f0c0179;
        @IdRes public static final int split_action_bar = 0x7f0c017a;
        @IdRes public static final int spread = 0x7f0c017b;
        @IdRes public static final int spread_inside = 0x7f0c017c;
        @IdRes public static final int src_atop = 0x7f0c017d;
        @IdRes public static final int src_in = 0x7f0c017e;
        @IdRes public static final int src_over = 0x7f0c017f;
        @IdRes public static final int srcmodel = 0x7f0c0180;
        @IdRes public static final int standard = 0x7f0c0181;
        @IdRes public static final int star = 0x7f0c0182;
        @IdRes public static final int starnum = 0x7f0c0183;
        @IdRes public static final int starpeople = 0x7f0c0184;
        @IdRes public static final int starpeopleSquare = 0x7f0c0185;
        @IdRes public static final int starpic = 0x7f0c0186;
        @IdRes public static final int start = 0x7f0c0187;
        @IdRes public static final int status_bar_latest_event_content = 0x7f0c0188;
        @IdRes public static final int submenuarrow = 0x7f0c0189;
        @IdRes public static final int submit_area = 0x7f0c018a;
        @IdRes public static final int surface_container = 0x7f0c018b;
        @IdRes public static final int sv_outmost_container = 0x7f0c018c;
        @IdRes public static final int swip_textactivity = 0x7f0c018d;
        @IdRes public static final int tab = 0x7f0c018e;
        @IdRes public static final int tabMode = 0x7f0c018f;
        @IdRes public static final int tab_activity_main_content = 0x7f0c0190;
        @IdRes public static final int tags = 0x7f0c0191;
        @IdRes public static final int tb_ServiceReporting = 0x7f0c0192;
        @IdRes public static final int tb_activity_webview = 0x7f0c0193;
        @IdRes public static final int tb_title = 0x7f0c0194;
        @IdRes public static final int tec_address = 0x7f0c0195;
        @IdRes public static final int tec_time = 0x7f0c0196;
        @IdRes public static final int text = 0x7f0c0197;
        @IdRes public static final int text2 = 0x7f0c0198;
        @IdRes public static final int textSpacerNoButtons = 0x7f0c0199;
        @IdRes public static final int textSpacerNoTitle = 0x7f0c019a;
        /**
         * textView and the text, text2 and textSpacer entries around it are separate names with
         * separate values. Code that matches by value has to use the exact field, not a
         * similar-looking name.
         */
        @IdRes public static final int textView = 0x7f0c019b;
        @IdRes public static final int textViewCity = 0x7f0c019c;
        @IdRes public static final int textViewCounty = 0x7f0c019d;
        @IdRes public static final int textViewProvince = 0x7f0c019e;
        @IdRes public static final int textViewStreet = 0x7f0c019f;
        @IdRes public static final int text_input_password_toggle = 0x7f0c01a0;
        @IdRes public static final int textinput_counter = 0x7f0c01a1;
        @IdRes public static final int textinput_error = 0x7f0c01a2;
        @IdRes public static final int thumb = 0x7f0c01a3;
        @IdRes public static final int time = 0x7f0c01a4;
        @IdRes public static final int timepicker = 0x7f0c01a5;
        @IdRes public static final int title = 0x7f0c01a6;
        @IdRes public static final int titleDividerNoCustom = 0x7f0c01a7;
        @IdRes public static final int title_activity_main_content = 0x7f0c01a8;
        @IdRes public static final int title_activity_my_agricultural_condition = 0x7f0c01a9;
        @IdRes public static final int title_template = 0x7f0c01aa;
        @IdRes public static final int title_title = 0x7f0c01ab;
        @IdRes public static final int toolbar = 0x7f0c01ac;
        @IdRes public static final int top = 0x7f0c01ad;
        @IdRes public static final int topPanel = 0x7f0c01ae;
        @IdRes public static final int total = 0x7f0c01af;
        @IdRes public static final int touch_outside = 0x7f0c01b0;
        @IdRes public static final int transition_current_scene = 0x7f0c01b1;
        @IdRes public static final int transition_layout_save = 0x7f0c01b2;
        @IdRes public static final int transition_position = 0x7f0c01b3;
        @IdRes public static final int transition_scene_layoutid_cache = 0x7f0c01b4;
        @IdRes public static final int transition_transform = 0x7f0c01b5;
        @IdRes public static final int tvMsg = 0x7f0c01b6;
        @IdRes public static final int tvTitle = 0x7f0c01b7;
        @IdRes public static final int tv_activity_webview = 0x7f0c01b8;
        @IdRes public static final int tv_ask_activity_main_content = 0x7f0c01b9;
        @IdRes public static final int tv_ask_fragment_questions_answers = 0x7f0c01ba;
        @IdRes public static final int tv_commit = 0x7f0c01bb;
        @IdRes public static final int tv_current = 0x7f0c01bc;
        @IdRes public static final int tv_dir_count = 0x7f0c01bd;
        @IdRes public static final int tv_dir_name = 0x7f0c01be;
        @IdRes public static final int tv_duration = 0x7f0c01bf;
        @IdRes public static final int tv_index = 0x7f0c01c0;
        @IdRes public static final int tv_my_condition_fragment_mine = 0x7f0c01c1;
        @IdRes public static final int tv_my_log_fragment_mine = 0x7f0c01c2;
        @IdRes public static final int tv_my_question_fragment_mine = 0x7f0c01c3;
        @IdRes public static final int tv_save_city = 0x7f0c01c4;
        @IdRes public static final int tv_select_address = 0x7f0c01c5;
        @IdRes public static final int tv_select_expert = 0x7f0c01c6;
        @IdRes public static final int tv_select_plant = 0x7f0c01c7;
        @IdRes public static final int tv_select_type = 0x7f0c01c8;
        @IdRes public static final int tv_title_commit = 0x7f0c01c9;
        @IdRes public static final int tv_title_name = 0x7f0c01ca;
        @IdRes public static final int tv_toggle = 0x7f0c01cb;
        @IdRes public static final int tv_video_length_at_activity_sendfarmmessage = 0x7f0c01cc;
        @IdRes public static final int txt_1 = 0x7f0c01cd;
        @IdRes public static final int txt_audiolength = 0x7f0c01ce;
        @IdRes public static final int txt_commit = 0x7f0c01cf;
        @IdRes public static final int txt_expert_classification = 0x7f0c01d0;
        @IdRes public static final int txt_expert_region = 0x7f0c01d1;
        @IdRes public static final int txt_expert_type = 0x7f0c01d2;
        @IdRes public static final int txt_expert_zhinengpaixu = 0x7f0c01d3;
        @IdRes public static final int txt_item_expert_adress = 0x7f0c01d4;
        @IdRes public static final int txt_item_expert_jilu = 0x7f0c01d5;
        @IdRes public static final int txt_item_expert_likenum = 0x7f0c01d6;
        @IdRes public static final int txt_item_mine_comment = 0x7f0c01d7;
        @IdRes public static final int txt_item_mine_ctime = 0x7f0c01d8;
        @IdRes public static final int txt_item_mine_huifunum = 0x7f0c01d9;
        @IdRes public static final int txt_item_mine_likenum = 0x7f0c01da;
        @IdRes public static final int txt_item_mine_name = 0x7f0c01db;
        @IdRes public static final int txt_item_mine_zujinum = 0x7f0c01dc;
        @IdRes public static final int txt_item_question_content = 0x7f0c01dd;
        @IdRes public static final int txt_item_question_content_data = 0x7f0c01de;
        @IdRes public static final int txt_item_question_content_likenum = 0x7f0c01df;
        @IdRes public static final int txt_item_question_huifu = 0x7f0c01e0;
        @IdRes public static final int txt_loading = 0x7f0c01e1;
        @IdRes public static final int txt_log_type = 0x7f0c01e2;
        @IdRes public static final int txt_mine_item_lasttime = 0x7f0c01e3;
        @IdRes public static final int txt_mine_item_lasttime_m = 0x7f0c01e4;
        @IdRes public static final int txt_mine_item_plant = 0x7f0c01e5;
        @IdRes public static final int txt_mine_item_questionbody = 0x7f0c01e6;
        @IdRes public static final int txt_new_expert_adress = 0x7f0c01e7;
        @IdRes public static final int txt_new_expert_follow = 0x7f0c01e8;
        @IdRes public static final int txt_new_expert_goodtype = 0x7f0c01e9;
        @IdRes public static final int txt_new_expert_name = 0x7f0c01ea;
        @IdRes public static final int txt_new_expert_online = 0x7f0c01eb;
        @IdRes public static final int txt_new_expert_type = 0x7f0c01ec;
        @IdRes public static final int txt_new_reply_adress = 0x7f0c01ed;
        @IdRes public static final int txt_new_reply_content = 0x7f0c01ee;
        @IdRes public static final int txt_new_reply_name = 0x7f0c01ef;
        @IdRes public static final int txt_new_reply_reply = 0x7f0c01f0;
        @IdRes public static final int txt_new_reply_replyname = 0x7f0c01f1;
        @IdRes public static final int txt_new_reply_type = 0x7f0c01f2;
        @IdRes public static final int txt_qustion_content_adress = 0x7f0c01f3;
        @IdRes public static final int txt_qustion_content_data = 0x7f0c01f4;
        @IdRes public static final int txt_qustion_content_name = 0x7f0c01f5;
        @IdRes public static final int txt_qustion_content_num = 0x7f0c01f6;
        @IdRes public static final int txt_qustion_content_qustion = 0x7f0c01f7;
        @IdRes public static final int txt_reply_num = 0x7f0c01f8;
        @IdRes public static final int txt_report = 0x7f0c01f9;
        @IdRes public static final int txt_right = 0x7f0c01fa;
        @IdRes public static final int txt_service_type = 0x7f0c01fb;
        @IdRes public static final int txt_shoucang = 0x7f0c01fc;
        @IdRes public static final int txt_video_length = 0x7f0c01fd;
        @IdRes public static final int txt_voice_length = 0x7f0c01fe;
        @IdRes public static final int type = 0x7f0c01ff;
        @IdRes public static final int type1 = 0x7f0c0200;
        @IdRes public static final int type2 = 0x7f0c0201;
        @IdRes public static final int types = 0x7f0c0202;
        @IdRes public static final int unanswer = 0x7f0c0203;
        @IdRes public static final int uniform = 0x7f0c0204;
        @IdRes public static final int up = 0x7f0c0205;
        @IdRes public static final int update = 0x7f0c0206;
        @IdRes public static final int update_fragment_agricultural_condition = 0x7f0c0207;
        @IdRes public static final int updatelocation = 0x7f0c0208;
        @IdRes public static final int useLogo = 0x7f0c0209;
        @IdRes public static final int v_selected = 0x7f0c020a;
        @IdRes public static final int video_paishe = 0x7f0c020b;
        @IdRes public static final int video_phone = 0x7f0c020c;
        @IdRes public static final int videoview = 0x7f0c020d;
        @IdRes public static final int view = 0x7f0c020e;
        @IdRes public static final int view2 = 0x7f0c020f;
        @IdRes public static final int view_offset_helper = 0x7f0c0210;
        @IdRes public static final int viewpager = 0x7f0c0211;
        @IdRes public static final int visible = 0x7f0c0212;
        @IdRes public static final int volume_progressbar = 0x7f0c0213;
        @IdRes public static final int vp = 0x7f0c0214;
        @IdRes public static final int vp_activity_main_content = 0x7f0c0215;
        @IdRes public static final int vp_image = 0x7f0c0216;
        @IdRes public static final int vp_photos = 0x7f0c0217;
        @IdRes public static final int vw_fen_sp = 0x7f0c0218;
        @IdRes public static final int webview = 0x7f0c0219;
        @IdRes public static final int webview_service_content = 0x7f0c021a;
        @IdRes public static final int withText = 0x7f0c021b;
        @IdRes public static final int wrap = 0x7f0c021c;
        @IdRes public static final int wrap_content = 0x7f0c021d;
        @IdRes public static final int wv_activity_webview = 0x7f0c021e;
        @IdRes public static final int yangzhi = 0x7f0c021f;
        @IdRes public static final int year = 0x7f0c0220;
        /**
         * Last and highest value, 0x7f0c0221. A new name that sorts after this one takes
         * 0x7f0c0222, while a name that sorts earlier pushes this value up by one.
         */
        @IdRes public static final int zhongzhi = 0x7f0c0221;
    }

}
