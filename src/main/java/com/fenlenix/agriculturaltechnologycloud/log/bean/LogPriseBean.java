package com.fenlenix.agriculturaltechnologycloud.log.bean;

import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.DeleteBean;

/** Missing from the first commit; written from its callers: the answer to a log like (status 200 is success); the same keys as DeleteBean. */
public class LogPriseBean extends DeleteBean {
}
