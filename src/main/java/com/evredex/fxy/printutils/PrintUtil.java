/*
 * Keeps three lists of saved printers (A4, 2-inch and label) as JSON arrays of DeviceItem in
 * SPUtil storage, under the keys "equitment", "2inch_equitment" and "bq_equitment". It also sends
 * bitmaps to the connected printer. Static methods read, test and empty those lists. startPrintImg
 * picks a print routine from the prefix of MyApplication.device_name: A80, FX42, or otherwise a
 * label or continuous-paper job on the mini port, chosen by is_bq. The A80, label and continuous
 * routines set the shared MyApplication.isPrinting flag to true and clear it only when position is
 * 0.
 */
package com.evredex.fxy.printutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.model.DeviceItem;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.List;

public class PrintUtil {
    /**
     * Activity given at construction; no method shown here reads it.
     */
    Activity mContext;

    public PrintUtil(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * 是否为未添加的a4打印机
     */
    public static boolean isNewDevice(Context mContext,String macos){
        // Starts as true, so an empty or missing stored list counts as new. Any matching mac turns
        // it false, and the loop does not stop there. Example: with stored macs [A, B] and macos
        // B, the result is false.
        boolean res=true;
        String data= SPUtil.get(mContext,"equitment","").toString();
        if(!TextUtils.isEmpty(data)){
            List<DeviceItem> equitmentList = JSON.parseArray(SPUtil.get(mContext,"equitment","").toString(),DeviceItem.class);
            if(equitmentList!=null&&equitmentList.size()>0){
                for (int i=0;i<equitmentList.size();i++){
                    String mac=equitmentList.get(i).mac;
                    // A null macos throws only once the list has items; a stored null mac simply
                    // fails to match.
                    if(macos.equals(mac))res=false;
                }
            }
        }
        return res;
    }

    /**
     * 是否为未添加的2inch打印机
     */
    public static boolean isNew2inchDevice(Context mContext, String macos){
        // Same test as isNewDevice, over the 2-inch key.
        boolean res=true;
        String data=SPUtil.get(mContext,"2inch_equitment","").toString();
        if(!TextUtils.isEmpty(data)){
            List<DeviceItem> eqList = JSON.parseArray(SPUtil.get(mContext,"2inch_equitment","").toString(),DeviceItem.class);
            if(eqList!=null&&eqList.size()>0){
                for (int i=0;i<eqList.size();i++){
                    String mac=eqList.get(i).mac;
                    if(macos.equals(mac))res=false;
                }
            }
        }
        return res;
    }

    /**
     * 是否为未添加的标签打印机
     */
    public static boolean isBqNewDevice(Context mContext,String macos){
        // Same test as isNewDevice, over the label-printer key.
        boolean res=true;
        String data= SPUtil.get(mContext,"bq_equitment","").toString();
        if(!TextUtils.isEmpty(data)){
            List<DeviceItem> bqList=JSON.parseArray(SPUtil.get(mContext,"bq_equitment","").toString(),DeviceItem.class);
            if(bqList!=null&&bqList.size()>0){
                for (int i=0;i<bqList.size();i++){
                    String mac=bqList.get(i).mac;
                    if(macos.equals(mac))res=false;
                }
            }
        }
        return res;
    }

    /**
     * 获取已登录设备
     */
    public static List<DeviceItem> getA4DeviceList(Context mContext){
        // Returns a fresh empty ArrayList when nothing is stored, so callers can iterate or clear
        // it; otherwise it returns the parsed list.
        List<DeviceItem> deviceItemList=new ArrayList<>();
        if(!TextUtils.isEmpty(SPUtil.get(mContext,"equitment","").toString())){
            deviceItemList=JSON.parseArray(SPUtil.get(mContext,"equitment","").toString(), DeviceItem.class);
        }
        return deviceItemList;
    }

    /**
     * 获取已登录标签打印机
     */
    public static List<DeviceItem> getBqDeviceList(Context mContext){
        List<DeviceItem> deviceItemList=new ArrayList<>();
        if(!TextUtils.isEmpty(SPUtil.get(mContext,"bq_equitment","").toString())){
            deviceItemList=JSON.parseArray(SPUtil.get(mContext,"bq_equitment","").toString(), DeviceItem.class);
        }
        return deviceItemList;
    }

    /**
     * 获取2inch打印机列表
     */
    public static List<DeviceItem> get2InchDeviceList(Context mContext){
        List<DeviceItem> deviceItemList=new ArrayList<>();
        if(!TextUtils.isEmpty(SPUtil.get(mContext,"2inch_equitment","").toString())){
            deviceItemList=JSON.parseArray(SPUtil.get(mContext,"2inch_equitment","").toString(), DeviceItem.class);
        }
        return deviceItemList;
    }

    /**
     * 清空设备
     */
    public static void clearEquitment(Context mContext){
        // Each list is read, emptied and written back, so every key ends up holding the empty JSON
        // array "[]" rather than being removed. After this, the isNew checks return true for every
        // mac.
        List<DeviceItem> deviceItemList=get2InchDeviceList(mContext);
        deviceItemList.clear();
        SPUtil.put(mContext,"2inch_equitment",JSON.toJSONString(deviceItemList));

        deviceItemList=getBqDeviceList(mContext);
        deviceItemList.clear();
        SPUtil.put(mContext,"bq_equitment",JSON.toJSONString(deviceItemList));

        deviceItemList=getA4DeviceList(mContext);
        deviceItemList.clear();
        SPUtil.put(mContext,"equitment",JSON.toJSONString(deviceItemList));
    }

    /**
     * 设置a4打印浓度
     */
    public static void setNormalPrintDensti(int potence){
        // Does nothing unless a printer is connected and its name starts with A80.
        if(!MyApplication.isConnected)return;
        if(!MyApplication.device_name.startsWith("A80"))return;
        // Maps PRINT_POTENCE_LOW to 0 and PRINT_POTENCE_MIDDLE to 1; any other value gives 2.
        if(potence==Contants.PRINT_POTENCE_LOW){
            LihuPrintUtil.printerPortMiniBase.setDensity(0);
            Log.e("浓度设置成功","0");
        }else if(potence==Contants.PRINT_POTENCE_MIDDLE){
            LihuPrintUtil.printerPortMiniBase.setDensity(1);
            Log.e("浓度设置成功","1");
        }else {
            LihuPrintUtil.printerPortMiniBase.setDensity(2);
            Log.e("浓度设置成功","2");
        }
    }

    /**
     * 打印图片，根据连接的打印机进行打印
     * @param img
     * @param copyCount
     * @param is_bq   是否是标签打印机
     */
    public void startPrintImg(Bitmap img, int copyCount, boolean is_bq,int noch,int position){
        // If not connected, nothing is printed and isPrinting is left as it was.
        if(!MyApplication.isConnected)return;
        // The order of checks matters. Names starting with "A80H" also match "A80" and are told
        // apart inside A80PrintImg. FX42 is checked before is_bq, so FX42 label jobs go through
        // A42PrintImg.
        if(MyApplication.device_name.startsWith("A80")){
            for(int i=0;i<copyCount;i++){
                // A80 and FX42 repeat the whole job once per copy on this thread. Example:
                // copyCount 2 calls A80PrintImg twice. The label and continuous routines receive
                // copyCount and loop in a background task.
                A80PrintImg(img,is_bq,noch,position);
            }
        }else if(MyApplication.device_name.startsWith("FX42")){
            for(int j=0;j<copyCount;j++){
                // position is passed as A42PrintImg's density argument.
                A42PrintImg(img,is_bq,position);
            }
        }else if(is_bq){
            BQPrintImg(img,copyCount,position);
        }else {
            NormalPrintImg(img,copyCount,position);
        }
    }

    /**
     * a80打印图片
     * @param img   图片对象
     * @param is_bq 是否是标签打印机
     */
    public synchronized void A80PrintImg(Bitmap img, boolean is_bq,int noch,int position){
        // Runs the whole job on the caller's thread. synchronized serializes calls on this
        // PrintUtil instance; noch is not read.
        Log.e("pritn_width",img.getWidth()+"");
        Log.e("pritn_height",img.getHeight()+"");
        MyApplication.isPrinting=true;
        Log.e("A4_PRINT_WIDTH",Contants.A4_PRINT_WIDTH);
        // A4_PRINT_WIDTH is a string parsed with Integer.valueOf. A non-numeric value throws
        // NumberFormatException before anything is sent.
        LihuPrintUtil.printerPortA80.setPaperW_A80(Integer.valueOf(Contants.A4_PRINT_WIDTH));
        LihuPrintUtil.printerPortA80.printerWakeup();//初始化
        LihuPrintUtil.printerPortA80.startPrintJob();//开始打印
        // The offset is set to 81 for this job and put back to 80 after the feed.
        LihuPrintUtil.printerPortA80.adjustPositionAuto(81);  //更改偏移
        LihuPrintUtil.printerPortA80.printBitmap(img);//打印图片
        // Label mode ends with printerPosition. Continuous paper feeds blank dot lines instead:
        // 204 for A80H names and 136 for other A80 names.
        if(is_bq){
            //标签打印
            LihuPrintUtil.printerPortA80.printerPosition();
        }else {
            //连续纸打印
            if(MyApplication.device_name.startsWith("A80H")){
                LihuPrintUtil.printerPortA80.printLinedots(204);
            }else {
                LihuPrintUtil.printerPortA80.printLinedots(136);
            }
        }
        LihuPrintUtil.printerPortA80.adjustPositionAuto(80);
        LihuPrintUtil.printerPortA80.stopPrintJob();
        // For any other position, isPrinting stays true until a call with position 0 finishes.
        if(position==0){
            MyApplication.isPrinting=false;
        }
    }

    /**
     * Sends a one-bitmap list to the FX42 port, with black-mark paper when is_bq is set and
     * continuous paper otherwise. The density is lowered by one first, so 3 becomes 2. This
     * routine does not touch isPrinting.
     */
    public synchronized void A42PrintImg(Bitmap img, boolean is_bq,int density){
        Log.e("pritn_width",img.getWidth()+"");
        Log.e("pritn_height",img.getHeight()+"");
        Log.e("lable_print",is_bq+"");
        Log.e("density",density+"");
        ArrayList<Bitmap> list = new ArrayList<>();
        list.add(img);
        if(is_bq){
            JrpPrintUtil.printPP.Vtr_PrintBitmap("黑标纸",density-1,0,0,list,0,0,false,false);
        }else {
            JrpPrintUtil.printPP.Vtr_PrintBitmap("连续纸",density-1,0,0,list,0,0,false,false);
        }
        // Queries the printer status after each print; the result is not used here.
        JrpPrintUtil.printPP.Vtr_GetPrintStatus();
    }

    /**
     * 标签打印（注意是标签打印，也可能有其他的）
     */
    public synchronized void BQPrintImg(Bitmap bitmap, int copyCount,int position){
        Log.e("pritn_width",bitmap.getWidth()+"");
        Log.e("pritn_height",bitmap.getHeight()+"");
        // execute() uses AsyncTask's default serial executor, so background jobs from several
        // calls run one after another. synchronized covers only the start of the task, not the
        // printing.
        new AsyncTask<Integer,Integer,Integer>(){
            @Override
            protected void onPreExecute() {
                MyApplication.isPrinting=true;

            }

            @Override
            protected Integer doInBackground(Integer... integers) {
                // Label printers (com.draneTo mini port): one label per copy, then to the next label.
                for (int i = 0; i < copyCount && LihuPrintUtil.printerPortMiniBase != null; i++) {
                    LihuPrintUtil.printerPortMiniBase.startPrintJob();
                    LihuPrintUtil.printerPortMiniBase.printBitmap(bitmap);
                    LihuPrintUtil.printerPortMiniBase.printerPosition();
                    LihuPrintUtil.printerPortMiniBase.stopPrintJob();
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                // Same rule as A80PrintImg: only position 0 clears isPrinting, here on the UI
                // thread after the background loop ends.
                if(position==0){
                    MyApplication.isPrinting=false;
                }
            }
        }.execute();
    }

    /**
     * a4打印（注意a4打印，也可能有其他的）
     */
    public synchronized void NormalPrintImg(Bitmap bitmap, int copyCount,int position){
        Log.e("pritn_width",bitmap.getWidth()+"");
        Log.e("pritn_height",bitmap.getHeight()+"");
        new AsyncTask<Integer,Integer,Integer>(){
            @Override
            protected void onPreExecute() {
                MyApplication.isPrinting=true;
            }

            @Override
            protected Integer doInBackground(Integer... integers) {
                // Continuous paper on the small printers: as A80PrintImg, the image then a feed past the tear bar.
                for (int i = 0; i < copyCount && LihuPrintUtil.printerPortMiniBase != null; i++) {
                    // Each copy is its own job, followed by a fixed 136 dot-line feed whatever the
                    // model name.
                    LihuPrintUtil.printerPortMiniBase.startPrintJob();
                    LihuPrintUtil.printerPortMiniBase.printBitmap(bitmap);
                    LihuPrintUtil.printerPortMiniBase.printLinedots(136);
                    LihuPrintUtil.printerPortMiniBase.stopPrintJob();
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer integer) {

                // Same position rule as the other print paths.
                if(position==0){
                    MyApplication.isPrinting=false;
                }
            }
        }.execute();
    }
}
