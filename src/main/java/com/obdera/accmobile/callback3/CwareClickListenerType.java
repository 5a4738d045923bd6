/*
 * Callback that receives the courseware item a user acted on.
 */
package com.obdera.accmobile.callback3;

import com.obdera.accmobile.coursenew.entity.Cware;

public interface CwareClickListenerType {
    /**
     * @param cware 当前课件
     */
    void onCware(Cware cware);
}
