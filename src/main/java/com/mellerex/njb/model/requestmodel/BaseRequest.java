/*
 * Common base of the request models, holding client version, device identifiers, model name, login
 * account and token, each defaulting to a string rather than null. Callers fill it with
 * initBaseParams, which reads device data through PhoneUtils and then loads account and token from
 * the shared-preference store. toString turns the object into JSON with JsonMapper. The Activity
 * and Context overloads have identical bodies.
 */
package com.mellerex.njb.model.requestmodel;

import android.app.Activity;
import android.content.Context;

import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.parser.JsonMapper;

import java.io.Serializable;

public class BaseRequest implements Serializable {


    private static final long serialVersionUID = 515002718682784999L;

    /**
     * Default client version, kept until initBaseParams replaces it with
     * PhoneUtils.getSoftVersion.
     */
    private String version = "1000";

    private String IMEI = "";

    private String IMSI = "";

    private String ICCID = "";

    private String MODEL = "";
    /**
     * 登录的帐号
     */
    private String account = "";
    /**
     * 登录的帐号的TOKEN
     */
    private String token = "";

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String iMEI) {
        IMEI = iMEI;
    }

    public String getIMSI() {
        return IMSI;
    }

    public void setIMSI(String iMSI) {
        IMSI = iMSI;
    }

    public String getICCID() {
        return ICCID;
    }

    public void setICCID(String iCCID) {
        ICCID = iCCID;
    }

    public String getMODEL() {
        return MODEL;
    }

    public void setMODEL(String mODEL) {
        MODEL = mODEL;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 初始化当前的帐号
     */
    public void initAccount(Activity act) {
        // Reads the stored "user_phone" value; a null or empty result leaves account unchanged, ""
        // by default.
        String acc = StorageFactory.getInstance().getSharedPreference(act)
                .getString("user_phone");

        if (null != acc && !"".equals(acc))
            this.account = acc;


    }

    /**
     * 初始化当前的token
     */
    public void initToken(Activity act) {
        // Same rule for the stored "token": only a non-empty value replaces the current token, so
        // a logged-out device keeps "".
        String t = StorageFactory.getInstance().getSharedPreference(act)
                .getString("token");

        if (null != t && !"".equals(t))
            this.token = t;
    }
    /**
     * 初始化当前的帐号
     */
    public void initAccount(Context act) {
        // Context counterpart; an Activity argument binds to the Activity overload at compile
        // time, with the same effect.
        String acc = StorageFactory.getInstance().getSharedPreference(act)
                .getString("user_phone");

        if (null != acc && !"".equals(acc)) {
            this.account = acc;
        }

    }

    /**
     * 初始化当前的token
     */
    public void initToken(Context act) {
        String t = StorageFactory.getInstance().getSharedPreference(act)
                .getString("token");

        if (null != t && !"".equals(t)) {// 已登录的用户
            this.token = t;
        }
    }

    /**
     * Overwrites every device field first, then account and token, so a second call refreshes them
     * all; account and token keep their old values only when storage is empty.
     */
    public void initBaseParams(Activity act){
        version = PhoneUtils.getSoftVersion(act);
        IMEI = PhoneUtils.getEsn(act);
        IMSI = PhoneUtils.getImsi(act);
        ICCID = PhoneUtils.getICCMD(act);
        MODEL = PhoneUtils.getModel();

        // When the IMSI lookup gives "none" in any case and IMEI is not empty by
        // StringUtils.isEmpty2, IMSI takes the IMEI value, e.g. "NONE" with IMEI "abc" becomes
        // "abc"; an empty IMEI leaves "none".
        if( "none".equalsIgnoreCase(IMSI)){
            if( !StringUtils.isEmpty2(IMEI)){
                IMSI = IMEI;
            }
        }

        initAccount(act);
        initToken(act);
    }

    public void initBaseParams(Context act){
        version = PhoneUtils.getSoftVersion(act);
        IMEI = PhoneUtils.getEsn(act);
        IMSI = PhoneUtils.getImsi(act);
        ICCID = PhoneUtils.getICCMD(act);
        MODEL = PhoneUtils.getModel();

        if( "none".equalsIgnoreCase(IMSI)){
            if( !StringUtils.isEmpty2(IMEI)){
                IMSI = IMEI;
            }
        }

        initAccount(act);
        initToken(act);
    }
    /**
     * @Description: 获取参数
     */
    @Override
    public String toString() {
        // Builds a fresh mapper on each call and serializes this object, so logging or sending the
        // request shows its current field values as JSON.
        JsonMapper jsonMapper = JsonMapper.buildNonNullMapper();
        return jsonMapper.toJson(this);
    }
}
