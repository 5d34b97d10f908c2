/*
 * Has no fields; receivers can act only on its type.
 */
package cn.garberio.lafengbao.model.event;

public class PhotoEvent {
}
