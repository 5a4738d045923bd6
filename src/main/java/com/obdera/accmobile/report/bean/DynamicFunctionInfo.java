/*
 * Carries a list of new-feature entries, null until assigned, with SdkBean's status.
 */
package com.obdera.accmobile.report.bean;

import java.util.List;

public class DynamicFunctionInfo extends SdkBean{

    /**新功能列表**/
    public List<DynamicFunction> dynamicFunctions;
}
