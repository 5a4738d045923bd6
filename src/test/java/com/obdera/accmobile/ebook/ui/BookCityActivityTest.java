package com.obdera.accmobile.ebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obdera.accmobile.R;
import com.obdera.framework.crypto.DesCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.util.Base64;

import stubserver.ServerStandIn;

/**
 * Job 64: the book city opens on the store, which asks the store's category row and home columns,
 * shows the categories by name and each column under its title, and asks each column's books.
 */
@RunWith(RobolectricTestRunner.class)
public class BookCityActivityTest {

    @Rule
    public ServerStandIn servers = new ServerStandIn();

    @Test
    public void theStoreShowsItsCategoriesAndColumns() throws Exception {
        // The store first asks a token; the token server answers its values DES-encoded.
        String token = Base64.encode(new DesCipher().encrypt("{\"token\":\"t64\",\"longtime\":\"3600\",\"timeout\":\"0\"}"
                .getBytes())).replace("+", ".").replace("/", "-").replace("=", "_");
        servers.answer("GET_TOKEN_API", "{\"code\":\"1\",\"paramValue\":\"" + token + "\"}");
        servers.answer("EBOOK_GET_SHOP_CATEGORY", "{\"code\":1,\"categoryList\":["
                + "{\"categoryID\":\"7\",\"courseEduID\":\"0\",\"className\":\"Tax law\"},"
                + "{\"categoryID\":\"9\",\"courseEduID\":\"0\",\"className\":\"Audit\"}]}");
        servers.answer("EBOOK_GET_SHOP_HOME", "{\"code\":1,\"columnList\":["
                + "{\"categoryID\":\"8\",\"courseEduID\":\"0\",\"modulName\":\"New books\",\"columnType\":\"\"}]}");

        BookCityActivity activity = Robolectric.buildActivity(BookCityActivity.class).setup().get();
        LRecyclerView store = (LRecyclerView) activity.findViewById(R.id.lv_book_category_2);
        ServerStandIn.runUntil(() -> find(store, R.id.txt_title) != null);

        RecyclerView categories = find(store, R.id.list_book_category);
        TextView title = find(store, R.id.txt_title);
        assertNotNull(servers.requests().toString(), title);
        assertEquals(2, categories.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = categories.getAdapter().createViewHolder(categories, 0);
        categories.getAdapter().bindViewHolder(first, 0);
        assertEquals("Tax law", ((TextView) first.itemView.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("New books", title.getText().toString());
        ServerStandIn.runUntil(() -> servers.request("/EBOOK_GET_BOOK_LIST") != null);
        assertEquals("8", servers.request("/EBOOK_GET_BOOK_LIST").param("categoryID"));
    }

    /** The first view of that id in the store's rows (banner, category row, columns), made and bound as the list would. */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(LRecyclerView store, int id) {
        RecyclerView.Adapter adapter = store.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(store, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (holder.itemView.findViewById(id) != null) {
                return (V) holder.itemView.findViewById(id);
            }
        }
        return null;
    }
}
