/*
 * JSON POST request whose form parameters are built from the owning factory's request type through
 * SchoolUrlFactory each time getParamsMap is called.
 */
package com.obdera.accmobile.request.factory;

import com.obdera.accmobile.school.url.SchoolUrlFactory;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class ParamsRequest extends JsonPostRequest {

  /**
   * Kept so that baseType can be read when the parameters are built.
   */
  final RequestFactory factory;

  ParamsRequest(RequestFactory factory, String url) {
    super(url);
    this.factory = factory;
  }

  @Override
  public Map<String, String> getParamsMap() {
    return SchoolUrlFactory.getInstance().buildParams(factory.baseType);
  }
}
