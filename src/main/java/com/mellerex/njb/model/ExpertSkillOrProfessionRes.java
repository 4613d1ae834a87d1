/*
 * Response carrying a skill list and a profession list, both null until assigned.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class ExpertSkillOrProfessionRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = 2969048189714140471L;

	// 技能
	public List<SkillVo> skills;
	// 专家领域
	public List<ProfessionVo> vos;
}
