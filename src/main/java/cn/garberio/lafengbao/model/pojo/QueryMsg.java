/*
 * Holds one reply as a plain bean: its id, the uid with a display name and avatar, the reply text
 * and a created time, all filled through setters.
 */
package cn.garberio.lafengbao.model.pojo;

/**
 * A reply to an inquiry; uid is the replier.
 */
public class QueryMsg {

    /**
     * id and uid are independent ints; nothing here ties them together, and either reads 0 when
     * unset.
     */
    private int id;
    private int uid;
    private String name;
    private String avatar;
    private String content;
    /**
     * created is a long, so a millisecond timestamp fits; it reads 0 when unset.
     */
    private long created;

    public QueryMsg() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }
}
