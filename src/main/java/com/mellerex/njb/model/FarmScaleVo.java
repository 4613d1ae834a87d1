/*
 * Serializable value object holding a name, a scale kept as text and an integer type code, with no
 * id field.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class FarmScaleVo implements Serializable {

	private static final long serialVersionUID = -1358022898386975805L;


	/** 名称*/
	public String name;
	/** 面积 */
	public String scale;
	/** 业务类型 */
	public Integer farmType;
}
