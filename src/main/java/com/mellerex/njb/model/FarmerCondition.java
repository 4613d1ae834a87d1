/*
 * Serializable bean for one record tied to a farmer: its own id, the farmer id and type code, free
 * text content, a report type string and a creation time held as a string. All state is private
 * and reached only through plain getter and setter pairs with no validation or defaulting, so
 * every field starts null.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * model:生产情况
 * 
 */
public class FarmerCondition implements Serializable{
	
	private static final long serialVersionUID = -4960201188599265900L;

    private Integer farmerConditionId;
	
	/**
	 * 农户ID
	 */
	private Integer farmerId;
	
	/**
	 * 农户类型
	 */
	private Integer farmerType;
	
	/**
	 * 内容
	 */
	private String content;
	
	/**
	 * 上报类型
	 */
	private String reportType;
	
	/**
	 * The creation time is kept as preformatted text rather than a Date, so no parsing or time
	 * zone handling happens in this class.
	 */
	private String createTimeStr;
	
	
	public Integer getFarmerConditionId() {
		return farmerConditionId;
	}

	public void setFarmerConditionId(Integer farmerConditionId) {
		this.farmerConditionId = farmerConditionId;
	}

	public Integer getFarmerId() {
		return farmerId;
	}

	public void setFarmerId(Integer farmerId) {
		this.farmerId = farmerId;
	}

	public Integer getFarmerType() {
		return farmerType;
	}

	public void setFarmerType(Integer farmerType) {
		this.farmerType = farmerType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

}
