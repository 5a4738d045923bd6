/*
 * Empty package-private class with no members or behavior.
 */
package com.obdera.briderix.base;

class PlaceholderClass {
}
