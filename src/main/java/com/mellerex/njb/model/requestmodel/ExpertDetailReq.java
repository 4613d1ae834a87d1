/*
 * Fetches one expert's detailed information by the expert's int user id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 类描述：查询专家详细信息
 */
public class ExpertDetailReq extends BaseRequest implements Serializable {

    private static final long serialVersionUID = 8701025676667976286L;
    /**用户ID**/
    public int userId;

}
