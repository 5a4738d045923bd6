/*
 * Singleton that owns the current skin package and applies it to views. load hands loading to a
 * skin source with a SkinLoadCallback, unless the name already matches the current skin. After a
 * successful load or a reset, refreshSkin notifies observers and then reskins every view in
 * ViewRegistry. applySkin walks a view tree, applying each view's tagged attributes against the
 * current skin. init must run before load, reset or observer calls, because it creates the skin
 * package and the observer list.
 */
package app.skin.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.skin.SkinApi;
import app.skin.SkinListener;
import app.skin.SkinPackage;
import app.skin.SkinSource;
import app.skin.SkinView;
import app.skin.builder.SkinApplier;
import app.skin.callback.ObserverList;
import app.skin.callback.Visitor;
import app.skin.loader.SkinPackageImpl;
import app.skin.loader.source.ApkSkinSource;
import app.skin.util.CollectionUtils;
import app.skin.util.Logger;
import app.skin.util.StringUtils;

public class SkinManager implements SkinApi {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile SkinManager instance;
    private Context context;
    SkinPackage currentSkin;
    private ObserverList<SkinView> observers;

    private SkinManager() {}

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    /**
     * apply init
     */
    @Override
    public void init(Context context) {
        // Keeping the application context means the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.currentSkin = new SkinPackageImpl(this.context);
        observers = new ObserverList<>();
        new LoadTask(this).execute("");
    }

    @Override
    public void load(String skinName, SkinListener listener) {
        load(skinName, new ApkSkinSource(context), listener);
    }

    @Override
    public void load(String skinName, SkinSource source, SkinListener listener) {
        // An empty name or a missing source fails at once: the listener gets onError without a
        // prior onStart.
        if (StringUtils.isEmpty(skinName) || source == null) {
            if (listener != null) {
                listener.onError(skinName);
            }
            return;
        }

        // Example: with night loaded, loading night again reports onSuccess at once and never
        // touches the source.
        if (skinName.equals(currentSkin.getName())) {
            Logger.debug("SkinManager", "load()| current skin matches target, do nothing");
            if (listener != null) {
                listener.onSuccess(skinName);
            }
            return;
        }
        source.load(skinName, new SkinLoadCallback(this, listener, skinName));
    }

    @Override
    public void reset(String skinName, SkinListener listener) {

        // Unlike load, reset runs synchronously: onStart, clearing, refresh and onSuccess all
        // happen within this call.
        if (listener != null) {
            listener.onStart(skinName);
        }

        currentSkin.set(null, null);
        refreshSkin();

        if (listener != null) {
            listener.onSuccess(skinName);
        }
    }

    final void refreshSkin() {
        // Observers reapply first, then each live registered view is reskinned along with its
        // subtree.
        notifyObservers();
        applyToAllViews();
    }

    private void notifyObservers() {
        // No discriminator or arguments are passed, and ViewUpdateCallback ignores them anyway.
        notifyVisitor(new ViewUpdateCallback(this), null);
    }

    public SkinPackage getCurrentSkin() {
        return currentSkin;
    }

    public void removeObserver(SkinView obs) {
        observers.remove(obs);
    }

    public void addObserver(SkinView o) {
        observers.add(o);
    }

    public void notifyVisitor(Visitor<SkinView> visitor, String discriminator, Object... args) {
        observers.forEach(visitor, discriminator, args);
    }

    void applyToAllViews() {
        // getViews returns only views whose weak references have not been cleared.
        List<View> views = ViewRegistry.getInstance().getViews();
        if (CollectionUtils.isEmpty(views)) {
            return;
        }
        for (View v : views) {
            applySkin(v, true);
        }
    }

    /**
     * apply a skin {@link View} or {@link ViewGroup}
     */
    @Override
    public void applySkin(View view, boolean deep) {
        if (view == null) {
            return;
        }

        // A view with no tagged attributes passes a null list to SkinApplier.
        SkinApplier.apply(view, ViewTagUtils.getAttrs(view), currentSkin);
        // With deep set, each child is handled the same way, so the whole subtree below a
        // ViewGroup is reskinned depth-first.
        if (deep && view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                applySkin(parent.getChildAt(i), true);
            }
        }
    }

    /** Starts the manager on the application context. */
    public void init() {
        init(app.core.AppGlobals.getApplicationContext());
    }

    /** Returns to the app's own look. */
    public void reset() {
        reset(null, null);
    }

    /** Same as {@link #reset()}. */
    public void restoreDefaultTheme() {
        reset();
    }

    /** A skin other than the app's own look is in use. */
    public boolean isExternalSkin() {
        // A null name is read as the app's own look.
        return currentSkin != null && currentSkin.getName() != null;
    }

    /** The night skin is in use. */
    public boolean isNightMode() {
        // Case-insensitive substring match: a skin named Dark_Night becomes dark_night and counts
        // as night. Locale.US keeps the lowercasing the same on every device locale.
        return currentSkin != null && currentSkin.getName() != null
                && currentSkin.getName().toLowerCase(java.util.Locale.US).contains("night");
    }

    public boolean isDayMode() {
        // Also true when no skin is loaded or currentSkin is null.
        return !isNightMode();
    }
}
