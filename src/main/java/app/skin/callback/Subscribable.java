/*
 * Marker interface with no methods, implemented by ObserverList for its element type.
 */
package app.skin.callback;

public interface Subscribable<T> {}
