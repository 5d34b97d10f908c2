/*
 * Holds one message as a plain bean with id, title, content and a created time. created is a long,
 * so a millisecond timestamp fits, and an unset created reads as 0.
 */
package cn.garberio.lafengbao.model.pojo;

public class Message {

    private int id;
    private String title;
    private String content;
    private long created;

    public Message() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
