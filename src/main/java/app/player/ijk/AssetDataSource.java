/*
 * Gives the IJK player random access to a content-resolver asset by loading the whole asset into
 * memory. open wraps a read-only descriptor. getSize reports the descriptor's length and, on its
 * first call, reads every byte into a cache. readAt copies slices of that cache, and close
 * releases the descriptor and drops the cache. readAt reads only from the cache that getSize
 * fills, so getSize has to be called first.
 */
package app.player.ijk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * This class serves as bridge between IJK and Android asset files
 */
public class AssetDataSource implements IMediaDataSource {

    private AssetFileDescriptor assetDescriptor;
    private byte[] cachedBytes;

    private AssetDataSource(AssetFileDescriptor assetDescriptor) {
        this.assetDescriptor = assetDescriptor;
    }
    
    /**
     * Copies the stream in 1024-byte chunks until read returns -1, so the result holds the entire
     * remaining content.
     */
    private byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = input.read(buffer)) != -1) {
            output.write(buffer, 0, len);
        }
        return output.toByteArray();
    }

    @Override
    public void close() throws IOException {
        if(assetDescriptor != null) {
        	assetDescriptor.close();
        }
        assetDescriptor = null;
        // Both fields are cleared, so a second close finds a null descriptor and only clears them
        // again.
        cachedBytes = null;
    }

    @Override
    public long getSize() throws IOException {
        long returnValue;
        returnValue = assetDescriptor.getLength();
        if(cachedBytes == null) {
            cachedBytes =  readAll(assetDescriptor.createInputStream());
        }

        return returnValue;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // A position at or past the end of the data returns -1, meaning end of data.
        if (position >= cachedBytes.length) {
            return -1;
        }
        
        // Near the end the count is clamped. With 1000 cached bytes, position 900 and size 200,
        // 100 bytes remain, so 100 are copied and returned, or fewer if the buffer is shorter.
        if ((position + size) >= cachedBytes.length) {
        	int bytesAvailable = (int)(cachedBytes.length - position);
        	int maxCanRead = bytesAvailable > buffer.length ? buffer.length : bytesAvailable;
            size = maxCanRead;
        }

        System.arraycopy(cachedBytes, (int) position, buffer, offset, size);
        return size;
    }

    public static AssetDataSource open(Context context, Uri uri) {
        // Stays null, and null is returned, when the resolver throws FileNotFoundException or
        // NullPointerException, so callers have to check the result.
        AssetDataSource mediaDataSource = null;
        try {
        	AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            mediaDataSource = new AssetDataSource(fd);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return mediaDataSource;
    }

}
