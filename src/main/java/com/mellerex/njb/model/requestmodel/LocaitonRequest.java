/*
 * Collects device identifiers, the stored account and session token, and a list of trace positions
 * into one object that serializes itself to JSON. initBaseParams fills the device fields from
 * PhoneUtils and then loads the account and token from storage, so it should run before toString
 * if those values are wanted. Each field keeps its default until a setter or an init call replaces
 * it.
 */
package com.mellerex.njb.model.requestmodel;

import android.content.Context;

import com.mellerex.njb.model.TracePosition;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.parser.JsonMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地理位置model基类
 *
 */
public class LocaitonRequest implements Serializable {

	private static final long serialVersionUID = 533079595557131529L;
	// 基站信息参数表
	private String version = "1000";// 软件版本号
	private String IMEI = "";// esn
	private String IMSI = "";// imsi
	private String ICCID = "";// 手机卡ccid
	private String MODEL = "";// 型号
	private String account = "";// 账户id
	private String token = "";// 登录用户token

	/**
	 * Stays null until a position is added or a list is set, so getTraceList may return null.
	 */
	private List<TracePosition> traceList = null;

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

	public List<TracePosition> getTraceList() {
		return traceList;
	}

	/**
	 * Stores the caller's list itself, so later adds through this object change that list too.
	 */
	public void setTraceList(List<TracePosition> traceList) {
		this.traceList = traceList;
	}

	public void addTracePos(TracePosition pos) {
		if (traceList == null) {
			traceList = new ArrayList<TracePosition>();
		}

		traceList.add(pos);
	}

	/**
	 * A null argument is ignored and leaves traceList as it was.
	 */
	public void addAll(List<TracePosition> traceList) {
		if (traceList == null) {
			return;
		}
		if (this.traceList == null) {
			this.traceList = new ArrayList<TracePosition>();
		}

		this.traceList.addAll(traceList);
	}

	public void initBaseParams(Context cxt) {
		this.version = PhoneUtils.getSoftVersion(cxt);
		this.IMEI = PhoneUtils.getEsn(cxt);
		this.IMSI = PhoneUtils.getImsi(cxt);
		this.ICCID = PhoneUtils.getICCMD(cxt);
		this.MODEL = PhoneUtils.getModel();

		initAccount(cxt);
		initToken(cxt);
	}

	public void initAccount(Context cxt) {
		// Reads the phone number stored under user_phone. A null or empty value keeps the current
		// account.
		String acc = StorageFactory.getInstance().getSharedPreference(cxt).getString("user_phone");

		if (acc != null && !"".equals(acc)) {
			this.account = acc;
		}
	}

	public void initToken(Context cxt) {
		// A null or empty cached token keeps the current one. A non-String value fails the cast
		// with ClassCastException.
		String t = (String) StorageFactory.getInstance().getTempCache().getObject("token");

		if (t != null && !"".equals(t)) {
			this.token = t;
		}
	}

	@Override
	public String toString() {
		JsonMapper jsonMapper = JsonMapper.buildNonNullMapper();
		String result = jsonMapper.toJson(this);
		return result;
	}
}
