package app.skin;

/**
 * Told how switching to a skin goes: started, done or failed, each with the skin's name.
 */
public interface SkinListener {

    void onStart(String skinName);

    void onSuccess(String skinName);

    void onError(String skinName);
}
