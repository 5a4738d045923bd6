/*
 * Holds a single public, mutable static string, collectType.
 */
package app.prefs;

public class CollectConstants {

	public static String collectType = "collectdata";
}
