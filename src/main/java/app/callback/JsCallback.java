/*
 * Empty callback interface; AppConfig.setJsCallback stores an implementation in the shared
 * settings.
 */
package app.callback;

public interface JsCallback {
}
