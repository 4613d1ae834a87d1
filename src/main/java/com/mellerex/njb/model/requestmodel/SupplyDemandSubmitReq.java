/*
 * Full supply-demand form built on ContentItem. It adds the post fields (type, title, content,
 * price, start time, vaildDate), category ids, contact and company details, and product attributes
 * such as amount, unit and specification. Nearly everything is a string, including price and
 * amount. id and catalogId are ints used when editing an existing post.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.ContentItem;

public class SupplyDemandSubmitReq extends ContentItem{


	private static final long serialVersionUID = -5076486132204036329L;
	public String type;
	public String userId;
	public String content;
	public String title;
	public String price;
	public String startTime;
	public String vaildDate;
	public int id;//修改
	public int catalogId;//修改
	public int subCatalogId;//供求二级类型
	public String mobile;
	public String contactUser;//联系人
	public String telephone;//电话号码
	public String address;//公司地址
	public String postcode;//邮编
	public String fax;//传真
	public String email;
	public String website;//公司网站
	public String greenFoodNo;//绿色食品号
	public String productionPermit;//生产许可证
	public String companyName;//公司名称
	public String companyDescription;//公司描述
	public String property;//属性
	public String amount;//数量
	public String unit;//单位
	public String specification;//规格
	public String wrapDescription;//包装描述
	public String source;
	public String supplier;
}
