/*
 * Redemption delivery details: user, goods, mobile number, recipient, location and address.
 * Numbers default to 0 and strings to empty, so a goodsId left unset falls into the "other goods"
 * case.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class SubmitCashInfoReq extends BaseRequest implements Serializable {
	

	private static final long serialVersionUID = -6362135834261258248L;

	public int userId = 0;//用户id

	public int goodsId = 0;//商品id，为0：代表其他商品，好于的话，则代表指定的商品。
	
	public String cashMobile  = "";//移动用户手机号码

	public String recipient  = "";//收件人

	public int locationId = 0;//地区id

	public String address  = "";//地址

}
