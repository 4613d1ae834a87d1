/*
 * Estimates CPU usage of one process and of the whole system as percentages with two decimals,
 * from clock-tick counters in /proc/<pid>/stat and /proc/stat. Each update reads fresh counters
 * and divides their change since the previous successful update by the change in total ticks. It
 * then saves the counters as the new baseline. The getters return the last computed values, or -1
 * before any success.
 */
package com.cn21.ued.apm.util.device;

import android.Manifest;
import android.content.Context;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.support.PermissionUtils2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

public class CpuMonitor {
	/** 进程ID */
	private int pid;
	private long totalCpuTime;
	private long processCpuTime;
	private long lastTotalCpuTime;
	private long lastProcessCpuTime;
	private long idleCpuTime;
	private long lastIdleCpuTime;

	private double appCpuUsage = -1;
	private double systemCpuUsage = -1;

	/**
	 * 构造CpuMonitor
	 * 
	 * @param context
	 *            Context
	 * @param pid
	 *            进程ID
	 */
	public CpuMonitor(Context context, int pid) {
		super();
		this.pid = pid;
	}

	/**
	 * 计算系统和应用程序cpu使用率
	 */
	public void update() {
		try {
			readCpuStats();
			// Example: total ticks going 1000 to 1200, process 50 to 70 and idle 800 to 900 give
			// app 20/200 = 10.00 and system ((1200-900)-(1000-800))/200 = 50.00. If the total did
			// not change, the division gives NaN and BigDecimal throws, so the old values and
			// baselines are kept.
			double appCpuRatio = (double) (processCpuTime - lastProcessCpuTime)
					/ (totalCpuTime - lastTotalCpuTime);
			double sysIdle = (totalCpuTime - idleCpuTime)
					- (lastTotalCpuTime - lastIdleCpuTime);
			double sysCpuRatio = sysIdle
					/ (totalCpuTime - lastTotalCpuTime);
			// 保留两位小数
			appCpuUsage = new BigDecimal(100 * appCpuRatio).setScale(2,
					BigDecimal.ROUND_HALF_UP).doubleValue();
			systemCpuUsage = new BigDecimal(100 * sysCpuRatio).setScale(2,
					BigDecimal.ROUND_HALF_UP).doubleValue();
			// 保留上次的状态
			lastTotalCpuTime = totalCpuTime;
			lastProcessCpuTime = processCpuTime;
			lastIdleCpuTime = idleCpuTime;

		} catch (AssertionError ae) {
			// proceed anyway
		} catch (Throwable t) {
			// just bail
		}
	}

	/**
	 * 读取Cpu状态信息,应用程序和系统
	 */
	private void readCpuStats() {
		String appStatFile = "/proc/" + Integer.toString(pid) + "/stat";
		try {
			// The per-process file needs no storage permission; if reading it fails,
			// processCpuTime keeps its last value.
			{

				RandomAccessFile raf = new RandomAccessFile(appStatFile, "r");

				StringBuffer buffer = new StringBuffer();
				buffer.setLength(0);

				String line;
				while ((line = raf.readLine()) != null) {
					buffer.append(line + "\n");
				}

				String[] tok = buffer.toString().split(" ");

				// Fields 14 and 15 of the stat line, the process user and system times, sit at
				// zero-based indexes 13 and 14 after splitting on single spaces.
				processCpuTime = Long.parseLong(tok[13])
						+ Long.parseLong(tok[14]);

				raf.close();
			}
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		} catch (Throwable e) {

		}

		try {
			// 读取/proc/stat中的Cpu信息
			RandomAccessFile raf = new RandomAccessFile("/proc/stat", "r");
			// Tokens 1 to 7 after the leading cpu label are user, nice, system, idle, iowait, irq
			// and softirq, and they are summed as the total. Token 4 is the idle time.
			String[] tokens = raf.readLine().split("\\s+");
			idleCpuTime = Long.parseLong(tokens[4]);
			totalCpuTime = Long.parseLong(tokens[1])
					+ Long.parseLong(tokens[2]) + Long.parseLong(tokens[3])
					+ Long.parseLong(tokens[4]) + Long.parseLong(tokens[6])
					+ Long.parseLong(tokens[5]) + Long.parseLong(tokens[7]);
			raf.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		} catch (Throwable e) {

		}
	}

	/**
	 * 获取APP CPU使用率
	 * 
	 * @return APP CPU使用率
	 */
	public double getAppCpuUsage() {
		return appCpuUsage;
	}

	/**
	 * 获取SYS CPU使用率
	 * 
	 * @return SYS CPU使用率
	 */
	public double getSystemCpuUsage() {
		return systemCpuUsage;
	}

}
