/*
 * Serializable expert profile: id, account, birthday, type, mobile, name, service area, sex,
 * status, unit, icon, honor, introduction and location, plus profession and skill lists that start
 * empty.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 专家信息
public class ExpertItemVo implements Serializable {

	private static final long serialVersionUID = 2346135708703225828L;

    // 专家id
	public Integer id;
    // 账号
	public String account;
	public Date birthday;
	public String expertType;
	public String mobile;
	public String realName;
	public String serviceArea;
	/**
	 * A primitive char, so an unset value is the NUL character rather than null.
	 */
	public char sex;
	public String status;
	public String unit;
    // 头像URL
	public String headIcon;
    // 荣誉信息
	public String honor;
    // 专家概况
	public String introduce;
	public int locationId;

	// 专家领域
	public List<ProfessionVo> professionList = new ArrayList<ProfessionVo>();

	// 专家技能
	public List<SkillVo> skillList = new ArrayList<SkillVo>();

}
