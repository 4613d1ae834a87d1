package com.mellerex.njb.activity.praise;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mellerex.njb.R;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** 评优排行: technicians ranked by the praises they had; nothing in the app opens it, so it is started directly. */
@RunWith(RobolectricTestRunner.class)
public class PraiseTest {
	@Test
	public void showsTheRankingWithMyRankAndSearchesByName() {
		Backend server = Backend.shared();
		server.reset();
		server.place(360000, 10000, 2, "江西省");
		server.place(360100, 360000, 3, "南昌市");
		for (Backend.User u : List.of(server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100),
				server.addUser("13900000002", "abc12345", "Technician", "王强").location(360100))) {
			u.userTagNum = 1;
			u.labels.add(Map.<String, Object>of("labelId", 1, "name", "水稻"));
		}
		server.qa.praises.put("13900000001", 3);
		server.qa.praises.put("13900000002", 5);
		login("13900000001", "abc12345");
		Activity rank = start(PraiseAcitvity.class, new Intent());
		idleUntil(() -> texts(rank).contains("您当前排名为：2"), 15000);
		idleUntil(() -> texts(rank).containsAll(List.of("王强", "李明")), 15000);

		((EditText) rank.findViewById(R.id.search_edittext)).setText("王");
		rank.findViewById(R.id.search_button).performClick();
		idleUntil(() -> !texts(rank).contains("李明") && texts(rank).contains("王强"), 15000);
		assertTrue(server.calls("appraisalService/appraisalQuery.do").size() >= 2);
	}
}
