/*
 * Stands in for cn.addapp.pickers.listeners.OnItemPickListener of the cn.addapp "pickers"
 * library, which no registry reachable here serves.
 */
package cn.addapp.pickers.listeners;

/**
 * Told which item of a SinglePicker was picked: its index in the list and the item itself.
 */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
