/*
 * POST request whose form parameters come from FaceRequestManager for the owning factory's request
 * type, computed each time getParamsMap is called.
 */
package com.obdera.accmobile.face.request;

import com.obdera.accmobile.facedetect.params.FaceRequestManager;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class ParamsRequest extends JsonPostRequest {

    final ImageRequestFactory<?> parent;

    ParamsRequest(ImageRequestFactory<?> p, String url) {
        super(url);
        parent = p;
    }

    @Override
    public Map<String, String> getParamsMap() {
        return FaceRequestManager.getInstance().buildParams(parent.baseType);
    }
}
