/*
 * Response holding yesterday's beans as a string that starts empty and the available beans as an
 * int that starts at 0.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class AvailableBeansModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = -6095196623537954885L;

    //昨日金豆
    public String yesterdaybeans = "";

    //可用金豆
    public int beans = 0;
}
