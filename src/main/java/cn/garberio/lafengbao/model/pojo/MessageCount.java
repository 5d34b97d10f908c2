/*
 * Wraps a single unread-message count, which reads as 0 when the input leaves it out.
 */
package cn.garberio.lafengbao.model.pojo;

public class MessageCount {

    private int unreadCount;

    public MessageCount() {
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
