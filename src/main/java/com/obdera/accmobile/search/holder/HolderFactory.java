package com.obdera.accmobile.search.holder;

/**
 * Marker type; defines no methods of its own.
 */
public interface HolderFactory {

}
