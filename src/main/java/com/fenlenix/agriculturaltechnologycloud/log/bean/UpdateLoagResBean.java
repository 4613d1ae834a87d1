package com.fenlenix.agriculturaltechnologycloud.log.bean;

import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.JiFenBean;

/** Missing from the first commit; written from its callers: the answer to an uploaded log, with the score before and after; the same keys as JiFenBean. */
public class UpdateLoagResBean extends JiFenBean {
}
