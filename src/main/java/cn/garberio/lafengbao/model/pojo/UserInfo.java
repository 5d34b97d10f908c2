package cn.garberio.lafengbao.model.pojo;

/**
 * role 2 is a logistics company.
 */
public class UserInfo {

    private int role;

    public UserInfo() {
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
