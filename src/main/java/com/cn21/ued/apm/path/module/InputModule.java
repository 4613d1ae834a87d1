/*
 * Declares the "input" module and its Tracker, a FieldsRecord of record type "input" that holds an
 * input event's fields as given.
 */
package com.cn21.ued.apm.path.module;

import com.cn21.ued.apm.module.BaseModule;
import com.cn21.ued.apm.path.FieldsRecord;
import com.cn21.ued.apm.path.api.Module;

import java.util.Map;

/**
 * Missing from the first commit; written from its caller path.OperationPath, which turns the
 * text input events of this module's Tracker (keys actionType, viewIdName, inputStartTime, viewName) into path entries.
 */
public class InputModule extends BaseModule {

    /**
     * The module name "input" matches the type carried by its Tracker records.
     */
    public InputModule() {
        super("input");
    }

    /** 输入事件记录，字段即事件的键值对 */
    public static class Tracker extends FieldsRecord {

        public Tracker(Module module, Map<String, Object> fields) {
            super(module, "input", fields);
        }
    }
}
