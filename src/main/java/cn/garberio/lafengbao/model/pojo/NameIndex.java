/*
 * Pairs a numeric id with a goods name as a plain bean; an unset id reads as 0 and an unset name
 * as null.
 */
package cn.garberio.lafengbao.model.pojo;

/**
 * A saved goods name.
 */
public class NameIndex {

    private int id;
    private String name;

    public NameIndex() {
    }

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
}
