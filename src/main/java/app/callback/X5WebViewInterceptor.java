/*
 * Empty interface; AppConfig.setX5WebViewInterceptor stores an implementation in the shared
 * settings.
 */
package app.callback;

public interface X5WebViewInterceptor {
}
