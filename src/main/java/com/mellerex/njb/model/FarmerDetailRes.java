/*
 * Result object that returns one farmer's detailed record along with two free text fields, one for
 * problems and one for guidance. The nested FarmerDetail holds identity numbers, household head
 * data, contact and address text, land areas as Double values and a list of FarmScaleListDemo
 * scale entries. Several string fields and the scale list start non-null (as empty strings or an
 * empty list), while the boxed numeric fields start null. Readers must therefore null-check the
 * numbers but not those strings, unless something overwrites them with null.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FarmerDetailRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = 7710555137080830829L;

	public String farmerProblem;
	public String farmerGuide;
	public FarmerDetail farmerDetail;

	public static class FarmerDetail implements Serializable {

		private static final long serialVersionUID = -8295335005979388608L;
		
		/**
		 * These primitive ints read 0 when never set, unlike the boxed Integer fields below, which
		 * stay null.
		 */
		public int id;
		public int farmerId;
		public int farmerType;
		/*** 户主 */
		public String houseHolder = "";
		/*** 户主性别[男=1，女=0] */
		public Integer holderSex;
		/*** 户主学历[文盲或半文盲=1，小学=2，初中=3，高中=4，大专=5，本科=6，硕士+=7] */
		public Integer degree;
		/* 户主电话 */
		public String farmerMobileNo;
		
		/*存储农户基本信息部分*/
		public String farmerName = "";					// 农户姓名
		public Integer sex; 									// 农户性别
		public String birthdayStr = ""; 					// 农户生日
		public String homePhone = ""; 					// 农户固定电话
		public String cropName = ""; 					// 产品名称
		public String techName;
		public Integer techId;
		public List<FarmScaleListDemo> farmScaleList = new ArrayList<FarmScaleListDemo>();
		public String farmerAddress = "";
		public Integer farmerPopulation; /*农户/合作社人数*/
		public Double totalLand;
		public Double dryLand;
		public Double irrigatedLand;
		public Integer familyPopulation;
		
		public Integer soil;
		public Integer fertility;
	}

}
