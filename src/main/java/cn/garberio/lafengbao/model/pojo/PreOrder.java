/*
 * Holds the summary fields for one order row: id, name, avatar, company name, goods use, quantity
 * and unit, province and city for each end, order number and creation time. It is a smaller plain
 * bean than OrderDetail, with no area or street fields, filled through its no-argument constructor
 * and setters.
 */
package cn.garberio.lafengbao.model.pojo;

/**
 * One row of the sent or accepted order lists.
 */
public class PreOrder {

    /**
     * id is an int while orderNum is a String; the two are independent fields, and nothing here
     * checks one against the other.
     */
    private int id;
    private String name;
    private String avatar;
    private String companyName;
    private String goodUse;
    /**
     * goodNum and goodUnit come as a pair, the count and its unit, and both are needed to show an
     * amount.
     */
    private int goodNum;
    private String goodUnit;
    /**
     * Only province and city are kept for each end, so any place label built from this row has no
     * area or street part.
     */
    private String goodProvince;
    private String goodCity;
    private String toProvince;
    private String toCity;
    private String orderNum;
    /**
     * orderCreated is a long, wide enough for a millisecond timestamp; it reads 0 when unset.
     */
    private long orderCreated;

    public PreOrder() {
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getGoodUse() {
        return goodUse;
    }

    public void setGoodUse(String goodUse) {
        this.goodUse = goodUse;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public String getGoodUnit() {
        return goodUnit;
    }

    public void setGoodUnit(String goodUnit) {
        this.goodUnit = goodUnit;
    }

    public String getGoodProvince() {
        return goodProvince;
    }

    public void setGoodProvince(String goodProvince) {
        this.goodProvince = goodProvince;
    }

    public String getGoodCity() {
        return goodCity;
    }

    public void setGoodCity(String goodCity) {
        this.goodCity = goodCity;
    }

    public String getToProvince() {
        return toProvince;
    }

    public void setToProvince(String toProvince) {
        this.toProvince = toProvince;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public long getOrderCreated() {
        return orderCreated;
    }

    public void setOrderCreated(long orderCreated) {
        this.orderCreated = orderCreated;
    }
}
