/*
 * Looks up expert languages, skills or professional fields; type picks the list (AP, ALANG,
 * ASKILL, APROFESSIONAL, EPROFESSIONAL), alongside profession ids and an area.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 系统管理员:查询专家语种、擅长品类、专业领域
 *
 */
public class ExpertSkillOrProfessionReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 6156262165578793799L;

	/**
	 * 专业id
	 */
	public String professionIds;
	
	/**
	 * 区域id
	 */
	public Integer locationId;
	
	/**
	 * AP获取语言；ALANG 专家语种；ASKILL 专家加强；APROFESSIONAL 专家专业；EPROFESSIONAL 农户专业
	 */
	public String type;
}
