/*
 * Serializable list of department or position entries, each a string id and name, in a list that
 * starts empty. It does not extend BaseResult, so it has no response code.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DepAndPosList implements Serializable {

    public List<DepAndPostModel> list = new ArrayList<DepAndPostModel>();

    private static final long serialVersionUID = 62632084088220215L;

    public static class DepAndPostModel implements Serializable {

        private static final long serialVersionUID = -2190264309032162320L;
        //部门或者岗位id
        public String id;
        //部门或者岗位名字
        public String name;

    }

}
