/*
 * Plain holder for one type entry with getters and setters and no parcelling. parentid and icon
 * are typed Object, so whatever value a caller or deserializer sets for them is kept as is and
 * callers must check its type before use; the other six fields are strings or ints.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

public class TypeBean {

    private int id;
    private String name;
    /**
     * Object-typed, so this may hold null, a string or any other value passed to setParentid.
     */
    private Object parentid;
    private int typeid;
    private int expertype;
    private String innertypeids;
    private int orderid;
    private Object icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getParentid() {
        return parentid;
    }

    public void setParentid(Object parentid) {
        this.parentid = parentid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getExpertype() {
        return expertype;
    }

    public void setExpertype(int expertype) {
        this.expertype = expertype;
    }

    public String getInnertypeids() {
        return innertypeids;
    }

    public void setInnertypeids(String innertypeids) {
        this.innertypeids = innertypeids;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }
}
