/*
 * Holds one inquiry: goods use, quantity and unit, category, two sets of address parts, arrival
 * and pay types, freight, cover pictures, timing, phone display, creator and role, two counters
 * and status. As a Parcelable it can pass between Android components. The Parcel constructor reads
 * the 32 fields in exactly the order writeToParcel writes them: 13 with readInt, 2 with readLong
 * and 17 with readString. Everything else is getter/setter pairs that touch only the fields.
 */
package cn.garberio.lafengbao.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An inquiry (询盘). goodCover holds comma-separated picture URLs, freight the text of a
 * Freight, goodTime and created are epoch milliseconds.
 */
public class MyQuery implements Parcelable {

    private int id;
    private String goodUse;
    /**
     * goodNum holds the count and goodUnit holds its unit as separate fields, so showing an amount
     * like 20 with its unit needs both.
     */
    private int goodNum;
    private String goodUnit;
    /**
     * Two address sets sit side by side: the to* fields with detailAddress and toAddress, and the
     * good* fields further down. Nothing here checks one set against the other or fills one from
     * the other.
     */
    private String toProvince;
    private String toCity;
    private String toArea;
    private String detailAddress;
    private int categoryId;
    private String categoryName;
    private String goodProvince;
    private String goodCity;
    private String goodArea;
    private String goodAddress;
    private String toAddress;
    /**
     * arriveType, payType, showPhone, role and status are bare int codes. This class maps none of
     * them to names, and each reads 0 when unset.
     */
    private int arriveType;
    /**
     * freight is kept and parceled as a String with writeString; this class never turns it into
     * any other object.
     */
    private String freight;
    private int payType;
    private int totalNum;
    private String goodCover;
    private String title;
    /**
     * goodTime and created are longs, parceled with writeLong/readLong. Stored as ints they would
     * overflow past 2,147,483,647 ms, about 24.8 days of milliseconds.
     */
    private long goodTime;
    private int goodPassTime;
    private int showPhone;
    private String phone;
    private long created;
    /**
     * creater is an int id, parceled with writeInt; it reads 0 when unset.
     */
    private int creater;
    private int role;
    /**
     * leaveNum and askerNum are independent counts; nothing here keeps any relation between them.
     */
    private int leaveNum;
    private int askerNum;
    private int status;
    private String name;

    public MyQuery() {
    }

    /**
     * Reads strictly by position, so each call must match the write at the same place in
     * writeToParcel, type included. Reading goodTime with readInt instead of readLong would take
     * only 4 of its 8 bytes and misalign every field after it. A string written as null comes back
     * as null.
     */
    protected MyQuery(Parcel in) {
        id = in.readInt();
        goodUse = in.readString();
        goodNum = in.readInt();
        goodUnit = in.readString();
        toProvince = in.readString();
        toCity = in.readString();
        toArea = in.readString();
        detailAddress = in.readString();
        categoryId = in.readInt();
        categoryName = in.readString();
        goodProvince = in.readString();
        goodCity = in.readString();
        goodArea = in.readString();
        goodAddress = in.readString();
        toAddress = in.readString();
        arriveType = in.readInt();
        freight = in.readString();
        payType = in.readInt();
        totalNum = in.readInt();
        goodCover = in.readString();
        title = in.readString();
        goodTime = in.readLong();
        goodPassTime = in.readInt();
        showPhone = in.readInt();
        phone = in.readString();
        created = in.readLong();
        creater = in.readInt();
        role = in.readInt();
        leaveNum = in.readInt();
        askerNum = in.readInt();
        status = in.readInt();
        name = in.readString();
    }

    /**
     * Android finds this public static final field by name when unparceling a MyQuery.
     * createFromParcel hands off to the Parcel constructor, and newArray gives a null-filled array
     * of the requested size.
     */
    public static final Creator<MyQuery> CREATOR = new Creator<MyQuery>() {
        @Override
        public MyQuery createFromParcel(Parcel in) {
            return new MyQuery(in);
        }

        @Override
        public MyQuery[] newArray(int size) {
            return new MyQuery[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public String getGoodAddress() {
        return goodAddress;
    }

    public void setGoodAddress(String goodAddress) {
        this.goodAddress = goodAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getGoodCover() {
        return goodCover;
    }

    /**
     * Takes the whole comma-joined string, so "a.jpg,b.jpg" gives two pictures once it is split on
     * the comma; no splitting happens here.
     */
    public void setGoodCover(String goodCover) {
        this.goodCover = goodCover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getGoodTime() {
        return goodTime;
    }

    public void setGoodTime(long goodTime) {
        this.goodTime = goodTime;
    }

    public int getGoodPassTime() {
        return goodPassTime;
    }

    public void setGoodPassTime(int goodPassTime) {
        this.goodPassTime = goodPassTime;
    }

    public int getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(int showPhone) {
        this.showPhone = showPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getCreater() {
        return creater;
    }

    public void setCreater(int creater) {
        this.creater = creater;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }

    public int getAskerNum() {
        return askerNum;
    }

    public void setAskerNum(int askerNum) {
        this.askerNum = askerNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 32 fields in declaration order, the same order the Parcel constructor reads.
     * Adding a field means one write here and one read there, at the same position and of the same
     * type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(goodUse);
        dest.writeInt(goodNum);
        dest.writeString(goodUnit);
        dest.writeString(toProvince);
        dest.writeString(toCity);
        dest.writeString(toArea);
        dest.writeString(detailAddress);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(goodProvince);
        dest.writeString(goodCity);
        dest.writeString(goodArea);
        dest.writeString(goodAddress);
        dest.writeString(toAddress);
        dest.writeInt(arriveType);
        dest.writeString(freight);
        dest.writeInt(payType);
        dest.writeInt(totalNum);
        dest.writeString(goodCover);
        dest.writeString(title);
        dest.writeLong(goodTime);
        dest.writeInt(goodPassTime);
        dest.writeInt(showPhone);
        dest.writeString(phone);
        dest.writeLong(created);
        dest.writeInt(creater);
        dest.writeInt(role);
        dest.writeInt(leaveNum);
        dest.writeInt(askerNum);
        dest.writeInt(status);
        dest.writeString(name);
    }
}
