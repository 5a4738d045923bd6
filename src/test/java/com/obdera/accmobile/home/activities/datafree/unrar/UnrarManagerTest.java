package com.obdera.accmobile.home.activities.datafree.unrar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ActivityThread;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import stubserver.ServerStandIn;

/**
 * A downloaded RAR material package is unpacked into its folder, with start, progress and
 * finish reported on the main thread; an entry whose path leads out of the folder is not written.
 */
@RunWith(RobolectricTestRunner.class)
public class UnrarManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        RuntimeEnvironment.application = ActivityThread.currentApplication();
    }

    @Test
    public void theEntriesAreUnpackedAndOneLeavingTheFolderIsSkipped() throws Exception {
        File dest = folder.newFolder("materials");
        File archive = new File(folder.getRoot(), "materials.rar");
        Files.write(archive.toPath(), storedRar("notes\\ch1.txt", "Depreciation methods\n", "..\\evil.txt", "x"));
        final List<String> events = new ArrayList<>();

        UnrarManager.getInstance().extract(archive.getPath(), dest.getPath(), "", new ExtractListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onProgress(int current, int total) {
                events.add(current + "/" + total);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        ServerStandIn.runUntil(() -> events.contains("finish"));

        assertEquals("Depreciation methods\n",
                new String(Files.readAllBytes(new File(dest, "notes/ch1.txt").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(folder.getRoot(), "evil.txt").exists());
        assertEquals("start", events.get(0));
        assertEquals("finish", events.get(events.size() - 1));
        assertEquals(4, events.size());
    }

    /** A RAR 2.0 archive whose entries (name, text, ...) are stored uncompressed. */
    private static byte[] storedRar(String... entries) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00});
        out.write(block(0x73, 0, ByteBuffer.allocate(6).array(), new byte[0]));
        for (int i = 0; i < entries.length; i += 2) {
            byte[] name = entries[i].getBytes(StandardCharsets.US_ASCII);
            byte[] data = entries[i + 1].getBytes(StandardCharsets.UTF_8);
            CRC32 crc = new CRC32();
            crc.update(data);
            ByteBuffer body = ByteBuffer.allocate(25 + name.length).order(ByteOrder.LITTLE_ENDIAN);
            body.putInt(data.length).putInt(data.length).put((byte) 0).putInt((int) crc.getValue())
                    .putInt(0x5A6B0021).put((byte) 20).put((byte) 0x30).putShort((short) name.length)
                    .putInt(0x20).put(name);
            out.write(block(0x74, 0x8000, body.array(), data));
        }
        out.write(new byte[] {(byte) 0xc4, 0x3d, 0x7b, 0x00, 0x40, 0x07, 0x00});
        return out.toByteArray();
    }

    private static byte[] block(int type, int flags, byte[] body, byte[] data) {
        ByteBuffer header = ByteBuffer.allocate(5 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        header.put((byte) type).putShort((short) flags).putShort((short) (7 + body.length)).put(body);
        CRC32 crc = new CRC32();
        crc.update(header.array());
        ByteBuffer block = ByteBuffer.allocate(2 + header.capacity() + data.length).order(ByteOrder.LITTLE_ENDIAN);
        block.putShort((short) crc.getValue()).put(header.array()).put(data);
        return block.array();
    }
}
