/*
 * Two separate helpers. getPathFromUri resolves a Uri to a filesystem path first by scheme and
 * then by document authority, with queryDataColumn reading the MediaStore DATA column through the
 * content resolver. toPhinonicPhoto maps an upload result map to a PhinonicPhoto.
 */
package com.solsalia.phinonic.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.solsalia.phinonic.model.firebase.PhinonicPhoto;

import java.util.Map;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The local file path behind a file:// or content:// Uri, or null when there is none, e.g. for
     * http(s) Uris and Uris without a scheme.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // A file Uri already carries the path, so no query is needed.
        if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            return null;
        }
        // Document ids take the form "type:rest", such as "primary:DCIM/a.jpg" or "image:42"; the
        // part before the colon picks the volume or media type, and the part after it locates the
        // item.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String[] split = documentId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    if ("primary".equalsIgnoreCase(split[0])) {
                        // For example, "primary:DCIM/a.jpg" becomes the external storage root plus
                        // "/DCIM/a.jpg"; any other volume returns null.
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    return null;
                case "com.android.providers.downloads.documents":
                    if ("raw".equals(split[0])) {
                        return split[1];
                    }
                    // Otherwise the whole id is read as a number and looked up under the public
                    // downloads Uri.
                    return queryDataColumn(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId)), null, null);
                case "com.android.providers.media.documents":
                    Uri contentUri;
                    if ("image".equals(split[0])) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    // Any type other than image or video is looked up as audio, matching the part
                    // after the colon against _ID.
                    return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        // Other content Uris, such as MediaStore ones, are queried directly.
        return queryDataColumn(context, uri, null, null);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the provider has no DATA column, and that gives
                // null instead of an exception.
                return column < 0 ? null : cursor.getString(column);
            }
        }
        return null;
    }

    /**
     * The photo from a Cloudinary upload result: original is its "secure_url", or "url" when that
     * is missing.
     */
    public static PhinonicPhoto toPhinonicPhoto(Map resultData) {
        PhinonicPhoto photo = new PhinonicPhoto();
        Object secureUrl = resultData.get("secure_url");
        // A map with neither key leaves original null.
        photo.original = (String) (secureUrl != null ? secureUrl : resultData.get("url"));
        return photo;
    }
}
