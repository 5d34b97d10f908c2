/*
 * Pairs a numeric category id with its display name as a plain bean; an unset id reads as 0 and an
 * unset name as null.
 */
package cn.garberio.lafengbao.model.pojo;

public class Category {

    private int id;
    private String name;

    public Category() {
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
