/*
 * Cache holding one current page number, zero by default, exposed through a getter and setter.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**缓存参数
 */
public class NowPageCache extends BaseResult implements Serializable {
	
	private static final long serialVersionUID = 2069483822384718092L;
	
	public   int nowPage;

	    public int getNowPage() {
			return nowPage;
		}

		public void setNowPage(int nowPage) {
			this.nowPage = nowPage;
		}
	
}
