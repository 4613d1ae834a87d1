/*
 * Request to add a simple farmer user from a phone number and a nickname.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class AddSimbleFarmerUser  extends BaseRequest implements Serializable {


    private static final long serialVersionUID = -4509379110441172448L;
    /**手机号码*/
    public String telNo;
    /**昵称*/
    public String userAccount;
}
