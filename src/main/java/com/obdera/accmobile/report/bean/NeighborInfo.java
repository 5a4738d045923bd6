/*
 * Profile of a fellow learner from the SDK: avatar address, name, sex, province, city, signature,
 * and a subject-name list that starts empty rather than null.
 */
package com.obdera.accmobile.report.bean;

import java.util.ArrayList;
import java.util.List;

public class NeighborInfo extends SdkBean{

    /**用户头像**/
    public String iconUrl;

    /**用户名**/
    public String userName;

    /**性别**/
    public String sex;

    /**省**/
    public String province;

    /**市**/
    public String city;

    /**个性签名**/
    public String sign;

    /**邻学科目**/
    public List<String> eduSubjectNameList = new ArrayList<String>();
}
