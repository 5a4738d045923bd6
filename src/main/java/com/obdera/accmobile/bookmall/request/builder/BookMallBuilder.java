package com.obdera.accmobile.bookmall.request.builder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obdera.accmobile.bookstore.net.BookStoreProvider;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.entity.BookDetailsBean;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.entity.TutorShipBean;
import com.obdera.accmobile.ebook.entity.bookshelfbean.ShelfBook;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassify;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassifyDetails;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookDetailsAndCommend;
import com.obdera.accmobile.ebook.entity.xmlparser.DomXml;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A book mall request (see bookmall.request.api.ApiType), from the network only. The answer is
 * read into the bean of the request: the catalogue (GETBOOKCATELOG, XML) into EBook items, the
 * shelf's download addresses (GETSHLEFBUYBOOKDOWLOADURL) into Book items, the others (JSON) into
 * one TutorShipBean, BookDetailsBean, FreeBookClassify, FreeBookDetailsAndCommend,
 * FreeBookClassifyDetails, SubjectBooks or ShelfBook.
 */
public class BookMallBuilder<S> extends BaseBuilder<S> {

    public BookMallBuilder(RequestType type, DataCallback<S> callback) {
        super(type, callback);
    }

    /**
     * The bean a JSON answer is read into, by the request's name; null for none.
     */
    static Class<?> beanClass(RequestType type) {
        String name = type == null ? "" : type.name();
        if ("GETTUTORSHIP".equals(name)) {
            return TutorShipBean.class;
        } else if ("GETBOOKDETAILS".equals(name)) {
            return BookDetailsBean.class;
        } else if ("GETFREEBOOKCLASSIFY".equals(name)) {
            return FreeBookClassify.class;
        } else if ("GETBOOKDETAILSANDCOMMEND".equals(name)) {
            return FreeBookDetailsAndCommend.class;
        } else if ("GETCLASSIFYBOOKDETAILS".equals(name)) {
            return FreeBookClassifyDetails.class;
        } else if ("GETSUBJECTBOOKS".equals(name) || "GETSCREENSUBJECTBOOKS".equals(name)) {
            return SubjectBooks.class;
        } else if ("GETSHLEFUSERBUYBOOK".equals(name)) {
            return ShelfBook.class;
        }
        return null;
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
                    public List<S> parse(BuildResponse<S> response, String answer) {
                        List<S> list = new ArrayList<>();
                        if (StringUtils.isEmpty(answer)) {
                            return list;
                        }
                        try {
                            if ("GETBOOKCATELOG".equals(getBaseType().name())) {
                                // The catalogue is a GBK XML document.
                                list.addAll((List<S>) DomXml.xmlPaser(
                                        new ByteArrayInputStream(answer.getBytes("GBK"))));
                                return list;
                            }
                            if ("GETSHLEFBUYBOOKDOWLOADURL".equals(getBaseType().name())) {
                                // The books sit in the answer's first array member.
                                for (JsonElement item : firstArray(answer)) {
                                    list.add((S) new Gson().fromJson(item, Book.class));
                                }
                                return list;
                            }
                            Class<?> bean = beanClass(getBaseType());
                            if (bean != null) {
                                Object value = new Gson().fromJson(answer, bean);
                                if (value != null) {
                                    list.add((S) value);
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("BookMallBuilder", "answer not read: " + e);
                        }
                        return list;
                    }
                };
            }
        };
    }

    /**
     * The answer itself when it is an array, else its first array member; empty when none.
     */
    public static JsonArray firstArray(String answer) {
        JsonElement root = new JsonParser().parse(answer);
        if (root.isJsonArray()) {
            return root.getAsJsonArray();
        }
        if (root.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    return entry.getValue().getAsJsonArray();
                }
            }
        }
        return new JsonArray();
    }
}
