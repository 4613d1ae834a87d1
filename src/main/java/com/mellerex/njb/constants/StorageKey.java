/*
 * Defines the string constants that other code passes as lookup keys, so a writer and a reader
 * using the same constant reach the same stored entry. Each field is implicitly public, static and
 * final because it sits in an interface, and each is a compile-time constant, so the literal is
 * copied into every calling class when that class compiles. The interface holds no state and no
 * methods; its only rule is that each key string must stay distinct, since two constants with one
 * value would share a single entry.
 */
package com.mellerex.njb.constants;

/**
 * key集合类（包含SharedPreferences和data中的“path”）
 */
public interface StorageKey {
    /**
     * The price2 keys carry a "price2_" prefix in their stored strings, which keeps them from
     * colliding with the older "price_" keys such as PRICE_LIST below; changing any value here
     * leaves entries already saved under the old string unread.
     */
    String PRICE2_LOCATION_ID = "price2_locationId";
    String PRICE2_LOCATION_NAME = "price2_location_name";
    String PRICE2_LOCATION_CITIES = "price2_location_cities"; //城市列表
    String PRICE2_SAVE_SELECTED_PRODUCTS = "price2_save_selected_products"; //菜篮子价格管理 存放定制类型数据
    String WEATHER_KEY_CUR_LOCATION = "weather_key_cur_location";
    
    /**
     * The hour-and-minute value and LAST_WEATHER_UPDATE_TIME further down are separate entries, so
     * code that updates one and not the other leaves them out of step.
     */
    String LAST_WEATHER_UPDATE_HOUR_MIN = "last_weather_update_hour_min"; // 上次天气更新的小时分钟数

    String START_PAGE_INFO = "start_page_info";
    String PROVINCE_ID = "province_id"; //省份id
    String PROVINCE_LOCATIONID = "province_locationId"; //省份的locationId
    /**
     * The stored strings spell "framer" while the constant names say FARMER, so any lookup typed
     * by hand or searched in saved data must use the string as written here.
     */
    String FREE_FARMER_USERID = "free_framer_userid";
    String FREE_FARMER_LOCATIONID = "free_framer_locationid";
    String PRICE_NEAR_PAGE = "price_near_page"; //价格信息附近page
    String PRICE_CHINA_PAGE = "price_china_page";//价格信息全国page
    String PRICE_MYFOCUS_PAGE = "price_myfocus_page";//价格信息我的关注page
    String PRICE_LIST = "price_list";
    String ALBUMSFRAG_DATA = "albumfrag_data";//相册列表对应的数据
    /**
     * PRICE_TYPE_IDS, PRICE_TYPE_NAMES and PRICE_TYPE_MODELS are three independent entries;
     * nothing here ties them together, so a caller that treats them as parallel lists must write
     * all three together.
     */
    String PRICE_TYPE_IDS = "price_type_ids"; //类别ID
    String PRICE_TYPE_NAMES = "price_type_names"; //类别名
    String PRICE_TYPE_MODELS = "price_type_models"; //类别型号
    String PRICE_TYPE_SAVE_TIME = "price_type_save_time"; //保存价格产品类型的时间

    String NEWEST_ZJ_NJT_URL = "newest_zj_njt_url"; // 最新版本的浙江农技通下载链接地址
    String NEWEST_NJB_URL = "newest_njb_url"; // 最新版本的农技宝下载链接地址
    String NEWEST_JS_NJY_URL = "newest_js_njy_url"; //最新版本的江苏农技云下载链接地址
    String LAST_WEATHER_REQUEST_POT = "";// 记录最后一次的天气请求的发出的时间
    String CHANNELIDENTIFICATION = "channel_identification"; //渠道标识
    /**
     * The stored string starts with "weather_" although the constant name does not, so searching
     * saved data by the constant's wording will not find it.
     */
    String IS_TIME_TO_DOWNLOAD_ZHIWANG = "weather_to_download_zhiwang"; //是否到植网下载时间
    String HAS_AUTO_SELECT_WEATHER_LOCATION = "has_auto_select_weather_location"; //是否已自动选择天气位置
    /**
     * USER_PWD pairs with USER_PHONE further down, and the "_zj" keys later hold a second set
     * under different strings, so both credential sets can be kept at the same time without
     * overwriting each other.
     */
    String USER_PWD = "user_pwd"; //记住登录密码 存储用户登录密码的内容
    /**
     * The misspelled constant name is what callers must reference, while the stored string reads
     * "auto_login_flag"; AOTO_LGON_ZJ adds "_zj" to keep its flag separate.
     */
    String AOTO_LGON = "auto_login_flag"; //自动登录设置 存放用户登录的状态
    String USERINFO = "userinfo";
    String TOKEN = "token";
    String TRAIN_ONLINE_LIST = "train_online_list";
    String CUSTOM_A_MENU_CONSTANT = "custom_a_menu_constant"; //自定义菜单 存放A菜单
    String CUSTOM_B_MENU_CONSTANT = "custom_b_menu_constant"; //自定义菜单 存放B菜单
    String CUSTOM_C_MENU_CONSTANT = "custom_c_menu_constant"; //自定义菜单 存放C菜单
    String USER_PIC = "user_pic"; //登录用户自定义头像
    String USER_PHONE = "user_phone"; //记住登录密码 存储用户登录用户名的内容
    String USERINFO_ZJ = "userinfo_zj";
    String NEW_CONTACT = "new_contact";
    String WEATHER = "weather";
    String WEATHER2 = "weather2";
    String WEATHER_CONFIG = "weather_config";
    String LAST_VERSION_NAME = "last_version_name";
    String KNOWLEDGELISTS = "knowledge_datalists";
    /**
     * The stored string "selllog_cache" has three l's in a row; SELL_INFO_CAHCE below uses
     * "sellinfo_cache", and the two are distinct entries.
     */
    String SELL_LOG_CACHE = "selllog_cache";
    String NOTICELIST_CACHE = "noticelist_cache";
    String NEWSLIST_CACHE = "newslist_cache";
    String NEWS_TAB_CACHE = "news_tab_cache";
    String NOTICE_TAB_CACHE = "notice_tab_cache";
    String JIANGSUPHONENEWS_CACHE = "jiangsuphonenews_cache";
    String EXPERTASKANSWER_CACHE = "expertsaskanswer_cache";
    String NOWPAGE_NUMBER = "nowpage_number";
    String ALBUMSFRAG_WHERE_DATA = "albumfrag_where_data";//相册列表WhereData
    String KNOW_LEDGE_CACHE = "know_ledge_cache";
    String PRICE_CHINA = "price_china";//价格信息的全国请求列表
    String PRICE_NEAR = "price_near";//价格信息的附近请求列表
    String PRICE_MYFOCUS = "price_myfocus";//价格信息的我的关注请求列表
    String CUR_JINGWEIDU = "cur_jingweidu";//当前位置的经纬度信息
    String KNOWLEDGEDETAIL = "knowledge_detail";//知识库的详情页面list
    String ALBUMSFRAG_WHICKALBUMS = "albumfrag_whichAlbums";//相册哪个模块里面用到的
    String ALBUMSFRAG_WHICKALBUMS_DATA = "albumfrag_whichAlbums_data";//所对应的数据内容
    String ALBUMSFRAG_LOCTIONID = "albumfrag_loctionid";
    String KNOWLEDGETABLISTS = "knowledge_tablists";//知识库的二级导航
    String KNOWLEDGEHOTLISTS = "knowledge_hot_list";//知识库的三级导航
    String MY_TASK_CACHE = "mytask_cache";
    String TASK_LIST = "task_list";
    String COLLECTION_LEDGE_CACHE = "collection_ledge_cache";//专家收藏界面知识库的缓存
    String CUSTOM_HOME_MENU = "custom_home_menu";
    String GET_CUSTOM_HOME_MENU_MARK = "get_custom_home_menu_mark"; //获取自定义菜单首页菜单标示
    String CALLNUMBER = "call_number";
    /**
     * The weather location keys use camelCase in their stored strings, such as "locationId";
     * SharedPreferences keys are case-sensitive, so "locationid" would be a different entry.
     */
    String WEATHER_SELECTED_LOCATIONID = "weather_selected_locationId"; //调用天气接口的CurlocationId
    String WEATHER_SELECTED_LOCATIONNAME = "weather_selected_locationName";//当前天气展示的城市名
    String WEATHER_SELECTED_CITY_LOCATIONID = "weather_selected_city_locationId";//天气所选城市的id
    String LAST_WEATHER_UPDATE_TIME = "last_weather_update_time"; //上次天气更新的时间
    String WEATHER_SELECTED_PROVINCE_LOCATIONID = "weather_selected_province_locationId";//省对应的id
    String CONTACT_LIST = "contact_list";
    String FARMER_LIST = "farmer_list";
    String YESTERDAY_WEATHER = "yesterday_weather";
    /**
     * Callers reference the constant by its misspelled name, but the stored string is "user_id".
     */
    String URSER_ID = "user_id";
    /**
     * Unlike most values here, this one and INSTRUCTION_FLAG store a "key_" prefix, so the saved
     * string differs from the constant name.
     */
    String POSITION_ADDR_INFO = "key_position_addr_info";
    String USER_LOCATION_DATA = "user_location_data";
    String LOG_DETAIL = "log_detail";
    String NEWS_LIST = "news_list";
    String CCG_TOKEN = "ccg_token";
    String ZHIWANG_URL = "zhiwang_url";
    String USER_PHONE_ZJ = "user_phone_zj";
    String USER_PWD_ZJ = "user_pwd_zj";
    String USERRECOMMENDLIST = "userrecommend";
    String USERINFO_ZJ_JSON = "userinfo_zj_json";
    String LAST_LOGIN_USER = "last_login_user";
    String AOTO_LGON_ZJ = "auto_login_flag_zj";
    String USERRECOMMEND_TIME = "userrecommend_time";
    String RECOMMEND_DATE_MAP_CACHE = "recommend_date_map_cache";
    String AVAILABLE_BEANS = "available_beans";//积分兑换金豆
    String CLICK_PERFECT_INFO_QUXIAO_DATES = "click_perfect_info_quxiao_dates";//点击完善信息取消
    String PERFECT_INFO_DATES = "perfect_info_dates";//完善信息提示的日期
    String COMPLETE_INFO = "complete_info";
    /**
     * LAST_LOGIN_DATE and LAST_LOGIN_DATES differ by one trailing letter in both name and value,
     * giving two separate entries that are easy to confuse.
     */
    String LAST_LOGIN_DATE = "last_login_date";
    String LAST_LOGIN_DATES = "last_login_dates";
    String ISFIRSTONJIFEN = "isfirston_jifen";
    String KNOWLEDGE_LOADING_PAGE = "knowledge_loading_page";//知识库加载的页
    String KNOWLEDGE_LIST_GROVER = "knowledge_list_grover";//知识库加载更多
    /**
     * The "BOOLEAN_" part of the constant name is not in the stored string, which is just
     * "new_contact_tech_hint".
     */
    String BOOLEAN_NEW_CONTACT_TECH_HINT = "new_contact_tech_hint";//新增联系人类型选择界面【技术人员】按钮的提示
    String SELL_INFO_CAHCE = "sellinfo_cache";//销售信息缓存
    String TECH_FARMER_STATUS = "tech_farmer_status";
    String TRAIN_OFFLINE_LIST = "train_offline_list";
    String ISFIRSTPLANTANIMAL = "first_plant_animal";//第一次进入种植养殖
    String ISFIRSTINFOCUSTAGS = "first_focus_tags";//第一次进入关注标签
    String ISFIRSTEXPERT = "first_expert";
    String TASK_SHIFT = "task_shift";//任务转发
    String CALL_CENTER_SESSION_ID = "call_center_session_id"; //记录呼叫中心的session id
    String PUBLISH_TASK = "publish_task";
    String SERVICELOCATION_FARMER_NUMBER = "servicelocation_farmer_number";
    String USER_YOUKE_TYPE = "user_youke_type";
    String ATTENTION_FARMER_NUMBER = "attention_farmer_number";
    String HONOR_GRADE_CACHE = "honor_grade_cache";//荣誉等级缓存
    String ALLNOTICELIST_CACHE = "allnoticelist_cache";//全部公告的缓存
    String ALLNEWSLIST_CACHE = "allnewslist_cache";//全部新闻缓存
    String ATTENTION_FARMER_CACHE = "attention_farmer_cache";//关注农户缓存
    String SUPPLY_DEMAND_MY_CACHE = "supply_demand_my_cache"; //供需调研的我的界面缓存
    String SUPPLY_DEMAND_SAVE_SEARCH = "supply_demand_save_search"; //供需调研的产品类型的搜索内容
    String SERVICELOCATION_FARMER_CACHE = "servicelocation_farmer_cache";//服务所在地农户缓存
    
    String BOOLEAN_PHONE_NEWS = "boolean_phone_news";//已操作新闻公告
    /**
     * The stored string reads "save_alums_addition", without the "b" in albums, so code that types
     * "albums" by hand reads a different, empty entry.
     */
    String SAVE_ALBUMS_ADDITION = "save_alums_addition";//保存相册分组的标记
    String BOOLEAN_ALBUMS = "boolean_albums";//已取消相册
    String BOOLEAN_ALBUMS_PERSON = "boolean_albumsperson";//已取消相册人员
    String BOOLEAN_ALBUMS_PROMPT_UP = "prompt_albums_up";//已取消相册修改提示
    String BOOLEAN_ALBUMS_PROMPT_ADD = "prompt_albums_add";//已取消相册新增提示
    String BOOLEAN_LOG_PROMPT_ADD = "prompt_log_add";//已取消日志新增提示
    String BOOLEAN_LOG_PROMPT_UP = "prompt_log_up";//已取消日志修改提示
    
    /**
     * The success state and the returned data are stored under two keys, so a reader that checks
     * the state and then loads the data depends on both having been written.
     */
    String SAVE_CONTACT_CAOZUOSUCESS_STATE = "save_contact_caozuosucess_state";//保存联系人的时候的成功状态
    String SAVE_CONTACT_CAOZUOSUCESS_DATA = "save_contact_caozuosucess_data";//保存联系人后上传服务器返回的数据
    String USER_FOR_FREE = "user_for_free";//免费用户
    String PRODUCT_LIST = "product_list";//农户所种植的产品信息
    String SOIL_LIST = "soil_list";//农户所种植的土壤信息
    String TYPE_LIST = "type_list";//农户所种植的类型信息
    String LEVEL_LIST = "level_list";//农户所种植的层次信息
    String LOCAL_FEATURE_LIST = "local_feature_list";
    String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";//全局搜索历史关键字
    String KEY_HAS_FOCUS_TAGS = "has_focus_tags"; //是否有关注标签
    String KEY_HAS_USER_TAGS = "has_user_tags"; //是否有用户标签
    String KEY_SAVED_EXPERT_PROFESSION = "save_expert_profession";//保存专家的专业
    String NEW_CONTACT_TECH_DATA = "new_contact_tech_data";
    String SELL_PRICE_UNDONE_DATA = "sell_price_undone_data";
    String SELL_PRODUCTION_UNDONE_DATA = "sell_production_undone_data";
    String LOG_UNDONE_DATA = "log_undone_data";
    String REMIND_UNDONE_DATA = "remind_undone_data";
    String NEWS_MESSAGE_DATA = "news_message_data";
    String NEWS_NOTIC_DATA = "news_notic_data";
    String NEWS_ZHENGCE_DATA = "news_zhengce_data";
    String TECHNICIAN_DEP_LIST = "technician_dep_list";//技术员数据包的地区所对应的部
    String TECHNICIAN_POS_LIST = "technician_pos_list";//技术员数据包的地区所对应的职位
    String TECHNICIAN_AREA = "technician_area";//技术员所对应的地区
    String NEW_CONTACT_FARMER_DATA = "new_contact_farmer_data";
    String NEW_CONTACT_LOCAL_DATA = "new_contact_local_data";
    String NEW_CONTACT_IS_FIRST_LOAD = "new_contact_is_first_load";
    /**
     * The stored string is "remin_cache", not "remind_cache"; REMIND_LIST and REMIND_UNDONE_DATA
     * use other strings and are separate entries.
     */
    String REMIND_CACHE = "remin_cache";
    String MSISDN_LIST = "msisdn_list";
    /**
     * MSISDN_LIST_SAVE_TIME dates the MSISDN_LIST entry only through the shared name; the
     * timestamp and the list are written and read separately.
     */
    String MSISDN_LIST_SAVE_TIME = "msisdn_list_save_time";

    String SERVICE_FEEDBACK_LIST = "service_feedback_list";//服务反馈的菜单信息
    String SERVICE_FEEDBACK_DETAIL = "service_feedback_detail";//服务反馈的联系人信息
    String PERSONAL_CONTACT_LIST = "personal_contact_list";//个人中心=>服务反馈=>联系人维护的联系人名单
    String TASK_MODIFY_STATE = "task_modify_state";//任务编辑状态
    String LOG_UPLOAD = "log_upload"; //日志上传的联系人
    String JIANGSU_NEWS_CATALOG_LIST = "jiangsu_news_catalog_list";
    String TELEPHONY_BUSY = "telephony_busy";
    String IS_ACTIVITY_RESET = "is_activity_reset";//是否重置标记
    /**
     * The stored string is "mqt_tab_cache", kept apart from NEWS_TAB_CACHE's "news_tab_cache"
     * above, so the two tab caches never overwrite each other.
     */
    String MQT_NEWS_TAB_CACHE = "mqt_tab_cache";
    String NJWD_TOTALCOUNT = "njwd_totalcount";//新农问答的总数量
    String MQT_NO = "mqt_no";//栏目所对应的编号
    /**
     * The stored string mixes cases ("websiteUrl") while the constant is named MQT_WEBURL; lookups
     * must match that exact case.
     */
    String MQT_WEBURL = "mqt_websiteUrl";//栏目所对应的网址

    /**
     * The "xumu_" keys share a prefix in their stored strings, grouping this set of entries apart
     * from the other lists here.
     */
    String XUMU_DIAOCHABIAO_UPLOADPERSON = "xumu_diaochabiao_uploadperson";//调查表上传的联系人
    String XUMU_SIWANG_ENTER_COUNT = "xumu_siwang_enter_count";//死亡动物的进入次数

    String XUMU_CHANDI_LIST = "xumu_chandi_list";//畜牧防疫产地的数据
    String XUMU_SIWANGDONGWU_LIST = "xumu_siwangdongwu_list";//畜牧防疫死亡动物的数据
    String XUMU_XIAODU_LIST = "xumu_xiaodu_list";//畜牧防疫消毒的数据
    String XUMU_BUBING_LIST = "xumu_bubing_list";//畜牧防疫布病的数据
    String XUMU_MIAOYUAN_LIST = "xumu_miaoyuan_list";//畜牧防疫苗源调查通知的数据
    String XUMU_ZHONGDADONGWU_LIST = "xumu_zhongdadongwu_list";//畜牧防疫重大风险和敏感动物风险的数据

    String INSTRUCTION_FLAG = "key_instruction_flag";//新手说明标识

    String LOG_LIST = "log_list";//日志批注返回集合数据(不包含翻页数据)
    String REMIND_LIST = "remind_list";// 待办提醒

    /**
     * The three guidance keys differ only by their first, second and third suffix, giving one
     * separate entry each.
     */
    String FARMWORKING_GUIDANCE_LIST_FIRST = "farmworking_guidance_list_first";
    String FARMWORKING_GUIDANCE_LIST_SECOND = "farmworking_guidance_list_second";
    String FARMWORKING_GUIDANCE_LIST_THIRD = "farmworking_guidance_list_third";

    /**
     * The "jump_to_mail_list_" keys all share that prefix in their stored strings; each suffix
     * names a separate entry, so adding one needs a suffix not already used in this group.
     */
    String JUMP_TO_MAIL_LIST_SESSION_LIST = "jump_to_mail_list_session_list";
    String JUMP_TO_MAIL_LIST_LABEL_SUM_SIZE = "jump_to_mail_list_label_sum_size";
    String JUMP_TO_MAIL_LIST_LABEL_ID = "jump_to_mail_list_label_id";
    String JUMP_TO_MAIL_LIST_LABEL_USER_LIST = "jump_to_mail_list_label_user_list";
    String JUMP_TO_MAIL_LIST_LABEL_OPERATION = "jump_to_mail_list_label_operation";
    String JUMP_TO_MAIL_LIST_LABEL_ADD_TYPE = "jump_to_mail_list_label_add_type";
    String JUMP_TO_MAIL_LIST_LABEL_ADD_TITLE = "jump_to_mail_list_label_add_title";
    String JUMP_TO_MAIL_LIST_DETAIL_TYPE = "jump_to_mail_list_detail_type";

    String ABOUT_URL = "about_url";//关于的网页链接地址
    String APP_BASIC_INFO = "app_basic_info";

    String SAVE_ALL_MAIL_LIST_LABEL_DATA = "save_all_mail_list_label_data";
    /**
     * The constant names say PROBLEAM but the stored strings say "problem", so saved data shows
     * the corrected spelling.
     */
    String ADD_PROBLEAM_AND_CONTENT_TYPE = "add_problem_and_content_type";//新增问题和内容的类型
    String ADD_PROBLEAM_AND_CONTENT_CONTENT = "add_problem_and_content_content";//新增问题和内容的内容
    String JUMP_TO_NEW_BEFORE_ACT = "jump_to_new_before_act";//跳转到新增日志等界面的来自父activity
    /**
     * JUMP_TO_NEWS_AND_NOTICE and JUMP_TO_NEW_BEFORE_ACT above differ in name by one word and are
     * separate keys with separate stored strings.
     */
    String JUMP_TO_NEWS_AND_NOTICE = "jump_to_news_and_notice";//跳转到新闻与公告界面的头部标题值
}
