/*
 * Utils.isPhoneNum accepts any 11 characters while no msisdn_list is stored. Once the server's
 * list is saved, the number must also start with one of its prefixes.
 */
package com.mellerex.njb.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mellerex.njb.model.MsisdnList;
import com.mellerex.njb.repositories.StorageFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Utils.isPhoneNum, the phone check of registration: 11 characters, and a known prefix once the server gave the list. */
@RunWith(RobolectricTestRunner.class)
public class UtilsPhoneTest {

	@Test
	public void aPhoneNeedsElevenDigitsAndAPrefixOfTheServersList() {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(Utils.isPhoneNum(app, "13900000001"));
		// Ten characters fail whatever the prefix.
		assertFalse(Utils.isPhoneNum(app, "1390000000"));

		MsisdnList list = new MsisdnList();
		MsisdnList.Msisdns prefix = new MsisdnList.Msisdns();
		prefix.msisdn = "189";
		list.msisdns.add(prefix);
		// With 189 the only stored prefix, a 139 number that passed before is refused.
		StorageFactory.getInstance().getSharedPreference(app).saveDao("msisdn_list", list);
		assertTrue(Utils.isPhoneNum(app, "18900000001"));
		assertFalse(Utils.isPhoneNum(app, "13900000001"));
	}
}
