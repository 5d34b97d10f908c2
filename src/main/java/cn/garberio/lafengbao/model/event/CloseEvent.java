/*
 * Carries no fields, so a receiver can act only on its type.
 */
package cn.garberio.lafengbao.model.event;

public class CloseEvent {
}
