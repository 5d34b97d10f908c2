package cn.garberio.lafengbao.model.pojo;

/**
 * role 2 is a logistics company. nickname, avatar and phone fill a person's page.
 */
public class UserInfo {

    private int role;
    private String nickname;
    private String avatar;
    private String phone;

    public UserInfo() {
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
