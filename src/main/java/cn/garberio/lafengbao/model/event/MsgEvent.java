/*
 * GenApplication posts one on the app bus for each push message.
 */
package cn.garberio.lafengbao.model.event;

public class MsgEvent {
}
