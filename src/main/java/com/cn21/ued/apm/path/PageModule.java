/*
 * Declares the "page" module and its Tracker, a FieldsRecord of record type "page" that holds a
 * page event's fields as given.
 */
package com.cn21.ued.apm.path;

import com.cn21.ued.apm.module.BaseModule;
import com.cn21.ued.apm.path.api.Module;

import java.util.Map;

/**
 * Missing from the first commit; written from its caller path.OperationPath, which turns the
 * page appear/disappear events of this module's Tracker (keys eventType, timestamp, screenPath, actionType) into path entries.
 */
public class PageModule extends BaseModule {

    /**
     * The module name "page" matches the type carried by its Tracker records.
     */
    public PageModule() {
        super("page");
    }

    /** 页面事件记录，字段即事件的键值对 */
    public static class Tracker extends FieldsRecord {

        public Tracker(Module module, Map<String, Object> fields) {
            super(module, "page", fields);
        }
    }
}
