/*
 * An empty package-private class with no members.
 */
package com.obdera.accmobile.adapter3;

class UnusedPlaceholder {}
