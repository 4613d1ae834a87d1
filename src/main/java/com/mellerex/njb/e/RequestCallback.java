package com.mellerex.njb.e;

/**
 * Missing from the first commit; an older name of com.mellerex.njb.task.RequestCallback, used by older
 * screens: the same callback under this package.
 */
public interface RequestCallback<T> extends com.mellerex.njb.task.RequestCallback<T> {
}
