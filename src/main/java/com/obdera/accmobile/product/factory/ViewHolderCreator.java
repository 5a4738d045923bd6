/*
 * Interface with no methods, implemented by ViewHolderFactory.
 */
package com.obdera.accmobile.product.factory;

public interface ViewHolderCreator {
}
