/*
 * Holds the server endpoints for the expert, question-and-answer and knowledge features. The base
 * URL is read once, when the class is first loaded, from the njtg.base.url system property, with a
 * built-in default. Only EXPERTRESULTS is a full URL built from it; the other constants are bare
 * relative paths that callers must join to a base themselves.
 */
package com.fenlenix.agriculturaltechnologycloud.main.net;

public class ATConstants {

    /**
     * The property is read during class initialization, so changing it after this class is loaded
     * has no effect on this value or on EXPERTRESULTS.
     */
    public static final String BaseUrL = System.getProperty("njtg.base.url", "http://svc.agricloud.example//");
    public static final String EXPERTRESULTS = BaseUrL + "/mobile/achievement/list.shtml";
    public static final String QUESTION_CONTENT = "mobile/techQA/quesDetail.shtml";
    public static final String REPEATED_ANSWER_LIST = "mobile/techQA/replyDetail.shtml";
    public static final String PRAISE_ANSWER = "mobile/techQA/clickPraise.shtml";
    public static final String UNPRAISE_ANSWER = "mobile/techQA/clickUnpraise.shtml";
    public static final String QUESTION_LIST = "mobile/techQA/questionList.shtml";
    public static final String EXPERT_ANSWER = "mobile/knowledge/insertAnswerAndroid.shtml";
    public static final String ZAN_QUESTION = "mobile/techQA/addLike.shtml";
    public static final String CANCEL_ZAN_QUESTION = "mobile/techQA/deleteLike.shtml";
    public static final String ADD_QUESTION = "mobile/techQA/addQuestion.shtml";
    public static final String SCORE_EXPERT_ANSWER = "mobile/knowledge/insertComment.shtml";
    public static final String QUESTION_TYPE = "mobile/question/type/list.shtml";

}
