package com.obdera.accmobile.bookstore.network.request;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

/**
 * The book shop's requests: the books of a category (a home book column), the shop's categories
 * and its home page sections.
 */
public enum ShopRequestType implements RequestType {

    EBOOK_GET_BOOK_LIST("图书列表"),
    EBOOK_GET_SHOP_CATEGORY("书城分类"),
    EBOOK_GET_SHOP_HOME("书城首页");

    private String desc = "";

    private HashMap<String, String> map = null;

    ShopRequestType(String desc) {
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
