/*
 * Applauds a news item by messageId; the boxed Integer stays null until set.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 类描述：资讯点赞
 */
public class ApplaudReq extends BaseRequest {

    private static final long serialVersionUID = -4959803103660543781L;

    /**
     * 消息ID
     */
    public Integer messageId;
}
