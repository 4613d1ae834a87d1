/*
 * Provides logging where the error, warn and debug calls drop their messages and only logInfo
 * writes to the Android info log. Each logInfo message is prefixed with the calling file name,
 * method and line, taken from a fresh stack trace. These caller details pass from updateCallerInfo
 * to buildMessage through static fields, so concurrent calls can mix them.
 */
package com.cn21.ued.apm.util.log;

import android.util.Log;

public class Logger2 {
	private static String className;
	private static String currentMethod;
	private static int currentLine;
	
	private static String buildMessage(String msg) {

		StringBuffer bufffer = new StringBuffer();
		try {
			// Produces text such as "[run() line:42] msg", which logInfo prefixes with the class
			// name.
			bufffer.append("[").append(currentMethod).append("()");
			bufffer.append(" line:").append(currentLine).append("] ").append(msg);
		} catch (Exception ex) {

		}

		return bufffer.toString();
	}

	private static void updateCallerInfo(StackTraceElement[] sts) {
		try {
			// sts[0] is logInfo itself and sts[1] its caller; "Foo.java" becomes "Foo". On an
			// exception the fields keep the previous caller's values.
			className = sts[1].getFileName().split("\\.")[0];
			currentMethod = sts[1].getMethodName();
			currentLine = sts[1].getLineNumber(); 
		} catch (Exception e) {
		
		}
 
	}

    /**
     * Empty body: error messages, including the upgrade failure from SqliteDBHelper, produce no
     * output.
     */
    public static void logError(String tag, String message) {
    }

    public static void logWarn(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }
    
    public static void logInfo(String tag, String message) {
		StackTraceElement[] sts = (new Throwable()).getStackTrace();
		updateCallerInfo(sts);
		Log.i(tag, className + buildMessage(message));
    } 
}
