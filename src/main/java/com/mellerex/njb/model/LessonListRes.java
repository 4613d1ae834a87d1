/*
 * Result carrying a list of Lesson entries. Each Lesson holds id, title, address, start and end
 * times, type id and name, remark, training way, creator name and sign-in status, all as strings,
 * plus a list of Ware attachments. Each Ware holds an id, name, type, size, an online-view value
 * and three counters, all kept as strings.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 模块名称：我的课程列表
 */
public class LessonListRes extends BaseResult implements Serializable
{

	private static final long serialVersionUID = -6492460890871035919L;

	public List<Lesson> lessonList = new ArrayList<Lesson>();

	public static class Lesson implements Serializable
	{

		private static final long serialVersionUID = -3829209145889803374L;
		
        public String lessonId;
        public String title;
        public String address;
        public String startTime;
        public String endTime;
        public String typeId;
        public String typeName;
        public String remark;
        public String trainWay;
        public String creatorName;
        public String signIn;//签到状态（1：未签到；2：已签到）
        
        /**
         * Unlike the outer lessonList, wareList has no initial value. It is null unless filled, so
         * it must be checked before iterating.
         */
        public List<Ware> wareList;
        
        public static class Ware implements Serializable
        {

            private static final long serialVersionUID = -2025530713924717409L;
            public String id;
            public String name;
            /** 文件类型 */
            public String type;
            public String size;
            public String viewOnline;
            public String downTimes;
            public String imgNums;
            public String viewTimes;
        }
	}
}
