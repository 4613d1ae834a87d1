/*
 * Declares the "gesture" module and its Tracker, a FieldsRecord of record type "gesture" that
 * holds a gesture event's fields as given.
 */
package com.cn21.ued.apm.path.module;

import com.cn21.ued.apm.module.BaseModule;
import com.cn21.ued.apm.path.FieldsRecord;
import com.cn21.ued.apm.path.api.Module;

import java.util.Map;

/**
 * Missing from the first commit; written from its caller path.OperationPath, which turns the
 * gesture events of this module's Tracker (keys downTime, viewIdName, actionType, viewName) into path entries.
 */
public class GestureModule extends BaseModule {

    /**
     * The module name "gesture" matches the type carried by its Tracker records.
     */
    public GestureModule() {
        super("gesture");
    }

    /** 手势事件记录，字段即事件的键值对 */
    public static class Tracker extends FieldsRecord {

        public Tracker(Module module, Map<String, Object> fields) {
            super(module, "gesture", fields);
        }
    }
}
