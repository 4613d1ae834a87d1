/*
 * Response giving one market's contact person, address, name, phone number, location name and id.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**农产品价格  市场获取联系人反馈类
 */
public class Price2MarketContectRes extends BaseResult  implements Serializable{
	private static final long serialVersionUID = 8750696751907393434L;
	public String communicatePerson;
	public String address;
	public String name;
	public String telNum;
    public String locationName;
    /**
     * Primitive int, so a missing id reads as 0.
     */
    public int marketId;
}
