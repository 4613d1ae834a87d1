/*
 * Clears unread message counts for one message type, taken from the constants below; per its
 * comment, an empty type means the message summary.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 类描述：清除未读消息数请求
 */
public class ClearUnreadCountReq extends BaseRequest implements Serializable {

    private static final long serialVersionUID = 6649433466750464610L;
    
    /**
     * 消息类型:
                farming_remind:农技提醒；farming_advice：农事建议；notice：消息公告；当为空时，表示消息汇总
     */
    public String type;
    
    /**
     * 常量（消息类型）
     */
    public static String FARMING_REMIND = "farming_remind";
    /**
     * 常量（消息类型）
     */
    public static String FARMING_ADVICE = "farming_advice";
    /**
     * 常量（消息类型）
     */
    public static String NOTICE = "notice";
    
}
