/*
 * Base for module events. The module, type name and creation time are fixed at construction, and
 * the event's own fields are left to subclasses through two hooks. toString wraps appendTo's text
 * in the type and braces. toMap collects putTo's entries in a new HashMap on each call. The static
 * helpers give subclasses text for values and throwables that tolerates null.
 */
package com.cn21.ued.apm.module;

import com.cn21.ued.apm.path.api.Event;
import com.cn21.ued.apm.path.api.Module;
import com.cn21.ued.apm.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Missing from the first commit; written from its subclasses (BaseModule.ErrorRecord and the
 * trackers in path.module): an event record of a module, stamped with its creation time, whose
 * fields the subclass writes as text (appendTo) and as a map (putTo).
 */
public abstract class Record implements Event {

    private final Module module;
    private final String type;
    private final long timestamp;

    protected Record(Module module, String type) {
        this.module = module;
        this.type = type;
        // Wall-clock milliseconds taken when the subclass constructor calls super, so the time
        // marks creation, not when the record is written out.
        this.timestamp = System.currentTimeMillis();
    }

    public Module getModule() {
        return module;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /** 以 "key=value,..." 形式写出字段 */
    protected abstract void appendTo(StringBuilder sb);

    /** 把字段放进 data */
    protected abstract void putTo(Map<String, Object> data);

    @Override
    public Map<String, Object> toMap() {
        // A new map on every call, so callers may change it without affecting the record.
        Map<String, Object> data = new HashMap<String, Object>();
        putTo(data);
        return data;
    }

    @Override
    public String toString() {
        // For type "error" and a subclass that writes "code=1", the result is "error{code=1}".
        StringBuilder sb = new StringBuilder(type).append('{');
        appendTo(sb);
        return sb.append('}').toString();
    }

    /** 异常的堆栈文本，null 时为 "null" */
    protected static String toText(Throwable throwable) {
        return throwable == null ? "null" : CommonUtils.stackTraceToString(throwable);
    }

    /** 值的文本形式，值为 null 时返回 defaultText */
    protected static String formatValue(Object value, String defaultText) {
        return value == null ? defaultText : String.valueOf(value);
    }
}
