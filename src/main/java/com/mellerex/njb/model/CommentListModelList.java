/*
 * Response pairing a list of CommentListModel entries with an Integer-to-string map of applauding
 * users. Both start empty.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 文本回复 列表 bean
 */
public class CommentListModelList extends BaseResult implements Serializable {

    private static final long serialVersionUID = -8813849830599320546L;

    public ArrayList<CommentListModel> commentList = new ArrayList<CommentListModel>();
    public Map<Integer, String> applaudUserMap = new HashMap<Integer, String>();
}
