/*
 * Logs a user in through the FindUser SOAP operation, turns the JSON string in the reply into a
 * UserInfoForZheJiang, and keeps the result on the device. The constructor captures the account,
 * password and verify value. doInBackground builds and sends the SOAP call and parses the reply
 * away from the UI. onPostExecute hands the model to the optional listener and then persists it.
 * The field json_str is written in doInBackground and read in onPostExecute, which is how the raw
 * reply reaches storage.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.model.UserInfoForZheJiang;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LoginTaskForZheJiang extends AsyncTaskEx<String, Void, UserInfoForZheJiang> {
	
	private static String TAG = "LoginTaskForZheJiang";
	private Activity mActivity = null;
	private OnTaskStatusListener<UserInfoForZheJiang> listener = null;
	private String m_account;
	private String m_pwd;
	private String m_verify;
	/**
	 * Raw reply text. It is assigned only on the full-profile path, so it can still be null when
	 * onPostExecute saves it under userinfo_zj_json.
	 */
	private String json_str;
	/**
	 * All request input comes from these constructor arguments. The params passed to execute are
	 * never read.
	 */
	public LoginTaskForZheJiang(Activity act, String account, String pwd, String verify) {
		mActivity = act;
		
		this.m_account = account;
		this.m_pwd = pwd;
		this.m_verify = verify;
	}

	public void setListener(OnTaskStatusListener<UserInfoForZheJiang> l) {
		this.listener = l;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected UserInfoForZheJiang doInBackground(String... params) {
		Log.i(TAG, "login request");
		// 命名空间
		String nameSpace = "http://tempuri.org/";
		// 调用的方法名称
		String methodName = "FindUser";
		// EndPoint
		String endPoint = "http://soap-login.example/WebServers/Cytdser.asmx";
		// SOAP_ACTION
		String soapAction = "http://tempuri.org/FindUser";
		// 指定WebService的命名空间和调用的方法名
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		// 设置需调用WebService接口需要传入的三个参数UserName,Password,verify
		rpc.addProperty("UserName", m_account);
		rpc.addProperty("Password", m_pwd);
		rpc.addProperty("verify", m_verify);
		// 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envelope.bodyOut = rpc;
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		HttpTransportSE transport = new HttpTransportSE(endPoint);
		// Stays null when the call throws, for example on a network error, a SOAP fault, or a
		// bodyIn that is not a SoapObject. All of these are caught, and the method then returns
		// null.
		SoapObject bodyIn = null;
		try {
			// 调用WebService
			transport.call(soapAction, envelope);
			// 获取返回的数据
			bodyIn =(SoapObject) envelope.bodyIn;
		} catch (Exception e) {
			e.printStackTrace();
		}
		//取出最终返回的结果
		String result = null;
		// Only the first property of the reply body is read, and it is expected to hold the JSON
		// text.
		if(bodyIn!=null && bodyIn.getProperty(0)!=null){
			result = bodyIn.getProperty(0).toString();
		}

		// A null model means there was no usable reply. A non-null model can still be partly
		// filled, because a JSONException below is swallowed after some setters may already have
		// run.
		UserInfoForZheJiang model = null;
		if (result != null) {
			model = new UserInfoForZheJiang();
			try {
				JSONObject json = new JSONObject(result);
				// For RESPONSECODE "1", only the code, description and token are copied. Any other
				// code takes the branch that copies the whole user profile and keeps the raw JSON.
				if("1".equals(json.getString("RESPONSECODE"))){
					model.responseCode = json.getString("RESPONSECODE");
					model.responseDesc = json.getString("RESPONSEDESC");
					model.setToken(json.getString("TOKEN"));
				}else{
					if (json.get("USERID").toString()!=null) {
						// The raw text is kept before any field is read. If a later lookup throws,
						// json_str is still set while the model stays incomplete.
						json_str = result;
						model.responseCode = json.getString("RESPONSECODE");
						model.responseDesc = json.getString("RESPONSEDESC");
						model.setToken(json.getString("TOKEN"));
						model.setAreaId(json.get("AREAID").toString());
						model.setAreaName(json.get("AREANAME").toString());
						model.setBirthday(json.get("BIRTHDAY").toString());
						model.setFullAreaName(json.get("FULLAREANAME").toString());
						model.setGroupId(json.get("GROUPID").toString());
						model.setLoginId(json.get("LOGINID").toString());
						model.setMobile(json.get("MOBILE").toString());
						// SEX arrives as text. For example "女" becomes 2, and any value other than
						// the two matched strings leaves 0.
						String sexStr=json.get("SEX").toString();
						int flagSex=0;
						if ("男".equals(sexStr)) {
							flagSex=1;
						}else if ("女".equals(sexStr)) {
							flagSex=2;
						}
						model.setSex(flagSex); //1是男，2是女，0是未初始化	
						model.setTeamId(json.get("TEAMID").toString());
						model.setTeamName(json.get("TEAMNAME").toString());
						model.setUserId(json.get("USERID").toString());
						model.setUserName(json.get("USERNAME").toString());
						model.setUserRole(json.get("USERROLE").toString());
						model.setGroupName(json.get("GROUPNAME").toString());
					}else{
						model.responseCode = "-1";
						model.responseDesc = "请求登陆失败";
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return model;
	}

	@Override
	protected void onPostExecute(UserInfoForZheJiang result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}

		// 把返回值保存到本地
		if (Utils.isOK(result)) {
			StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("userinfo_zj", result);
			StorageFactory.getInstance().getSharedPreference(mActivity).saveString("userinfo_zj_json", json_str);
			StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("auto_login_flag", true);

		}
	}
	
}
