package com.obdera.framework.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.security.InvalidKeyException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * AES as the app uses it for saved passwords, lecture papers and downloaded videos: on Android P and
 * later the key is the text's bytes encrypted with themselves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AesCipherTest {

    private static final String KEY = "0123456789abcdef";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void hexTextRoundTripsAndIsTheSameForTheSameKey() throws Exception {
        String hex = AesCipher.encryptToHex(KEY, "secret 密码");
        assertTrue(hex, hex.matches("[0-9A-F]+"));
        assertEquals(0, hex.length() % 32);
        assertEquals(hex, AesCipher.encryptToHex(KEY, "secret 密码"));
        assertEquals(hex, AesCipher.toHex(AesCipher.encrypt(KEY, "secret 密码".getBytes())));
        assertEquals("secret 密码", AesCipher.decrypt(KEY, hex));
        assertEquals("", AesCipher.toHex(null));
        assertEquals("00FF7F80", AesCipher.toHex(new byte[] {0, -1, 127, -128}));
    }

    @Test
    public void otherKeyGivesOtherTextAndCannotDecryptIt() throws Exception {
        String hex = AesCipher.encryptToHex(KEY, "secret");
        assertFalse(hex.equals(AesCipher.encryptToHex("fedcba9876543210", "secret")));
        assertNull(CryptoUtils.decrypt(hex, "fedcba9876543210"));
    }

    @Test
    public void emptyKeyOrTextAndKeysOfNoAesLengthAreRefused() throws Exception {
        String[][] refused = {{"", "x"}, {null, "x"}, {KEY, ""}, {KEY, null}};
        for (String[] pair : refused) {
            try {
                AesCipher.encryptToHex(pair[0], pair[1]);
                fail("encrypted with key " + pair[0] + " and text " + pair[1]);
            } catch (Exception expected) {
            }
            try {
                AesCipher.decrypt(pair[0], pair[1]);
                fail("decrypted with key " + pair[0] + " and text " + pair[1]);
            } catch (Exception expected) {
            }
        }
        try {
            AesCipher.encrypt("", new byte[1]);
            fail("encrypted bytes with an empty key");
        } catch (Exception expected) {
        }
        // from P on the seed is itself the AES key: only 16, 24 or 32 bytes serve
        try {
            AesCipher.encryptToHex("short", "x");
            fail("a five-byte key served");
        } catch (InvalidKeyException expected) {
        }
        assertEquals(32, AesCipher.generateKey(KEY.getBytes()).length);
    }

    @Test
    public void downloadHeadIsEncryptedInPlaceAndRestoredByTheDevicesKey() throws Exception {
        byte[] head = new byte[1024];
        for (int i = 0; i < head.length; i++) {
            head[i] = (byte) (i * 7);
        }
        File file = folder.newFile("videofile.dat");
        assertTrue(AesCipher.encryptStreamToFile(new ByteArrayInputStream(head), file, KEY));
        assertEquals(1024 + 16, file.length());

        File plain = folder.newFile("videofile.mp4");
        FileInputStream in = new FileInputStream(file);
        try {
            assertTrue(CryptoUtils.decryptStream(in, plain, KEY));
        } finally {
            in.close();
        }
        byte[] back = new byte[1024];
        RandomAccessFile read = new RandomAccessFile(plain, "r");
        try {
            read.readFully(back);
        } finally {
            read.close();
        }
        assertArrayEquals(head, back);

        assertFalse(AesCipher.encryptStreamToFile(new ByteArrayInputStream(head), file, ""));
        assertFalse(AesCipher.encryptStreamToFile(new ByteArrayInputStream(head), null, KEY));
    }
}
