/*
 * Runs a PyTorch Lite model on a bitmap and returns a black-and-white mask. detectImage scales the
 * input to 512 by 512 and writes its RGB values into a reused float buffer as a channels-last
 * tensor. It then runs forward and turns the integer output into an ARGB bitmap, where elements
 * equal to 1 become white and all others black. The input buffer and the output pixel array are
 * shared across calls, which is why detectImage is synchronized. close destroys the module.
 */
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import org.pytorch.IValue;
import org.pytorch.LiteModuleLoader;
import org.pytorch.MemoryFormat;
import org.pytorch.Tensor;

public class PyTorchImageDetector {

    private static final String TAG = "ImageDetector";

    private final Context context;

    private org.pytorch.Module module;
    private FloatBuffer imgData;

    private final int[] intValues;
    private final int desiredSize;
    private static final int DESIRED_SIZE = 512;

    PyTorchImageDetector(Context context) {
        this.desiredSize = DESIRED_SIZE;
        this.intValues = new int[desiredSize * desiredSize];
        this.context = context;
        // The model is read from the app assets once, at construction, and reused for every
        // detectImage call.
        module = LiteModuleLoader.loadModuleFromAsset(context.getAssets(), "libjiagu.raw");
        imgData = Tensor.allocateFloatBuffer(3 * desiredSize * desiredSize);
    }

    synchronized Bitmap detectImage(Bitmap bitmap) {

        long time = System.currentTimeMillis();
        // Scaling ignores the aspect ratio and uses no filtering, so the mask always comes back at
        // 512 by 512 and the caller must map it to the original size.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, desiredSize, desiredSize, false);
        Log.d("SmartCropper-Cost","Scaled time:"+(System.currentTimeMillis()-time));

        time = System.currentTimeMillis();
        Tensor inputs = convertBitmapToByteBuffer(scaledBitmap);
        Log.d("SmartCropper-Cost","convert to buffer time:"+(System.currentTimeMillis()-time));

        time = System.currentTimeMillis();
        Tensor outputs =  module.forward(IValue.from(inputs)).toTensor();
        Log.d("SmartCropper-Cost","forward time:"+(System.currentTimeMillis()-time));

        time = System.currentTimeMillis();
        Bitmap resizeBitmap = convertOutputBufferToBitmap(outputs.getDataAsIntArray());
        Log.d("SmartCropper-Cost","convert to bitmap time:"+(System.currentTimeMillis()-time));
        return resizeBitmap;
    }

    private Tensor convertBitmapToByteBuffer(Bitmap bitmap) {
        int[] pixels = new int[desiredSize * desiredSize];
        bitmap.getPixels(pixels, 0, desiredSize, 0, 0, desiredSize, desiredSize);
        FloatBuffer byteBuffer = imgData;
        ((Buffer) byteBuffer).rewind();
        for (int i = 0; i < desiredSize * desiredSize; ++i) {
            int val = pixels[i];
            // Channels are stored as raw 0 to 255 floats, interleaved per pixel to match
            // CHANNELS_LAST; for example, pixel 0xFF336699 adds 51, 102 and 153.
            byteBuffer.put(((val >> 16) & 0xFF));
            byteBuffer.put(((val >> 8) & 0xFF));
            byteBuffer.put((val & 0xFF));
        }
        return Tensor.fromBlob(byteBuffer, new long[] { 1, 3, desiredSize, desiredSize }, MemoryFormat.CHANNELS_LAST);
    }

    private Bitmap convertOutputBufferToBitmap(int[] outputs){
        if(outputs==null){
            return null;
        }
        Bitmap result = Bitmap.createBitmap(desiredSize, desiredSize, Bitmap.Config.ARGB_8888);
        // Assumes the output holds at least desiredSize*desiredSize elements, one class value per
        // pixel in row order.
        for (int i = 0; i < desiredSize*desiredSize; ++i) {
            if(outputs[i]==1.0f){
                intValues[i] = 0xffffffff;
            }else {
                intValues[i] = 0xff000000;
            }
        }
        result.setPixels(intValues, 0, desiredSize, 0, 0, desiredSize, desiredSize);
        return result;
    }

    void close() {
        if(module!=null){
            module.destroy();
            module = null;
        }
        if(imgData!=null){
            ((Buffer) imgData).clear();
        }
    }
}
