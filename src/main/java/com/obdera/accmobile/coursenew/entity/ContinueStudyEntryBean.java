package com.obdera.accmobile.coursenew.entity;

import com.obdera.accmobile.app.entity.BaseBean;

/**
 * 续学入口权限接口的返回实体：result 为 "0" 时我的学习页显示续学入口。
 */
public class ContinueStudyEntryBean extends BaseBean<String> {
}
