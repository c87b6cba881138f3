package im.zego.zimexample.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns picked Uris into file paths the chat can send, and files into MediaStore Uris to view them. */
public class UriToPathUtils {
    private static final String TAG = "UriToPathUtils";

    /**
     * A file Uri gives its path; a content Uri is copied into the app's cache under its display
     * name, so the copy can be sent. Null when the Uri cannot be read.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "file_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    name = new File(cursor.getString(index)).getName();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "query " + uri, e);
        }
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "copy " + uri, e);
            return null;
        }
    }

    public static Uri getImageContentUri(File file, Context context) {
        return contentUri(file, context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static Uri getVideoContentUri(File file, Context context) {
        return contentUri(file, context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    /** The file's row in MediaStore, added when it has none yet. */
    private static Uri contentUri(File file, Context context, Uri table) {
        String path = file.getAbsolutePath();
        try (Cursor cursor = context.getContentResolver().query(table, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(table, String.valueOf(cursor.getLong(0)));
            }
        } catch (Exception e) {
            Log.e(TAG, "query " + path, e);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        Uri uri = context.getContentResolver().insert(table, values);
        return uri != null ? uri : Uri.fromFile(file);
    }
}
