/*
 * Response listing exchange records: phone, creation time as a Date and as text, bean quantity,
 * thumbnail, product name, specification and id.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description：个人中心-金豆-兑换记录
 */
public class ExchangeRecordList extends BaseResult implements Serializable {

    private static final long serialVersionUID = -8551068678487345728L;

    public List<ExchangeRecord> list = new ArrayList<ExchangeRecord>();

    public static class ExchangeRecord implements Serializable {
        private static final long serialVersionUID = 7905281387758839549L;

        public String cashMobile = "";// 兑换电话

        /**
         * Stays null unless set, while every string field in this record starts empty.
         */
        public Date createTime;//兑换时间

        /**
         * Kept apart from createTime; nothing here derives one from the other.
         */
        public String createTimeText = "";

        public int goldenBeanQuality;// 兑换金豆数

        public String tiny_picture = ""; // 缩略图

        public String specName = "";// 产品名称

        public String specification = ""; // 规格

        public int id;// 兑换Id

    }
}
