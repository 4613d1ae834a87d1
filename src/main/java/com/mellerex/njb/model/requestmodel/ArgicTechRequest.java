/*
 * Agricultural technique list query preset to queryType 2, page 0 with 10 items, and an empty
 * queryUserId.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 类描述：农技请求
 */
public class ArgicTechRequest extends BaseRequest implements Serializable{

    private static final long serialVersionUID = -2667877372740563039L;
    
    public String queryUserId = "";
    
    public int queryType = 2;
    
    public int pageNo = 0;

    public int pageSize = 10;
}
