package com.obdera.accmobile.ebook.txtread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.media.DownloadPathResolver;
import com.obdera.framework.crypto.DesCipher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.common.util.Base64;

/**
 * The text reader, opened from the bookshelf with the book's file name and its encoded
 * address, opens the downloaded file and shows its first page; a book without an address is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadTxtActivityTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private ReadTxtActivity open(String bookName, String bookUrl) {
        // As BookshelfFragment.openBook opens a text book.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadTxtActivity.class)
                .putExtra("bookName", bookName).putExtra("productID", "601")
                .putExtra("productName", "Tax handbook").putExtra("bookUrl", bookUrl);
        ReadTxtActivity activity = Robolectric.buildActivity(ReadTxtActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theDownloadedBookOpensOnItsFirstPage() throws Exception {
        String bookName = "book-" + System.nanoTime() + ".txt";
        File file = new File(DownloadPathResolver.getDownloadPath(), bookName);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "Chapter one\nTaxes are levied on income.\n".getBytes(StandardCharsets.UTF_8));

        ReadTxtActivity activity = open(bookName, encode("http://127.0.0.1:9/ebook/601.txt"));

        assertEquals(file.getPath(), activity.bookPath);
        assertTrue(activity.pageEngine.getPageText(), activity.pageEngine.getPageText().contains("Chapter one"));
    }

    @Test
    public void aBookWithoutAddressIsRefused() {
        ReadTxtActivity activity = open("none.txt", "");

        assertTrue(texts(activity.getWindow().getDecorView()).contains("TXT地址为空，加载失败！"));
    }

    /** The server's encoding of an address: what RequestDataCodec.decodeRequestData undoes. */
    private static String encode(String plain) throws Exception {
        return Base64.encode(new DesCipher().encrypt(plain.getBytes(StandardCharsets.UTF_8)))
                .replace("+", ".").replace("/", "-").replace("=", "_");
    }

    /** The texts of the shown text views under the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
