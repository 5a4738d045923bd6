package com.obdera.accmobile.edu.player.model.contract;

import com.obdera.accmobile.newplayer.base.Model;

/**
 * Marker for the edu player model; declares nothing beyond Model.
 */
public interface EduPlayerBase extends Model {
}
