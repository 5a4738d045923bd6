package com.obdera.accmobile.mall.constants;

/**
 * 商城页面之间传参（Intent extra / Fragment arguments）用的键。
 * 同一个值在发送方和接收方常用不同的名字：科目页适配器放 KEY_*，各页读取另一组名字，
 * 因此这里按“谁放谁读”把同一参数的几个名字指向同一个键。
 */
public class ExtraKeys {

    /** 辅导课程 id（courseEduId）：科目详情列表按它查商品，推荐页按它查课程类型库 */
    public static final String COURSE_EDU_ID = "course_edu_id";
    public static final String KEY_COURSE_EDU_ID = COURSE_EDU_ID;
    public static final String SUBJECT_ID = COURSE_EDU_ID;

    /** 考试科目 id（eduSubjectId）：科目分类页和科目详情列表的商品类别 */
    public static final String KEY_EDU_SUBJECT_ID = "edu_subject_id";
    public static final String SUBJECT_COURSE_EDU_ID = KEY_EDU_SUBJECT_ID;
    public static final String PRODUCT_CATEGORY = KEY_EDU_SUBJECT_ID;

    /** 科目类型（首页、推荐或普通科目）：首页按它（导航频道）查课程类型库 */
    public static final String KEY_TYPE = "type";
    public static final String SOURCE_TYPE = KEY_TYPE;
    public static final String CATEGORY_ID = KEY_TYPE;

    public static final String KEY_SUBJECT_NAME = "subject_name";

    /** 商品类别的名称 */
    public static final String TYPE_DESCRIPTION = "type_description";
    public static final String CATEGORY_NAME = TYPE_DESCRIPTION;

    public static final String SALE_PRODUCT_KIND = "sale_product_kind";

    public static final String SOURCE_ID = "source_id";

    public static final String TITLE = "title";
}
