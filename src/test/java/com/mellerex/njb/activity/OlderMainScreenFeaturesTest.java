/*
 * Logs in a technician with featureState set and one place feature, then starts NewMainAct
 * directly and opens its 发现 tab. That tab must list the feature next to the default 通讯录 entry and
 * start NewsNoPeriodActivity when the feature is tapped. NongYeBuFrag is then added by hand to the
 * same activity.
 */
package com.mellerex.njb.activity;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.loaclfeature.jiangsu.NewsNoPeriodActivity;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The older main screen NewMainAct: its 发现 tab (LocalFeatureFrag) with the place's server features, and NongYeBuFrag. */
@RunWith(RobolectricTestRunner.class)
public class OlderMainScreenFeaturesTest {
	@Test
	public void localFeaturesShowTheDefaultsAndThePlacesFeatures() {
		Backend server = nanchang();
		readyUser("13900000001", "Technician", "李明").set("featureState", 1);
		server.menu(List.of(Backend.channel("农事")));
		// The feature's name 手机报 is what the tap, the follow and both counts look for.
		server.profile.feature(360100, "shoujibao", "1", "手机报");
		login("13900000001", "abc12345");

		FragmentActivity old = start(NewMainAct.class, new Intent());
		old.findViewById(R.id.btn_local).performClick();
		idleUntil(() -> texts(old).contains("手机报"), 15000);
		assertTrue(texts(old).contains("通讯录"));
		tap(old, "手机报");
		assertTrue(follow(old) instanceof NewsNoPeriodActivity);

		// NongYeBuFrag (built by NewMainAct's pager, shown by nothing) lists the same cached features.
		old.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NongYeBuFrag()).commitNow();
		// commitNow adds the fragment at once, but its list fills later, so the count is awaited;
		// reaching 2 means both fragments show the feature.
		idleUntil(() -> texts(old).stream().filter("手机报"::equals).count() >= 2, 15000);
	}
}
