/*
 * Marker interface with no methods, implemented by DefaultHolderFactory.
 */
package com.obdera.accmobile.mall.holder;

public interface HolderFactory {
}
