/*
 * Serializable bean history line with a time string, a factor name and an Integer bean count,
 * which start empty or 0.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class BeansDetailModel implements Serializable {

    private static final long serialVersionUID = -2073281044848765947L;

    public String time = "";// 时间

    public String factorName = "";// 获取途径

    public Integer beans = 0;

}
