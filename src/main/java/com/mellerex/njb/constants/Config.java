/*
 * Holds the app's server endpoints and connection settings as static fields that other code reads
 * directly. Three roots come from JVM system properties, each with a built-in default:
 * NJTG_BASE_URL, BASE_URL, and the socket address and port. Almost every other field is a request
 * URL made by appending a service path to BASE_URL. Java computes all of these once, in
 * declaration order, when the class is first initialized, so each concatenated URL keeps whatever
 * BASE_URL held at that moment. Nothing here does network work: the class is a lookup table of
 * strings plus one numeric timeout.
 */
package com.mellerex.njb.constants;

import com.mellerex.njb.util.StringUtils;

/**
 * Nearly every field is public static and not final, so any caller can reassign one at run time.
 * Such a write changes only that one field, and every later reader sees it, because no getter or
 * copy sits in between. No field is derived lazily, so there is no recomputation step to hook into
 * when a root changes.
 */
public class Config {
	/**
	 * Read once from the system property njtg.base.url, falling back to the default when the
	 * property is unset. Because the field is final and static, the property must be set before
	 * anything first touches Config, for example with -Dnjtg.base.url=... on the JVM command line.
	 * Setting it later has no effect. REGISITER_NJTG and LOGIN_NJTG at the end of the class are
	 * built from this root, not from BASE_URL, so they are the only URLs it moves.
	 */
	public static final String NJTG_BASE_URL = System.getProperty("njtg.base.url", "http://partner-api.example/apistore/");
	/**
	 * Socket host from the njb.socket.address property, with the default used when the property is
	 * absent. It is stored as one string and kept apart from initport, so the two are never
	 * combined in this class. Being final, it is fixed after class initialization.
	 */
	public static final String initaddress = System.getProperty("njb.socket.address", "http://203.0.113.10");
	/**
	 * The port is held as a String, not a number, and no parsing happens here. A non-numeric
	 * property value therefore passes class initialization unchanged and only surfaces as a
	 * problem when some reader converts it.
	 */
	public static final String initport = System.getProperty("njb.socket.port", "3030");
	/**
	 * A fixed constant, unlike the property-backed fields above it, so no -D flag can override it.
	 * Changing it means editing this line. Because it is a compile-time constant, classes compiled
	 * against it may hold their own copy of the value.
	 */
	public static final String accID = "YOUR_ACC_ID";
	/**
	 * 60 * 1000 evaluates to 60000. The field is static but not final, so a caller can change it
	 * at run time and every later reader sees the new value. This class enforces no unit and no
	 * lower or upper bound, so zero or a negative value would be stored as given.
	 */
	public static int TIMEOUT = 60 * 1000;
	/**
	 * Root for almost every URL below, taken from njb.base.url or the default. Each URL_ field
	 * appends its path with no separator added, so the value must end with '/', as the default
	 * does. For example, a root ending in "njb-mobile/" plus "weatherService/getWeather.do" gives
	 * "...njb-mobile/weatherService/getWeather.do". Because the field is not final, a later
	 * assignment changes BASE_URL itself but does not rebuild any URL already derived from it.
	 * Those keep the root they were built with.
	 */
	public static String BASE_URL = System.getProperty("njb.base.url", "http://mobile-service.example:8089/njb-mobile/");
	/**
	 * A hard-coded root that is derived neither from BASE_URL nor from any system property, so
	 * overriding njb.base.url does not move it. It must be edited here directly.
	 */
	public static String ACTIVITY_WEATHER_URL = "http://mobile-service.example/njb-web/";

	/**
	 * Static initializers run in textual order, so this line sees BASE_URL already set. Any new
	 * URL field must likewise be declared after BASE_URL. Placed earlier, the qualified read
	 * Config.BASE_URL would still be null, and the concatenation would produce a string starting
	 * with "null".
	 */
	public static String UPDATE_URL = Config.BASE_URL + "appVerServices/checkAppVer.do";

	/**
	 * Resolves to the same string as URL_LOGIN on the next line. They are separate fields, so
	 * reassigning one at run time leaves the other unchanged.
	 */
	public static String URL_LOGIN_ZJ = Config.BASE_URL + "j_spring_security_check";
	/**
	 * Unlike the .do service URLs, this path has no extension. URL_LOGIN_2, URL_FREEFARMER_LOGIN
	 * and URL_LOGIN_THIRD_APP follow the same j_..._security_check shape with different names, so
	 * each login flow reaches a distinct check path under the same root.
	 */
	public static String URL_LOGIN = Config.BASE_URL + "j_spring_security_check";

	// 农技宝登录
	public static String URL_LOGIN_2 = Config.BASE_URL + "j_farmermailbox_security_check";

	/**
	 * Points at weatherService/getWeather.do. A separate field further down, URL_WEATHER, targets
	 * weather/getWeather.do, so despite the near-identical names these are two different endpoints
	 * and are not interchangeable.
	 */
	public static String URL_WEAHTER = Config.BASE_URL + "weatherService/getWeather.do";

	/**
	 * The path text is appended verbatim, so the string as written is exactly what gets requested.
	 * Renaming the field only affects code that references it, but editing the path string changes
	 * which endpoint is called.
	 */
	public static String URL_MODIFY_PWD = Config.BASE_URL + "appUserService/chnagePwd.do";

	/**
	 * Shares the appUserService prefix with the password, contact, attention, label and group URLs
	 * in this class. No shared constant holds that prefix, so if the service moves, every field
	 * carrying it must be edited one by one.
	 */
	public static String URL_MODIFY_USERINFO = Config.BASE_URL + "appUserService/updateAppUser.do";

	/**
	 * Targets searchAppUser.do. URL_SEARCH_USER_BY_MOBILE (queryAppUserMsgInConditions.do) and
	 * URL_SEARCH_USERS (searchUsers.do) further down hit other appUserService search paths, so the
	 * three are not substitutes for one another.
	 */
	public static String URL_CONCATCT = Config.BASE_URL + "appUserService/searchAppUser.do";

	/**
	 * First of the nongjiServices URLs. The same prefix comes back later for catalog, product-type
	 * and attention-count lookups, which again means a prefix change has to be repeated on each
	 * field.
	 */
	public static String URL_GET_FARMERLIST = Config.BASE_URL + "nongjiServices/getTechNonghu.do";

	/**
	 * The catalog endpoint under nongjiServices. It is distinct from URL_CONDUCT_TYPE_QUERY
	 * (getProductType.do) and URL_PRICE2_GET_PRODUCT_TYPE (getProductTypeLocation.do), even though
	 * all three return type-like lists by name.
	 */
	public static String URL_GET_TYPELIST = Config.BASE_URL + "nongjiServices/getCatalog.do";

	/**
	 * The query side of the workOrderService group. The publish, shift and modify URLs that follow
	 * share the prefix, as does URL_TODOINFO further down.
	 */
	public static String URL_GET_TASK_LIST = Config.BASE_URL + "workOrderService/queryWorkOrder.do";

	/**
	 * Although the field name says publish, the request path is workOrderAdd.do. Match by path,
	 * not by name, when tracing which server action is hit.
	 */
	public static String URL_PUBLISH_TASK = Config.BASE_URL + "workOrderService/workOrderAdd.do";

	/**
	 * workOrderShift.do is its own path, kept separate from URL_MODIFY_TASK_STATE
	 * (modifyWorkOrder.do), so a shift and a state change go to different endpoints.
	 */
	public static String URL_TASK_SHIFT = Config.BASE_URL + "workOrderService/workOrderShift.do";

	/**
	 * The last of the four workOrderService action URLs. Only the final path segment differs from
	 * its neighbours, so a typo there silently targets a different or missing endpoint rather than
	 * failing here.
	 */
	public static String URL_MODIFY_TASK_STATE = Config.BASE_URL + "workOrderService/modifyWorkOrder.do";

	/**
	 * List query for workLogService. URL_GET_LOG_DETAIL reads one entry's items and URL_LOG_UPLOAD
	 * submits. The like and comment URLs and URL_DELECT_LOG (closeWorkLog.do) share the same
	 * prefix.
	 */
	public static String URL_GET_LOG_LIST = Config.BASE_URL + "workLogService/workLogQuery.do";

	/**
	 * workLogItemQuery.do reads the items of a single log entry, as opposed to the list returned
	 * by workLogQuery.do on the line before.
	 */
	public static String URL_GET_LOG_DETAIL = Config.BASE_URL + "workLogService/workLogItemQuery.do";

	/**
	 * The submit endpoint of the work-log group. Only the final segment, workLogSubmit.do,
	 * separates it from the query URLs that share its prefix.
	 */
	public static String URL_LOG_UPLOAD = Config.BASE_URL + "workLogService/workLogSubmit.do";

	/**
	 * The path names adding a user who is not in the system. It lives under workLogService rather
	 * than appUserService, so moving the user service does not move this URL.
	 */
	public static String URL_LOG_ADD_SIMBLE_USER = Config.BASE_URL + "workLogService/addUserNotInSystem.do";

	// 点赞
	public static String URL_SERVICEFEEDBACK_ZAN = Config.BASE_URL + "workLogService/workLogApplaud.do";

	// 评论
	public static String URL_SERVICEFEEDBACK_COMMONT = Config.BASE_URL + "workLogService/workLogComment.do";

	/**
	 * Three knowledge-list URLs exist: this one (queryKnowledge.do), URL_NEWARGKNOWLEDGE_LIST
	 * (queryKnowledgeNew.do) and URL_KNOWLEDGE_LIST (getKnowledgeList.do). Each is a different
	 * path, so pick by path, not by field name.
	 */
	public static String URL_ARGKNOWLEDGE_LIST = Config.BASE_URL + "knowledgeService/queryKnowledge.do";

	/**
	 * Differs from the field above only by the "New" suffix in the path. The two are independent
	 * strings, so changing one leaves the other untouched.
	 */
	public static String URL_NEWARGKNOWLEDGE_LIST = Config.BASE_URL + "knowledgeService/queryKnowledgeNew.do";

	/**
	 * priceQuery.do is a different endpoint from URL_PRICE_QUERY (priceMutiParamsQuery.do).
	 * URL_PRICE2_GET_PRICE, further down, builds exactly the same string as URL_PRICE_QUERY, not
	 * as this field.
	 */
	public static String URL_PRICE_INFO = Config.BASE_URL + "priceService/priceQuery.do";

	// 新闻中心
	public static String URL_NEWS_LIST = Config.BASE_URL + "noticeService/noticeQuery.do";
	
	//新闻详情
	public static String URL_NEWS_DETAIL = Config.BASE_URL +"noticeService/noticeDetail.do";

	// 一键农知收藏
	public static String URL_ARGKNOWLEDGE_COLLECTION = Config.BASE_URL + "knowledgeService/colKnowledge.do";

	// 掌中农田列表
	public static String URL_AGROSPREADLIST = Config.BASE_URL + "agroSpreadService/getAgroSpreadList.do";

	// 掌中农田发布
	public static String URL_AGROSPREADSUBMIT = Config.BASE_URL + "agroSpreadService/agroSpreadSubmit.do";

	// 掌中农田评论
	public static String URL_AGROSPREADCOMMENT = Config.BASE_URL + "agroSpreadService/agroSpreadComment.do";

	// 待办信息列表
	public static String URL_TODOINFO = Config.BASE_URL + "workOrderService/getToDoInfo.do";

	// 相册
	// 查询未读评论
	public static String URL_UNREAD_COMMENT_COUNT = Config.BASE_URL + "albumService/getAlbumUnReadComment.do";

	// 查询用户相册
	public static String URL_ALBUMS_GETALBUMFOROPEN = Config.BASE_URL + "albumService/getAlbumItemListForOpen.do";

	// 查询相册列表
	public static String URL_ALBUMS_GETALBUMLIST = Config.BASE_URL + "albumService/getAlbumList.do";

	// 查询相册内容
	public static String URL_ALBUMS_PERSON_ITEM = Config.BASE_URL + "albumService/getAlbumItemById.do";

	// 查询相册内容
	public static String URL_ALBUMS_GETALBUMITEMLIST = Config.BASE_URL + "albumService/getAlbumItemList.do";

	// 相册发布
	public static String URL_ALBUMS_UPLOADALBUMITEM = Config.BASE_URL + "albumService/uploadAlbumItem.do";

	// 相册评论
	public static String URL_ALBUMS_ALBUMITEMCOMMENT = Config.BASE_URL + "albumService/albumItemComment.do";

	// 相册点赞
	public static String URL_ALBUMS_ALBUMITEMAPPLAUD = Config.BASE_URL + "albumService/albumItemApplaud.do";

	// 相册兴趣分享
	public static String URL_ADDUSERCOMMENT = Config.BASE_URL + "systemService/addUserComment.do";

	// 轨迹上传
	public static String URL_TRACELOGUPLOAD = Config.BASE_URL + "traceLogService/traceLogUpload.do";

	// 获取易信apikey
	public static String URL_YIXIN_GETYIXINID = Config.BASE_URL + "systemService/getYiXinId.do";

	// 获取通讯录跟数据变更接口
	public static String URL_GET_TECHUSER_TREE = Config.BASE_URL + "appUserService/techUserTree.do";

	// 掌中农田 获取配置文件
	public static String URL_DOWNLOAD_ZHIWANG = Config.BASE_URL + "sysInfoServices/getSysInfo.do";

	// 工作日志 类别
	public static String URL_SCHEDULETYPE_WORK = Config.BASE_URL + "workScheduleService/getTypesList.do";

	// 工作日志 天气
	public static String URL_SCHEDULE_WEATHER = Config.BASE_URL + "workScheduleService/getWeatherList.do";

	// 工作日志 增加 修改
	public static String URL_ADD_OR_UPDATE_CALENDAR_SCHADULE = Config.BASE_URL
			+ "workScheduleService/addorUpdateWorkSchedule.do";

	// 工作日志 列表
	public static String URL_GET_CALENDAR_SCHADULE_LIST = Config.BASE_URL
			+ "workScheduleService/getWorkScheduleList.do";

	// 工作日志 撤销
	public static String URL_DELETE_CALENDAR_SCHADULE = Config.BASE_URL + "workScheduleService/deWorkSchedule.do";

	// 工作日志 超过24小时的 没撤销的数目
	public static String URL_GET_OVERTIME_CALENDAR_SCHADULES = Config.BASE_URL
			+ "workScheduleService/getOutWorkScheduleList.do";

	// 通讯录 同步
	public static String URL_GET_NEW_CONTACT = Config.BASE_URL + "appUserService/userbook.do";

	// 通讯录 同步
	public static String URL_GET_NEW_CONTACT_STEP = Config.BASE_URL + "appUserService/userbookStepLoad.do";

	// 个人通讯录列表 查询
	public static String URL_GET_PERSONAL_CONTACT_LIST = Config.BASE_URL
			+ "appUserContactService/queryContactItemList.do";
	// 个人通讯录列表 添加、 编辑
	public static String URL_ADD_EDIT_CONTACT = Config.BASE_URL + "appUserContactService/saveContactItem.do";

	// 个人通讯录列表 删除
	public static String URL_DELETE_CONTACT = Config.BASE_URL + "appUserContactService/deleteContactItem.do";

	// 农技员关注接口
	public static String URL_NJY_ADD_ATTENTION = Config.BASE_URL + "appUserService/addServeRelation.do";
	// 农技员取消关注接口
	public static String URL_NJY_CANCEL_ATTENTION = Config.BASE_URL + "appUserService/deleteServeRelation.do";
	// 农户关注接口
	public static String URL_NH_ADD_ATTENTION = Config.BASE_URL + "appUserService/initiatedAttention.do";
	// 农注取消关注接口
	public static String URL_NH_CANCEL_ATTENTION = Config.BASE_URL + "appUserService/cancelAttention.do";

	// 农户关注农技员接口addFocusTech.do
	public static String URL_NH_ADD_ATTENTION_NJY = Config.BASE_URL + "appUserService/addFocusTech.do";
	// 农户取消关注农技员接口deleteFocusTech.do
	public static String URL_NH_CANCEL_ATTENTION_NJY = Config.BASE_URL + "appUserService/deleteFocusTech.do";

	// 农户关注搜索用户根据手机号
	public static String URL_SEARCH_USER_BY_MOBILE = Config.BASE_URL + "appUserService/queryAppUserMsgInConditions.do";
	// 查询添加我为好友要求列表
	public static String URL_ADD_ATTENTION_REQUESR_LIST = Config.BASE_URL + "appUserService/queryAttentionList.do";
	// 查询添加我为好友要求确认
	public static String URL_Confirm_ATTENTION_REQUESR = Config.BASE_URL + "appUserService/confirmAttentionRequest.do";

	// 手机号找回密码将验证码发送给用户手机号
	public static String URL_GET_RESET_PASSWORD_CODE = Config.BASE_URL + "appUserService/getReSetPasswdCode.do";
	// 重设密码 提交
	public static String URL_RESET_PASSWORD = Config.BASE_URL + "appUserService/reSetPasswd.do";
	// 知识中心接口书写
	public static String URL_GET_NEW_NJZS_CATA = Config.BASE_URL + "knowledgeService/getKnowledgeCata.do";
	// 设置知识中心关注
	public static String URL_SET_FOCUS = Config.BASE_URL + "knowledgeService/setFocus.do";
	// 查询知识中心一级关注
	public static String URL_QUERY_FOCUS_CATALOG = Config.BASE_URL + "knowledgeService/queryFocusCatalog.do";
	// 推荐知识查询接口
	public static String URL_QUERY_RECOMAND_KNOWLEDGE = Config.BASE_URL + "knowledgeService/queryRecomandKnowledge.do";
	// 行情信息
	public static String URL_PRICE_QUERY = Config.BASE_URL + "priceService/priceMutiParamsQuery.do";
	// 关注商品市场
	public static String URL_PRICE_MARKET_GUANZHU = Config.BASE_URL + "priceFocusService/focusProductOrMarket.do";
	// 查询历史版本
	public static String URL_PRICE_HISTORY_DATA_ = Config.BASE_URL + "priceService/getHisPrices.do";

	// 查询xian地区信息
	public static String URL_AREA_QUERY = Config.BASE_URL + "location/locationQuery.do";

	// 行情查询市场
	public static String URL_MARKEY_QUERY = Config.BASE_URL + "market/marketQuery.do";

	// 查询行情分类
	public static String URL_CONDUCT_TYPE_QUERY = Config.BASE_URL + "nongjiServices/getProductType.do";

	// 查询市场信息
	public static String URL_MARKEY_INFO_QUERY = Config.BASE_URL + "market/marketDetails.do";

	// 专家活动
	public static String URL_FEATURE_LIST = Config.BASE_URL + "featureService/getOpenFeatureList.do";

	// 江苏省新闻列表
	public static String URL_JIANGSU_NEWS_CATALOG_LIST = Config.BASE_URL + "newsService/newsCatalogQuery.do";
	/**
	 * Paired with URL_JIANGSU_NEWS_CATALOG_LIST on the line before: that one fetches
	 * newsCatalogQuery.do, this one newsQuery.do. URL_NEWS_NO_PERIOD_LIST and URL_SAVE_READ_RECORD
	 * use other paths under the same newsService prefix.
	 */
	public static String URL_JIANGSU_NEWS_LIST = Config.BASE_URL + "newsService/newsQuery.do";
	
	
	//上传用户IMSI(请求地址：freeFarmerService.do)
	public static String URL_FREE_FARMER_SAVE_IMSI = Config.BASE_URL+"freeFarmerService/saveFreeFarmerIMSI.do";
	
	//免费农户登录接口(请求地址：j_freefarmer_security_check)
	public static String URL_FREEFARMER_LOGIN = Config.BASE_URL+"j_freefarmer_security_check";
	
	//获取短信 校验码  (请求地址：freeFarmerService.do)
	public static String URL_FREE_FARMER_GET_VERIFY_CODE = Config.BASE_URL+"freeFarmerService/freeFarmerSendIdentifyCode.do";
	
	//用户注册(请求地址：freeFarmerService.do)
	public static String URL_FREE_FARMER_REGISTER = Config.BASE_URL+"freeFarmerService/register.do";
	//评优排行 
	public static String URL_PINGYOUPAIHANG_LIST = Config.BASE_URL+"/appraisalService/appraisalQuery.do";
	
	/**
	 * The update counterpart of URL_PINGYOUPAIHANG_LIST under appraisalService.
	 * URL_PINGYOUPAIHANG_ATTENTION, despite its similar name, points into freeFarmerService
	 * instead.
	 */
	public static String URL_PINGYOUPAIHANG_PRAISE = Config.BASE_URL+"appraisalService/updateAppraisal.do";
	
	//免费农户加关注
	public static String URL_PINGYOUPAIHANG_ATTENTION= Config.BASE_URL+"freeFarmerService/subscribeTechnician.do";
	
	
	//免费农户提醒上传
	public static String URL_REMIND_UPLOAD = Config.BASE_URL+"messageService/messageSubmit.do";
	
	//查询免费农户提醒列表
	public static String URL_GET_REMIND_LIST = Config.BASE_URL+"messageService/messageQuery.do";

	//查询免费农户提醒 条目内容
	public static String URL_GET_REMIND_ITEM = Config.BASE_URL+"messageService/messageItemQuery.do";

	//所有样品供求列表
	public static String URL_ALL_SUPPLY_DEMAND = Config.BASE_URL+"supplyDemandService/supplyDemandQuery.do";
	//我的样品供求列表
	public static String URL_MY_SUPPLY_DEMAND = Config.BASE_URL+"supplyDemandService/mySupplyDemandQuery.do";

	//样品供求发布
	public static String URL_SUPPLY_DEMAND_SUBMIT = Config.BASE_URL+"supplyDemandService/supplyDemandSubmit.do";
	//样品供求查询
	public static String URL_SUPPLY_DEMAND_ITEM = Config.BASE_URL+"supplyDemandService/supplyDemandItemQuery.do";
	//查询免费线上培训列表信息
	public static String URL_TRAIN_LIST = Config.BASE_URL+"lesson/list.do";
	//线上扫描路径接口
	public static String URL_TRAIN_EXTRA_ONLINE_SCAN = Config.BASE_URL+"ware/viewonline.do";
    //下载地址
	public static String URL_TRAIN_EXTRA_ONLINE_DOWNLOAD = Config.BASE_URL+"ware/down.do";
	/**
	 * Shares the lesson/ prefix with URL_TRAIN_LIST and URL_TRAIN_SIGN, while the view and
	 * download URLs above use ware/. Moving one group on the server means editing only that
	 * group's fields here.
	 */
	public static String  URL_TRAIN_EXTRA_READING_DURING =Config.BASE_URL+"lesson/readlog.do";
	// 签到
	public static String URL_TRAIN_SIGN = Config.BASE_URL+"lesson/sign.do";
	
	
	//农技通新闻 无 期号
	public static String URL_NEWS_NO_PERIOD_LIST = Config.BASE_URL+"newsService/newsPeriodQuery.do";
	
	
	//保存阅读信息
	public static String URL_SAVE_READ_RECORD = Config.BASE_URL+"newsService/saveReadRecord.do";
	//未读公告数
	public static String URL_UNREAD_NOTICE_COUNT = Config.BASE_URL+"visitLog/unreadnew.do";
	//新闻公告阅读
	public static String URL_NEWS_NOTIC_READ = Config.BASE_URL+"noticeService/addreadlog.do";
	//新闻公告标记已阅读列表
	public static String URL_NEWS_NOTIC_READ_LIST = Config.BASE_URL+"visitLog/addmarklist.do";
	
	//农技农提醒新接口
	public static String URL_FARM_REMIND_LIST = Config.BASE_URL+"messageService/messageWithItmeQeury.do";

	
	//成都市易信群id
	public static String URL_CHENGDE_YIXIN_GROUPID = Config.BASE_URL+"farmerqa/joinQAGroup.do";
	

	

	/**
	 * Sits under appUserSelf, the same prefix as URL_CORRECT_CRM_ADDRESS below. This class
	 * supplies only the address, so any longitude and latitude values have to be attached by
	 * whatever code sends the request.
	 */
	public static String URL_GET_LOCATION_ID_BY_LONANDLAT = Config.BASE_URL+"appUserSelf/queryLocationIdByLonAndLat.do";

	
	//CRM地址矫正
	public static String URL_CORRECT_CRM_ADDRESS = Config.BASE_URL+"appUserSelf/correctUser.do";
	
	
	//关注 取消关注相册
	public static String URL_ALBUMS_ATTENTION=Config.BASE_URL+"albumService/attentionOrCancel.do";
	//删除相册
	public static String URL_ALBUMS_DELETE=Config.BASE_URL+"albumService/deleteAlbumItem.do";

	//农户申报
	
	//申报列表查询
	public static String URL_FARMER_DECLARE_LIST= Config.BASE_URL+"framerMessageService/framerMessageWithItmeQeury.do";
	//申报内容上传
	public static String URL_FARMER_DECLARE_UPLOAD= Config.BASE_URL+"framerMessageService/framerMessageSubmit.do";
	
	
	//农技员关注的农户
	public static String URL_FARMER_GET_FOCUS_FARMERS_LIST= Config.BASE_URL+"framerMessageService/framerQeury.do";

	
	//第三方账号登录
	public static String URL_LOGIN_THIRD_APP= Config.BASE_URL+"j_third_party_security_check";	
	//梧谷网绑定
	public static String URL_WUGU_BIND= Config.BASE_URL+"thirdParty/bindAccount.do";	

	//推荐好友
	public static String URL_USER_RECOMMEND_UP= Config.BASE_URL+"recommendUser/recommend.do";	
	//获取推荐列表
	public static String URL_USER_RECOMMEND_GET_LIST= Config.BASE_URL+"recommendUser/getRecommendUser.do";	
	
	//上传通讯录列表接口
	public static String URL_USER_CONTACT_UP_LIST = Config.BASE_URL +"appUserContactService/batchUploadContactItems.do";
	
	//访农导告列表
	public static String URL_GUIDANCE_READING_LIST=Config.BASE_URL+"workAdviseService/workAdviseQuery.do"; 
	
	//度处理信息列表接口
	public static String URL_GUIDANCE_DEAL_LIST=Config.BASE_URL+"workAdviseService/auditQuery.do";
	
	//访农任务详情
	public static String URL_GUIDANCE_DETAIL=Config.BASE_URL+"workAdviseService/workAdviseDetail.do"; 
	
	//访农导告 单条记录执行动作接口
	public static String URL_GUIDANCE_EDIT = Config.BASE_URL+"workAdviseService/audit.do";
	
	//供求信息二级分类接口
	public static String URL_SUPPLY_TYPE = Config.BASE_URL+"types/supplyDemandTypeQuery.do";
	
	//农技通注册接口
	public static String URL_NJT_REGIST=Config.BASE_URL+"njtService/register.do";
	
	//农技通绑定邮箱接口
	public static String URL_NJT_BAND_MAIL = Config.BASE_URL+"njtService/bindFarmerMailBox.do";
	
	//我的提问列表接口
	public static String URL_MY_QUESTIONS=Config.BASE_URL+"QA/myQuestions.do";
	
	//失乡绑定我的回答列表接口
	public static String URL_MY_ANSWERS=Config.BASE_URL+"QA/myAnswers.do";
	//我的回答列表接口
	public static String URL_MY_ANSWERSS=Config.BASE_URL+"QA/myAnswersNew.do";
	
	//我的提问（首页首次请求）
	public static String URL_MY_ASK_ANSWERS_LIST=Config.BASE_URL+"QA/myIndex.do";
	
	//农民可以提问列表接口
	public static String URL_TECHNICAIAN_LIST =Config.BASE_URL+"QA/technicianList.do";
	//专家目录地点列表接口
	public static String URL_EXPERT_CATALOG_LIST =Config.BASE_URL+"QA/expertCatalogList.do";
	//地点查询专家接口
	public static String URL_TECHICAIAN_EXPERT_LIST =Config.BASE_URL+"QA/technicianListNew.do";
	
	//我要提问接口
	public static String URL_MY_ASK_UP=Config.BASE_URL+"QA/quest.do";
	//我要提问接口
	public static String URL_MY_ASK_UPS=Config.BASE_URL+"QA/questNew.do";
	//回答问题接口
	public static String URL_ASK_ANSWER=Config.BASE_URL+"QA/answer.do";
	//回答采纳接口
	public static String URL_ASK_ANSWER_ADOPT=Config.BASE_URL+"QA/adopt.do";
	//问答系统邀请回答接口
	public static String URL_ASK_ANSWER_INVITE=Config.BASE_URL+"QA/invite.do";
	//问答系统问题详情接口
	public static String URL_ASK_LIST_DETAILS=Config.BASE_URL+"QA/questionDetail.do";
	//问答系统用户问题详情接口
	public static String URL_EXPERTS_ASK_DETAILS=Config.BASE_URL+"QA/userQuestionDetail.do";
	
	//获取手机号码
	public static String  URL_GET_MSISDN=Config.BASE_URL+"msisdnService/getMsisdn.do";
	
	//获取公告列表接口
	public static String URL_GET_NEWS_CENTER = Config.BASE_URL+"newsCenterInterface/noticeQuery.do";
	
	
	//首页banner接口
	public static String  URL_GET_BANNER_SERVICE =Config.BASE_URL+"bannerService/getIndexBannerList.do";
  //新接口商城h5接口
    public static String  URL_GET_INDEX_LIST =Config.BASE_URL+"indexService/getIndexList.do";  
    
    //消除首页未读消息接口
    public static String  URL_CLEAR_UNREAD_COUNT = Config.BASE_URL+"visitLog/cleanUnRead.do";
    
    //信鸽token上传接口
    public static String URL_XGTOKEN_UP =Config.BASE_URL+"pushMsgService/registToken.do";
    
    //调去日记接口
    public static String URL_DELECT_LOG = Config.BASE_URL+"workLogService/closeWorkLog.do";
    
  //同步归属地名称
    public static String URL_TELEPHONE_REPORT = Config.BASE_URL+"appUserService/synchronousCallerDisplay.do";
    
    //休闲娱乐首页
    public static String URL_ENTRE_ENTERTAINMENT= Config.BASE_URL + "activityInterface/entranceNew.do";
  
	//获取版权信息  
	public static String URL_COPYRIGHT = Config.BASE_URL +"sysInfoServices/getVersionInfo.do";
	
	//获取二位零点图片路径
	
	public static String URL_ERWEI_PATH =StringUtils.isCuttString(Config.BASE_URL)+"njb-web/appDownload/template/getImageByte.do";
	
	//专家团队接口
	public static String URL_EXPERTLOCATION_LIST = Config.BASE_URL+"QA/expertLocationList.do";
	
	//删除相册评论
	public static String URL_ALBUM_DELETE_COMMONT = Config.BASE_URL+"albumService/deleteComment.do";
	
	
	//获取菜单列表
	public static String URL_CUSTOM_HOME_MENU=Config.BASE_URL+"appframeService/getAppFrameConfig.do";
	
	//供求信息/报价列表接口
	public static String URL_SUPPLY_DEMAND_QUERY_LIST=Config.BASE_URL+"supplyDemand/querylist.do";
	//收藏查看供求信息
	public static String URL_BASE_SAVE_REPORT_AND_COLLECTION=Config.BASE_URL+"supplyDemand/saveReportCollect.do";
	//收藏供求列表
	public static String URL_BASE_QUERY_REPORT_AND_COLLECTION=Config.BASE_URL+"supplyDemand/queryReportCollectList.do";
	
	//发布/编辑供求信息/报价接口
	public static String URL_SUPPLY_DEMAND_SAVE=Config.BASE_URL+"supplyDemand/saveSupplyDemand.do";
	//供求信息详情
	public static String URL_SUPPLY_DEMAND_GET_DETAIL = Config.BASE_URL+"supplyDemand/getSupplyDemand.do";
	//浏览供求信息
	public static String URL_SUPPLY_DEMAND_BROWSE = Config.BASE_URL+"supplyDemand/saveSupplyDemandLog.do";
	//我的收藏列表(供求)
	public static String URL_SUPPLY_DEMAND_QUERY_COLLECTION = Config.BASE_URL+"supplyDemand/queryCollectList.do";
	//删除我的供求信息
	public static String URL_SUPPLY_DELETE = Config.BASE_URL+"supplyDemand/delSupplyDemand.do";
	//删除我的收藏供求信息
	public static String URL_SUPPLY_COLLECT_DELETE = Config.BASE_URL+"supplyDemand/delReportCollect.do";
	
	
	//提醒农户评论
	public static String URL_FARM_COMMENT_C0MMINT = Config.BASE_URL+"messageService/messageComment.do";
	//查询提醒农户评论列表
	public static String URL_FARM_COMMENT_LIST = Config.BASE_URL+"messageService/getCommentList.do";
	//提醒农户点赞
	public static String URL_FARM_APPLAUD = Config.BASE_URL+"messageService/messageApplaud.do";
	//关注的农技员数量
	public static String URL_ATTRNTION_NJY_ZILIAO = Config.BASE_URL+"nongjiServices/getAttentionAndSeverNonghu.do";
	//关注地方农技员数量
	public static String URL_NJSERVICES_ZILIAO = Config.BASE_URL+"nongjiServices/getLocationTech.do";
	//查询关注的农技员数量service
	public static String URL_ATTRNTION_NJY_NUMBER = Config.BASE_URL+"nongjiServices/getAttentionAndSeverNonghuNumber.do";
	//查询本地农技员数量
	public static String URL_NJSERVICES__NUMBER = Config.BASE_URL+"nongjiServices/getLocationTechAndFarmerNumber.do";
	//删除自己的评论
	public static String URL_DELETE_COMMENT = Config.BASE_URL+"messageService/deleteComment.do";
	//提交农户详情信息
	public static String URL_SUBMIT_FARMER_DETAIL = Config.BASE_URL+"farmerDetailService/submitFarmerDetail.do";
	//获取农户详情
	public static String URL_GETFARMER_DETAIL = Config.BASE_URL+"farmerDetailService/getFarmerDetail.do";
	
	//农户信息赋权
	public static String URL_ASSIGNMENT_AUTHORITY = Config.BASE_URL+"sysInfoServices/getAssignmentAuthority.do";
	//添加农户实况
	public static String URL_SUBMIT_FARMER_CONDITION = Config.BASE_URL+"farmerConditionService/submitFarmerCondition.do";
	//删除实况
	public static String URL_DELETE_FARMER_CONDITION= Config.BASE_URL+"farmerConditionService/deleteFarmerCondition.do";
	//农户实况列表
	public static String URL_GET_FARMER_CONDITION = Config.BASE_URL+"farmerConditionService/getFarmerConditionList.do";
	
	//服务农户
	public static String URL_GET_SERVICE_TEC_LIST = Config.BASE_URL + "appUserService/getServiceTecList.do";
	
	//服务专家
	public static String URL_GET_SERVICE_FARMER_LIST = Config.BASE_URL + "appUserService/getServiceFarmerList.do";
	//关注农户
	public static String URL_GET_FOCUS_FARMER_LIST = Config.BASE_URL + "appUserService/getFocusFarmerList.do";
	//获取最新相册
	public static String URL_GET_LAST_ALBUM_PIC = Config.BASE_URL + "albumService/getLastAlbumPics.do";
//	获取通讯录
	public static String URL_GET_MY_CONTACK_BOOK = Config.BASE_URL + "appUserService/getMyContackBook.do";
	//搜索通讯录
	public static String URL_SEARCH_USERS = Config.BASE_URL + "appUserService/searchUsers.do";
	
//  以下接口与图谱公用一个接口需要添加
//	1行情接口
	public static String URL_PRICE2_GET_PRICE = Config.BASE_URL+"priceService/priceMutiParamsQuery.do";
//	2获取产品类别接口
	public static String URL_PRICE2_GET_PRODUCT_TYPE = Config.BASE_URL+"nongjiServices/getProductTypeLocation.do";
//	3获取地域接口
	public static String URL_PRICE2_GET_LOCATION = Config.BASE_URL+"location/locationQueryCity.do";
//	4行情详情接口
	public static String URL_PRICE2_PRODUCT_DETAIL = Config.BASE_URL+"priceService/getPriceDetails.do";
//	5市场详情接口
	public static String URL_PRICE2_MARKET_DETAIL = Config.BASE_URL+"market/marketDetails.do";
//	6查询历史版本
	public static String URL_PRICE2_HISTORY_PRICE_DATA = Config.BASE_URL+"priceService/getHisPricesByType.do";
//	7查询历史版本
	public static String URL_PRICE2_HISTORY_PRICE_DATA_SEARCH = Config.BASE_URL+"priceService/getPricesBySearch.do";
//	8关注商品市场接口
	public static String URL_PRICE2_PRODUCT_FOCUS  = Config.BASE_URL+"priceFocusService/focusProductOrMarket.do";
	
	//查询公告详情
	public static String URL_GET_NEWSCENTER_QUERY_NOTICE_DETAIL = Config.BASE_URL + "newsCenterInterface/noticeDetail.do";
	//添加公告阅读记录
	public static String URL_GET_NEWSCENTER_ADD_READLOG = Config.BASE_URL + "newsCenterInterface/addreadlog.do";
	
	//获取公告栏目间接口
	public static String URL_GET_NEWSCENTER_TYPE_OPTIONS = Config.BASE_URL + "newsCenterInterface/getTypeOptions.do";
	//获取公告类型接口
	public static String URL_GET_NEWSCENTER_TYPE_OPTIONS_MQT = Config.BASE_URL + "newsCenterInterface/getType4Act.do";
	
	//获取新闻栏目间接口
	public static String URL_GET_NOTICE_TYPE_OPTIONS= Config.BASE_URL + "noticeService/getTypeOptions.do";
	
	//获取自定义群组信息接口
	public static String URL_MAIL_LIST_GET_BOOK_GROUP_LIST = Config.BASE_URL+"appUserService/getAddressBookGroupInfo.do";
	//删除自定义群组接口
	public static String URL_MAIL_LIST_DELETE_BOOK_GROUP = Config.BASE_URL+"appUserService/delAddressBookGroup.do";
	//添加（修改）自定义群组接口  添加和修改本质是相同的接口
	public static String URL_MAIL_LIST_ADD_AND_UPDATE_BOOK_GROUP = Config.BASE_URL+"appUserService/modifyAddressBookMembers.do";
	//获取更新信息
	public static String URL_APP_BASE_INFO = Config.BASE_URL+"appframeService/getVersionInfoConfig.do";
	//获取首页是否是h5首页。还是原生首页
	public static String URL_START_PAGE = Config.BASE_URL+"appframeService/getStartPageConfig.do";
	//关于 跳转url
	public static String URL_ABOUT_INFO_URL = Config.BASE_URL+"appframeService/getVersionPageUrl.do";
	//获取可使用金豆记录
	public static String URL_GET_AVAILABLEBEANS  = Config.BASE_URL+"goldenBeansService/getAvailableBeans.do";
	//获取金豆详细信息
	public static String URL_GET_BEANSDETAIL = Config.BASE_URL+"goldenBeansService/getBeansDetail.do";
	//提交金豆信息
	public static String URL_GOLDENBEABINTERFACE = Config.BASE_URL+"goldenBeanInterface/query.do";
	//兑换记录
	public static String URL_EXCHANGERECORD = Config.BASE_URL+"goldenBeanInterface/exchangeRecord.do";
	//商品详情查询
	public static String URL_GOODSQUERYBYID = Config.BASE_URL+"goldenBeansService/goodsQueryById.do";
	//提交金豆现金信息
	public static String URL_SUBMITCASHINFO = Config.BASE_URL+"goldenBeanInterface/submitCashInfo.do";
	//获取金豆网址
	public static String URL_GETGOLDENBEANSINDEXURL = Config.BASE_URL+"goldenBeansService/getGoldenBeansIndexUrl.do";
	//手机号码验证
	public static String URL_CHECK_PHONE_REGISTER = Config.BASE_URL+"verify/getCode.do";
	//手机号码验证
	public static String URL_VALIDATE_CODE = Config.BASE_URL+"verify/verify.do";
	//获取天气提醒的配置项
	public static String URL_WEATHER_GET_CONFIG = Config.BASE_URL+"weather/getSmsPush.do";
	//判断是否是非月付用户 0 免费 1 非免费
		public static String USER_FOR_FREE = Config.BASE_URL+"appUserService/isChargeUser.do";
	//配置接收，天气提醒接口
	public static String URL_WEATHER_SET_CONFIG = Config.BASE_URL+"weather/setSmsPush.do";
	//获取当前地域天气信息
	public static String URL_WEATHER = Config.BASE_URL+"weather/getWeather.do";
	//	查询配置地域
	public static String URL_WEATHER_LOCATION_QUERY = Config.BASE_URL+"weather/locationQuery.do";
	
	//最新资讯信息
	public static String URL_LASTINFORMATION = Config.BASE_URL + "homepage/lastInformation.do";
	
	//获取sso accessToken
	public static String URL_GET_SSO_ACCESS_TOKEN = Config.BASE_URL + "sso/getSsoAccessToken.do";
	
	//精选问答
	public static String URL_CLASSIC_QA_LIST = Config.BASE_URL + "QA/classicQa.do";
	// 卖产品 种类
	public static String URL_SELL_PRODUCT_TYPES = Config.BASE_URL + "cropInfo/base/species.do";
	//上报行情接口
	public static String URL_PRICE_PRODUCT = Config.BASE_URL + "cropInfo/price/prices.do";
	//上报我的行情
	public static String URL_REPORT_MY_PRICES = Config.BASE_URL + "cropInfo/price/myPrices.do";
	// 上报我的产品
	public static String URL_REPORT_MY_PRODUCTIONS = Config.BASE_URL + "cropInfo/plant/myCropPlant.do";
	// 产品详情
	public static String URL_SELL_PRODUCE_DETAIL = Config.BASE_URL + "cropInfo/plant/cropPlantDetail.do";
	// 上报价格详情
	public static String URL_SELL_PRICE_DETAIL = Config.BASE_URL + "cropInfo/price/priceDetail.do";
	// 卖产品 村信息
	public static String URL_VILLAGE_INFO = Config.BASE_URL + "cropInfo/base/villagelist.do";
	// 上传价格
	public static String URL_PRICE_UPLOAD = Config.BASE_URL + "cropInfo/price/submitPrice.do";
	// 上传产品
	public static String URL_PRODUCTION_UPLOAD = Config.BASE_URL + "cropInfo/plant/submitCropPlant.do";
	// 删除价格
	public static String URL_PRICE_DELETE = Config.BASE_URL + "cropInfo/price/deletePrice.do";
	// 删除产品
	public static String URL_PRODUCTION_DELETE = Config.BASE_URL + "cropInfo/plant/deleteCropPlant.do";
	// 联想村接口
	public static String URL_UPLOAD_VILLAGE = Config.BASE_URL + "cropInfo/base/myVillagelist.do";

	
	
	//问答 荣誉接口
	public static String URL_HONOR_LIST  = Config.BASE_URL+"scoreService/locationScoreList.do";
	//查询队列消息
	public static String URL_UNREADNOTICEANDTASK  = Config.BASE_URL+"visitLog/unread.do";
	
	//分享 应用详情
	public static String URL_SHARE = Config.BASE_URL + "mobileShare/getDetailUrl.do";


	//热门知识搜索
	public static String URL_HOTSEARCH_KNOWLEDGE= Config.BASE_URL + "knowledgeService/getHotWords.do";
	
	//踩/赞知识
	public static String URL_PRAISEORTREAD = Config.BASE_URL + "knowledgeService/praiseOrTread.do";
	
	//查询知识
	public static String URL_KNOWLEDGE_LIST = Config.BASE_URL + "knowledgeService/getKnowledgeList.do";
	//查询知识详情
	public static String URL_KNOW_LEDGE_ITEM= Config.BASE_URL + "knowledgeService/getKnowledgeDetail.do";
	//删除农户提问 
     public static String URL_DELETE_QUESTION = Config.BASE_URL + "QA/deleteQuestion.do";
     //获取个人标签信息
     public static String URL_GET_APPUSER_TAGS = Config.BASE_URL+"appUserService/getAppUserTag.do";
     //更新个人标签信息
     public static String URL_UPDATE_APPUSER_TAGS = Config.BASE_URL+"appUserService/updateAppUserTag.do";
     //获取农户详细信息
     public static String URL_GET_FARMER_DETAILS = Config.BASE_URL+"farmerDetailService/getSelfFarmerDetail.do";
	//修改农户详细信息
     public static String URL_UPDATE_FARMER_DETAILS = Config.BASE_URL+"farmerDetailService/updateSelfFarmerDetail.do";
     //获取农业品类
     public static String URL_GET_AGRICULTURAL_TYPE = Config.BASE_URL+"farmerDetailService/getAgriculturalType.do";
     //获取专家详细信息
     public static String URL_GET_EXPERT_DETAILS = Config.BASE_URL+"expertDetailService/getSelfDetail.do";
     //修改专家详细信息
     public static String URL_UPDATE_EXPERT_DETAILS = Config.BASE_URL+"expertDetailService/updateSelfDetail.do";
     //获取所有专长列表
     public static String URL_GET_SKILLORPROFESSION_LIST = Config.BASE_URL+"expertDetailService/getSkillOrProfessionList.do";
     //查询标签
     public static String URL_QUERY_LABELS = Config.BASE_URL +"appUserService/queryLabels.do";	
     //更新标签
     public static String URL_UPDATE_LABELS = Config.BASE_URL +"appUserService/updateLabel.do";
     // 所拥有标签  
     public static String URL_QUERY_USER_LABELS = Config.BASE_URL +"appUserService/queryUserLabels.do";
     
   //农技通  注册
     public static String REGISITER_NJTG = NJTG_BASE_URL + "user_farmer/register.shtml";
   //农技通  登录
     public static String LOGIN_NJTG = NJTG_BASE_URL + "user_farmer/getLogin.shtml";

}
