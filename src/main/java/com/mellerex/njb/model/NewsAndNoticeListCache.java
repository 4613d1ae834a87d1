/*
 * Cache of news and notice lists keyed by string; it starts with an empty HashMap and is exposed
 * through a getter and setter.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**缓存参数
 */
public class NewsAndNoticeListCache extends BaseResult implements Serializable {
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 3367523308406067988L;
	//列表数据
		public  Map<String,List<NewsNoticeModel>>  map = new HashMap<String, List<NewsNoticeModel>>();

	    public Map<String, List<NewsNoticeModel>> getMap() {
			return map;
		}

		/**
		 * Replaces the map reference outright; passing null leaves later getMap calls returning
		 * null.
		 */
		public void setMap(Map<String, List<NewsNoticeModel>> map) {
			this.map = map;
		}
	    
	    
	
}
