/*
 * A Record whose content is one event's key/value map, which appendTo writes out as text and putTo
 * copies into a data map.
 */
package com.cn21.ued.apm.path;

import com.cn21.ued.apm.module.Record;
import com.cn21.ued.apm.path.api.Module;

import java.util.Map;

/**
 * Added with the trackers of PageModule and path.module (Click, Focus, Gesture, Input), which all keep
 * one event as its key/value pairs; each tracker stays its own class, since OperationPath tells them apart.
 */
public class FieldsRecord extends Record {

    private final Map<String, Object> fields;

    public FieldsRecord(Module module, String type, Map<String, Object> fields) {
        super(module, type);
        this.fields = fields;
    }

    @Override
    protected void appendTo(StringBuilder sb) {
        // Each entry is written as key=value plus a comma, in the map's iteration order, and the
        // last comma is then cut, so {a=1, b=2} gives a=1,b=2.
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            sb.append(e.getKey()).append('=').append(formatValue(e.getValue(), null)).append(',');
        }
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
    }

    @Override
    protected void putTo(Map<String, Object> data) {
        // Entries with keys already in data are overwritten by the event's values.
        data.putAll(fields);
    }
}
