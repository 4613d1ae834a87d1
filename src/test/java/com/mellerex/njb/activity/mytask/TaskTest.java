/*
 * Drives 我的任务 under Robolectric with a TechAdmin, 张主任, and a Technician, 李明, both at location
 * 360100, plus two Assignment entries, two Severity entries and only the 我的任务 menu module.
 * publishForm logs in, waits for the task list, opens 新增 and types a title and content. The first
 * test picks 李明 through ChooseNjyActivity2 and submits, then signs in as 李明, handles the task with
 * a log and waits for the server to mark it done. repliedTask seeds a task and its reply log
 * straight into the server, and olderDetail opens TaskDetailActivity with that task, for 转已办 both
 * accepted and refused. returnTo hands a finished child's result back to its caller by hand.
 */
package com.mellerex.njb.activity.mytask;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChooseNjyActivity2;
import com.mellerex.njb.activity.mylog2.LogUploadActivity;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.TaskList;
import com.mellerex.njb.model.TypeList;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.view.dateview.WheelView;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 我的任务: an admin publishes a task to a technician, who handles it with a log; the server keeps it done. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
	/**
	 * Made anew for each test; tests read its calls, tasks and logs, and one test changes a task
	 * in it partway through.
	 */
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser("13900000001", "abc12345", "TechAdmin", "张主任").location(360100);
		server.addUser("13900000002", "abc12345", "Technician", "李明").location(360100);
		server.catalog("Assignment", "11", "田间指导", "12", "入户服务");
		server.catalog("Severity", "21", "一般", "22", "紧急");
		server.menu(List.of(Backend.channel("工作", Backend.module("1000", "1", "我的任务", ""))));
	}

	/** Result of a screen started for a result, handed back to the screen that started it. */
	static void returnTo(Activity caller, Activity child) {
		// The child's own intent serves as the request the caller started, and the result code and
		// data are the ones the child set before finishing.
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * Searches depth-first from v for the first TextView whose whole text equals text. It returns
	 * that TextView, not its row, or null when nothing matches.
	 */
	static View rowWith(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = rowWith(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}

	/** 新增 under 我的任务, signed in as the given user, with the task's title and content typed. */
	private static Activity publishForm(String mobile) {
		Activity main = login(mobile, "abc12345");
		// Cleared so that the three toasts counted below come from the task screen and not from
		// login.
		ShadowToast.reset();
		tap(main, "我的任务");
		Activity tasks = follow(main);
		// the screen asks for its three lists (to do, done, published) at once; each empty one says 暂无日志
		idleUntil(() -> tasks.findViewById(R.id.id_bt_right).isShown() && ShadowToast.shownToastCount() >= 3, 15000);
		tap(tasks, "新增");
		Activity publish = follow(tasks);
		((EditText) publish.findViewById(R.id.et_title)).setText("修剪果树");
		((EditText) publish.findViewById(R.id.et_content)).setText("到东村果园修剪桃树");
		return publish;
	}

	@Test
	public void aPublishedTaskIsHandledByItsTechnicianAndKeptDone() {
		Activity publish = publishForm("13900000001");
		publish.findViewById(R.id.tv_name).performClick();
		Activity choose = follow(publish);
		// The chooser lists areas first; picking 南昌市 loads that area's technicians, 李明 among them.
		idleUntil(() -> texts(choose).contains("南昌市"), 15000);
		tap(choose, "南昌市");
		idleUntil(() -> texts(choose).contains("李明"), 5000);
		// rowWith returns the name's TextView, so the loop below climbs through its parents until
		// it reaches the one holding the ib_isSelect toggle.
		View row = rowWith(choose.getWindow().getDecorView(), "李明");
		while (row.findViewById(R.id.ib_isSelect) == null) row = (View) row.getParent();
		row.findViewById(R.id.ib_isSelect).performClick();
		((ChooseNjyActivity2) choose).onBackPressed();
		// onBackPressed above ends the chooser with the selection as its result; returnTo passes
		// that result to the publish screen, which then shows 李明.
		returnTo(publish, choose);
		assertTrue(texts(publish).toString(), texts(publish).contains("李明"));
		publish.findViewById(R.id.tv_finishTime).performClick(); // the finish time as prefilled (now), confirmed
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_comfirm).performClick();
		tap(publish, "提交");
		idleUntil(publish::isFinishing, 15000);
		Map<String, Object> task = server.work.task("修剪果树");
		// responsiblerMap maps 李明's user id to his name. levelId is expected to be 21, 一般, the
		// first Severity entry, even though no level was picked.
		assertEquals(Map.of(server.user("13900000002").userId(), "李明"), task.get("responsiblerMap"));
		assertEquals("21", task.get("levelId"));

		// Now on 李明's side, the task has to show up in his own list, loaded from the server.
		Activity main2 = login("13900000002", "abc12345");
		tap(main2, "我的任务");
		Activity mine = follow(main2);
		idleUntil(() -> texts(mine).contains("修剪果树"), 15000);
		tap(mine, "修剪果树");
		Activity detail = follow(mine);
		assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("修剪果树", "到东村果园修剪桃树", "张主任")));
		tap(detail, "处理");
		// 处理 leads to the log upload screen, which shows the publisher, 张主任.
		Activity upload = follow(detail);
		assertTrue(upload instanceof LogUploadActivity);
		assertTrue(texts(upload).toString(), texts(upload).contains("张主任"));
		((EditText) upload.findViewById(R.id.et_content)).setText("已修剪完毕");
		tap(upload, "提交");
		idleUntil(upload::isFinishing, 15000);
		returnTo(detail, upload);
		// orderStatus is awaited as 2 only after the upload's result has reached the detail
		// screen.
		idleUntil(() -> "2".equals(task.get("orderStatus")), 15000);
		// The log sent through 处理 carries the id of the task it handles.
		assertEquals(task.get("taskId"), server.work.logs.get(0).get("taskId"));
	}

	/** 李明 may publish to himself; he picks a finish time a year ago: it is refused, nothing is sent. */
	@Test
	public void aFinishTimeInThePastIsRefused() {
		// The Personal authority lets 李明 publish, and publishForm then signs him in.
		server.work.authority("13900000002", "Personal");
		Activity publish = publishForm("13900000002");
		publish.findViewById(R.id.tv_finishTime).performClick();
		WheelView year = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.id_wheelview_year);
		// Moving the year wheel back one item, with the other fields left as prefilled, gives a
		// finish date a year in the past.
		year.setCurrentItem(year.getCurrentItem() - 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_comfirm).performClick();
		// Cleared after the dialog, so toast() can only return the refusal that 提交 shows.
		ShadowToast.reset();
		tap(publish, "提交");
		idleUntil(() -> toast() != null, 15000);
		assertEquals("完成日期不能早于当前日期", toast());
		// Refused on the screen: the server records no workOrderAdd.do call.
		assertTrue(server.calls("workOrderService/workOrderAdd.do").isEmpty());
	}

	/** A task 张主任 gave 李明 (kept as the stand-in keeps a published one) with 李明's reply log, as the task list hands it on. */
	private TaskList.Task repliedTask() {
		// orderStatus 1 means still to be handled and 2 means done, as the waits and asserts in
		// these tests use them. levelId 22 is 紧急 and typeId 11 is 田间指导 from setUp, and the times
		// are written as yyyyMMddHHmmss strings.
		Map<String, Object> t = Backend.map("taskId", "900", "title", "修剪果树", "content", "到东村果园修剪桃树", "typeId", "11",
				"levelId", "22", "orderStatus", "1", "publisher", "张主任", "publisherId", server.user("13900000001").userId(),
				"responsiblerMap", new LinkedHashMap<>(Map.of(server.user("13900000002").userId(), "李明")), "responsibler", "李明",
				"publishTime", "20250301080000", "finishDate", "20250310080000");
		// The task goes straight into the server's task store, with no publish screen involved.
		server.work.tasks.add(t);
		// This is the reply log, tied to the task through taskId 900.
		server.work.log("13900000002", "修剪记录", "已修剪完毕").put("taskId", "900");
		// A JSON round trip turns the map into the TaskList.Task that the detail screen takes as
		// its task_item extra.
		return new Gson().fromJson(new Gson().toJson(t), TaskList.Task.class);
	}

	/** 李明 logs in and opens the older task detail as the task list hands the task on, once it shows 转已办. */
	private Activity olderDetail(TaskList.Task task) {
		Activity main = login("13900000002", "abc12345");
		// the main screen keeps the task types that name the task's type, and the levels that mark it 紧急
		idleUntil(() -> StorageFactory.getInstance().getSharedPreference(main).getDao("type_list", TypeList.class) != null
				&& StorageFactory.getInstance().getSharedPreference(main).getDao("level_list", LevelList.class) != null, 15000);
		// Started directly with the extras the task list would pass: the task, and 待办 as address.
		Activity detail = start(TaskDetailActivity.class, new Intent().putExtra("task_item", task).putExtra("address", "待办"));
		// The detail counts as loaded once its 转已办 button text is shown.
		idleUntil(() -> texts(detail).contains("转已办"), 15000);
		return detail;
	}

	@Test
	public void theOlderTaskDetailShowsTheTaskWithItsRepliesAndMarksItDone() {
		TaskList.Task task = repliedTask();
		Activity detail = olderDetail(task);
		List<String> shown = texts(detail);
		// 紧急 and 田间指导 are the names for levelId 22 and typeId 11, taken from the cached lists
		// olderDetail waited for. The reply log shows as a line ending in its title.
		assertTrue(shown.toString(), shown.containsAll(List.of("紧急", "田间指导", "张主任", "李明", "到东村果园修剪桃树"))
				&& shown.stream().anyMatch(s -> s.endsWith("修剪记录")));
		tap(detail, "转已办");
		// Tapping 转已办 is expected to move the server's task from status 1 to 2.
		idleUntil(() -> "2".equals(server.work.task("修剪果树").get("orderStatus")), 15000);
	}

	/** The task was handed on to another technician meanwhile: the server refuses 转已办, its reason is shown. */
	@Test
	public void aTaskHandedOnMeanwhileIsNotMarkedDone() {
		TaskList.Task task = repliedTask();
		server.addUser("13900000003", "abc12345", "Technician", "赵强").location(360100);
		// The server's copy now names 赵强, while the screen still holds the copy naming 李明.
		server.work.task("修剪果树").put("responsiblerMap", Map.of(server.user("13900000003").userId(), "赵强"));
		Activity detail = olderDetail(task);
		tap(detail, "转已办");
		idleUntil(() -> "您不是该任务的执行者".equals(toast()), 15000);
		// The status is still 1: the refused request left the task unfinished.
		assertEquals("1", server.work.task("修剪果树").get("orderStatus"));
	}
}
