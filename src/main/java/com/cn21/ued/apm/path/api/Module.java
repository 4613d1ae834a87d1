/*
 * Contract of a tracking module: it can be switched on or off, it is bound to a Reporter and a
 * root activity before it reports, and it is destroyed at the end.
 */
package com.cn21.ued.apm.path.api;

import android.app.Activity;

import com.cn21.ued.apm.path.Reporter;

/**
 * Missing from the first commit; written from its implementer module.BaseModule: a tracking module
 * that is attached to a reporter, can be switched on and off, and is destroyed at the end.
 */
public interface Module {

    void setEnabled(boolean enabled);

    boolean isEnabled();

    /** 绑定记录器，之后模块通过它上报事件 */
    void attach(Reporter reporter, Activity rootActivity);

    void destroy();
}
