/*
 * Keeps a lazily created list of subscribers without duplicates and lets a Visitor walk them.
 * forEach iterates a copy, so a visitor may add or remove subscribers during the walk without
 * breaking the loop.
 */
package app.skin.callback;

import java.util.ArrayList;

public class ObserverList<T> implements Subscribable<T> {

    private ArrayList<T> items;

    public void add(T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // contains uses equals, so an item equal to one already stored is ignored.
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void remove(T item) {
        if (items == null) {
            return;
        }
        if (items.contains(item)) {
            items.remove(item);
        }
    }

    public void forEach(Visitor<T> visitor, String discriminator, Object... args) {
        if (items == null || visitor == null) {
            return;
        }
        ArrayList<T> copy = (ArrayList<T>) items.clone();
        for (T item : copy) {
            // The boolean returned by visit is not used, so every item is visited.
            visitor.visit(item, discriminator, args);
        }
    }
}
