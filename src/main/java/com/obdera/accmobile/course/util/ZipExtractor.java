/*
 * Extracts every entry of a zip archive into a target directory and refuses any entry whose
 * resolved path would land outside it. unzip walks the entries in archive order, creating
 * directories for directory entries and streaming file entries through one buffer. isInsideDir
 * checks containment on canonical paths before anything is written for an entry. Any failure is
 * rethrown after the open streams and the archive are closed, and entries extracted earlier stay
 * on disk.
 */
package com.obdera.accmobile.course.util;

import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.framework.log.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件解压zip
 */

public class ZipExtractor {
    public static interface ExtractListener {

    }

    public static int MAX_RETRY_COUNT = 10;
    /**
     * Public and non-final, so changing BUFFER_SIZE changes the buffer size for later unzip calls;
     * the default is 1024000 bytes.
     */
    public static int BUFFER_SIZE = 1000 * 1024;

    ExtractListener listener;
    File zipFile;
    String targetPath;
    int retryLimit = MAX_RETRY_COUNT;


    public ZipExtractor(ExtractListener listener, File zipFile, String targetPath) {
        this.listener = listener;
        this.zipFile = zipFile;
        this.targetPath = targetPath;
    }
    /**
     * 解压zip文件到目标目录
     */
    public int unzip(File zipFile, String targetPath) throws Exception {
        // Returns 0 when every entry has been extracted; every failure leaves as a thrown
        // exception, not as a return code.
        String entryTo;
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            Enumeration enumeration = zip.entries();
            ZipEntry zipEntry = null;
            File file = null;
            // 读取流
            InputStream reader = null;
            // 写出文件的流
            BufferedOutputStream writer = null;

            Logger.debug(DownloadConstants.TAG, "upZipFile load file step1");
            // Once canonicalized, "." under targetPath is the directory itself, the base that
            // every entry path is compared against.
            File baseDir = new File(targetPath, ".");
            byte[] buffer = new byte[BUFFER_SIZE];
            // read file
            while (enumeration.hasMoreElements()) {
                zipEntry = (ZipEntry) enumeration.nextElement();
                // The check runs before anything is written, so a name such as ../x that resolves
                // outside the target stops the whole extraction with an IOException.
                if (!isInsideDir(baseDir, new File(targetPath, zipEntry.getName()))) {
                    throw new IOException("zip entry outside target directory: " + zipEntry.getName());
                }
                if (zipEntry.isDirectory()) {
                    entryTo = targetPath + "/" + zipEntry.getName();
                    Logger.debug(DownloadConstants.TAG, "upZipFile directory step2: " + entryTo);
                    // The directory path is decoded again: its characters are taken as ISO-8859-1
                    // bytes and read back as GB2312 before mkdirs.
                    entryTo = new String(entryTo.getBytes("8859_1"), "GB2312");
                    file = new File(entryTo);
                    file.mkdirs();
                } else {
                    file = new File(targetPath, zipEntry.getName());
                    // 创建文件的父目录
                    File parent = file.getParentFile();
                    // Parent folders are created here because an archive may list a file before
                    // its directory entry, or without one.
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    // 写入文件流
                    writer = new BufferedOutputStream(new FileOutputStream(file));
                    // 获取zip文件的输入流
                    reader = zip.getInputStream(zipEntry);
                    try {
                        while (true) {
                            // read returns -1 at the end of the entry; each pass writes only the
                            // readLen bytes actually filled.
                            int readLen = reader.read(buffer, 0, BUFFER_SIZE);
                            if (readLen == -1) {
                                break;
                            }
                            writer.write(buffer, 0, readLen);
                        }
                    } catch (Exception e) {
                        Logger.debug(DownloadConstants.TAG, "upZipFile unzip file step2 exception: ");
                        e.printStackTrace();
                        // The exception is rethrown after logging, so the finally block closes
                        // both streams before the error leaves unzip.
                        throw e;
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        try {
                            // Closing the buffered writer flushes its remaining bytes to the file.
                            writer.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    Logger.debug(DownloadConstants.TAG, "upZipFile unzip file success step2: " + file.getPath());
                }
            }
            Logger.debug(DownloadConstants.TAG, "upZipFile unzip file success step3");
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return 0;
    }

    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // An entry that resolves to the target directory itself, such as "./", counts as inside.
        if (filePath.equals(basePath)) {
            return true;
        }
        // Adding the separator makes the prefix test match whole directory names: with base
        // /data/out, the path /data/outside/a is rejected while /data/out/a is accepted.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return filePath.startsWith(basePath);
    }
}
