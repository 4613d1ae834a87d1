/*
 * Holds full endpoint URLs for farm-info details and uploads, favourites, comments, comment likes
 * and sensitive-word checks. Each one is built by joining a base URL, read from the njtg.base.url
 * system property or a built-in default, to a fixed path. All values are fixed when the class
 * initializes.
 */
package com.fenlenix.agriculturaltechnologycloud.main.net;

public class JieKou {

    public static final String INFO = System.getProperty("njtg.base.url", "http://svc.agricloud.example/");

    public static final String WARNINGCONTENT = INFO + "/mobile/agriInfo/detail.shtml";// 预警详情内容

    public static final String UPLOADFARMINFO = INFO + "/mobile/agriInfo/addAgriInfo.shtml"; //上传预警信息

    public static final String SHOUCANG = INFO + "/mobile/baseInfos/shareSave.shtml";//新增收藏

    public static final String ISSHARE = INFO + "/mobile/baseInfos/isShare.shtml";//是否收藏

    public static final String QXSHOUCANG = INFO + "/mobile/baseInfos/shareDelete.shtml";//取消收藏

    public static final String GETCOMMENT = INFO + "/mobile/baseComment/findAll.shtml";//获取评论

    public static final String ADDLIKE = INFO + "/mobile/baseComment/addLike.shtml";//添加点赞数据

    public static final String DELETELIKE = INFO + "/mobile/baseComment/deleteLike.shtml";//删除点赞

    /**
     * Unlike the other fields, ISSENSITIVE is not final, so code elsewhere could replace it at
     * runtime.
     */
    public static String ISSENSITIVE = INFO + "/mobile/sensitive/judgementword.shtml";// 校验评论内容是否有敏感词



}
