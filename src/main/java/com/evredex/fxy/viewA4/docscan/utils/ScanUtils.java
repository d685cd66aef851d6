/*
 * Static helpers for the scan flow: copying files, timestamp strings, fresh file paths under the
 * app's external files directories, saving bitmaps as JPEG, and loading bitmaps. Both loaders
 * decode on the application executor and hand the result back through the caller's Executor. The
 * Uri loader caps the decoded image's longest side at destSize in two steps: coarse sampling while
 * decoding, then exact scaling.
 */
package com.evredex.fxy.viewA4.docscan.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;

import com.evredex.fxy.views.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

public class ScanUtils {
    public interface ResultListener{
        void onResult(Bitmap result);
    }

    /**
     * The longest side, in pixels, that doLoad lets a decoded bitmap keep.
     */
    private final static int destSize=4096;

    // 拷贝文件
    public static boolean copyFile(File in,File out){
        // Returns false for null arguments, a missing source or any I/O exception, and true only
        // after the whole stream is copied and flushed.
        if(in==null||out==null) return false;
        if(!in.exists()) return false;
        if(out.exists()) out.delete(); // 目标文件已存在，则将原来的文件删除
        try(FileInputStream inputStream=new FileInputStream(in)){
            try(FileOutputStream outputStream=new FileOutputStream(out)){
                int len=0;
                byte[] buffer=new byte[1024];
                while((len=inputStream.read(buffer))!=-1){
                    outputStream.write(buffer,0,len);
                }
                outputStream.flush();
            }
        }catch(Exception e){
            return false;
        }
        return true;
    }

    // 按指定的dateFormat获取当前时间字符串
    public static String getSimpleDateString(String dateFormat){
        // The fixed Locale.CHINA keeps the formatted text the same whatever the device locale is.
        SimpleDateFormat format=new SimpleDateFormat(dateFormat, Locale.CHINA);
        return format.format(new Date()); // 获取当前系统时间
    }

    // 获取图片保存路径
    public static File getImageFile(String name){
        return getTypeFile("images",name); // 获取或创建images目录下的图片保存路径
    }

    /**
     * Same as getImageFile but under the temp directory; it returns null when external storage is
     * unavailable.
     */
    public static File getTempFile(String name){
        return getTypeFile("temp",name);
    }

    private static File getTypeFile(String typeName,String name){
        File rawFileDir=MyApplication.get().getExternalFilesDir(typeName);
        // 外部存储不可用
        if(rawFileDir==null) return null;
        // 外部存储的保存目录未创建，则创建
        if(!rawFileDir.exists()) rawFileDir.mkdirs();
        File file=new File(rawFileDir,name);  // 图片保存路径name
        if(file.exists()) file.delete(); // 已存在的话删除，保证返回的文件不存在
        return file;
    }

    // 将bitmap图片信息保存到文件
    public static void saveBitmapToFile(Bitmap bitmap,File saveFile){
        // Writes JPEG at quality 100; failures are printed and not reported to the caller.
        try(FileOutputStream stream=new FileOutputStream(saveFile)){
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void loadBitmapFromUri(Uri uri, ContentResolver resolver, Executor executor,ResultListener listener){
        // A null uri calls the listener at once on the caller's thread, not through executor.
        if(uri==null){
            listener.onResult(null);
            return;
        }
        // 在后台线程加载图片
        MyApplication.get().executor().execute(()->{
            Bitmap bitmap=doLoad(uri,resolver);
            // 通过传入的executor回调结果
            executor.execute(()->listener.onResult(bitmap));
        });
    }

    public static void loadBitmapFromStirng(String string, Executor executor,ResultListener listener){
        if(string==null){
            listener.onResult(null);
            return;
        }
        // 在后台线程加载图片
        MyApplication.get().executor().execute(()->{
            // decodeFile returns null when the path cannot be decoded, and that null still reaches
            // the listener.
            Bitmap bitmap= BitmapFactory.decodeFile(string);
            // 通过传入的executor回调结果
            executor.execute(()->listener.onResult(bitmap));
        });
    }

    // 加载图片，按采样率解码并将最长边限制在destSize以内
    private static Bitmap doLoad(Uri uri,ContentResolver resolver){
        Bitmap bitmap=null;
        try{
            // sdk>=28代码
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
                // 采样解码图片
                ImageDecoder.Source source=ImageDecoder.createSource(resolver,uri);
                bitmap=ImageDecoder.decodeBitmap(
                        source,
                        (decoder, info, source1) -> {
                            // Software allocation with a mutable result gives a bitmap whose
                            // pixels can be read and changed, which a hardware bitmap does not
                            // allow.
                            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                            decoder.setMutableRequired(true);
                            // 设置目标采样大小
                            decoder.setTargetSampleSize(calculateSampleSize(info.getSize().getWidth(),info.getSize().getHeight()));
                        }
                );
            }else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the dimensions into options and allocates no pixels.
                options.inJustDecodeBounds = true;
                try (FileInputStream inputStream = (FileInputStream) resolver.openInputStream(uri)) {
                    BitmapFactory.decodeStream(inputStream, null, options);
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight);
                // The stream is opened again because the bounds pass used up the first one.
                try (FileInputStream inputStream = (FileInputStream) resolver.openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                }
            }
        }catch(Exception e){
            // Any decode error leaves bitmap null, and that null is returned as it is.
            e.printStackTrace();
        }

        if(bitmap!=null) {
            if(bitmap.getHeight()>destSize||bitmap.getWidth()>destSize){
                // Example: a 9000 x 6000 source gets sample size 2 and decodes to about 4500 x
                // 3000; scale = max(3000/4096, 4500/4096) ≈ 1.099, so the result is about 4096 x
                // 2730.
                float scale=Math.max(1.0f*bitmap.getHeight()/destSize,1.0f*bitmap.getWidth()/destSize);
                // 按比例缩放图片，使最长边不超过destSize
                bitmap=Bitmap.createScaledBitmap(
                        bitmap,
                        (int)(bitmap.getWidth()/scale),
                        (int)(bitmap.getHeight()/scale),
                        false
                );
            }
        }
        return bitmap;
    }

    // 计算采样大小
    private static int calculateSampleSize(int width,int height){
        if(height>destSize||width>destSize){
            // Integer division rounds down, so a 5000-pixel side gives 1 and the scaling step in
            // doLoad does the rest of the reduction.
            return Math.max(height/destSize,width/destSize);
        }
        return 1;
    }
}
