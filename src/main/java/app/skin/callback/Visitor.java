/*
 * Callback that ObserverList.forEach calls once per subscriber, passing the discriminator and
 * extra arguments through unchanged.
 */
package app.skin.callback;

public interface Visitor<T> {

    boolean visit(T subscriber, String discriminator, Object... args);

}
