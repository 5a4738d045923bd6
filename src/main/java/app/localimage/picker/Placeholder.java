/*
 * Declares an empty package-private class without any fields or methods.
 */
package app.localimage.picker;

class Placeholder
{
}
