/*
 * Walks the launch path by hand and prints what each screen shows. It fills the shared Backend
 * with a province and city, a Technician user at 360100, and a three-channel menu. It then starts
 * InitAct and follows it to the next screen. If that screen is the Instruction guide, it swipes
 * through to the login screen. It types the login and follows to the main screen, printing each
 * screen's class name and its visible texts.
 */
package com.mellerex.njb;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;

import android.app.Activity;

import backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The README's start command (not part of the test run): starts the stand-in server, registers a
 * user in it, launches InitAct and prints, screen by screen, what each screen shows, down to the
 * main screen NewMainAct2.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/** Runs before the application starts: the monitoring agent it starts then posts to the stand-in. */
	@BeforeClass
	public static void standIns() {
		Backend.shared();
	}

	@Test
	public void run() {
		// No reset here: the places and user are added to the shared instance as it stands.
		Backend server = Backend.shared();
		server.place(360000, 10000, 2, "江西省");
		server.place(360100, 360000, 3, "南昌市");
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(Arrays.asList(
				Backend.channel("农事", Backend.module("1013", "1", "价格信息", ""), Backend.module("1000", "1", "我的任务", "")),
				Backend.channel("交流", Backend.module("1010", "1", "通讯录", "")),
				Backend.channel("服务", Backend.module("1012", "1", "农技知识", ""), Backend.module("1004", "1", "田园相册", ""))));
		// A null intent makes InitAct start as it would from the launcher.
		Activity screen = start(InitAct.class, null);
		show(screen);
		screen = follow(screen);
		show(screen);
		// Instruction shows only on some runs, so the guide is swiped through only when it
		// appears.
		if (screen instanceof Instruction) {
			screen = StartTest.swipeThroughGuide(screen);
			show(screen);
		}
		StartTest.typeLogin(screen, "13900000001", "abc12345");
		System.out.println("(logging in as 13900000001)");
		screen = follow(screen);
		show(screen);
	}

	/**
	 * Prints the screen's simple class name, then each visible text on its own indented line, in
	 * layout order.
	 */
	private static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		for (String t : texts(screen)) System.out.println("   " + t);
	}
}
