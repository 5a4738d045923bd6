package com.obdera.accmobile.app.shop.parser;

import com.google.gson.Gson;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.shop.parser.ResponseParser;
import com.obdera.accmobile.shopping.bean.CouponBean;
import com.obdera.accmobile.shopping.bean.MailAddress;
import com.obdera.accmobile.shopping.bean.MailType;
import com.obdera.accmobile.shopping.bean.myorder.AllOrderEntity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parses the replies of the cart and order requests, by request type: the cart, status and order
 * replies through {@link ResponseParser}, the order list with Gson, a deleted order as its code,
 * and the addresses, delivery types and coupons as the beans of the reply's list. The response counts as a
 * success when the list is not empty.
 */
@SuppressWarnings("unchecked")
public class CommonParser<S> extends CacheParser<S> {

    private static final String TAG = "CommonParser";

    private final ResponseParser<S> parser = new ResponseParser<>();

    @Override
    public List<S> parse(BuildResponse<S> response, String json) {
        List<S> list = null;
        if (baseType instanceof ShoppingAction) {
            switch ((ShoppingAction) baseType) {
                case SHOPPING_GET_MOBILE_CART:
                    list = parser.parseCart(json);
                    break;
                case SHOPPING_DELETE_SELECT_COURSE:
                    list = parser.parseStatus(json);
                    break;
                case SHOPPING_GET_ORDER_INIT:
                    list = parser.parseOrder(json);
                    break;
                case SAVE_CURSTERMER_PICKUP:
                    list = parser.parseSaveResult(json);
                    break;
                default:
                    list = parser.parseCommon(json);
                    break;
            }
        } else if (baseType instanceof OrderAction) {
            switch ((OrderAction) baseType) {
                case MY_ORDER_LIST:
                    list = parseOrderList(json);
                    break;
                case DELETE_ORDER:
                    list = parseCode(json);
                    break;
                case GETUSERALLADDRESS:
                    list = parseBeans(json, MailAddress.class);
                    break;
                case GETSHIPPINGMETHOD:
                    list = parseBeans(json, MailType.class);
                    break;
                case getCoupo:
                case dealVoucherDetail:
                    list = parseBeans(json, CouponBean.class);
                    break;
                default:
                    list = parser.parseCommon(json);
                    break;
            }
        }
        boolean success = list != null && list.size() > 0;
        response.setSuccess(success);
        response.setData(list);
        Logger.debug(TAG, baseType + " parsed, success: " + success);
        return list;
    }

    private List<S> parseOrderList(String json) {
        List<S> list = new ArrayList<>();
        try {
            AllOrderEntity entity = new Gson().fromJson(json, AllOrderEntity.class);
            if (entity != null) {
                list.add((S) entity);
            }
        } catch (Exception e) {
            Logger.error(TAG, "order list: " + e);
        }
        return list;
    }

    /**
     * The items of the reply's list (its first array) as beans of the given type, whose fields
     * carry the server's names; empty when the reply holds no list.
     */
    private List<S> parseBeans(String json, Class<?> type) {
        List<S> list = new ArrayList<>();
        try {
            JSONObject reply = new JSONObject(json);
            Iterator<String> keys = reply.keys();
            while (keys.hasNext()) {
                JSONArray items = reply.optJSONArray(keys.next());
                if (items != null) {
                    Gson gson = new Gson();
                    for (int i = 0; i < items.length(); i++) {
                        list.add((S) gson.fromJson(items.get(i).toString(), type));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, type.getSimpleName() + " list: " + e);
        }
        return list;
    }

    /** The reply's code as the only item ("1" when it worked). */
    private List<S> parseCode(String json) {
        List<S> list = new ArrayList<>();
        try {
            list.add((S) new JSONObject(json).optString("code"));
        } catch (Exception e) {
            Logger.error(TAG, "code: " + e);
        }
        return list;
    }
}
