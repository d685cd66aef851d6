/*
 * Static helpers that build output File paths for stickers, labels, drafts, bills, web and other
 * images, PDFs and spreadsheets, plus routines to size, delete, read, copy and save files to the
 * gallery. Most path builders first try to create their category directory from Contants and, when
 * mkdirs fails, fall back to Contants.INNER_PATH_FEIOOU with the same naming scheme; they return a
 * File object but do not create the file. Content Uris become local paths by copying their stream
 * into the external cache (getFilePathFromContentUri, then getPathFromInputStreamUri, then
 * createTemporalFileFrom) or into a caller-given directory (copyPdfFromUri, then copyStream). In
 * both cases fileNameOnly removes any directory part from the provider's display name.
 */
package com.evredex.fxy.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.views.base.Contants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 文件util
 */

public class FileUtil {
    /**
     * 返回文件File
     */
    public static File getStickerFile() {
        File dir = new File(Contants.PATH_STICKER);
        //文件夹创建失败时使用内置文件夹
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()){
                Log.e("mkdirs","false");
                // The suffix is a random 8-digit number: Math.random() gives r in [0,1), so
                // (r*9+1)*10000000 lies in [10000000, 100000000) and the int cast yields
                // 10000000..99999999, e.g. r=0.5 gives 55000000.
                String imageName = System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
                String filepath = Contants.INNER_PATH_FEIOOU + File.separator + imageName;
                return new File(filepath);
            }else {
                Log.e("mkdirs",dir.getAbsolutePath());
            }

        }

        // Millis plus the random suffix keep two images made in the same millisecond from sharing
        // a name.
        String IMG_FIELD = System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
        String filepath = Contants.PATH_STICKER + File.separator + IMG_FIELD;
        return new File(filepath);
    }

    /**
     *草稿箱图片
     */
    public static File getDraftStickerFile(long timeMode) {

        // timeMode picks a subdirectory named by its formatted time, and each image inside is
        // named by the current time, so repeated calls with one timeMode collect their images in
        // one folder; the pattern puts spaces and colons into both names.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA);
        String time = sdf.format(timeMode);
        String currentTime=sdf.format(System.currentTimeMillis());

        File file=new File(Contants.PATH_DRAFT_IMG+File.separator+time);
            if (!file.exists()){
                // This builder has no fallback directory, unlike the ones around it.
                file.mkdirs();
            }

        String filepath = Contants.PATH_DRAFT_IMG + File.separator +time+ File.separator +currentTime+ ".png";
        return new File(filepath);
    }

    /**
     * 返回文件File
     */
    public static File getexcelFile(String mode,String filetype) {
        // mode and filetype are joined with nothing between them, so filetype must carry its own
        // dot, e.g. "report" and ".xls" give PATH_LABEL/report.xls.
        File dir = new File(Contants.PATH_LABEL);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String filepath = Contants.PATH_LABEL + File.separator +mode+filetype;
        return new File(filepath);
    }

    /**
     * 标签图片存储位置
     */
    public static File getLabelFile() {
        // Same scheme as getStickerFile, but under PATH_LABEL.
        File dir = new File(Contants.PATH_LABEL);
        //文件夹创建失败时使用内置文件夹
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()){
                Log.e("mkdirs","false");
                String imageName = System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
                String filepath = Contants.INNER_PATH_FEIOOU + File.separator + imageName;
                return new File(filepath);
            }else {
                Log.e("mkdirs",dir.getAbsolutePath());
            }

        }

        String IMG_FIELD = System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
        String filepath = Contants.PATH_LABEL + File.separator + IMG_FIELD;
        return new File(filepath);
    }

    /** 
     * @Title:  getStickerDraftFile
     * @Description:    草稿   图片
     * @return: File    文件
     */
    public static File getStickerDraftFile(long time) {
        // The name is only the given time plus .png, so equal times give the same path, e.g. 42
        // becomes PATH_DRAFT/42.png on every call.
        File dir = new File(Contants.PATH_DRAFT);
        //文件夹创建失败时使用内置文件夹
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()){
                Log.e("mkdirs","false");
                String imageName = "" + time + ".png";
                String filepath = Contants.INNER_PATH_FEIOOU + File.separator + imageName;
                return new File(filepath);
            }else {
                Log.e("mkdirs",dir.getAbsolutePath());
            }

        }

        String IMG_FIELD = "" + time + ".png";
        String filepath = Contants.PATH_DRAFT + File.separator + IMG_FIELD;
        return new File(filepath);
    }
    /** 
     * @Title:  getLabelDraftFile
     * @Description:   草稿 标签
     * @return: File    文件
     */
    public static File getLabelDraftFile(long time) {
        // Builds exactly the path getStickerDraftFile builds for the same time, so a label draft
        // and a sticker draft with equal times share one file.
        File dir = new File(Contants.PATH_DRAFT);
        //文件夹创建失败时使用内置文件夹
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()){
                Log.e("mkdirs","false");
                String imageName = "" + time + ".png";
                String filepath = Contants.INNER_PATH_FEIOOU + File.separator + imageName;
                return new File(filepath);
            }else {
                Log.e("mkdirs",dir.getAbsolutePath());
            }

        }

        String IMG_FIELD = "" + time + ".png";
        String filepath = Contants.PATH_DRAFT + File.separator + IMG_FIELD;
        return new File(filepath);
    }
    /** 
     * @Title:  getStickerDraftStickerFile
     * @Description:   草稿 不干胶 存储图片
     * @return: File     文件
     */
    public static File getStickerDraftStickerFile(long templetID, long time) {
        // Here the time is followed by the same random 8-digit suffix as in getStickerFile, so
        // drafts saved with equal times still get distinct names.
        File dir = new File(Contants.PATH_DRAFT);
        //文件夹创建失败时使用内置文件夹
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()){
                Log.e("mkdirs","false");
                String imageName = time + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
                String filepath = Contants.INNER_PATH_FEIOOU + File.separator + imageName;
                return new File(filepath);
            }else {
                Log.e("mkdirs",dir.getAbsolutePath());
            }

        }

        String IMG_FIELD = time + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
        String filepath = Contants.PATH_DRAFT + File.separator + IMG_FIELD;
        return new File(filepath);
    }

    /**
     * 返回文件File 会计小票
     */
    public static File getBillFile(long timeMode) {
        // Named only by timeMode, so one timeMode always maps to one bill image path.
        File dir = new File(Contants.PATH_BILL);
        //文件夹创建失败时使用内置文件夹
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()){
                Log.e("mkdirs","false");
                String imageName = "" + timeMode + ".png";
                String filepath = Contants.INNER_PATH_FEIOOU + File.separator + imageName;
                return new File(filepath);
            }else {
                Log.e("mkdirs",dir.getAbsolutePath());
            }

        }

        String IMG_FIELD = "" + timeMode + ".png";
        String filepath = Contants.PATH_BILL + File.separator + IMG_FIELD;
        return new File(filepath);
    }

    /**
     * 返回文件File
     */
    public static File getWebFile() {
        // Same scheme as getStickerFile, under PATH_WEB.
        File dir = new File(Contants.PATH_WEB);
        //文件夹创建失败时使用内置文件夹
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()){
                Log.e("mkdirs","false");
                String imageName = System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
                String filepath = Contants.INNER_PATH_FEIOOU + File.separator + imageName;
                return new File(filepath);
            }else {
                Log.e("mkdirs",dir.getAbsolutePath());
            }

        }

        String IMG_FIELD = System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
        String filepath = Contants.PATH_WEB + File.separator + IMG_FIELD;
        return new File(filepath);
    }

    /**
     * 返回文件File
     */
    public static File getOtherFile() {
        // Same scheme as getStickerFile, under PATH_OHTER.
        File dir = new File(Contants.PATH_OHTER);
        //文件夹创建失败时使用内置文件夹
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()){
                Log.e("mkdirs","false");
                String imageName = System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
                String filepath = Contants.INNER_PATH_FEIOOU + File.separator + imageName;
                return new File(filepath);
            }else {
                Log.e("mkdirs",dir.getAbsolutePath());
            }

        }

        String IMG_FIELD = System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".png";
        String filepath = Contants.PATH_OHTER + File.separator + IMG_FIELD;
        return new File(filepath);
    }

    /**
     * 返回文件File
     */
    public static File getPdfFile() {
        // Shares PATH_OHTER with getOtherFile. The name depends only on
        // TimeUtils.getCurrentTimeDay(), so calls that get the same value from it get the same PDF
        // path.
        File dir = new File(Contants.PATH_OHTER);
        //文件夹创建失败时使用内置文件夹
        if (!dir.exists() || !dir.isDirectory()) {
            if (!dir.mkdirs()){
                Log.e("mkdirs","false");
                String imageName = "方小印扫描_"+ TimeUtils.getCurrentTimeDay();
                String filepath = Contants.INNER_PATH_FEIOOU + File.separator + imageName+".pdf";
                return new File(filepath);
            }else {
                Log.e("mkdirs",dir.getAbsolutePath());
            }

        }

        String IMG_FIELD =  "方小印扫描_"+ TimeUtils.getCurrentTimeDay();
        String filepath = Contants.PATH_OHTER + File.separator + IMG_FIELD+".pdf";
        return new File(filepath);
    }
    /**
     * 删除文件，或删除文件夹及其下所有文件
     */
    public static void deleteFile(File dir) {
        // Children are deleted before their directory because File.delete does not remove a
        // directory that still has entries; a missing path is skipped silently.
        if (dir.isDirectory()) {
            File[] childrens = dir.listFiles();
            for (int i = 0; i < childrens.length; i++) {
                deleteFile(childrens[i]);
            }
            Log.e("delte", dir.getAbsolutePath());
            dir.delete();

        } else if(dir.exists()){
            Log.e("delte", dir.getAbsolutePath());
            dir.delete();
        }
    }

    /**
     * 取得文件大小（MB），文件不存在时创建空文件
     */
    public static double getFileSizes(File f) throws Exception {
        // A missing file is created empty as a side effect and reports 0. available() stands in
        // for the length, and size / 1024 is integer division before dividing by 1024.0, e.g.
        // 3000000 bytes gives 2929 and then about 2.86 MB.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        }else{
            f.createNewFile();
            System.out.println("文件夹不存在");
        }

        return size / 1024 / 1024.0;
    }

    /**
     * 取得Uri对应文件大小（MB）
     */
    public static double getFileSizes(Context mConText, Uri paramUri) throws Exception {
        // An IOException while opening or reading yields 0, and closeQuietly runs on every path,
        // even when opening failed and in is still null. Exceptions that are not IOException
        // propagate to the caller.
        int size;
        InputStream in = null;
        try {
            in = mConText.getContentResolver().openInputStream(paramUri);
            size = in.available();
        } catch (IOException e) {
            e.printStackTrace();
            size = 0;
        } finally {
            closeQuietly(in);
        }

        return size / 1024 / 1024.0;
    }

    /**
     * 取得文件大小 long，文件不存在时创建空文件
     */
    public static long getFileSizeLong(File f) throws Exception {
        // Same as getFileSizes(File) but returns raw bytes, and it also creates a missing file
        // empty.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        }else{
            f.createNewFile();
            System.out.println("文件夹不存在");
        }

        return size;
    }

    /**
     * 获取最近修改时间
     */
    public static String getFileTime(String filePath) {
        // lastModified returns 0 for a missing file, so a missing path formats as the epoch in the
        // device's default time zone instead of failing.
        File targetFile = new File(filePath);
        if (targetFile.exists()) {
            System.out.println("File Exist.");
        }
        long longTime = targetFile.lastModified(); // 获取修改时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 格式化 Date为yyyy-MM-dd HH:mm
        return format.format(longTime);
    }
    /**
     * Allocates one array of the file's full length and fills it in a single readFully. Any
     * failure is printed and returns null, so callers must check for null.
     */
    public static byte[] readFile(File file) {
        RandomAccessFile rfile = null;
        byte[] content = null;
        try {
            rfile = new RandomAccessFile(file, "r");
            content = new byte[(int) rfile.length()];
            rfile.readFully(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(rfile);
        }
        return content;
    }

    /**
     * Accepts null and prints and swallows close failures, so finally blocks can close streams
     * without their own try.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text between the last '/' and the last '.', e.g. "/a/b/photo.png" gives "photo".
     * It returns null when either character is absent.
     */
    public static String getFileName(String filePath) {
        int slashIndex = filePath.lastIndexOf("/");
        int dotIndex = filePath.lastIndexOf(".");
        if (slashIndex != -1 && dotIndex != -1) {
            return filePath.substring(slashIndex + 1, dotIndex);
        } else {
            return null;
        }
    }

    /**
     * Returns everything after the last dot, e.g. "x.tar.gz" gives "gz", or null when there is no
     * dot.
     */
    public static String getFileType(String filePath) {
        int dotIndex = filePath.lastIndexOf(".");
        int length = filePath.length();
        if (dotIndex != -1 && length != -1) {
            return filePath.substring(dotIndex + 1, length);
        } else {
            return null;
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG, named by millis, into the app-specific
     * DCIM/sampleprint folder. It then registers it with MediaStore.insertImage and broadcasts a
     * media scan of the written file. mkdir is enough here because getExternalFilesDir creates the
     * DCIM folder itself.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath(), "sampleprint");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }

        // 其次把文件插入到系统图库
        try {
            // This runs even if the write above failed; its FileNotFoundException is printed and
            // the scan broadcast still follows.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * The returned path points at a copy in the external cache named after the provider's display
     * name, not at the original. It is null for a null Uri, a null or empty cursor, or a failed
     * copy, and the cursor is closed whenever one was returned.
     */
    public static String getFilePathFromContentUri(Context context,
                                                   Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String filePath = null;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(contentUri, filePathColumn,
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String displayName = cursor
                        .getString(cursor
                                .getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                filePath = getPathFromInputStreamUri(context, contentUri, displayName);
            }
            cursor.close();
        }
        return filePath;
    }
    /**
     * Only Uris with an authority are copied. Every exception is swallowed and leaves null,
     * including the IOException fileNameOnly throws for names such as "..".
     */
    private static String getPathFromInputStreamUri(Context context, Uri uri, String displayName) {
        String filePath = null;
        if (uri.getAuthority() != null) {
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File file = createTemporalFileFrom(context, inputStream, displayName);
                filePath = file.getPath();
            } catch (Exception e) {
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return filePath;
    }

    /**
     * Copies in 8 KB chunks. Any cache file with the same name is deleted first so the new content
     * replaces it, and the output stream is closed even if a read or write throws. A null stream
     * returns null and creates nothing.
     */
    private static File createTemporalFileFrom(Context context, InputStream inputStream, String displayName) throws IOException {
        File targetFile = null;
        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];
            targetFile = new File(context.getExternalCacheDir(), fileNameOnly(displayName));
            if (targetFile.exists()) {
                targetFile.delete();
            }
            OutputStream outputStream = new FileOutputStream(targetFile);
            try {
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return targetFile;
    }


    /**
     * Returns the copied file's path only when at least one byte was copied; an empty source
     * leaves an empty file and returns null. An existing file of the same name is replaced. mkdir
     * creates only the last directory level, so dirPath's parent must already exist.
     */
    public static String copyPdfFromUri(ContentResolver resolver, Uri uri, String dirPath) {
        if (uri == null||resolver==null) {
            return null;
        }

        InputStream is;
        try {
            final Cursor returnCursor = resolver.query(uri, null, null, null, null);
            if (returnCursor == null) {
                return null;
            }
            String name;
            try {
                if (!returnCursor.moveToFirst()) {
                    return null;
                }
                // A provider with no DISPLAY_NAME column makes getColumnIndexOrThrow throw
                // IllegalArgumentException, which is not caught here. The finally still closes the
                // cursor.
                name = fileNameOnly(returnCursor.getString(returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            } finally {
                returnCursor.close();
            }
            is = resolver.openInputStream(uri);

            File targetPath = new File(dirPath);
            if (!targetPath.exists()) {
                targetPath.mkdir();
            }

            File dstFile = new File(targetPath.getPath(), name);
            if (dstFile.exists()) {
                dstFile.delete();
            }
            OutputStream os = new FileOutputStream(dstFile);
            // copyStream closes both is and os through its buffered wrappers, so nothing here
            // closes them again.
            int size = copyStream(is, os);
            return size > 0 ? dstFile.getPath() : null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * new File(name).getName() keeps only the last path segment, e.g. "../../x.pdf" gives "x.pdf",
     * so the copy lands directly in the target directory. Names that reduce to "", "." or ".." are
     * rejected with IOException.
     */
    private static String fileNameOnly(String name) throws IOException {
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            throw new IOException("Invalid file name: " + name);
        }
        return fileName;
    }

    /**
     * Returns the total of the byte counts that each read reported, as an int, so a 5000-byte
     * stream counts 5000 however the reads split it. Closing the buffered wrappers also closes the
     * caller's streams. A failure mid-copy is printed and returns the count reached so far.
     */
    public static int copyStream(InputStream in, OutputStream out) {
        final int BUFFER_SIZE = 2048;
        final byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream bis = new BufferedInputStream(in, BUFFER_SIZE);
        BufferedOutputStream bos = new BufferedOutputStream(out, BUFFER_SIZE);
        int streamSize = 0;
        try {
            int bytesRead = 0;
            while ((bytesRead = bis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                bos.write(buffer, 0, bytesRead);
                streamSize += bytesRead;
            }
            bos.flush();
            bos.close();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
                bis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return streamSize;
    }
}
