/*
 * Holds the public view of a company or person: company and personal names, location, phone,
 * contact, avatar, cover pictures, a year value and an updated timestamp, all filled through bean
 * setters. Unlike Company it is not Parcelable, so it cannot be put into an Intent or Bundle as it
 * stands.
 */
package cn.garberio.lafengbao.model.pojo;

/**
 * Public page of a company or person. cover holds comma-separated picture URLs.
 */
public class CompanyInfo {

    /**
     * year is an int that nothing here links to updated; an absent value reads as 0.
     */
    private int year;
    private String companyName;
    private String name;
    private String province;
    private String city;
    private String area;
    private String address;
    private String phone;
    private String contact;
    private String avatar;
    private String cover;
    /**
     * updated is a long, so a millisecond timestamp fits. An int tops out at 2,147,483,647 ms,
     * about 24.8 days, and would overflow. An unset value reads as 0.
     */
    private long updated;

    public CompanyInfo() {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }
}
