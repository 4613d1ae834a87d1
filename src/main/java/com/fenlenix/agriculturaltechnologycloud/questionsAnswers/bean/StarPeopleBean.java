/*
 * Flat Serializable record of one person: account id, name, picture and an int role type. All of
 * it is read and written only through getters and setters.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import java.io.Serializable;

/** Missing from the first commit; written from its callers: one person who liked a question (questionlikes.shtml). */
public class StarPeopleBean implements Serializable {
    private int accountid;
    private String accountName;
    private String accountPic;
    /**
     * Spelled roletype here but roleType in NewReplyBean, so a name-based JSON mapper expects
     * different keys in the two classes. The int fits ImageUtil.getTypeIcon, which treats 1 and 2
     * specially and every other value alike.
     */
    private int roletype;

    public int getAccountid() {
        return accountid;
    }

    public void setAccountid(int accountid) {
        this.accountid = accountid;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountPic() {
        return accountPic;
    }

    public void setAccountPic(String accountPic) {
        this.accountPic = accountPic;
    }

    public int getRoletype() {
        return roletype;
    }

    public void setRoletype(int roletype) {
        this.roletype = roletype;
    }
}
