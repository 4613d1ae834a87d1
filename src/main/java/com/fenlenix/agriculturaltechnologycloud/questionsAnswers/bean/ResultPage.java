/*
 * Generic base for paged server answers. Each subclass binds T to its own entry type and inherits
 * the single result list, which stays null until set and is stored without copying.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import java.io.Serializable;
import java.util.List;

/** Not in the first commit; added to share the one JSON list named "result" of NJHomeMineListBean, ATQuestionList, ReplyResponse, NewReplyBean and NewNongQingBean (T is each bean's own ResultBean). */
public class ResultPage<T> implements Serializable {
    private List<T> result;

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
