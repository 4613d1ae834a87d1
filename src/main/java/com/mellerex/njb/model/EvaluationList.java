/*
 * Response listing evaluation entries for users: grade, user id and name, head icon, praise count,
 * mobile number, Y/N praise and attention flags, and an ord value.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description：个人中心-我的评价
 */
public class EvaluationList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 10000000000000002L;
	
	/**
	 * Starts empty, so callers can iterate it without a null check.
	 */
	public List<EvaluationBack> appraisalList = new ArrayList<EvaluationBack>();

	public static class EvaluationBack implements Serializable {

		private static final long serialVersionUID = 100000000001L;

        /**
         * 按类型2农情达人3澄德助手4 英华达人
         */
        public int grade;

        /**
         * 按用户id
         */
        public int userId;

        /**
         * 用户姓名
         */
        public String userName;


        /**
         * 用户头像url
         */
        public String headIcon;

        /**
         * 赞
         */
        public int count;

        /**
         * 手机号
         */
        public String mobileNo;

        /**
         * 该用户是否被本人赞 Y/N
         */
        public String praiseState;

        /**
         * 该用户是否被本人关注 Y/N
         */
        public String attention;
        /**
         * A plain int; nothing in this class orders the list by it.
         */
        public int ord;

	}



}
