package com.mellerex.njb.model.requestmodel;

/**
 * 获取收藏列表，请求
 */

public class BaseCollectionReq extends BaseRequest{

    /**
     * Keep this fixed so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = -6039327672382568441L;
    /**
     * 用户ID
     */
    public String userId;

    /**
     * 页码
     */
    public int pageNo;

    /**
     * 每页记录数
     */
    public int pageSize;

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
}
