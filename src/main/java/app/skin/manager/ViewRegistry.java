/*
 * Process-wide registry of views to reskin, held through weak references so that registering a
 * view does not keep it alive. SkinManager.applyToAllViews reads the live views through getViews.
 * add skips a view that is already present by identity, and remove drops the first matching entry.
 * Nothing here prunes references that have been cleared.
 */
package app.skin.manager;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.skin.AttrsHelper;
import app.skin.ViewTracker;
import app.skin.util.CollectionUtils;

public class ViewRegistry implements ViewTracker {

    private static volatile ViewRegistry instance;

    private ArrayList<WeakReference<View>> views = new ArrayList<>();

    private ViewRegistry() {}

    public static ViewRegistry getInstance() {
        if (instance == null) {
            synchronized (ViewRegistry.class) {
                if (instance == null) {
                    instance = new ViewRegistry();
                }
            }
        }
        return instance;
    }

    @Override
    public ViewTracker remove(View view) {
        // Scanning a copy lets the loop remove from the real list without a
        // ConcurrentModificationException.
        ArrayList<WeakReference<View>> copy = (ArrayList<WeakReference<View>>) views.clone();
        for (WeakReference<View> ref : copy) {
            // Matches by identity, not equals.
            if (ref != null && view == ref.get()) {
                views.remove(ref);
                break;
            }
        }
        return this;
    }

    public List<View> getViews() {
        ArrayList<View> alive = new ArrayList<>();
        ArrayList<WeakReference<View>> copy = (ArrayList<WeakReference<View>>) views.clone();
        for (WeakReference<View> ref : copy) {
            if (ref != null && ref.get() != null) {
                alive.add(ref.get());
            }
        }
        return alive;
    }

    @Override
    public ViewTracker add(View view) {
        ArrayList<WeakReference<View>> copy = (ArrayList<WeakReference<View>>) views.clone();
        int size = copy.size();
        // Returns early on the first reference to the same view instance, so each view is stored
        // at most once.
        for (int i = 0; i < size; i++) {
            WeakReference<View> ref = copy.get(i);
            if (ref == null || view != ref.get()) {
                continue;
            }
            return this;
        }
        views.add(new WeakReference<>(view));
        return this;
    }

    @Override
    public void applyAll(boolean recursive) {
        if (CollectionUtils.isEmpty(views)) {
            return;
        }
        // Iterates the stored list itself, so add and remove must not be called from inside this
        // loop. It applies the skin through AttrsHelper, not SkinManager.
        for (WeakReference<View> ref : views) {
            if (ref != null && ref.get() != null) {
                AttrsHelper.getInstance().applySkin(ref.get(), recursive);
            }
        }
    }
}
