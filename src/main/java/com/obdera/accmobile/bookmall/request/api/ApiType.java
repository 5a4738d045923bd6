package com.obdera.accmobile.bookmall.request.api;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * The book mall's requests: catalogue, tutorships, subject books and book details.
 */
public enum ApiType implements RequestType {

    GETBOOKCATELOG("图书目录"),
    GETTUTORSHIP("辅导列表"),
    GETSUBJECTBOOKS("科目图书"),
    GETBOOKDETAILS("图书详情"),
    GETBOOKDETAILSANDCOMMEND("图书详情及推荐"),
    GETFREEBOOKCLASSIFY("免费图书分类"),
    GETCLASSIFYBOOKDETAILS("分类图书详情"),
    GETSCREENSUBJECTBOOKS("筛选科目图书"),
    GETCITYCLASSIFYSCREEN("书城分类筛选"),
    GETTUTORSHIPSUBJECT("辅导科目"),
    GETSHLEFUSERBUYBOOK("书架已购图书"),
    GETSHLEFBUYBOOKDOWLOADURL("书架图书下载地址");

    private String desc = "";

    private HashMap<String, String> map = null;

    ApiType(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String value) {
        if (null == map) {
            map = new HashMap<String, String>();
        }
        map.put(key, value);
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Map<String, String> getMap() {
        if (null == map) {
            return new HashMap<>();
        }
        return map;
    }
}
