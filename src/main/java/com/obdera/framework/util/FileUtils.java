package com.obdera.framework.util;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.util.Locale;

/**
 * File helpers: creating directories, deleting, renaming, copying and writing files, and reading
 * file name suffixes.
 */
public class FileUtils {

    private static Context appContext;

    /** Keeps the application context for helpers that need one. */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDirectory(String path) {
        return createDir(path);
    }

    public static boolean createDirs(String path) {
        return createDir(path);
    }

    public static boolean makeDirs(String path) {
        return createDir(path);
    }

    public static boolean ensureDir(String path) {
        return createDir(path);
    }

    public static boolean createFolder(String path) {
        return createDir(path);
    }

    public static boolean exists(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean delete(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return delete(new File(path));
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static boolean renameFile(String from, String to) {
        if (from == null || to == null) {
            return false;
        }
        File src = new File(from);
        if (!src.exists()) {
            return false;
        }
        File dest = new File(to);
        if (dest.exists()) {
            delete(dest);
        }
        return src.renameTo(dest);
    }

    /** Copies a file, creating the target's directory; true on success. */
    public static boolean copyFile(File from, File to) {
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static boolean copyFile(String from, String to) {
        return from != null && to != null && copyFile(new File(from), new File(to));
    }

    /**
     * Writes the text to the file, replacing what it held, in the given encoding (UTF-8 when
     * null); creates the file's directory.
     */
    public static boolean writeFile(String path, String content, String encoding) {
        if (path == null || content == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file),
                    encoding == null || encoding.length() == 0 ? "UTF-8" : encoding);
            writer.write(content);
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(writer);
        }
    }

    public static boolean writeString(String path, String content, String encoding) {
        return writeFile(path, content, encoding);
    }

    /** Empties the file, creating it when missing; true when an empty file is left. */
    public static boolean resetFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        RandomAccessFile file = null;
        try {
            File f = new File(path);
            File parent = f.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            file = new RandomAccessFile(f, "rw");
            file.setLength(0);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(file);
        }
    }

    /** The text after the last '.' of the name, lower case; "" when there is none. */
    public static String getFileExtension(String name) {
        if (name == null) {
            return "";
        }
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < slash || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static String getFileSuffix(String name) {
        return getFileExtension(name);
    }

    /** The file's type as its suffix ("pdf", "doc" …), for picking an icon. */
    public static String getFileType(String path) {
        return getFileExtension(path);
    }

    /** Files whose names end with the suffix, ignoring case. */
    public static FileFilter suffixFilter(final String suffix) {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && suffix != null
                        && file.getName().toLowerCase(Locale.US).endsWith(suffix.toLowerCase(Locale.US));
            }
        };
    }

    /** The archive extension for a file type: "rar" for rar, else "zip". */
    public static String getUnrarType(String fileType) {
        if (fileType != null && fileType.toLowerCase(Locale.US).contains("rar")) {
            return "rar";
        }
        return "zip";
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
