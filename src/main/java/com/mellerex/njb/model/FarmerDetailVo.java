/*
 * Serializable value object that mirrors the farmer detail fields. It holds ids and type,
 * household head data, address, soil and fertility codes, land areas, household size and basic
 * farmer info, plus a list of FarmScaleVo entries. The birthday is kept both as a Date and as a
 * string, and only the scale list has a non-null default.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FarmerDetailVo implements Serializable {
	
	private static final long serialVersionUID = -6370562203876854920L;
	
	/* 编号 */
	public Integer id;
	/* 农户ID */
	public Integer farmerId;
	/* 农户类型 */
	public Integer farmerType;
	
	/*** 户主 */
	public String houseHolder;
	/*** 户主性别[男=1，女=0] */
	public Integer holderSex;
	/*** 户主学历[文盲或半文盲=1，小学=2，初中=3，高中=4，大专=5，本科=6，硕士+=7] */
	public Integer degree;
	/* 户主电话 */
	public String farmerMobileNo;
	/* 住址 */
	public String farmerAddress;
	/* 土质 */
	public Integer soil;
	/* 地力 */
	public Integer fertility;
	/* 总面积 */
	public Double totalLand;
	/* 旱地面积 */
	public Double dryLand;
	/*水田面积*/
	public Double irrigatedLand;
	/*家庭人数*/
	public Integer familyPopulation;
	
	/*存储农户基本信息部分*/
	public String farmerName;    					// 农户姓名
	public Integer sex; 		    						// 农户性别
	/**
	 * The birthday exists here as a Date and again as text in birthdayStr. Nothing in this class
	 * keeps the two values consistent.
	 */
	public Date birthday; 							// 农户生日
	public String birthdayStr; 						// 农户生日
	public String homePhone; 					// 农户固定电话
	public String cropName; 						// 产品名称
	public Integer techId;
	public String techName; 									//技术名称	
	public List<FarmScaleVo> farmScaleList = new ArrayList<FarmScaleVo>();
	public Integer farmerPopulation;
}
