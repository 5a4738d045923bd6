/*
 * Receives an area picked in AreaAdapter and, when it is not null, passes it to
 * AreaFragment.openClassesList, which saves it as recent and opens its class list.
 */
package com.obdera.accmobile.taxrule.browse;

import com.obdera.accmobile.callback2.ValueCallback2;
import com.obdera.accmobile.taxrule.entity.AreaEntity;

class AreaSelectListener implements ValueCallback2<AreaEntity> {
    final AreaFragment areaFragment;

    AreaSelectListener(AreaFragment areaFragment) {
        this.areaFragment = areaFragment;
    }

    @Override
    public void accept(AreaEntity areaEntity) {
        if (areaEntity != null) {
            this.areaFragment.openClassesList(areaEntity);
        }
    }
}
