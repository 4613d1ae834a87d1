/*
 * Collects text lines in a private buffer and moves them into the shared
 * UedApplicaionData.logBuffer on flush; clear empties both. Each buffer is locked on its own
 * object. flush holds pending's lock while it takes logBuffer's, so no line can be appended
 * between the copy and the reset.
 */
package com.cn21.ued.apm.event;

import com.cn21.ued.apm.constants.UedApplicaionData;

/**
 * Missing from the first commit; written from its caller CrashHandler, which flushes it before it
 * reads UedApplicaionData.logBuffer into a crash report and clears it afterwards. The pending line
 * (touches recorded since the last flush) is moved into logBuffer.
 */
public class EventBuffer {
    private static final StringBuilder pending = new StringBuilder();

    public static void append(String line) {
        synchronized (pending) {
            // Each line gets a trailing newline, so append("a") then append("b") leaves "a\nb\n".
            pending.append(line).append('\n');
        }
    }

    public static void flush() {
        synchronized (pending) {
            // An empty buffer skips the logBuffer lock entirely.
            if (pending.length() > 0) {
                synchronized (UedApplicaionData.logBuffer) {
                    UedApplicaionData.logBuffer.append(pending);
                }
                pending.setLength(0);
            }
        }
    }

    public static void clear() {
        synchronized (pending) {
            pending.setLength(0);
        }
        // clear releases pending's lock before it takes logBuffer's, so unlike flush it never
        // holds both at once.
        synchronized (UedApplicaionData.logBuffer) {
            UedApplicaionData.logBuffer.setLength(0);
        }
    }
}
