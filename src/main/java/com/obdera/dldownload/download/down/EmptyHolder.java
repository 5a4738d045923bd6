/*
 * Declares a package-private class with no fields or methods.
 */
package com.obdera.dldownload.download.down;

class EmptyHolder {
}
