package com.cn21.ued.apm.path.api;

import java.util.Map;

/**
 * Missing from the first commit; written from its callers module.BaseModule, path.Reporter and
 * path.OperationPath: one event record a module reports (the same type OperationPath receives).
 */
public interface Event {

    /** 事件类型，如 "error" */
    String getType();

    /** 事件发生时间（毫秒） */
    long getTimestamp();

    /** 事件字段，键值对形式，供 OperationPath 生成路径 */
    Map<String, Object> toMap();
}
