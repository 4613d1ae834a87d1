/*
 * Carries a frequent contact's name, sex, mobile and type for one user; per the field comment, a
 * non-empty contactItemId makes it an edit and an empty one an add.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 添加修改常用联系人列表请求
 */

public class AddEditContactReq extends BaseRequest implements Serializable{

    private static final long serialVersionUID = -9134603455626762516L;
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 常用联系人ID，非空时表示修改常用联系人，否则为添加常用联系人
     */
    public String contactItemId;

    /**
     * 常用联系人昵称，非空
     */
    public String contactUserName;

    /**
     * 常用联系人性别，非空
     */
    public String contactUserSex;

    /**
     * 常用联系人手机，非空
     */
    public String contactUserMobileNo;

    /**
     * 常用联系人类别，非空
     */
    public String contactUserType;


}
