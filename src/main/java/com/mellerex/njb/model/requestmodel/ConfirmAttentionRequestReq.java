/*
 * Answers a follow invitation between inviter userId and invitee targetId, with flag "yes" to
 * accept and "no" to cancel.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 基础模块：确认关注或取消关注请求
 */

public class ConfirmAttentionRequestReq extends BaseRequest implements Serializable{

    private static final long serialVersionUID = -1746958923523336967L;

    /**
     * 邀请人用户ID
     */
    public String userId;

    /**
     * 被邀请人用户ID
     */
    public String targetId;

    /**
     * yes-同意;no-取消
     */
    public String flag;


}
