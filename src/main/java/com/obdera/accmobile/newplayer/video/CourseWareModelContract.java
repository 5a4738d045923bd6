/*
 * Declares the courseware model type on top of the base Model interface, adding no members.
 */
package com.obdera.accmobile.newplayer.video;

import com.obdera.accmobile.newplayer.base.Model;

public interface CourseWareModelContract extends Model {
}
