/*
 * Fetches a count from a SOAP web service and hands it to an optional listener. The constructor
 * stores four request values, and doInBackground sends them as properties of one ksoap2 call. It
 * then reads the first property of the reply as a JSON string and parses its COUNT field. Any
 * failure along that path yields -1 instead of throwing.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.utils.Log;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 方便百姓-留言竟选员审核未回复的数量
 *
 */
public class NjwdUnAnsweredCountTask extends AsyncTaskEx<String, Void, Integer> {

	private OnTaskStatusListener<Integer> listener = null;

	private String UserID;

	private String PageSize;

	private String CurrentPageIndex;

	private String Verify;

	/**
	 * The values are stored as given and sent unchanged as SOAP properties; none is checked for
	 * null.
	 */
	public NjwdUnAnsweredCountTask(Activity act, String UserID, String PageSize, String CurrentPageIndex, String Verify){
		this.UserID = UserID;
		this.PageSize = PageSize;
		this.CurrentPageIndex = CurrentPageIndex;
		this.Verify = Verify;
	}
	
	public void setListener(OnTaskStatusListener<Integer> l){
		this.listener = l;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(listener != null){
			listener.onPreExecute();
		}
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		
		String nameSpace = "http://tempuri.org/";
		String methodName = "XWQZList";
		String endpoint = "http://soap.example/WebServers/Service.asmx";
		String soapAction = "http://tempuri.org/XWQZList";
		SoapObject rpc = new SoapObject(nameSpace, methodName);
		rpc.addProperty("UserID", UserID);
		rpc.addProperty("PageSize", PageSize);
		rpc.addProperty("CurrentPageIndex", CurrentPageIndex);
		rpc.addProperty("Verify", Verify);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		
		// 添加参数
		envelope.bodyOut = rpc;
		// The dotNet flag makes ksoap2 encode the properties the way an ASMX service expects.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);

		HttpTransportSE transport = new HttpTransportSE(endpoint);

		// This stays null if the call throws or the body is not a SoapObject, since a
		// ClassCastException is caught too. A null here forces the -1 result.
		SoapObject so = null;
		try {
			// 调用方法
			transport.call(soapAction, envelope);

			// 返回soapobject
			so = (SoapObject) envelope.bodyIn;

		} catch (Exception e) {
			e.printStackTrace();
		}

		String jsonString = null;
		Integer resultCount = -1;
		if (so != null && so.getPropertyCount() > 0 && so.getProperty(0) != null) {
				jsonString = so.getProperty(0).toString();
		}

		// The varargs passed to execute are only logged; the request itself uses the constructor
		// fields.
		Log.i("WebAccessor", "@@...njb..url = " + endpoint + ", method = (" + methodName + ", " + Arrays.toString(params) + "), jsonString = " + jsonString);

		if( jsonString != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);

				// JSONObject.get throws JSONException for a missing key rather than returning
				// null, so a reply without COUNT ends in a catch and leaves -1.
				if (jsonObject.get("COUNT") != null) {
					// The value is turned into a string before parsing, so {"COUNT":3} and
					// {"COUNT":"3"} both give 3. {"COUNT":"3.0"} throws NumberFormatException,
					// which is caught and keeps -1.
					resultCount = Integer.parseInt(jsonObject.get("COUNT").toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return resultCount;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if(listener != null){
			listener.onPostExecute(result);
		}
	}
}
