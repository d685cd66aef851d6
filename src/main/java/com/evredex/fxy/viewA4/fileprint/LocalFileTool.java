/*
 * Queries the external media store for documents of the given MIME types and hands the matching
 * files, as FileDetail name and path pairs, to a callback. readFile builds an OR of LIKE filters
 * from the types and reads the rows on an I/O thread. It drops files whose size is not above zero
 * and delivers the list on the Android main thread. The type constants group the MIME strings into
 * arrays that callers pass as mimes.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.evredex.fxy.model.FileDetail;
import com.evredex.fxy.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocalFileTool {

    public final static String WORD = "application/msword";
    public final static String WORDS = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public final static String PDF = "application/pdf";
    public final static String TEXT_PLAIN = "text/plain";

    /**
     * Ready-made mimes arguments for readFile: all four types, the two Word types, plain text
     * only, or PDF only.
     */
    public final static String[] allType = new String[]{WORD, WORDS, TEXT_PLAIN, PDF};
    public final static String[] docType = new String[]{WORD, WORDS};
    public final static String[] txtType = new String[]{TEXT_PLAIN};
    public final static String[] pdfType = new String[]{PDF};


    /**
     * @param mimes     文件类型数组
     * @param context
     * @param callBack
     */
    public static void readFile(String[] mimes, Context context, final IReadCallBack callBack) {

        // The query runs inside map on the io scheduler set by subscribeOn. observeOn moves only
        // the callback to the main thread, so the cursor work stays off the UI thread.
        Observable.just(context)
                .map(new Func1<Context, List<FileDetail>>() {
                    @Override
                    public List<FileDetail> call(Context context) {
                        List<FileDetail> list = new ArrayList<>();
                        Uri[] files_uri = {MediaStore.Files.getContentUri("external")};
                        String[] proj = {MediaStore.Files.FileColumns.TITLE,
                                MediaStore.Files.FileColumns.DATA,
                                MediaStore.Files.FileColumns.MIME_TYPE};

                        // Builds one LIKE clause per type and joins them with OR. For docType this
                        // gives mime_type LIKE '%application/msword' OR mime_type LIKE '%'
                        // followed by the second type. The leading % also lets any text come
                        // before the type.
                        String selection = "";
                        for (int i = 0; i < mimes.length; i++) {
                            if (i != 0) selection += " OR ";
                            selection += MediaStore.Files.FileColumns.MIME_TYPE + " LIKE '%"
                                    + mimes[i] + "'";
                        }

                        // No sort order is passed, so rows arrive in the provider's default order.
                        Cursor cursor = context.getContentResolver().query(
                                MediaStore.Files.getContentUri("external"),
                                proj,
                                selection,
                                null,
                                null);
                        // A null cursor makes map return null, and the callback then receives null
                        // instead of a list.
                        if (cursor == null) return null;
                        try {
                        // Walks from the last row back to the first, so the list comes out in the
                        // reverse of the cursor order.
                        if (cursor.moveToLast()) {
                            do {
                                String mimetype = cursor.getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                                String filename = cursor.getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                                String filePath = cursor.getString(cursor
                                        .getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));

                                // Size stays 0 when the lookup throws, so files that cannot be
                                // measured are dropped along with empty ones.
                                long size = 0;
                                try {
                                    size = FileUtil.getFileSizeLong(new File(filePath));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //排除大小不大于0的文件
                                if (size > 0) {
                                    list.add(new FileDetail(filename, filePath));
                                }
                                Log.e("path=", String.valueOf(filePath));

                            } while (cursor.moveToPrevious());
                        }

                        } finally {
                            // The finally block closes the cursor even if a column lookup throws.
                            cursor.close();
                        }
                        return list;
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<FileDetail>>() {
                    @Override
                    public void call(List<FileDetail> list) {
                        callBack.callBack(list);
                    }
                });

    }


    /**
     * Receives readFile's result on the main thread; the list is null when the query returned no
     * cursor.
     */
    public interface IReadCallBack {
        void callBack(List<FileDetail> list);
    }
}
