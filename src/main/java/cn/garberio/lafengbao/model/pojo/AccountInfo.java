package cn.garberio.lafengbao.model.pojo;

/**
 * A saved account for switching, stored with fastjson. selected: 1 while editing, 2 after; it is
 * screen state only, so it is not stored (a saved 1 would reopen the row in delete position).
 */
public class AccountInfo {

    private String account;
    private String password;
    private String name;
    private String avatar;
    private transient int selected;

    public AccountInfo() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
