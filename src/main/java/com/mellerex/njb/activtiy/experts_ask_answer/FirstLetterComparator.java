/*
 * Orders AnswerModle entries by the pinyin initial in firstWorld, ignoring case, so "a" and "A"
 * compare equal.
 */
package com.mellerex.njb.activtiy.experts_ask_answer;

import com.mellerex.njb.model.AnswerModle;

import java.util.Comparator;

/**
 * Missing from the first commit; written from its caller (MyAskSelectAct.sortByFirstLetter): orders
 * the people by the pinyin initial held in firstWorld, ignoring case.
 */
final class FirstLetterComparator implements Comparator<AnswerModle> {
    final MyAskSelectAct activity;

    FirstLetterComparator(MyAskSelectAct activity) {
        this.activity = activity;
    }

    @Override
    public int compare(AnswerModle left, AnswerModle right) {
        // firstWorld must be set on both entries; a null value throws here.
        return left.firstWorld.compareToIgnoreCase(right.firstWorld);
    }
}
