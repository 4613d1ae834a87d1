package com.cn21.ued.apm.path;

import com.cn21.ued.apm.path.api.Event;
import com.cn21.ued.apm.path.api.Module;

/**
 * Missing from the first commit; written from its caller module.BaseModule, which hands each
 * event record of a module to the reporter it was attached to.
 */
public interface Reporter {

    /**
     * @return 是否上报成功
     */
    boolean report(Module module, Event event);
}
