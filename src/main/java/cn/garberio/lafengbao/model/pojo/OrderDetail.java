/*
 * Holds the full view of one order: an avatar, company name and name, the goods use, quantity,
 * unit and cover pictures, two sets of address parts, arrival and pay types, freight, goods time,
 * and the order number and creation time. It is a plain bean with a no-argument constructor and a
 * getter/setter pair for each field, so a mapper fills it by property name. It is not Parcelable.
 */
package cn.garberio.lafengbao.model.pojo;

/**
 * Times are epoch milliseconds; goodCover holds comma-separated picture URLs.
 */
public class OrderDetail {

    private String avatar;
    private String companyName;
    private String name;
    private String goodUse;
    /**
     * The to* fields and the good* fields are two separate sets of address parts. Only the to side
     * has a street-level field here, toAddress, beside deatilAddress, and nothing ties the two
     * sets together.
     */
    private String toProvince;
    private String toCity;
    private String toArea;
    private String toAddress;
    private String goodProvince;
    private String goodCity;
    private String goodArea;
    /**
     * arriveType and payType are bare int codes that this class does not translate; both read 0
     * when unset.
     */
    private int arriveType;
    /**
     * freight is plain text here, and this class does no parsing of it.
     */
    private String freight;
    private long goodTime;
    /**
     * The property name follows the field spelling, deatilAddress, through getDeatilAddress and
     * setDeatilAddress. A name-based mapper such as fastjson therefore expects a key spelled the
     * same way, and renaming the field or its accessors would stop that value from being filled.
     */
    private String deatilAddress;
    private String goodCover;
    /**
     * totalNum and goodNum are two independent ints; nothing here derives one from the other.
     */
    private int totalNum;
    private int goodNum;
    private String goodUnit;
    private int payType;
    /**
     * goodTime and orderCreated are longs, so millisecond timestamps fit without the overflow an
     * int would hit after 2,147,483,647 ms. Both read 0 when unset.
     */
    private long orderCreated;
    /**
     * orderNum is a String, not a number, so leading zeros or letters in it survive exactly as
     * given.
     */
    private String orderNum;

    public OrderDetail() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodUse() {
        return goodUse;
    }

    public void setGoodUse(String goodUse) {
        this.goodUse = goodUse;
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

    public String getToArea() {
        return toArea;
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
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

    public String getGoodArea() {
        return goodArea;
    }

    public void setGoodArea(String goodArea) {
        this.goodArea = goodArea;
    }

    public int getArriveType() {
        return arriveType;
    }

    public void setArriveType(int arriveType) {
        this.arriveType = arriveType;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public long getGoodTime() {
        return goodTime;
    }

    public void setGoodTime(long goodTime) {
        this.goodTime = goodTime;
    }

    public String getDeatilAddress() {
        return deatilAddress;
    }

    public void setDeatilAddress(String deatilAddress) {
        this.deatilAddress = deatilAddress;
    }

    public String getGoodCover() {
        return goodCover;
    }

    public void setGoodCover(String goodCover) {
        this.goodCover = goodCover;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getOrderCreated() {
        return orderCreated;
    }

    public void setOrderCreated(long orderCreated) {
        this.orderCreated = orderCreated;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
