/*
 * Declares an empty public class without any fields, methods or constructors.
 */
package app.localimage.picker;

public class PlaceholderMarker
{
}
