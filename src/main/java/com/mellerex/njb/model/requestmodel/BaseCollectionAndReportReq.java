package com.mellerex.njb.model.requestmodel;

/**
 * 收藏、取消收藏、举报
 */

public class BaseCollectionAndReportReq extends BaseRequest{

    /**
     * Keep this fixed so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = 7638299534367180453L;
    /**
     * 用户ID
     */
    public String userId;

    /**
     * 操作类型
     */
    public String operationType;

    /**
     * 业务类型
     * 01:资讯
     * 02：问答
     * 03：农技
     * 04：相册
     * 05：供求
     * 06：农资
     * 07：知道分享评论
     * 08：预警
     * 09：营养健康
     */
    public String businessType;

    /**
     * 举报内容
     */
    public String content;

    /**
     * 资讯评论类型，供问答等上涨热度
     * 01:资讯
     * 02：问答
     * 03：农技
     * 04：相册
     * 05：供求
     * 06：农资
     * 07：知道分享评论
     * 08：预警
     * 09：营养健康
     */
    public String reportType;

    /**
     * Primitive, so it is sent as 0 when not set.
     */
    public int businessId;

}
