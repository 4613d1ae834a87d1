/*
 * Filters one list of search-type beans down to those whose id also appears in a second list. The
 * result keeps the first list's order and its own duplicates.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.SearchTypeBean;

import java.util.ArrayList;
import java.util.List;

public class JiHeChaChong {

    public static ArrayList<SearchTypeBean> shaixuan(List<SearchTypeBean> beans, List<SearchTypeBean> beans1) {
        ArrayList<SearchTypeBean> xiangtong = new ArrayList<>();
        for (SearchTypeBean sel : beans) {
            boolean flag = false;
            for (SearchTypeBean allSel : beans1) {
                // The inner scan stops at the first matching id, so each element of beans is added
                // at most once however many matches beans1 holds.
                if (sel.getId() == allSel.getId()) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                xiangtong.add(sel);
            }
        }
        return xiangtong;
    }
}
