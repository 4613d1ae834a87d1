/*
 * Upload payload that adds to ContentItem the task, user, coordinates, type, submit date, title,
 * sharing flag, priority and location, plus the farmers the upload concerns.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**上传内容项
 */
public class LogUploadItem extends ContentItem implements Serializable{
	private static final long serialVersionUID = 1023749436832L;
	
	public String taskId;
	public String userId;
	/**
	 * Coordinates are kept as strings, so callers must parse them before any arithmetic.
	 */
	public String latitude;//纬度
	public String longitude;//经度
	public String type;			//	是否是数据采集
	public String submitDate;	//	提交日期
	public String title;		//	标题
	public String shareSymbol;	//	否分享
	public String priority;     //   等级
	public String location;
	
	public static class FarmerVo  implements Serializable{
		private static final long serialVersionUID = -7617924156888194395L;

		/**
		 * This is the only constructor, so both ids must be passed; they are boxed Integers, so
		 * either may be null.
		 */
		public FarmerVo(Integer farmerId, Integer farmerType) {
			super();
			this.farmerId = farmerId;
			this.farmerType = farmerType;
		}
		public Integer farmerId;
		public Integer farmerType;
	}
	/**
	 * Starts empty, so farmers can be appended without a null check.
	 */
	public List<FarmerVo> farmerVos=new ArrayList<FarmerVo>();
	
}
