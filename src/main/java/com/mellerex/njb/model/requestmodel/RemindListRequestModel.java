package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 待办查询的请求body
 */
public class RemindListRequestModel extends BaseRequest implements Serializable {
	private static final long serialVersionUID = -8087914566527708663L;

	// 必有参数
	public String userId;// 手机客户端必传
	public String userType;// 用户类型
	public String beginDate;//起始时间
	public String endDate;//结束时间
	public String priority;//优先级
	public String orderType;// 排序方式
	/**
	 * Starts empty; codes are added as strings such as "00" or "01".
	 */
	public List<String> scopes = new ArrayList<String>();// 数据范围 00市县农业局 01省农委
}
