/*
 * Keeps per-key integer scores and a per-key first-login marker in preferences through SPUtil,
 * with helpers to add a delta, overwrite, read and remove them. The marker lives under the score
 * key plus "isFirsts", so removeScore clears both entries together. isSameDay compares two
 * millisecond timestamps by calendar date in the default time zone. ScoreResponse is a plain
 * holder for a score reply with a status, a message, and the current and previous totals.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.content.Context;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ScoreUtils {

    /**
     * 获取系统用户存储信息键
     */
    public static String getUserKey(Context context) {
        // Falls back to the fixed key "123456" when no "userNumber" entry is stored.
        String userkey = SPUtil.getString(context, "userNumber", "123456");
        return userkey;
    }

    /**
     * @param key  存储信息的键
     * @param sore 加或减得值
     */
    public static void addScore(Context context, String key, int sore) {
        // Read-modify-write with a default of 0: adding 3 to a missing key stores 3, and negative
        // deltas such as SCORE_REDUCE_ONE can push a total below zero.
        int oldScore = SPUtil.getInt(context, key, 0);
        int sumScore = oldScore + sore;
        SPUtil.putInt(context, key, sumScore);
    }

    public static void putNewScore(Context context, String key, int score) {
        SPUtil.putInt(context, key, score);
    }

    public static int getScore(Context context, String key) {
        int currentSore = SPUtil.getInt(context, key, 0);
        return currentSore;
    }

    public static final String SCORE_STRING = "积分+";
    public static final int SCORE_ONE = 1;
    public static final int SCORE_TWO = 2;
    public static final int SCORE_THREE = 3;
    public static final int SCORE_REDUCE_ONE = -1;
    public static final int SCORE_REDUCE_TWO = -2;


    public static void removeScore(Context context, String key) {
        SPUtil.removeString(context, key);
        // The marker key is built the same way as in setFirstLogin and getFirstLogin, so the score
        // and its marker are removed together.
        SPUtil.removeString(context, key + "isFirsts");

    }

    public static void setFirstLogin(Context context, String key, String firstTime) {
        SPUtil.putString(context, key + "isFirsts", firstTime);
    }

    public static String getFirstLogin(Context context, String key) {
        // Returns an empty string when no marker has been set for this key.
        return SPUtil.getString(context, key + "isFirsts", "");
    }

    /**
     * 判断两个毫秒时间戳是否为同一天（yyyy-MM-dd）
     */
    public static boolean isSameDay(String inTime, String toTime) {
        DateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Long.parseLong throws NumberFormatException on null or non-numeric input, so both
        // strings must be decimal millisecond values.
        long in = Long.parseLong(inTime);
        long to = Long.parseLong(toTime);
        Log.e("时间isSameDay", inTime + " : " + toTime);
        // Example: two timestamps an hour apart on the same local date format to the same
        // yyyy-MM-dd string and return true; the same pair straddling local midnight returns
        // false.
        String data = formats.format(in);
        String data_to = formats.format(to);
        return data.equals(data_to);
    }

    /**
     * The fields are primitives, so the Integer getters never return null, and passing null to a
     * setter throws NullPointerException on unboxing.
     */
    public static class ScoreResponse {

        private String message;
        private int score;
        private int pre_score;
        private int status;

        /**
         * 返回代码
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * 返回状态信息
         */
        public String getMessage() {
            return message;
        }

        /**
         * 返回状态信息
         *
         * @param message
         */
        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * 用户当前积分总数
         */
        public Integer getScore() {
            return score;
        }

        /**
         * 用户当前积分总数
         *
         * @param score
         */
        public void setScore(Integer score) {
            this.score = score;
        }

        /**
         * 上次的总积分
         */
        public Integer getPre_score() {
            return pre_score;
        }

        /**
         * 上次的总积分
         *
         * @param pre_score
         */
        public void setPre_score(Integer pre_score) {
            this.pre_score = pre_score;
        }
    }

    public void showScoreChange(int pre_score, int score) {
    }
}
