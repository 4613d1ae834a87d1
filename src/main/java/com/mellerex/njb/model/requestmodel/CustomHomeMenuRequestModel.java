/*
 * Asks for the home menu matching a user type (0 customer, 1 farmer, 6 dealer), an area id and a
 * province company id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 *
 * 首页菜单请求
 *
 */
public class CustomHomeMenuRequestModel extends BaseRequest implements Serializable {

    private static final long serialVersionUID = -6464567295927347670L;
    /**
     * 用户类型:0->客户；1->农户；6->进销商；
     */
    public String userType;
    /**
     * 区域id
     */
    public String locationId;
    /**
     * 省公司id
     */
    public String provinceId;

	
}
