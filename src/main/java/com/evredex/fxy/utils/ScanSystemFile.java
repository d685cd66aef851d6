/*
 * Queries the Android MediaStore through the application-wide context for files on external
 * storage. Each row becomes a FileDetail built from its name and file path and is logged as it is
 * read. scanMusicFile looks for audio files larger than 1 MiB, and scanAllFile matches MIME types
 * against a caller-given list of suffixes.
 */
package com.evredex.fxy.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.evredex.fxy.model.FileDetail;
import com.evredex.fxy.views.MyApplication;

import java.util.ArrayList;

public class ScanSystemFile {
    public static final String TEXT_PLAIN = "text/plain";
    public static final String RFC = "message/rfc822";
    public static final String TEXT_HTML = "text/html";
    public static final String JPEG = "mage/jpeg";
    public static final String GIF = "image/gif";
    public static final String PNG = "image/png";
    public static final String WORD = "application/msword";
    public static final String PDF = "application/pdf";
    public static final String ALT = "multipart/alternative";
    public static final String FORM_DATA = "multipart/form-data";
    public static final String FORM = "application/x-www-form-urlencoded";
    public static final String XHTML = "application/xhtml+xml";
    public static final String OCTET = "application/octet-stream";
    public static final String MPEG = "video/mpeg";
    public static final String WORDS = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    /**
     * Captured once at class initialisation, so MyApplication.context must already be set before
     * any member of this class is first used.
     */
    public static Context context = MyApplication.context;


    /**
     * @brief  扫描大于 1MB 的音频文件并输出日志
     * @return ArrayList<FileDetail> 文件数组
     */
    public static ArrayList<FileDetail> scanMusicFile() {
        String[] columns = new String[]{MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATA};
        // The size is bound as an argument: 1024 * 1024 = 1048576 bytes, so only files strictly
        // larger than 1 MiB match.
        String where = MediaStore.Audio.Media.SIZE + ">?";

        String[] whereValue = new String[]{String.valueOf(1024 * 1024)};
        // No sort order is given, so rows come back in the provider's default order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, where, whereValue, null);
        ArrayList<FileDetail> fileDetails = new ArrayList<>();
        // The cursor starts before the first row, so the loop visits every row and stops when
        // moveToNext returns false.
        while (cursor.moveToNext()) {
            String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
            String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
            // Logs at error level once per matching file.
            Log.e("Name,Type,data", fileName + " ," + mimeType + ", " + data);
            // DATA holds the file's path on the file system; it is stored alongside the display
            // name.
            fileDetails.add(new FileDetail(fileName, data));
        }
        cursor.close();
        return fileDetails;
    }

    /**
     * @brief  按文件类型扫描文件并输出日志
     * @param allowType 扫描文件的格式（匹配 mime_type 结尾）
     * @return ArrayList<FileDetail> 文件数组
     */
    public static ArrayList<FileDetail> scanAllFile(final String[] allowType) {
        final String[] projection = {MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE};
        Uri uri = MediaStore.Files.getContentUri("external");

        StringBuilder select = new StringBuilder();
        // One argument slot for each allowed type, matching the placeholders appended below.
        String[] selectArgs = new String[allowType.length];
        for (int index = 0; index < allowType.length; index++) {
            // Clauses are joined with OR, so a row matches if its MIME type fits any listed type;
            // two types give mime_type LIKE ? OR mime_type LIKE ?.
            if (index != 0) select.append(" OR ");
            select.append(MediaStore.Files.FileColumns.MIME_TYPE)
                    .append(" LIKE ?");
            // The leading % makes LIKE a suffix match, so "%pdf" matches application/pdf; with no
            // trailing %, the MIME type must end with the given text.
            selectArgs[index] = "%" + allowType[index];
        }

        // Reads MyApplication.context at call time instead of the static field captured at class
        // initialisation.
        ContentResolver cr = MyApplication.context.getContentResolver();

        Cursor cursor = cr.query(uri, projection, select.toString(), selectArgs, null);

        ArrayList<FileDetail> fileDetails = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Uses TITLE as the name here, where scanMusicFile uses DISPLAY_NAME.
            String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
            String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));

            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
            Log.e("Name,Type,data", fileName + " ," + mimeType + ", " + data + ", ");

            // Built from the title and path only; the MIME type is logged but not stored.
            FileDetail fi = new FileDetail(fileName, data);
            fileDetails.add(fi);
        }
        cursor.close();
        return fileDetails;
    }
}
