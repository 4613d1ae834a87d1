/*
 * Provides the base for modules: it keeps a tag, an enabled flag and a Reporter that attach stores
 * and destroy clears. report forwards an event to that Reporter with this module as the source,
 * and returns false while unattached or for a null event. reportError wraps a throwable and
 * category in an ErrorRecord and sends it through the same path.
 */
package com.cn21.ued.apm.module;

import android.app.Activity;

import com.cn21.ued.apm.path.Reporter;
import com.cn21.ued.apm.path.api.Event;
import com.cn21.ued.apm.path.api.Module;

import java.util.Map;

/**
 * 模块基类
 *
 * <ul>
 *     <li>{@link #attach(Reporter, Activity)} 会把 {@code reporter} 保存到 {@link #reporter}。
 *     <li>{@link #destroy()} 会把 {@link #reporter} 置空。
 *     <li>{@link #setEnabled(boolean)} 设置是否启用。
 * </ul>
 *
 */
public abstract class BaseModule implements Module {
    /**
     * 是否启用，默认是 {@code true}。
     *
     * @see #setEnabled(boolean)
     */
    private boolean enabled = true;
    /**
     * 用于上报事件记录的记录器
     */
    protected Reporter reporter;

    /**
     * Set only by the constructor and read back through getTag.
     */
    private String mTag;

    public BaseModule(String tag) {
        this.mTag = tag;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    protected String getTag() {
        return mTag;
    }


    @Override
    public void attach(Reporter reporter, Activity rootActivity) {
        this.reporter = reporter;
    }

    /** 上报一个出错模块记录 */
    public void reportError(Throwable throwable, String category) {
        // Because this goes through report, the error is dropped and nothing is thrown when no
        // reporter is attached.
        report(new ErrorRecord(throwable, category));
    }


    /**
     * 把事件记录 {@code event} 交给 {@link Reporter#report(Module, Event)} 方法。
     * <p>记录器为空或事件为空时不上报。</p>
     *
     * @param event 事件记录
     * @return 是否上报成功
     */
    public boolean report(Event event) {
        if (reporter != null && event != null) {
            return reporter.report(this, event);
        }
        return false;
    }

    @Override
    public void destroy() {
        // After this, report returns false until attach is called again.
        if (reporter != null) {
            reporter = null;
        }
    }

    public static class ErrorRecord extends Record {

        Throwable throwable;
        String mCategory;

        protected ErrorRecord(Throwable e, String category) {
            super(null, "error");
            this.throwable = e;
            this.mCategory = category;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public String getCategory() {
            return mCategory;
        }

        @Override
        protected void appendTo(StringBuilder sb) {
            // The text form holds only the error and the time, while putTo also carries the
            // category.
            sb.append("error").append('=').append(toText(getThrowable())).append(',');
            sb.append("time").append('=').append(formatValue(getTimestamp(), null)).append(',');
            // Removes the trailing comma added after the time, leaving the form "error=…,time=…".
            sb.deleteCharAt(sb.length() - 1);
        }

        @Override
        protected void putTo(Map<String, Object> data) {
            data.put("error", getThrowable());
            data.put("category", getCategory());
            data.put("time", getTimestamp());
        }
    }
}
