/*
 * Gathers shopping cart helpers: opening the cart, confirm-order and order pages behind a login
 * check, cart requests to SHOPPING_GET_MOBILE_CART, and string builders and totals over lists of
 * SelectCourse rows. submitOrder is the main path. It first checks for empty input and sign-in,
 * then either asks PayOrderLoader which ids were already bought or posts the ids as product JSON
 * built by buildJsonBeanMap and toProductListJson. Row helpers read two separate flags on each
 * SelectCourse: isSelected for checkout totals and isSelectedToDeleted for deletion. They treat
 * the product type strings "1", "2" and "3" differently. The only shared state is the static
 * request reused by requestCart.
 */
package com.obdera.accmobile.shopping.cart;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.entity.join_shopping_car.ProductListBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.accmobile.shopping.activities.ConfirmOrderH5Act;
import com.obdera.accmobile.shopping.activities.OrderCommonWebActivity;
import com.obdera.accmobile.shopping.activities.MyOrderListActivity;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.accmobile.shopping.bean.SelectCourse;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.api.JsonEncoder;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.personal.net.builder.UploadRequestFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.config.RequestType;
import app.question.view.ListUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.NetworkUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车相关工具类
 * 
 */
public class ShoppingCartUtil {
	/**
	 * Created on the first requestCart call and reused by later calls, so every refresh reports to
	 * the same CartResponseListener. Its parameters are added again before each start.
	 */
	private static PagedRequest cartRequest;

	/**
	 * 计算需要删除的商品数量
	 * 
	 * @param dataList
	 * @return
	 */
	public static int countSelectedToDelete(List<SelectCourse> dataList) {
		// Sums quantities rather than counting rows: two rows marked for deletion with quantities
		// 2 and 3 give 5. A null or empty list gives 0.
		int productNum = 0;
		if (dataList != null && dataList.size() > 0) {
			for (int position = 0; position < dataList.size(); position++) {
				if (dataList.get(position).isSelectedToDeleted()) {
					productNum += dataList.get(position).getProductNum();
				}
			}
		}
		return productNum;
	}

	/**
	 * 构建商品Json
	 * 
	 * @param selectCourse
	 * @param productNum
	 * @return
	 */
	public static String buildProductJson(SelectCourse selectCourse, String productNum) {
		if (selectCourse == null) {
			return "";
		}
		// A missing quantity or "0" gives an empty string, the same result as a null course.
		// Otherwise the product id and quantity become one entry, wrapped under productList.
		if (StringUtils.isEmpty(productNum) || "0".equals(productNum)) {
			return "";
		}
		List<Map<String, String>> jsonList = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("productID", selectCourse.getProductID());
		map.put("num", productNum);
		jsonList.add(map);
		return "{productList:" + JsonEncoder.listToJson(jsonList) + "}";
	}

	/**
	 * 构建商品list的Json
	 * 
	 * @param map
	 * @return
	 */
	public static String toProductListJson(HashMap<String, JsonBean> map) {
		ArrayList<JsonBean> beanList = new ArrayList<JsonBean>();
		ProductListBean productListBean;
		if (null != map && map.size() > 0) {
			// HashMap iteration order is unspecified, so the beans appear in no guaranteed order.
			// A null or empty map gives "".
			for (String key : map.keySet()) {
				beanList.add(map.get(key));
			}
			productListBean = new ProductListBean(beanList);
			Gson gson = new Gson();
			return gson.toJson(productListBean);
		}else {
			return "";
		}
	}

	/**
	 * Non-numeric ids are skipped. Keys are "id" plus the parsed number, so duplicates collapse:
	 * product id "12" and course id "12" both map to "id12", and the course entry, written second,
	 * replaces the product one. Each bean gets the fixed first argument 1 and the parsed id.
	 */
	public static HashMap<String, JsonBean> buildJsonBeanMap(List<String> productids, List<String> courseEduIds) {
		HashMap<String, JsonBean> jsonBeanMap = new HashMap<String, JsonBean>();
		JsonBean product;
		if (!ListUtils.isEmpty(productids)) {
			for (String productId : productids) {
				if (EbookUtils.isNumeric(productId)) {
					int id = Integer.parseInt(productId);
					product = new JsonBean(1, id);
					jsonBeanMap.put("id" + id, product);
				}
			}
		}
		if (!ListUtils.isEmpty(courseEduIds)) {
			for (String productId : courseEduIds) {
				if (EbookUtils.isNumeric(productId)) {
					int id = Integer.parseInt(productId);
					product = new JsonBean(1, id);
					jsonBeanMap.put("id" + id, product);
				}
			}
		}
		return jsonBeanMap;
	}

	/**
	 * Sends the same parameters as requestCartWithCallback, but the result goes to the shared
	 * CartResponseListener instead of a caller's listener.
	 */
	public static void requestCart() {
		if (cartRequest == null) {
			cartRequest = new PagedRequest<>(ShoppingAction.SHOPPING_GET_MOBILE_CART, new CartResponseListener());
		}
		cartRequest.getRequest().addParam("productids", "");
		cartRequest.getRequest().addParam("selectCourse", "");
		cartRequest.getRequest().addParam("isProductNum", "1");
		cartRequest.getRequest().addParam("isCart", "0");
		cartRequest.getRequest().addParam("isFront", "0");
		cartRequest.start();
	}

	/**
	 * 打开购物车页面
	 * 
	 * @param context
	 */
	public static void openShoppingCart(Context context) {
		if (context == null) {
			return;
		}
		// A user who is not signed in is sent to login instead of the cart.
		if (SessionFacade.isSignedIn()) {
			Intent intent = new Intent(context, ShoppingCartActivity.class);
			context.startActivity(intent);
		} else {
			LoginUtils.startLogin(context);
		}
	}


	/**
	 * 打开确认订单页面
	 * 
	 * @param context
	 */
	public static void openConfirmOrder(Context context, String ordernumber) {
		// An empty order number only shows a toast. Otherwise ConfirmOrderH5Act gets the number
		// along with the fixed arguments "0" and "".
		if (StringUtils.isEmpty(ordernumber)) {
			ToastUtils.show(context, R.string.cart_order_number_empty, Toast.LENGTH_SHORT);
		} else {
			ConfirmOrderH5Act.startProductOrder(context, ordernumber, "0", "");
		}
	}


	/**
	 * 打开订单列表页面
	 * 
	 * @param context
	 */
	public static void openOrderPage(Context context, String isBook, String orderNumber) {
		// When isBook is "1", the native order list opens and orderNumber is ignored. Any other
		// value, including null, opens the web pay page for that order.
		if("1".equals(isBook)){
			MyOrderListActivity.start(context);
		}else{
			OrderCommonWebActivity.startForPay(context, orderNumber, "0", "");
		}
	}

	/**
	 * 打开购物车页面
	 * 
	 * @param context
	 */
	public static void openShoppingCartWithParams(Context context, HashMap<String, String> params) {
		if (context == null) {
			return;
		}
		if (SessionFacade.isSignedIn()) {
			Intent intent = new Intent(context, ShoppingCartActivity.class);
			// Each entry becomes a String extra under its own key. A null map opens the cart with
			// no extras.
			if (params != null) {
				for (String key : params.keySet()) {
					String value = params.get(key);
					intent.putExtra(key, value);
				}
			}
			context.startActivity(intent);
		} else {
			LoginUtils.startLogin(context);
		}
	}

	//对课程进行按钮操作
	public static void submitOrder(Context context, List<String> productIds, List<String> courseIds, boolean isShowDialog,
								   boolean isFront, String courseEduId, final OnCartActionListener actionListener) {
		//如果商品和课程列表为空
		if (ListUtils.isEmpty(productIds) && ListUtils.isEmpty(courseIds)) {
			// With nothing to add, the cart opens only when isShowDialog is set and the cached
			// cart count is non-empty and not "0". Every other case shows the add-failed toast.
			String cartCount = AppPreferences.getInstance().getCartCount();
			if (isShowDialog && StringUtils.isNotEmpty(cartCount) && !"0".equals(cartCount)) {
				openShoppingCart(context);
			}else {
				ToastUtils.show(context, R.string.cart_add_failed, Toast.LENGTH_SHORT);
			}
			return;
		}

		//判断是否登录
		if (!SessionFacade.isSignedIn()) {
			// Sign-in is checked only after the empty-input case, so an empty submission never
			// prompts a login.
			LoginUtils.startLogin(context);
			return;
		}

		// On this path the ids go to PayOrderLoader as one comma list, and the method returns.
		// BuyCheckSubscriber receives the original lists and the context, and no cart request is
		// sent from here.
		if (isShowDialog) {
			if (NetworkUtil.isConnected(context)) {
				EbookUtils.showLoading(context);
				String productIdStr = joinIds(productIds, courseIds);
				PayOrderLoader.getInstance().getPayedProduct(productIdStr, new BuyCheckSubscriber(productIds, courseIds, context));
			} else {
				ToastUtils.show(context, context.getResources().getString(R.string.network_unavailable_check));
			}
			return;
		}

		// The loading indicator is shown here only when no listener is supplied.
		if (actionListener == null) {
			EbookUtils.showLoading(context);
		}

		// isShowDialog is always false at this point, because true returns above. Products and
		// courses are merged into one JSON list. isProductNum is "0" here, while the plain cart
		// refresh sends "1".
		BaseBuilder cartRequest = new PagedRequest<>(ShoppingAction.SHOPPING_GET_MOBILE_CART,
				new SubmitCartCallback(actionListener, context, courseIds, isFront, isShowDialog));
		cartRequest.getRequest().addParam("productids", toProductListJson(buildJsonBeanMap(productIds, courseIds)));
		cartRequest.getRequest().addParam("selectCourse", "");
		cartRequest.getRequest().addParam("isCart", "0");
		cartRequest.getRequest().addParam("isProductNum", "0");
		cartRequest.getRequest().addParam("courseEduID", courseEduId);
		if (isFront) {
			cartRequest.getRequest().addParam("isFront", "1");
		} else {
			cartRequest.getRequest().addParam("isFront", "0");
		}
		cartRequest.start();

	}

	public static void requestCartWithCallback(final OnCartLoadListener onCartLoadListener) {
		// Builds a new request on each call, so each caller's listener gets its own result, unlike
		// requestCart, which reuses one static request.
		BaseBuilder cartRequest = new PagedRequest<>(ShoppingAction.SHOPPING_GET_MOBILE_CART,
				new AddToCartCallback(onCartLoadListener));
		cartRequest.getRequest().addParam("productids", "");
		cartRequest.getRequest().addParam("selectCourse", "");
		cartRequest.getRequest().addParam("isProductNum", "1");
		cartRequest.getRequest().addParam("isCart", "0");
		cartRequest.getRequest().addParam("isFront", "0");
		cartRequest.start();
	}

	public static void addCourseToFavorite(SelectCourse selectCourse) {
		if (selectCourse != null) {
			// Items of product type "1" are not favorited. Every other type, including null, is
			// added by product id.
			if (!"1".equals(selectCourse.getProductType())) {
				ActionDataManager.addFavorite(selectCourse.getProductID());
			}
		}
	}

	public static void addFavoritesFromIds(String courseIds) {
		// Splits on commas and skips empty pieces, so "5,,7," favorites 5 and 7.
		String[] ids = courseIds.split(",");
		for (String courseId : ids) {
			if (!TextUtils.isEmpty(courseId)) {
				ActionDataManager.addFavorite(courseId);
			}
		}
	}

	public static String joinSelectedCourseIds(List<SelectCourse> dataList) {
		String courseIds = "";
		if (dataList == null || dataList.size() == 0) {
			return courseIds;
		}

		for (int position = 0; position < dataList.size(); position++) {
			SelectCourse selectCourse = dataList.get(position);
			String productType = selectCourse.getProductType();
			// Only rows marked for deletion with product type "1" count, and they contribute their
			// course id rather than their product id. For example, course ids 3 and 8 give "3,8".
			if (selectCourse.isSelectedToDeleted() && "1".equals(productType)) {
				if (TextUtils.isEmpty(courseIds)) {
					courseIds = selectCourse.getCourseID();
				} else {
					courseIds = courseIds + "," + selectCourse.getCourseID();
				}
			}
		}
		return courseIds;
	}

	/**
	 * Product ids come first, then course ids, all comma separated: products ["1","2"] and courses
	 * ["3"] give "1,2,3". A null or empty list adds nothing.
	 */
	private static String joinIds(List<String> productIds, List<String> courseList) {
		StringBuilder builder = new StringBuilder();
		if (!ListUtils.isEmpty(productIds)) {
			for (String id : productIds) {
				if (builder.toString().length() != 0) {
					builder.append(",");
				}
				builder.append(id);
			}
		}

		if (!ListUtils.isEmpty(courseList)) {
			for (String id : courseList) {
				if (builder.toString().length() != 0) {
					builder.append(",");
				}
				builder.append(id);
			}
		}
		return builder.toString();
	}

	/**
	 * 订尾款
	 * 
	 * @param context
	 */
	public static void requestRemainOrder(final Context context, String isBook, String ordernumber) {
		// 检查网络连接
		if (NetworkUtil.isConnected(context)) {
			// The order id is added as orderID on DEPOSIT_REMAIN_ORDER before the upload request
			// starts. DepositOrderCallback keeps the context, isBook and the order number for the
			// response. Without a network only a toast is shown.
			DepositOrderCallback remainOrderCallback = new DepositOrderCallback(context, isBook, ordernumber);
			RequestType remainOrderRequest = ApiRequestType.DEPOSIT_REMAIN_ORDER;
			remainOrderRequest.addParam("orderID", ordernumber);
			UploadRequestFactory request = new UploadRequestFactory<>(remainOrderRequest, remainOrderCallback);
			request.start();
		} else {
			ToastUtils.show(context, context.getResources().getString(R.string.cart_recommend_empty));
		}
	}

	public static String joinSelectedProductIds(List<SelectCourse> dataList) {
		String productIds = "";
		if (dataList == null || dataList.size() == 0) {
			return productIds;
		}

		for (int position = 0; position < dataList.size(); position++) {
			SelectCourse selectCourse = dataList.get(position);
			String productType = selectCourse.getProductType();
			// Only rows marked for deletion with type "2" or "3" are joined, by product id. A row
			// whose price is exactly "0" is also added to favorites while the string is built.
			if (selectCourse.isSelectedToDeleted() && ("2".equals(productType) || "3".equals(productType))) {
				if (TextUtils.isEmpty(productIds)) {
					productIds = selectCourse.getProductID();
				} else {
					productIds = productIds + "," + selectCourse.getProductID();
				}
				if ("0".equals(selectCourse.getCoursePrice())) {
					ActionDataManager.addFavorite(selectCourse.getProductID());
				}

			}
		}
		return productIds;
	}

	/**
	 * Works like countSelectedToDelete but reads the isSelected flag, summing quantities rather
	 * than counting rows.
	 */
	public static int countSelectedProducts(List<SelectCourse> dataList) {
		int productNum = 0;
		if (dataList != null && dataList.size() > 0) {
			for (int position = 0; position < dataList.size(); position++) {
				if (dataList.get(position).isSelected()) {
					productNum += dataList.get(position).getProductNum();
				}
			}
		}
		return productNum;
	}

	public static String sumSelectedPrice(List<SelectCourse> dataList) {
		if (dataList == null || dataList.size() == 0) {
			return "0";
		}
		double sum = 0.0;
		// Type "2" rows add price times quantity, and other types add their price once. A type "2"
		// row at "10.5" with quantity 2, plus a type "1" row at "30", gives "51.00". Unparseable
		// prices are logged and skipped. An empty list returns "0" rather than "0.00".
		for (SelectCourse selectCourse : dataList) {
			if (selectCourse.isSelected()) {
				try {
					if ("2".equals(selectCourse.getProductType())) {
						sum += (Float.parseFloat(selectCourse.getCoursePrice()) * selectCourse.getProductNum());
					} else {
						sum += Float.parseFloat(selectCourse.getCoursePrice());
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return String.format("%.2f", sum);
	}

	public static String sumFrontMoney(List<SelectCourse> dataList) {
		if (dataList == null || dataList.size() == 0) {
			return "0.00";
		}
		double frontMonkey = 0.0;
		// Only selected rows with pay type "1" add their front money, once regardless of quantity.
		// Unparseable amounts are logged and skipped.
		for (SelectCourse selectCourse : dataList) {
			if (selectCourse.isSelected()) {
				try {
					if ("1".equals(selectCourse.getPayType())) {
						frontMonkey += Float.parseFloat(selectCourse.getFrontMoney());
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return String.format("%.2f", frontMonkey);
	}

	/**
	 * 构造购物车选中的商品数量提交参数
	 * 
	 * @param dataList
	 * @return
	 */
	public static String buildProductNumParam(List<SelectCourse> dataList) {
		if (dataList == null || dataList.size() == 0) {
			return "";
		}
		StringBuilder builder = new StringBuilder();

		// Selected rows become productID:quantity pairs joined by commas, for example
		// "101:2,205:1". When nothing is selected the result is "".
		for (int position = 0; position < dataList.size(); position++) {
			SelectCourse selectCourse = dataList.get(position);
			if (selectCourse.isSelected()) {
				if (builder.length() != 0) {
					builder.append(",");
				}
				builder.append(selectCourse.getProductID());
				builder.append(":");
				builder.append(String.valueOf(selectCourse.getProductNum()));
			}
		}
		return builder.toString();
	}

	/**
	 * 构造课程id列表提交参数
	 * 
	 * @param dataList
	 * @return
	 */
	public static String buildProductIdParam(List<String> dataList) {
		if (dataList == null || dataList.size() == 0) {
			return "";
		}
		StringBuilder productIds = new StringBuilder();
		// Every id gets quantity 1, so ["7","9"] becomes "7:1,9:1".
		int productNum = 1;

		for (int position = 0; position < dataList.size(); position++) {
			if (productIds.length() != 0) {
				productIds.append(",");
			}
			productIds.append(dataList.get(position));
			productIds.append(":");
			productIds.append(productNum);
		}
		return productIds.toString();
	}

	/**
	 * 判断是否已经全部选中
	 * 
	 * @param dataList
	 * @return
	 */
	public static boolean isAllSelected(List<SelectCourse> dataList) {
		// A null or empty list returns false, not true.
		if (ListUtils.isEmpty(dataList)) {
			return false;
		}
		for (int i = 0; i < dataList.size(); i++) {
			if (!dataList.get(i).isSelected()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断是否已经全部选中需要删除
	 * 
	 * @param dataList
	 * @return
	 */
	public static boolean isAllSelectedToDelete(List<SelectCourse> dataList) {
		// A null or empty list returns false, not true.
		if (ListUtils.isEmpty(dataList)) {
			return false;
		}
		for (int i = 0; i < dataList.size(); i++) {
			if (!dataList.get(i).isSelectedToDeleted()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 将数字形式的商品id交给EbookUtils保存
	 * 
	 * @param productIds
	 */
	public static void removeCartItems(List<String> productIds) {
		if (ListUtils.isEmpty(productIds)) {
			return;
		}
		// Non-numeric ids are skipped. Each id has its own try, so a failure on one is logged and
		// the rest are still reported.
		for (String productId : productIds) {
			try {
				if (EbookUtils.isNumeric(productId)) {
					EbookUtils.reportBookId(Integer.parseInt(productId));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * The listener for requestCartWithCallback, handed to AddToCartCallback.
	 */
	public interface OnCartLoadListener {

		void onResult(String result);

		void onFinish();
	}

	/**
	 * The listener for submitOrder, handed to SubmitCartCallback. When it is null, submitOrder
	 * shows the loading indicator itself.
	 */
	public interface OnCartActionListener {

		void onResult(String result);

		void onFinish();
	}
}
