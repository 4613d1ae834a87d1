/*
 * Result carrying a list of HotWord entries, each an int id and a name. The list starts empty, so
 * it is non-null by default.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 模块描述：知识搜索热词 实体
 */
public class KnowledgeHotWordRes extends BaseResult implements Serializable
{

    private static final long serialVersionUID = -4620408524903274357L;

    public List<HotWord> hotWords = new ArrayList<HotWord>();

    public static class HotWord implements Serializable
    {
        private static final long serialVersionUID = 7392624827297172021L;
        public int id;
        public String name;
    }
}
