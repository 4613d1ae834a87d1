/*
 * Catches uncaught exceptions and turns the stack trace into text. It hands that text to a
 * CrashUploadTask on a new thread, then passes the exception on to the handler that was installed
 * before. The upload URL and the previous handler are both captured when the handler is built, not
 * when a crash happens.
 */
package com.mellerex.yun.stat;

import android.content.Context;

import com.mellerex.yun.preference.SdkPreference;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;

final class CrashHandler implements UncaughtExceptionHandler {

    String statUrl;
    Context context;
    private UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        statUrl = SdkPreference.getInstance(context).getBatchStatUrl();
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        String stackTrace = info.toString();
        printWriter.close();
        if(statUrl != null) {
            CrashUploadTask uploadTask = new CrashUploadTask(this, stackTrace);
            Thread uploadThread = new Thread(uploadTask);
            uploadThread.start();
            try {
                // Waits for the upload or database save to finish before the previous handler
                // runs; an interrupt restores the interrupt flag and goes straight on.
                uploadThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        defaultHandler.uncaughtException(thread, ex);
    }

}
