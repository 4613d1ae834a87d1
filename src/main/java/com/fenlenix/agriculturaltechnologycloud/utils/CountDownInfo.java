/*
 * Plain holder pairing a countdown's total length with its tick interval.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

public class CountDownInfo {
    /**
     * 总时长，毫秒
     */
    public long millis;
    /**
     * 计时器多久走一步，毫秒
     */
    public long countDownInterval;
}
