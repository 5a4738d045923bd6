/*
 * Lists cart and checkout requests as RequestType constants, each with a description and its own
 * lazily created parameter map that persists across uses of that constant; ShoppingUrlFactory
 * fills and reads these maps.
 */
package com.obdera.accmobile.order.config;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.Map;

public enum ShoppingAction implements RequestType {

    /**
     * 添加，获取购物车列表
     **/
    SHOPPING_GET_MOBILE_CART("添加、获取购物车"),

    /**
     * 从购物车中删除课程
     **/
    SHOPPING_DELETE_SELECT_COURSE("删除课程"),

    /**
     * 获取推荐课程
     **/
    SHOPPING_GET_RECOMMEND_COURSE("获取推荐课程"),

    /**
     * 生成订单
     **/
    SHOPPING_GET_ORDER_INIT("生成订单"),


    /**
     * 获取结算/ 关联课程提示
     **/
    GET_COURSE_PROMOT_URL("获取结算提示"),

    /**
     * 保存自提信息
     **/
    SAVE_CURSTERMER_PICKUP("保存自提信息");


    private String desc;
    private Map<String, String> map;
    /**
     * 临时的BaseUrl
     **/
    private String tempUrl = "";

    private ShoppingAction(String desc) {
        this.desc = desc;
    }

    @Override
    public void addParam(String key, String value) {
        try {
            if (map == null) {
                map = new HashMap<String, String>();
            }
            map.remove(key);
            map.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public Map<String, String> getMap() {
        // Gives back the live map after the first addParam, or a new unstored empty map before it.
        Map<String, String> res = map;
        if (res == null)
            res = new HashMap<String, String>();

        return res;
    }

    /**
     * tempUrl has no setter in this enum, so this always returns the empty string.
     */
    public String getTempUrl() {
        return tempUrl;
    }
}
