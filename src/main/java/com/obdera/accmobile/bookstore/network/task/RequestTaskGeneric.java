package com.obdera.accmobile.bookstore.network.task;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.bookstore.net.BookStoreProvider;
import com.obdera.accmobile.bookstore.network.request.ShopRequestType;
import com.obdera.accmobile.ebook.entity.BookCategory;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A book shop request (see ShopRequestType), from the network only. The book list of a category is
 * handed to the callback as its books (SubjectBooks.BookListInfoBean items); the store's category row
 * and home columns as BookCategory items, read from the answer's first array.
 */
public class RequestTaskGeneric<S> extends BaseBuilder<S> {

    public RequestTaskGeneric(RequestType type, DataCallback<S> callback) {
        super(type, callback);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<S>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new BookStoreProvider<S>(request, this) {
            @Override
            public CacheParser<S> createCacheParser() {
                return new CacheParser<S>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public List<S> parse(BuildResponse<S> response, String json) {
                        List<S> list = new ArrayList<>();
                        if (StringUtils.isEmpty(json)) {
                            return list;
                        }
                        try {
                            Gson gson = new Gson();
                            if (getBaseType() == ShopRequestType.EBOOK_GET_SHOP_CATEGORY
                                    || getBaseType() == ShopRequestType.EBOOK_GET_SHOP_HOME) {
                                for (JsonElement item : BookMallBuilder.firstArray(json)) {
                                    list.add((S) gson.fromJson(item, BookCategory.class));
                                }
                                return list;
                            }
                            if (getBaseType() != ShopRequestType.EBOOK_GET_BOOK_LIST) {
                                return list;
                            }
                            SubjectBooks books = gson.fromJson(json, SubjectBooks.class);
                            if (books != null && books.getBookListInfo() != null) {
                                list.addAll((List<S>) books.getBookListInfo());
                            }
                        } catch (Exception e) {
                            Logger.error("RequestTaskGeneric", "answer not read: " + e);
                        }
                        return list;
                    }
                };
            }
        };
    }
}
