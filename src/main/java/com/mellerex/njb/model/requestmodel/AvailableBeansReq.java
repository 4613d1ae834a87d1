/*
 * Asks how many beans a user has available; userId defaults to an empty string.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 获取可用豆数接口，请求
 */

public class AvailableBeansReq extends BaseRequest implements Serializable{

    private static final long serialVersionUID = -5062874388199613352L;

    /**
     * 用户ID
     */
    public String userId = "";
}
