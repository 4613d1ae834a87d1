/*
 * Declares the "focus" module and its Tracker, a FieldsRecord of record type "focus" that holds a
 * focus event's fields as given.
 */
package com.cn21.ued.apm.path.module;

import com.cn21.ued.apm.module.BaseModule;
import com.cn21.ued.apm.path.FieldsRecord;
import com.cn21.ued.apm.path.api.Module;

import java.util.Map;

/**
 * Missing from the first commit; written from its caller path.OperationPath, which turns the
 * input focus events of this module's Tracker (keys actionType, viewIdName, timestamp, viewName) into path entries.
 */
public class FocusModule extends BaseModule {

    /**
     * The module name "focus" matches the type carried by its Tracker records.
     */
    public FocusModule() {
        super("focus");
    }

    /** 焦点事件记录，字段即事件的键值对 */
    public static class Tracker extends FieldsRecord {

        public Tracker(Module module, Map<String, Object> fields) {
            super(module, "focus", fields);
        }
    }
}
