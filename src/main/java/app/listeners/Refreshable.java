/*
 * PageChangeCallback kind 1 calls refresh on the selected tab's fragment when it implements this.
 */
package app.listeners;

/**
 * A main-tab page whose figures are redrawn when its tab is selected.
 */
public interface Refreshable {
    void refresh();
}
