/*
 * Collects a company application's fields: identity-card fields, name, category, product, company
 * name, location, cover pictures, licenses, a type code and contact. As a Parcelable it can travel
 * between Android components. Its fields match Company's, except that it has no id, status or
 * reason and adds type. The Parcel constructor reads the 18 fields in the order writeToParcel
 * writes them, 2 with readInt and 16 with readString.
 */
package cn.garberio.lafengbao.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The company application, filled over UpgradeS2..S4.
 */
public class UpgradePackage implements Parcelable {

    /**
     * idCard is a text field next to the three idCard* fields. As a String it keeps leading zeros
     * or a letter, which a numeric type would lose.
     */
    private String idCardA;
    private String idCardB;
    private String idCardHand;
    private String idCard;
    private String name;
    private int categoryId;
    private String categoryName;
    private String product;
    private String companyName;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * cover holds picture references as one string; this class does no splitting or joining.
     */
    private String cover;
    private String license;
    private String roadTransportLicense;
    /**
     * type is an int code that this class gives no meaning. A package never given a type parcels
     * it as 0, just as any unset string parcels as null.
     */
    private int type;
    private String contact;

    public UpgradePackage() {
    }

    /**
     * Reads strictly by position against writeToParcel: 5 strings, then the categoryId int, then
     * 10 strings, then the type int, then contact. Moving any read or changing its type shifts
     * every field after it. A null string comes back as null, so a partly filled package survives
     * a round trip unchanged.
     */
    protected UpgradePackage(Parcel in) {
        idCardA = in.readString();
        idCardB = in.readString();
        idCardHand = in.readString();
        idCard = in.readString();
        name = in.readString();
        categoryId = in.readInt();
        categoryName = in.readString();
        product = in.readString();
        companyName = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        cover = in.readString();
        license = in.readString();
        roadTransportLicense = in.readString();
        type = in.readInt();
        contact = in.readString();
    }

    /**
     * Android looks up this public static final field by name to unparcel an UpgradePackage.
     * createFromParcel hands off to the Parcel constructor, and newArray returns a null-filled
     * array of the requested size.
     */
    public static final Creator<UpgradePackage> CREATOR = new Creator<UpgradePackage>() {
        @Override
        public UpgradePackage createFromParcel(Parcel in) {
            return new UpgradePackage(in);
        }

        @Override
        public UpgradePackage[] newArray(int size) {
            return new UpgradePackage[size];
        }
    };

    public String getIdCardA() {
        return idCardA;
    }

    public void setIdCardA(String idCardA) {
        this.idCardA = idCardA;
    }

    public String getIdCardB() {
        return idCardB;
    }

    public void setIdCardB(String idCardB) {
        this.idCardB = idCardB;
    }

    public String getIdCardHand() {
        return idCardHand;
    }

    public void setIdCardHand(String idCardHand) {
        this.idCardHand = idCardHand;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getRoadTransportLicense() {
        return roadTransportLicense;
    }

    public void setRoadTransportLicense(String roadTransportLicense) {
        this.roadTransportLicense = roadTransportLicense;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order, the contract the Parcel constructor reads against. An
     * UpgradePackage parcel starts with a string rather than an id int, so its bytes cannot be
     * read back as a Company, whose constructor begins with readInt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idCardA);
        dest.writeString(idCardB);
        dest.writeString(idCardHand);
        dest.writeString(idCard);
        dest.writeString(name);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(product);
        dest.writeString(companyName);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeString(cover);
        dest.writeString(license);
        dest.writeString(roadTransportLicense);
        dest.writeInt(type);
        dest.writeString(contact);
    }
}
