/*
 * Collects shared string constants: server base addresses, relative request paths joined to them,
 * and keys under which account, location, login and similar values are stored or passed between
 * screens. As interface fields they are implicitly public, static and final, so the base addresses
 * are fixed once, when the interface is first initialized.
 */
package com.fenlenix.agriculturaltechnologycloud.main;

public interface MyConstants {
    //底图
    String BASE_PICTURE=System.getProperty("njtg.base.url", "http://203.0.113.21/atemanage");
    String NET=System.getProperty("njtg.base.url", "http://203.0.113.21:8080/bth");
    String HTTP_HOST=System.getProperty("njtg.base.url", "http://api.example//");
    /**
     * Derived at initialization from HTTP_HOST, so it follows the property override too: with
     * njtg.base.url set to X, it becomes X followed by mobile/resources/uploads/.
     */
    String Res_HOST=HTTP_HOST+"mobile/resources/uploads/";
    /**
     * TAG is a plain string, not a base address, so the property override does not affect it.
     */
    String TAG="fenlenix";
    String ADD_GROUP="add_group";
    String DELETE_GROUP="delete_group";
    String DOWNLOAD_PLUGIN="download_plugin";
    String ADDRESS="address";
    String PLANTNAME="plantName";
    String LONGITUDE="longitude";
    String LATITUDE="latitude";
    String PROVINCE="province";
    String CITY= "city";
    String COUNTRY="county";
    //客户经理附加信息
    String DEPTADDRESS="deptAddress";
    String ORGNAME="orgName";
    String ORGLINKTEL="orgLinkTel";
    String ORGLINKMAN="orgLinkMan";
    //android_code
    String ANDDROID_CODE="android_code";
    String AUTO_LOGIN="auto_login";
    String BASE_PIC = System.getProperty("njtg.base.url", "http://api.example/");
    String LOGINTIME = "logintime";
    /**
     * Relative paths such as this one carry no leading slash; the full address depends on the base
     * they are joined to.
     */
    String URL_LOGIN = "mobile/user/getLogin.shtml";
    String LOGOUT = "logout";
    String NAME = "name";
    String ROLEID = "roleid";
    String PARRTITIONTYPE = "partitionType";
    String INDUSTYID = "industyId";
    String INDUSTY_NAME = "industy_name";
    //桌面插件行业分区状态存储字段
    //作业监测
    String TRAJECTORYMENU="trajectorymenu";
    //院士风采
    String LEVELMENU="levelmenu";
    //农技云
    String PRIZEMENU="prizemenu";
    //农事记录
    String SERVICE_RECORD_DETAIL = "mobile/serviceRecord/detail.shtml";
    //公告
    String NOTICEFORMID="noticeformid";
    //通知
    String NOTICEPLATE="noticeplate";
    //个人与所属组织数据判断(isEnabled=2表示个人，否则是组织)
    String IS_ENABLED="isEnabled";
    //省数据
    String NATIONWIDE_DATA="nationWideData";
    //市,县数据
    String LOCATION_DATA="locationData";
    String ESSENCE_DATA="essenceData";
    //组织示范
    String NEW_MESSAGE="new_message";
    String ISMANAGER="ismanager";
    //界定手机类型旧版本（0---4.4版本,1---5.0以上版本）
    String USER_TYPE = "userType";
    String MODEL = "model_";
    //对应百度id
    String USER_ID = "userId";
    //对应百度名称
    String USER_NAME = "userName";
    //登录用户的imunsername
    String IMUSERNAME="imusername";
    //登录用户是否有imusername，有才能连接上im服务器
    String HASIMUSER="hasImuser";
    //农事用行业id
    String MAJORTYPE="majortype";
    String CITYCODE="citycode";
    String CRYPTPASSWORD="cryptpassword";
    String LOGINNAME="loginname";
    String PASSWORD="password";
    String IS_LOGIN="isLogin";
    String EXPIRES_IN="expires_in";
    //用户类型
    String TYPE="userType";
    String SEELIVE_URL="seeLiveUrl";
    //上推url
    String UPLIVE_URL="upLiveUrl";
    //首次进入APP标记
    String ISFIRST="isfrist";
    //专家头像owner
    String PIC="uerPic";
    String AUTOPOSITION="autoposition";
    //农歌机构，身份判断(0为农户,1为专家,2为客户经理)
    String ISCOMMENT="comment";
    //机构类型
    String INDUSTRYTYPEID = "industrytypeid";
    //修改（添加）头像标记
    String PHOTO_MODIF = "photomodif";
    //农歌云登录用户的账号，密码，access_token
    String EXTRA_BUNDLE = "launchBundle";
    String ACCOUNT_ID = "accountId";
    String ACCESS_TOKEN = "access_token";
    //用户昵称
    String USER_NIKENAME = "userNikeName";
    //用户头像
    String USER_PER = "userper";
    String USER_NUMBER = "userNumber";
    //用户服务区域
    String SERVCEAREA = "servicEarea";
    String USER_AVATARPIC = "userAvatarpic";
    String PRODUCTS = "products";
    String USER_AREA = "userArea";
    //朋友圈背景
    String USER_PIC = "userpic";
    //农歌机构
    String ORGADDRESS="orgaddress";
    //群组和单聊
    String PUSHTAG="pushtag";//0群、1单聊、services服务群
    //通知请求码
    String OPENPUSH="openpush";
    //高级功能请求码
    String NEWPUSH="newpush";

    String ACCOUNT_SCORE = "mobile/user/getAccountScore.shtml";
    /**
     * USER_Number differs from USER_NUMBER in case and in value, user_number versus userNumber, so
     * the two keys address separate entries.
     */
    String USER_Number = "user_number";

    //专家类型请求参数
    String IS_MANAGER="is_mananger";
    String IS_EXPERT="is_expert";
    String QUESTION_TYPE="questionType";

    /**
     * ORGANIZATION and EXPERT_ORGANIZATION differ only by the mobile/ prefix, so they resolve to
     * different addresses under the same base.
     */
    String ORGANIZATION="user/orgChoose.shtml";
    String EXPERT_ORGANIZATION="mobile/user/orgChoose.shtml";

    String EXPERT_QUESTION="mobile/knowledge/questionList.shtml";
    String MY_ANSWER="mobile/techQA/myAnswerQList.shtml";

    String ACHIEVEMENT_FIELD="mobile/achievement/fieldList.shtml";
    String ACHIEVEMENT_LIST="mobile/achievement/list.shtml";

//农事用
    //省份以上的地区标记
    String LOCATIONCODE="location_code";
    //市县标记
    String LOCATIONCITY="location_city";
    String ORG_CODE="orgcode";
    //关注的人，关注的组织的图片
    String PICURL="picUrl";
    String PERSONLETTER="person_letter";

//问答服务.
//    1，获取擅长问题的类型列表   mobile/question/type/list.shtml
    String PlantType= "mobile/question/type/list.shtml";
//    2，获取省市区的地址列表   mobile/knowledge/getTowns.shtml
    String GET_TOWNS= "mobile/knowledge/getTowns.shtml";
//    3，保存擅长问题的类型列表   /mobile/knowledge/farmToExceptList.shtml
    String Farm_To_Except_List= "mobile/knowledge/farmToExceptList.shtml";
    String Question_Push_List= "mobile/techQA/questionPushList.shtml";
//4，获取常规类型话题列表   /mobile/knowledge/getAccountTags.shtml
    String ASK_ACCOUNT_TAGS= "mobile/knowledge/getAccountTags.shtml";

}
