/*
 * Adds two score values to DeleteBean's status and message, both filled by Gson from the same
 * reply.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

/** Missing from the first commit; written from its callers: the answer to a new question, with the score before and after (status and message come from DeleteBean). */
public class JiFenBean extends DeleteBean {
    /**
     * Held as doubles, so fractional scores are read intact. Both fields are 0.0 when their key is
     * absent.
     */
    private double score;
    private double pre_score;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getPre_score() {
        return pre_score;
    }

    public void setPre_score(double pre_score) {
        this.pre_score = pre_score;
    }
}
