/*
 * Builds the list of contacts offered for recommendation. A UserRe stored under "userrecommend" in
 * shared-preference storage wins, and only without it does getMailList read the device contacts,
 * with one phone query per contact, keeping numbers that pass Utils.isPhoneNum. getInstance hands
 * out one shared instance, and the method is synchronized on it, so concurrent callers run one at
 * a time.
 */
package com.mellerex.njb.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.util.Log;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.model.RecommendModle;
import com.mellerex.njb.model.UserRe;
import com.mellerex.njb.repositories.StorageFactory;

import java.util.ArrayList;
import java.util.List;

public class ReadUtils {
	
	private static ReadUtils instance;
	public static synchronized ReadUtils getInstance(){
		if(instance == null){
			instance = new ReadUtils();
		}
		return instance;
	}
	
	
	/**
	 * Results read from the contacts are not saved here, so each call without a stored UserRe
	 * queries the provider again.
	 */
	public synchronized List<RecommendModle> getMailList() {
		UserRe userRe = StorageFactory
				.getInstance()
				.getSharedPreference(MyApplication.getInstance())
				.getDao("userrecommend", UserRe.class);
		List<RecommendModle> modles;
		if(userRe!=null){
			modles = userRe.getList();
		}else{
			modles = new ArrayList<>();
			ContentResolver cr = MyApplication.getInstance().getContentResolver();  
	        Cursor cursor = null; 
	        try {  
	            cursor = cr.query(ContactsContract.Contacts.CONTENT_URI,  
	                    null, null, null, null);  
	            if (cursor != null) {  
	                while (cursor.moveToNext()) {  
	                    int nameFieldColumnIndex = cursor  
	                            .getColumnIndex(PhoneLookup.DISPLAY_NAME);  
	                    String contact = cursor.getString(nameFieldColumnIndex);  
	                    String ContactId = cursor.getString(cursor  
	                            .getColumnIndex(Contacts._ID));  
	                    // Numbers come from a second query filtered on this contact's _ID; a
	                    // contact with two numbers, one of which passes the check, adds one entry
	                    // carrying the contact's display name.
	                    Cursor phone = cr.query(Phone.CONTENT_URI, null,  
	                            Phone.CONTACT_ID + "=" + ContactId, null, null);  
	                    if (phone != null) {  
	                        while (phone.moveToNext()) {  
		                            RecommendModle modle = new RecommendModle();  
		                            modle.setRealName(contact);  
		                            String PhoneNumber = phone.getString(phone  
		                                    .getColumnIndex(Phone.NUMBER)); 
		                            modle.setReferenceMobileNo(PhoneNumber.trim()); 
		                            if(Utils.isPhoneNum(MyApplication.getInstance(), modle.getReferenceMobileNo())){
		                                modles.add(modle); 
		                            }
	                        }  
	                        // Each per-contact cursor is closed once its rows are read, while the
	                        // outer cursor is closed in finally.
	                        if (phone != null) {  
	                            phone.close();  
	                        }  
	                    }  
	                }  
	            }  
	        } catch (Exception e) {  
	            Log.d("ReadUtils", "查询本地通讯录出错");
	        } finally {  
	            if (cursor != null) {  
	                cursor.close();  
	            }  
	        }  
		}
		return modles;
	}
}
