// Stand-in for android-async-http (a text response handler, renamed e.i.a.a.D in the code): not served.
package e.i.a.a;

/**
 * Text response handler under its short name.
 */
public abstract class D extends TextHttpResponseHandler {
}
