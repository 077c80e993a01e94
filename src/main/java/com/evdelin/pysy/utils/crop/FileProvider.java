/*
 * Extends the support FileProvider with a static reverse lookup: given a content uri that
 * getUriForFile produced for an authority, it returns the file that uri stands for. getRoots reads
 * that provider's FILE_PROVIDER_PATHS meta-data XML on every call and maps each entry name to a
 * root directory. getFileForUri takes the first path segment as that name and the rest as a path
 * under its root.
 */
package com.evdelin.pysy.utils.crop;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 拍照用的FileProvider，另提供由content uri找回文件的方法
 */
public class FileProvider extends android.support.v4.content.FileProvider {

    /**
     * 由getUriForFile生成的uri找回对应的文件
     */
    public static File getFileForUri(Context context, String authority, Uri uri) {
        String path = uri.getEncodedPath();
        // The encoded path looks like "/name/rest". The search starts at index 1 to skip the
        // leading slash, so for "/images/a/b.jpg" splitIndex is 7, the tag is "images" and the
        // path is "a/b.jpg". With no second slash, splitIndex is -1 and substring throws.
        int splitIndex = path.indexOf('/', 1);
        // Each part is decoded after splitting, so an encoded %2F inside a segment does not act as
        // a separator.
        String tag = Uri.decode(path.substring(1, splitIndex));
        path = Uri.decode(path.substring(splitIndex + 1));
        File root = getRoots(context, authority).get(tag);
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        return new File(root, path);
    }

    /**
     * 解析manifest中配置的paths
     */
    private static Map<String, File> getRoots(Context context, String authority) {
        Map<String, File> roots = new HashMap<>();
        // Looks up the provider declared for this authority together with its meta-data, which
        // loadXmlMetaData then opens as XML.
        ProviderInfo info = context.getPackageManager()
                .resolveContentProvider(authority, PackageManager.GET_META_DATA);
        XmlResourceParser in = info.loadXmlMetaData(context.getPackageManager(),
                "android.support.FILE_PROVIDER_PATHS");
        try {
            int type;
            // Only start tags are examined. Tags not named below, such as the enclosing paths
            // element, leave target null and add nothing.
            while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String tag = in.getName();
                    String name = in.getAttributeValue(null, "name");
                    String path = in.getAttributeValue(null, "path");
                    File target = null;
                    if ("root-path".equals(tag)) {
                        target = new File("/");
                    } else if ("files-path".equals(tag)) {
                        target = context.getFilesDir();
                    } else if ("cache-path".equals(tag)) {
                        target = context.getCacheDir();
                    } else if ("external-path".equals(tag)) {
                        target = Environment.getExternalStorageDirectory();
                    } else if ("external-files-path".equals(tag)) {
                        // Only the first directory of the array is used; an empty array leaves
                        // this entry out.
                        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
                        if (dirs.length > 0) target = dirs[0];
                    } else if ("external-cache-path".equals(tag)) {
                        File[] dirs = ContextCompat.getExternalCacheDirs(context);
                        if (dirs.length > 0) target = dirs[0];
                    }
                    if (target != null) {
                        // A missing path attribute maps the name to the base directory itself. A
                        // repeated name overwrites the earlier entry.
                        roots.put(name, path == null ? target : new File(target, path));
                    }
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS", e);
        } finally {
            // Closing in finally releases the parser even when parsing throws.
            in.close();
        }
        return roots;
    }
}
