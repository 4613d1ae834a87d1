/*
 * Turns each server action into one static call. These cover questions and replies, likes,
 * favourites, reports, region and tag lookups, service logs and farm-info uploads. Every method
 * builds a new string-to-string map and passes it, with a path and the caller's StringCallback, to
 * the app's OkHttpClient helper. Results reach the caller only through that callback. Methods
 * share no state, so they can be called in any order. Most calls use the OAuth GET or POST
 * helpers. Uploads use the multipart helpers, and two of them choose a multipart helper that takes
 * no Context. Ints, longs and booleans become text by concatenation with an empty string.
 */
package com.fenlenix.agriculturaltechnologycloud.main.net;

import android.content.Context;
import android.text.TextUtils;

import com.fenlenix.agriculturaltechnologycloud.utils.net.OkHttpClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ATFenlenixApi {
    private static final String TAG = ATFenlenixApi.class.getSimpleName();

    /**
     * 点赞
     *
     * @param context
     * @param accountid
     * @param sourceidId
     * @param callback
     */
    public static void questionLike(Context context, String accountid, int sourceidId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // typeid and isQuestion are always "1", so this call only likes questions. questionUnLike
        // sends the same four keys to the delete path, so the two calls mirror each other.
        params.put("typeid", "1");
        // Concatenating with an empty string turns a null account id into the text "null" instead
        // of leaving the value null.
        params.put("accountid", "" + accountid);
        params.put("sourceid", "" + sourceidId);
        params.put("isQuestion", "1");
        OkHttpClient.getWithParamsWithOAUTH(context, "apistore/question/addLike.shtml", params, callback);
    }

    /**
     * 取消点赞
     *
     * @param context
     * @param accountid
     * @param sourceidId
     * @param callback
     */
    public static void questionUnLike(Context context, String accountid, int sourceidId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("typeid", "1");
        params.put("accountid", "" + accountid);
        params.put("sourceid", "" + sourceidId);
        params.put("isQuestion", "1");
        // This map is identical to the one in questionLike; only the path differs.
        OkHttpClient.getWithParamsWithOAUTH(context, "apistore/question/deleteLike.shtml", params, callback);
    }

    /**
     * 获取點贊人的數據
     *
     * @param context
     * @param questionid
     * @param callback
     */
    public static void getStarPeople(Context context, String questionid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("questionid", questionid);
        // Unlike its neighbours, this call passes BaseUrL joined to the path rather than a bare
        // path.
        OkHttpClient.getWithParamsWithOAUTH(context, ATConstants.BaseUrL + "apistore/question/questionlikes.shtml", params, callback);
    }

    /**
     * 删除问题
     *
     * @param context
     * @param quesId
     * @param accountid
     * @param callback
     */
    public static void deleteQuestion(Context context, String quesId, String accountid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("quesId", quesId);
        // Deletion goes through the POST helper, while the like and praise toggles use GET.
        OkHttpClient.postWithParamsWithOAUTH(context, "apistore/question/deleteQues.shtml", params, callback);
    }


    /**
     * Sends the account id and answer id as a GET to the praise path. unpraiseAnswer sends the
     * same two keys to the matching undo path.
     */
    public static void praiseAnswer(Context context, String accountid, String answerId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("answerId", answerId);
        OkHttpClient.getWithParamsWithOAUTH(context, "apistore/question/clickPraise.shtml", params, callback);
    }


    /**
     * Mirrors praiseAnswer with the same accountid and answerId keys; only the path differs.
     */
    public static void unpraiseAnswer(Context context, String accountid, String answerId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("answerId", answerId);
        OkHttpClient.getWithParamsWithOAUTH(context, "apistore/question/clickUnpraise.shtml", params, callback);
    }

    /**
     * 采纳评论
     *
     * @param context
     * @param accountid
     * @param replyid
     * @param questionid
     * @param iscompleted
     * @param callback
     */
    public static void adoptAnswer(Context context, String accountid, String replyid, String questionid, int iscompleted, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("replyid", replyid);
        params.put("questionid", questionid);
        // The int flag is sent as decimal text; for example, 1 becomes "1".
        params.put("iscompleted", "" + iscompleted);
        OkHttpClient.getWithParamsWithOAUTH(context, "apistore/question/clickAccept.shtml", params, callback);
    }

    /**
     * 删除评论
     *
     * @param context
     * @param replyId
     * @param accountid
     * @param callback
     */
    public static void deleteReply(Context context, String replyId, String accountid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("replyId", replyId);
        OkHttpClient.postWithParamsWithOAUTH(context, "apistore/question/deleteReply.shtml", params, callback);
    }

    /**
     * 评论详情数据
     *
     * @param context
     * @param replyId
     * @param callback
     */
    public static void getReplyDetail(Context context, String replyId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("replyId", replyId);
        OkHttpClient.getWithParamsWithOAUTH(context, "apistore/question/findReplyById.shtml", params, callback);
    }

    /**
     * 增加收藏
     *
     * @param context
     * @param id
     * @param accountid
     * @param sourcesTable
     * @param callback
     */
    public static void addCollection(Context context, int id, String accountid, String sourcesTable, StringCallback callback) {
        Map<String, String> param = new HashMap<>();
        // These keys use camel case (accountId, sourcesId), unlike the lowercase accountid in the
        // question calls. The int id becomes decimal text.
        param.put("accountId", "" + accountid);
        param.put("sourcesId", "" + id);
        param.put("sourcesTable", "" + sourcesTable);
        OkHttpClient.getWithParamsWithOAUTH(context, "apistore/question/share/addCollection.shtml", param, callback);
    }


    /**
     * 问题主界面数据请求
     *
     * @param context
     * @param quesId
     * @param accountid
     * @param callback
     */
    public static void getQuestionContents(Context context, String quesId, String accountid, StringCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("quesId", quesId);
        // The caller's account is sent under likeAccountid rather than accountid.
        param.put("likeAccountid", accountid);
        OkHttpClient.getWithParamsWithOAUTH(context, "apistore/question/Details.shtml", param, callback);
    }

    /**
     * 评论列表数据
     *
     * @param context
     * @param quesId
     * @param likeAccountid
     * @param pageNo
     * @param callback
     */
    public static void getFindListReply(Context context, String quesId, String likeAccountid, String pageNo, String parentid, StringCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("quesId", quesId);
        param.put("likeAccountid", likeAccountid);
        param.put("pageNo", pageNo);
        param.put("parentid", parentid);
        // Page size is always 10. pageNo and parentid are sent exactly as given, so callers that
        // page through results must advance pageNo themselves.
        param.put("pageSize", "10");
        OkHttpClient.postWithParamsWithOAUTH(context, "apistore/question/findListReply.shtml", param, callback);
    }

    /**
     * 添加评论
     *
     * @param context
     * @param phonename
     * @param accountid
     * @param content
     * @param address
     * @param questionid
     * @param callback
     */
    public static void addReply(Context context, String phonename, String accountid, String content, String address, String questionid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The account goes under accountid1, as in addReplyRe and updateAsk. systemid is always
        // "Android" here, unlike updateAsk, which takes it from the caller.
        params.put("accountid1", accountid);
        params.put("questionid", questionid);
        params.put("address", address);
        params.put("phonename", phonename);
        params.put("systemid", "Android");
        params.put("content", content);
        OkHttpClient.postWithParamsWithOAUTH(context, "apistore/question/addReplyAndroid.shtml", params, callback);
    }

    /**
     * 获取举报类型
     *
     * @param context
     * @param callback
     */
    public static void getReportType(Context context, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The map stays empty, so the request carries no parameters of its own.
        OkHttpClient.getWithParamsWithOAUTH(context, "/apistore/report/typelist.shtml", params, callback);
    }

    /**
     * 提交举报内容
     *
     * @param context
     * @param type
     * @param accountid
     * @param sourceid
     * @param sourcetype
     * @param content
     * @param callback
     */
    public static void updateReportText(Context context, int type, String accountid, String sourceid, String sourcetype, String content, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // type becomes decimal text and a null accountid becomes "null". sourceid, sourcetype and
        // content are put in unchanged, nulls included.
        params.put("type", "" + type);
        params.put("sourceid", sourceid);
        params.put("accountid", "" + accountid);
        params.put("sourcetype", sourcetype);
        params.put("content", content);
        OkHttpClient.postWithParamsWithOAUTH(context, "/apistore/report/add.shtml", params, callback);
    }


    /**
     * 回复评论
     *
     * @param context
     * @param phonename
     * @param accountid
     * @param content
     * @param address
     * @param questionid
     * @param parentid
     * @param replyid
     * @param callback
     */
    public static void addReplyRe(Context context, String phonename, String accountid, String content, String address, String questionid, String parentid, String replyid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Uses the same keys as addReply, plus parentid and replyid, which tie the new text to an
        // existing reply.
        params.put("accountid1", accountid);
        params.put("questionid", questionid);
        params.put("parentid", parentid);
        params.put("address", address);
        params.put("content", content);
        params.put("phonename", phonename);
        params.put("systemid", "Android");
        params.put("replyid", replyid);
        OkHttpClient.postWithParamsWithOAUTH(context, "apistore/question/addReplyComment.shtml", params, callback);
    }


    /**
     * 回复评论数据
     */
    public static void getReply(Context context, int pageNo, String replyId, String likeAccountid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("replyId", "" + replyId);
        params.put("likeAccountid", "" + likeAccountid);
        params.put("pageNo", "" + pageNo);
        // This call fetches 15 items per page, compared with 10 in getFindListReply. All three
        // inputs are concatenated, so a null replyId or likeAccountid is sent as "null".
        params.put("pageSize", "15");
        OkHttpClient.postWithParamsWithOAUTH(context, "apistore/question/replyDetail.shtml", params, callback);
    }

    /**
     * 通过评论id获取问题数据
     *
     * @param context
     * @param replyid
     * @param callback
     */
    public static void getDataForReplyId(Context context, String replyid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The reply id goes under the lowercase key replyid, unlike the replyId used by
        // getReplyDetail and deleteReply.
        params.put("replyid", replyid);
        OkHttpClient.getWithParamsWithOAUTH(context, "apistore/question/getReply.shtml", params, callback);
    }


    /**
     * 获取问答列表
     */
    public static void getQuestionList(Context context, String accountId, String xzqhCode, int pageNo, int pageSize, StringCallback callback) {
        Map<String, String> param = new HashMap<>();
        // code is always "1" and roleId is always sent as an empty string. getMyQuestionList,
        // which uses the same path, leaves roleId out when it is empty.
        param.put("code", "1");
        param.put("followaccountid", accountId);
        param.put("pageNo", "" + pageNo);
        param.put("pageSize", "" + pageSize);
        param.put("xzqhCode", xzqhCode);
        param.put("roleId", "");
        OkHttpClient.postWithParamsWithOAUTH(context, "apistore/question/questionList.shtml", param, callback);
    }


    /**
     * 获取城镇
     */
    public static void getCountyTown(Context context, String code, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The single region code is sent as given.
        params.put("code", code);
        OkHttpClient.getWithParamsWithOAUTH(context, "/apistore/knowledge/getTowns.shtml", params, callback);
    }

    /**
     * 添加问题
     *
     * @param context
     * @param accountid
     * @param address
     * @param content
     * @param xzqhcode
     * @param roleType
     * @param systemid
     * @param phonename
     * @param tags
     * @param expertid
     * @param fileMap
     * @param callback
     */
    public static void updateAsk(Context context, String accountid, String address, String content, String xzqhcode, String roleType, String systemid, String phonename, String tags, String expertid, Map<String, File> fileMap, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The text fields go out as form parameters. Every file in fileMap is attached under the
        // part name "file" by the OAuth multipart helper.
        params.put("accountid1", accountid);
        params.put("address", address);
        params.put("content", content);
        params.put("xzqhcode", xzqhcode);
        params.put("roleType", roleType);
        params.put("systemid", systemid);
        params.put("phonename", phonename);
        params.put("tags", tags);
        // expertid and tags are put in even when null or empty; no key is left out.
        params.put("expertid", expertid);
        OkHttpClient.postWithParamsAndFileWithOAUTH(context, "apistore/question/addQuestion.shtml", params, "file", fileMap, callback);
    }


    /**
     * 获取话题标签数据
     */
    public static void gettypeTags(Context context, String typeId, String parentid, String expertype, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // All three lookup keys are always sent, even when empty.
        params.put("typeId", typeId);
        params.put("parentid", parentid);
        params.put("expertype", expertype);
        OkHttpClient.getWithParamsWithOAUTH(context, "apistore/knowledge/getTags.shtml", params, callback);
    }


    /**
     * 检测地区和标签数据库更新
     *
     * @param context
     * @param callback
     */
    public static void checkDB(Context context, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The config key is always "xzqhdb"; the caller supplies nothing beyond the context and
        // callback.
        params.put("key", "xzqhdb");
        OkHttpClient.getWithParamsWithOAUTH(context, "/apistore/index/getConfig.shtml", params, callback);
    }


    /**
     * 删除日志
     *
     * @param context
     * @param id
     * @param accountid
     * @param callback
     */
    public static void deleteLog(Context context, String id, String accountid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The account goes under accountId in camel case here, while priseLog and unpriseLog use
        // the lowercase accountid.
        params.put("accountId", accountid);
        params.put("id", id);
        OkHttpClient.getWithParamsWithOAUTH(context, "/apistore/njy_service/delRecord.shtml", params, callback);
    }

    /**
     * 点赞
     *
     * @param context
     * @param accountid
     * @param recordid
     * @param callback
     */
    public static void priseLog(Context context, String accountid, String recordid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        // Sends the same accountid and recordid keys as unpriseLog, so a like and its undo refer
        // to the same record.
        params.put("recordid", recordid);
        OkHttpClient.getWithParamsWithOAUTH(context, "/apistore/njy_service/logClickPraise.shtml", params, callback);
    }

    /**
     * 取消点赞
     *
     * @param context
     * @param accountid
     * @param recordid
     * @param callback
     */
    public static void unpriseLog(Context context, String accountid, String recordid, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("recordid", recordid);
        // The undo path sits under serviceRecord/, while priseLog's path does not, so the two
        // paths differ by more than their last segment.
        OkHttpClient.getWithParamsWithOAUTH(context, "/apistore/njy_service/serviceRecord/logClickUnPraise.shtml", params, callback);
    }

    /**
     * 发表日志评论
     *
     * @param context
     * @param serviceid
     * @param accountId
     * @param content
     * @param parentId
     * @param callback
     */
    public static void updatelogComment(Context context, String serviceid, String accountId, String content, String parentId, StringCallback callback) {
        Map<String, String> param = new HashMap<>();
        // parentid is sent as given, nulls included, so top-level comments and replies to comments
        // use the same call.
        param.put("serviceid", serviceid);
        param.put("accountid", accountId);
        param.put("content", content);
        param.put("parentid", parentId);
        OkHttpClient.postWithParamsWithOAUTH(context, "/apistore/njy_service/serviceRecordReply/addReply.shtml", param, callback);
    }

    /**
     * 获取日志
     *
     * @param context
     * @param accountid
     * @param pageNo
     * @param content
     * @param xzqhcode
     * @param callback
     */
    public static void getUpdatLog(Context context, String accountid, int pageNo, String content, int lastId, String xzqhcode, String type, String servicetype, StringCallback callback) {
        Map<String, String> param = new HashMap<>();
        // Page size is always 10. lastId travels with pageNo on every request, and both become
        // decimal text.
        param.put("accountId", "" + accountid);
        param.put("pageSize", "10");
        param.put("pageNo", "" + pageNo);
        param.put("lastId", "" + lastId);
        param.put("xzqhcode", xzqhcode);

        // findContent is left out entirely when content is null or empty, so a blank search sends
        // no search key at all.
        if (!TextUtils.isEmpty(content)) {
            param.put("findContent", content);
        }
        // Both servicetype and type must be non-null, because equals is called on them. The value
        // "0" is rewritten to an empty string.
        if (servicetype.equals("0")) {
            servicetype = "";
        }
        if (type.equals("0")) {
            type = "";
        }
        // For example, type "0" with servicetype "3" is sent as type "" and servicetype "3".
        param.put("servicetype", servicetype);
        param.put("type", type);
        OkHttpClient.postWithParamsWithOAUTH(context, "/apistore/njy_service/alllist.shtml", param, callback);
    }

    /**
     * 是否显示音视频
     *
     * @param context
     * @param xzqhCode
     * @param callback
     */
    public static void getIsShowAudioAndVideo(Context context, String xzqhCode, StringCallback callback) {
        Map<String, String> param = new HashMap<>();
        // The only parameter is the region code, sent unchanged.
        param.put("xzqhCode", xzqhCode);
        OkHttpClient.getWithParamsWithOAUTH(context, "/apistore/user/getIsShow.shtml", param, callback);
    }


    /**
     * 日志上传
     *
     * @param context
     * @param code
     * @param servicetype
     * @param title
     * @param content
     * @param address
     * @param province
     * @param city
     * @param county
     * @param longitude
     * @param latitude
     * @param currentData
     * @param servicemanagerid
     * @param accountid
     * @param newfile
     * @param status
     * @param ispublic
     * @param isPic
     * @param isVideo
     * @param isAudio
     * @param audiolen
     * @param videolen
     * @param callback
     */
    public static void setUpContent(Context context, String code, String servicetype, String title, String content, String address, String province, String city, String county, String longitude, String latitude, String currentData, String servicemanagerid, String accountid, HashMap<String, File> newfile, String status, boolean ispublic, boolean isPic, boolean isVideo, boolean isAudio, long audiolen, int videolen, StringCallback callback) {
        // Builds the form for a service-log upload. The booleans are sent as "true" or "false",
        // and audiolen (long) and videolen (int) as decimal text.
        HashMap<String, String> params = new HashMap<>();
        params.put("servicetype", servicetype);
        params.put("title", title);
        params.put("content", content);
        // The address argument is sent under the key serviceplace, and the currentData argument on
        // the next lines under servicetime.
        params.put("serviceplace", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("servicetime", currentData);
        params.put("servicemanagerid", servicemanagerid);
        params.put("accountid1", accountid);
        params.put("ispublic", "" + ispublic);
        params.put("status", status);
        params.put("xzqhcode", code);
        params.put("isPic", "" + isPic);
        params.put("isVideo", "" + isVideo);
        params.put("isAudio", "" + isAudio);
        // systemid is always "ANDROID" in upper case here, while the reply calls send "Android".
        params.put("systemid", "ANDROID");
        params.put("audiolen", "" + audiolen);
        params.put("videolen", "" + videolen);
        // With no pictures but with audio or video, the multipart helper without OAuth is used and
        // context is not passed. Every other case, including no media at all, goes through the
        // OAuth multipart helper. For example, isPic false and isVideo true selects
        // postWithParamsAndFile2, while isPic true and isVideo true selects the OAuth helper.
        if (!isPic && (isAudio || isVideo)) {
            OkHttpClient.postWithParamsAndFile2("/apistore/njy_service/upload.shtml", params, "file", newfile, callback);
        } else {
            OkHttpClient.postWithParamsAndFileWithOAUTH(context, "/apistore/njy_service/upload.shtml", params, "file", newfile, callback);
        }

    }


    /**
     * 删除
     */
    public static void deletefarmmessage(Context context, String id, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Only the record id is sent; no account id goes with this delete.
        params.put("id", id);
        OkHttpClient.getWithParamsWithOAUTH(context, "/apistore/njy_agri/delete.shtml", params, callback);
    }


    /**
     * @param AccountId 账户ID
     * @param pageNo    页码
     * @param pageSize  页面数据大小
     * @param Address   地址
     * @param Type      是否是视频或图片
     * @param callback
     */
    public static void getNewDataList(Context context, String AccountId, String pageNo, String pageSize, String Address, String Type, String findContent, String isCollection, StringCallback callback) {
        // Every argument is put in as given, so null or empty values are sent rather than left
        // out, unlike the optional filters in getMyQuestionList.
        HashMap<String, String> params = new HashMap<>();
        params.put("AccountId", AccountId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("Address", Address);
        params.put("Type", Type);
        params.put("findContent", findContent);
        // Any non-empty isCollection only acts as a flag: the value sent is always "0". AccountId
        // is put again with the same value, so the map keeps one entry for it.
        if (!TextUtils.isEmpty(isCollection)) {
            params.put("isCollection", "0");
            params.put("AccountId", AccountId);
        }

        OkHttpClient.postWithParamsWithOAUTH(context, "/apistore/njy_agri/list1.shtml", params, callback);
    }


    /**
     * Uploads farm info through the multipart helper without OAuth, so context is never used. The
     * file part name comes from the filename argument rather than being fixed to "file".
     */
    public static void upLoadPics(Context context, String address, String province, String city, String county, String longitude, String latitude, String accountid, String content, String title, String type, HashMap<String, File> file, String filename, String code, int ispublic, boolean isPic, boolean isVideo, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountid1", accountid);
        params.put("content", content);
        params.put("title", title);
        params.put("address", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("type", type);
        params.put("code", code);
        params.put("isPic", "" + isPic);
        params.put("isVideo", "" + isVideo);
        // ispublic is an int here and is sent as decimal text, while setUpContent sends a boolean
        // as "true" or "false".
        params.put("ispublic", "" + ispublic);

        OkHttpClient.postWithParamsAndFile2("//apistore/njy_agri/addAgriInfo.shtml", params, filename, file, callback);
    }


    /**
     * 我的日志列表
     *
     * @param context
     * @param accountid
     * @param pageSize
     * @param pageNo
     * @param ispublic
     */
    public static void getMyLogList(Context context, String accountid, String pageSize, String pageNo, String ispublic, int lastId, String isCollection, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The account normally goes under accountId1. When isCollection is non-empty, AccountId is
        // added too, so the account is sent under both keys.
        params.put("accountId1", accountid);
        params.put("pageSize", pageSize);
        params.put("pageNo", pageNo);
        params.put("ispublic", ispublic);
        params.put("lastId", "" + lastId);
        // As in getNewDataList, a non-empty isCollection always sends the value "0", whatever text
        // was passed.
        if (!TextUtils.isEmpty(isCollection)) {
            params.put("isCollection", "0");
            params.put("AccountId", accountid);
        }
        OkHttpClient.postWithParamsWithOAUTH(context, "/apistore/njy_service/myLogList.shtml", params, callback);
    }

    /**
     * 获取问答列表
     */
    public static void getMyQuestionList(Context context, int pageNo, String order, String roleid, String userid, String accountid, String citycode, String content, int lastId, String isCollection, StringCallback callback) {
        Map<String, String> param = new HashMap<>();
        // Page size is always 10, and pageNo becomes decimal text.
        param.put("pageSize", "10");
        param.put("pageNo", "" + pageNo);
        // userId, roleId, code, order and content are each added only when non-empty. Blank
        // filters are left out rather than sent as empty strings.
        if (!TextUtils.isEmpty(userid)) {
            param.put("userId", userid);
        }
        if (!TextUtils.isEmpty(roleid)) {
            param.put("roleId", roleid);
        }
        if (!TextUtils.isEmpty(citycode)) {
            param.put("code", citycode);
        }
        // followaccountid is always put in, even when null, because the filters below depend on it
        // only for the collection case.
        param.put("followaccountid", accountid);
        if (!TextUtils.isEmpty(order)) {
            param.put("order", order);
        }
        if (!TextUtils.isEmpty(content)) {
            param.put("content", content);
        }
        // lastId is always sent. With lastId 0, the text "0" still goes out.
        param.put("lastId", "" + lastId);
        // A non-empty isCollection adds isCollection "0" and repeats the account under AccountId,
        // matching getMyLogList.
        if (!TextUtils.isEmpty(isCollection)) {
            param.put("isCollection", "0");
            param.put("AccountId", accountid);
        }
        OkHttpClient.postWithParamsWithOAUTH(context, "apistore/question/questionList.shtml", param, callback);
    }
}
