/*
 * Saves a user model, the password and the auto-login flag through StorageFactory's
 * JsonPreference, then reads them back through a new JsonPreference on the same context, as the
 * next start of the app would. The keys userinfo, user_pwd and auto_login_flag must match what the
 * app reads. Saving null under userinfo reads back as null, which is how logout is seen.
 */
package com.mellerex.njb.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.preference.JsonPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logged-in user the app saves through StorageFactory is there again for the next start of the app. */
@RunWith(RobolectricTestRunner.class)
public class StorageFactoryTest {

	@Test
	public void aSavedUserIsReadBackByTheNextStart() {
		Context app = RuntimeEnvironment.getApplication();
		UserInfoModel u = new UserInfoModel();
		u.setUserId("1001");
		u.setUserType("Technician");
		u.setToken("t0k3n");
		JsonPreference store = StorageFactory.getInstance().getSharedPreference(app);
		store.saveDao("userinfo", u);
		store.saveString("user_pwd", "abc12345");
		store.saveBoolean("auto_login_flag", true);

		// A new instance shares no in-memory state with store, so the values must have come from
		// the stored preferences.
		JsonPreference next = new JsonPreference(app); // what a new process reads: the stored preferences
		UserInfoModel back = next.getDao("userinfo", UserInfoModel.class);
		assertEquals("1001", back.getUserId());
		assertEquals("Technician", back.getUserType());
		assertEquals("t0k3n", back.getToken());
		assertEquals("abc12345", next.getString("user_pwd"));
		assertEquals(true, next.getBoolean("auto_login_flag"));

		// A null saved under userinfo is read back as null.
		store.saveDao("userinfo", null); // logout
		assertNull(new JsonPreference(app).getDao("userinfo", UserInfoModel.class));
	}
}
