/*
 * Static license id and license file name that FaceVerfyActivity passes to
 * FaceSDKManager.initialize.
 */
package com.obdera.accmobile.jijiao.face;

public class FaceLicense {
    /**
     * 替换为控制台中申请的licenseid
     */
    public static String licenseId = "YOUR_LICENSE_ID";

    /**
     * 替换为下载好的授权文件
     */
    public static String licenseFileName = "idl-license";
}
