/*
 * Grid item listener that MarketFragment attaches to its adapter. It only holds the fragment and
 * declares no methods of its own.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.adapter3.MarketGridAdapter;

class MarketItemListener implements MarketGridAdapter.MarketGridListener {
    final MarketFragment owner;

    MarketItemListener(MarketFragment owner) {
        this.owner = owner;
    }

}
