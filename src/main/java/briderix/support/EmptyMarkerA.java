/*
 * Declares a package-private class with no members, fields or behavior.
 */
package briderix.support;

class EmptyMarkerA {
}
