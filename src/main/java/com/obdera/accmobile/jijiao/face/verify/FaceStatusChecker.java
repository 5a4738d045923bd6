/*
 * Static checks for whether face verification applies. Both require the region's face status and
 * the stored face status to be "1".
 */
package com.obdera.accmobile.jijiao.face.verify;

import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.service.RegionService;

public class FaceStatusChecker {

    public static boolean isFaceVerifyRequired() {
        Region region = RegionService.getRegion(PageExtra.getAreaId());
        return region != null && "1".equals(region.getFaceStatus()) && "1".equals(PageExtra.readFaceStatus());
    }

    /**
     * This overload also requires the stored face-login status to be "0", which the no-argument
     * version does not check.
     */
    public static boolean isFaceVerifyRequired(Region region) {
        return region != null && "1".equals(region.getFaceStatus()) && "1".equals(PageExtra.readFaceStatus()) && "0".equals(PageExtra.readFaceLoginStatus());
    }
}
