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

    public static boolean ensureDir(String str) {
        File file = new File(str);
        return !file.exists() ? file.mkdirs() : true;
    }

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
        return filesDir == null ? new File(Strings.decode("") + context.getPackageName() + Strings.decode("")) : filesDir;
    }

    public static String getSceneDir(Context context, String str) {
        String cacheRootDir = getCacheRootDir(context);
        if (TextUtils.isEmpty(cacheRootDir)) {
            return null;
        }
        return StringUtils.concat(StringUtils.builder(cacheRootDir), File.separator, str);
    }

    public static String getSubDirPath(Context context, String str) {
        String cacheRootDir = getCacheRootDir(context);
        if (TextUtils.isEmpty(cacheRootDir)) {
            return null;
        }
        return StringUtils.concat(StringUtils.builder(cacheRootDir), File.separator, str);
    }

    public static String getSafePath(Context context, String str) {
        String cacheRootDir = getCacheRootDir(context);
        return TextUtils.isEmpty(cacheRootDir) ? null : StringUtils.concatSuffix(StringUtils.builder(cacheRootDir).append(File.separator).append(str), File.separator, INDEX_FILE_NAME);
    }

    public static String getPathWithSuffix(Context context, String str) {
        String cacheRootDir = getCacheRootDir(context);
        return TextUtils.isEmpty(cacheRootDir) ? null : StringUtils.builder(cacheRootDir).append(File.separator).append(str).append(Strings.decode("")).toString();
    }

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

    public static void unzip(Context context, String str, String str2) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(str));
        try {
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                String name = nextEntry.getName();
                getCacheRootDir(context);
                // Stop at the first entry whose path leaves the target directory.
                if (!isInsideDir(str2, StringUtils.concat(StringUtils.builder(str2), File.separator, name))) {
                    break;
                }
                if (nextEntry.isDirectory()) {
                    if (!name.contains(Strings.decode(""))) {
                        new File(StringUtils.concat(StringUtils.builder(str2), File.separator, name.substring(0, name.length() - 1))).mkdirs();
                    }
                } else {
                    File file2 = new File(StringUtils.concat(StringUtils.builder(str2), File.separator, name));
                    if (!file2.exists()) {
                        file2.getParentFile().mkdirs();
                        file2.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    try {
                        byte[] bArr = new byte[1024];
                        while (true) {
                            int read = zipInputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(bArr, 0, read);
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

    private static boolean isInsideDir(String dir, String path) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    public static String getQueryParam(String str) {
        String str2;
        try {
            str2 = Uri.parse(str).getQueryParameter(Strings.decode(""));
        } catch (Throwable th) {
            Logger.e(Strings.decode(""), Strings.decode("") + str);
            str2 = "";
        }
        return str2;
    }

    public static String getFileNameWithoutExt(String str) {
        String str2 = "";
        try {
            List<String> pathSegments = Uri.parse(str).getPathSegments();
            String str3 = (pathSegments == null || pathSegments.size() <= 0) ? null : pathSegments.get(pathSegments.size() - 1);
            if (!TextUtils.isEmpty(str3) && str3.contains(Strings.decode(""))) {
                str2 = str3.substring(0, str3.indexOf(Strings.decode("")));
            }
        } catch (Throwable th) {
            Logger.e(Strings.decode(""), Strings.decode("") + str);
        }
        return str2;
    }
}
