// Stand-in for AndroidX FileProvider: content:// URIs for files under the roots named in the provider's paths XML.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Resolves URIs like AndroidX FileProvider but reads only external-path and external-cache-path
 * roots, throwing on files-path, cache-path and the other elements the library accepts.
 */
public class FileProvider extends ContentProvider {

    /** Maps the file under the most specific matching root to content://authority/name/relative-path. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("No provider declared for authority " + authority);
        }
        XmlResourceParser parser = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS");
        if (parser == null) {
            throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
        }
        try {
            String path = file.getCanonicalPath();
            String bestName = null;
            String bestRoot = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG || parser.getName().equals("paths")) {
                    continue;
                }
                File base;
                switch (parser.getName()) {
                    case "external-path":
                        base = Environment.getExternalStorageDirectory();
                        break;
                    case "external-cache-path":
                        base = context.getExternalCacheDir();
                        break;
                    default:
                        throw new IllegalArgumentException("Unsupported path element " + parser.getName());
                }
                String name = parser.getAttributeValue(null, "name");
                String sub = parser.getAttributeValue(null, "path");
                if (base == null || name == null) {
                    continue;
                }
                String root = new File(base, sub != null ? sub : ".").getCanonicalPath();
                boolean inside = path.equals(root) || path.startsWith(root.endsWith("/") ? root : root + "/");
                if (inside && (bestRoot == null || root.length() > bestRoot.length())) {
                    bestName = name;
                    bestRoot = root;
                }
            }
            if (bestRoot == null) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            }
            String relative = path.substring(bestRoot.length());
            if (relative.startsWith("/")) {
                relative = relative.substring(1);
            }
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath("/" + Uri.encode(bestName) + "/" + Uri.encode(relative, "/")).build();
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to read paths for authority " + authority, e);
        } finally {
            parser.close();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns null, where the library gives a one-row cursor with the file's display name and
        // size.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Null here; the library derives a MIME type from the file extension.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing, where the library deletes the file.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
