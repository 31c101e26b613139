/*
 * Lays out the on-disk cache under the app's files directory and unpacks package archives into it.
 * getCacheRootDir is the base of every path helper and creates its directory on each call. A
 * package's directory is the root plus its dirName, and its index file sits inside that directory.
 * unzip copies each archive entry under a target directory and stops at the first entry that would
 * resolve outside it. The two URL helpers parse with Uri and return a fallback instead of
 * throwing.
 */
package com.kwad.sdk.core.webview.cache.util;

import app.common.StringUtils;
import app.common.Strings;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CacheFileUtils {
    /** Name of a package's index file, which maps every packaged file to its cache entry. */
    public static final String INDEX_FILE_NAME = "index.json";

    /**
     * Returns true when something already exists at the path, otherwise the result of mkdirs.
     */
    public static boolean ensureDir(String path) {
        File file = new File(path);
        return !file.exists() ? file.mkdirs() : true;
    }

    /**
     * Creates the directory when it is missing but ignores the result of mkdirs, so the path is
     * returned even if creation failed.
     */
    public static String getCacheRootDir(Context context) {
        File baseDir = getBaseDir(context);
        String path = StringUtils.concatSuffix(new StringBuilder().append(baseDir), File.separator, "");
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static File getBaseDir(Context context) {
        File filesDir = context.getFilesDir();
        // When getFilesDir gives null, a fallback path built around the package name is used
        // instead.
        return filesDir == null ? new File(Strings.decode("") + context.getPackageName() + Strings.decode("")) : filesDir;
    }

    public static String getSceneDir(Context context, String dirName) {
        String cacheRootDir = getCacheRootDir(context);
        if (TextUtils.isEmpty(cacheRootDir)) {
            return null;
        }
        return StringUtils.concat(StringUtils.builder(cacheRootDir), File.separator, dirName);
    }

    /**
     * resolveEntry appends a separator and an index key to this path to locate a cached file, so
     * packaged files are expected to sit here under their index keys.
     */
    public static String getSubDirPath(Context context, String dirName) {
        String cacheRootDir = getCacheRootDir(context);
        if (TextUtils.isEmpty(cacheRootDir)) {
            return null;
        }
        return StringUtils.concat(StringUtils.builder(cacheRootDir), File.separator, dirName);
    }

    /**
     * Gives root/dirName/index.json; the file is not created here, and resolveEntry reports a miss
     * when it does not exist.
     */
    public static String getIndexPath(Context context, String dirName) {
        String cacheRootDir = getCacheRootDir(context);
        return TextUtils.isEmpty(cacheRootDir) ? null : StringUtils.concatSuffix(StringUtils.builder(cacheRootDir).append(File.separator).append(dirName), File.separator, INDEX_FILE_NAME);
    }

    public static String getPathWithSuffix(Context context, String dirName) {
        String cacheRootDir = getCacheRootDir(context);
        return TextUtils.isEmpty(cacheRootDir) ? null : StringUtils.builder(cacheRootDir).append(File.separator).append(dirName).append(Strings.decode("")).toString();
    }

    /**
     * Ensures the root exists and creates an empty file there if none is present, ignoring the
     * result of createNewFile, so the returned file may be empty.
     */
    public static File getIndexFile(Context context) throws IOException {
        String cacheRootDir = getCacheRootDir(context);
        if (TextUtils.isEmpty(cacheRootDir)) {
            return null;
        }
        ensureDir(cacheRootDir);
        File file = new File(cacheRootDir, Strings.decode(""));
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Throws IOException from opening or reading the archive; files already extracted stay on disk
     * when it fails.
     */
    public static void unzip(Context context, String zipPath, String targetDir) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
        try {
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                String name = nextEntry.getName();
                getCacheRootDir(context);
                // Stop at the first entry whose path leaves the target directory.
                if (!isInsideDir(targetDir, StringUtils.concat(StringUtils.builder(targetDir), File.separator, name))) {
                    break;
                }
                // ZipEntry.isDirectory means the name ends with a slash, which the substring drops
                // before mkdirs, so "img/" creates the directory "img".
                if (nextEntry.isDirectory()) {
                    if (!name.contains(Strings.decode(""))) {
                        new File(StringUtils.concat(StringUtils.builder(targetDir), File.separator, name.substring(0, name.length() - 1))).mkdirs();
                    }
                } else {
                    File file = new File(StringUtils.concat(StringUtils.builder(targetDir), File.separator, name));
                    if (!file.exists()) {
                        // Parent directories are created for files whose directory entry is absent
                        // or comes later in the archive.
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // Opening the output truncates an existing file, so a re-extracted entry
                    // replaces the old content.
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[1024];
                        while (true) {
                            // read returns -1 at the end of the current entry, not of the archive;
                            // getNextEntry then moves on to the next one.
                            int read = zipInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                            fileOutputStream.flush();
                        }
                    } finally {
                        IoUtils.closeQuietly(fileOutputStream);
                    }
                }
            }
        } finally {
            IoUtils.closeQuietly(zipInputStream);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. Adding the separator to the
     * prefix keeps "/x/ab" from counting as inside "/x/a".
     */
    private static boolean isInsideDir(String dir, String path) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * Returns null when the URL has no such query parameter, and an empty string when parsing
     * throws.
     */
    public static String getQueryParam(String url) {
        String value;
        try {
            value = Uri.parse(url).getQueryParameter(Strings.decode(""));
        } catch (Throwable th) {
            Logger.e(Strings.decode(""), Strings.decode("") + url);
            value = "";
        }
        return value;
    }

    /**
     * Returns the last path segment up to the first occurrence of the marker string. It returns an
     * empty string when there is no segment, no marker or parsing fails.
     */
    public static String getFileNameWithoutExt(String url) {
        String name = "";
        try {
            List<String> pathSegments = Uri.parse(url).getPathSegments();
            String lastSegment = (pathSegments == null || pathSegments.size() <= 0) ? null : pathSegments.get(pathSegments.size() - 1);
            if (!TextUtils.isEmpty(lastSegment) && lastSegment.contains(Strings.decode(""))) {
                name = lastSegment.substring(0, lastSegment.indexOf(Strings.decode("")));
            }
        } catch (Throwable th) {
            Logger.e(Strings.decode(""), Strings.decode("") + url);
        }
        return name;
    }
}
