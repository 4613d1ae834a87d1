/*
 * Request for the list of follow applications, keyed by the invitee's user id as a string.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 基础模块：申请关注列表请求
 */

public class AddAttentionRequestListReq extends BaseRequest implements Serializable{

    private static final long serialVersionUID = -7071795057004098327L;
    /**
     *  被邀请人用户ID
     */
    public String userId;


}
