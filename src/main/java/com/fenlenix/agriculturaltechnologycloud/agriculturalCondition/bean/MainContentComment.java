package com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.bean;

import java.io.Serializable;

/** Missing from the first commit; named by ContentActivity's comment list, which reads no member of it yet. */
public class MainContentComment implements Serializable {
}
