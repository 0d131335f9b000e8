/*
 * Static file helpers for reading a whole file as UTF-8 text and writing text or bytes through a
 * temporary file that is then renamed into place. They also delete trees, derive parent paths and
 * create parent directories. Most methods catch exceptions, print them and carry on, so callers
 * get an empty string or nothing rather than an error. readAsset is the exception and throws
 * IOException.
 */
package com.welretra.kit.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

    public static String readFile(String path) {
        // Stays empty if opening or reading fails, so an unreadable file and an empty file return
        // the same result.
        String content = "";
        FileInputStream fis;
        try {
            fis = new FileInputStream(path);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            content = new String(buffer, "UTF-8");
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static void writeFile(String path, String content) {
        if (null != content) {
            // Encodes with the platform default charset; null content writes nothing and leaves
            // any existing file untouched.
            writeBytes(path, content.getBytes());
        }
    }

    public static void writeBytes(String path, byte[] contents) {
        File file = new File(path);
        // The content goes to a temporary file first, so a failed write leaves the old file as it was.
        File tmp = new File(path + ".tmp");
        try {
            // The boolean result is not checked; if the directories cannot be made, the
            // FileOutputStream below throws and the catch removes the temp file.
            FileUtils.ensureParentDirs(path);
            FileOutputStream stream = new FileOutputStream(tmp);
            stream.write(contents);
            stream.close();
            // If the first rename fails, any existing target is deleted and the rename is tried
            // once more; the result of that second attempt is not checked.
            if (!tmp.renameTo(file)) {
                if (file.exists()) {
                    file.delete();
                }
                tmp.renameTo(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written temp file so a failed write leaves no leftover.
            tmp.delete();
        }
    }

    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                // Children are removed first because File.delete does not remove a non-empty
                // directory.
                File[] files = fileOrDirectory.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            // Deletes the directory itself after its contents; for a plain file this is a second
            // delete call on an already removed path.
            fileOrDirectory.delete();
        }
    }

    public static boolean exists(String fullPath) {
        // Null or empty paths count as absent instead of being turned into a File.
        if (StringUtils.isNullOrEmpty(fullPath))
            return false;

        File file = new File(fullPath);
        return file.exists();
    }

    public static String getParentPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            // Cuts at the last separator: "a/b/c.txt" gives "a/b", "c.txt" gives "" and "/c.txt"
            // also gives "". Null or empty input comes back unchanged.
            int lastPathSeparator = path.lastIndexOf(File.separator);
            path = lastPathSeparator == -1 ? "" : path.substring(0, lastPathSeparator);
        }
        return path;
    }

    public static boolean createParentDirs(String fullPath) {
        boolean isCreated = false;
        String parentPath = getParentPath(fullPath);
        // An empty parent, such as for a bare file name or a root-level path, skips creation and
        // returns false.
        if (!TextUtils.isEmpty(parentPath)) {
            File path = new File(parentPath);
            // True if the parent already exists as a directory or mkdirs creates it; false if the
            // parent is an existing file or cannot be made.
            if ((path.exists() && path.isDirectory()) || path.mkdirs()) {
                isCreated = true;
            }
        }
        return isCreated;
    }

    public static boolean ensureParentDirs(String fullPath) {
        return createParentDirs(fullPath);
    }

    public static String readAsset(Context ctx, String fileName) throws IOException {
        // Uses the default charset. A missing asset throws IOException to the caller.
        BufferedReader in = new BufferedReader(new InputStreamReader(ctx.getAssets().open(fileName)));
        StringBuilder buf = new StringBuilder();
        String line = in.readLine();
        while (line != null) {
            // readLine strips line breaks and none are added back, so the lines are joined with
            // nothing between them.
            buf.append(line);
            line = in.readLine();
        }
        in.close();
        return buf.toString();
    }
}
