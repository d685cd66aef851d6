/*
 * Runs a dedicated Looper thread that takes printer commands as Messages, executes them one at a
 * time, and reports each outcome to a caller-supplied Handler. Callers post through connectBt,
 * handleCmd, handleCmdWithLister and similar methods, all of which go to the static workHandler.
 * handleMessage switches on msg.what and reads parameters from the Bundle under keys such as
 * "bytespara1" and "intpara1". Most cases call Protocol.Test() before a Pos or IO routine, then
 * reply with a result message whose arg1 is 1 or 0. start() must run before any posting method,
 * because it blocks until run() has built the Looper and workHandler; the handler, looper and
 * helper-thread references are static and shared by all instances.
 */
package com.milavel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.milavel.bean.PrintDataBean;
import com.milavel.callback.IPrinterPowerCallback;
import com.milavel.callback.IPrinterStateCallback;
import com.milavel.callback.IPrinterVersionCallback;
import com.milavel.callback.RecvCallBack;
import com.milavel.enumdata.PageModeEnum;
import com.milavel.enumdata.PageSizeEnum;
import com.milavel.enumdata.PrintingStateEnum;
import com.milavel.pos.IO;
import com.milavel.pos.Pos;
import com.milavel.pos.Protocol;
import com.milavel.rwbt.BTHeartBeatThread;
import com.milavel.rwbt.BTRWThread;

import java.io.File;
import java.util.List;

/**
 * @ModuleName: com.milavel
 * @FileName: WorkThread
 * @Description: 与蓝牙打印机交互的线程
 */
public class WorkThread extends Thread{

    private static final String TAG="WorkThread";
    /**
     * Bluetooth read/write helper; created in the constructor, started only after the worker
     * Looper exists, and set to null by quit.
     */
    public static BTRWThread btRW;
    public static BTHeartBeatThread btHeartBeat;
    /**
     * Receives every reply message; because it is static, each construction replaces it for all
     * instances.
     */
    public static Handler targetHandler;
    /**
     * Assigned in run(); every posting method checks it, and quit() stops and clears it, so posts
     * made after quit are logged and dropped.
     */
    private static Looper mLooper;
    /**
     * Volatile so the spin loop in start() sees the write made by run() on the worker thread.
     */
    private static volatile boolean threadInitOK;//标志，线程初始化完成
    /**
     * True only while case 100004 is opening the connection on the worker thread; setIsConnecting
     * can also change it from outside.
     */
    private static volatile boolean isConnecting; //标识，连接中
    /**
     * Changed only through setIsConnected; isConnected() additionally requires
     * BTRWThread.IsOpened().
     */
    private static boolean isConnected; //标识，连接成功
    /**
     * Monitor used to pace transfers; case 100030 and notifyInterval each call notify on it, which
     * wakes at most one waiting thread.
     */
    public static final Object TRANSFER_INTERVAL=new Object();//控制传输时序的对象
    /**
     * Created in run() on the worker thread, so every message posted to it is handled there in
     * queue order.
     */
    public static WorkHandler workHandler;
    /**
     * Set true by handleCmdWithLister before queuing; within this class only setPrinting resets
     * it.
     */
    private volatile boolean isPrinting=false;//标识，正在打印中
    private volatile boolean isPaperChecking = false;//标识，正在查询纸
    private volatile boolean isTransfer=false; // 标识，传输中
    private volatile boolean isCoverUpWhenPrinting = false;//标识，在打印的时候上盖了
    /**
     * Cleared by handleCmdWithLister before each queued job; set from outside through
     * setPrintProcessBTDisconnected.
     */
    private volatile boolean printProcessBTDisconnected=false;//标识，打印过程中蓝牙断开了
    //存放连上的打印机蓝牙名称
    public String btName = "";
    //存放连上的打印机MAC地址
    public String macAdr = "";

    public String getBtName() {
        return btName;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public String getMacAdr() {
        return macAdr;
    }

    /**
     * During case 100004 this is called on the worker thread through BTPrinterManager.workThread,
     * not necessarily on this instance.
     */
    public void setMacAdr(String macAdr) {
        this.macAdr = macAdr;
    }

    /**
     * Resets threadInitOK so the next start() waits for this thread's run(). The helper threads
     * are created here but not started.
     */
    public WorkThread(Handler targetHandler){
        threadInitOK=false;
        this.targetHandler=targetHandler;
        btRW= BTRWThread.InitInstant();
        btHeartBeat= BTHeartBeatThread.InitInstant(this.targetHandler);

    }

    /**
     * Spins until run() has set threadInitOK, so when btRW and btHeartBeat start, workHandler and
     * mLooper are already assigned.
     */
    @Override
    public void start(){
        super.start();
        while(true)
        {
            if(threadInitOK)
            {
                break;
            }
        }
        btRW.start();
        btHeartBeat.start();
    }

    @Override
    public void run(){
        // prepare() must come before new WorkHandler() so the handler binds to this thread's queue
        // instead of the caller's.
        Looper.prepare();
        mLooper=Looper.myLooper();
        // The null check only logs; the code continues and creates the handler in either case.
        if(mLooper==null)
        {
            Log.v(TAG,"mLooper is null pointer");
        }
        else
        {
            Log.v(TAG,"mLooper is valid");
        }
        workHandler=new WorkHandler();
        // Set only after workHandler is assigned, which lets start() return and makes the posting
        // guards pass.
        threadInitOK=true;
        // Blocks this thread, dispatching messages until quit() stops mLooper.
        Looper.loop();
    }

    /**
     * 接收用户指令，进行处理
     */
    private static class WorkHandler extends Handler{

        /**
         * Written by handleCmdWithLister on the caller thread just before its message is queued.
         * A 100125 or 100126 job uses the listener carried in its own msg.obj, and this one only
         * when it carries none.
         */
        private Pos.IProgressListener mListener;

        /**
         * Called from the caller thread in handleCmdWithLister just before that command is queued.
         */
        public void setPosIProgressListener(Pos.IProgressListener listener) {
            mListener = listener;
        }

        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                // Selects port 2, records the address, and opens the link synchronously. It
                // replies 100005 with the address in obj and arg1 set to 1 on success or 0 on
                // failure; isConnecting is cleared only after the reply is sent.
                case 100004:
                    isConnecting=true;
                    IO.SetCurPort(2);//蓝牙端口
                    String btAdr=(String)msg.obj;
                    BTPrinterManager.workThread.setMacAdr(btAdr);
                    boolean connRst= BTRWThread.Open(btAdr);
                    Message Connectmsg = targetHandler.obtainMessage(100005);
                    Connectmsg.obj = btAdr;//返回打印机mac地址
                    if(connRst){
                        Connectmsg.arg1 = 1;
                    }else {
                        Connectmsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(Connectmsg);
                    isConnecting=false;
                    break;
                // The received bytes are read, but only the wake-up of one TRANSFER_INTERVAL
                // waiter takes effect here.
                case 100030:
                    Bundle dataBt=msg.getData();
                    byte[] btData=dataBt.getByteArray("bytespara1");
                    //收到蓝牙数据之后，唤醒一个可能正在等待此对象的线程
                    synchronized(TRANSFER_INTERVAL)
                    {
                        TRANSFER_INTERVAL.notify();
                    }
                    break;
                // Posted by readDeviceInfo; forwards command 1000 to the read/write helper and
                // sends no reply to targetHandler.
                case 100031:
                    btRW.sendBtrwMessage(1000);
                    break;
                // Writes buffer[offset, offset+count) only when Protocol.Test() passes, and
                // replies 100101. arg1 reflects the test, not the write, unlike case 100304, which
                // checks the write result.
                case 100100:
                    Bundle data = msg.getData();
                    byte[] buffer = data.getByteArray("bytespara1");
                    int offset = data.getInt("intpara1");
                    int count = data.getInt("intpara2");

                    boolean TestOk = Protocol.Test();
                    Message Writemsg = targetHandler.obtainMessage(100101);
                    if(TestOk) {
                        IO.Write(buffer, offset, count);
                        Writemsg.arg1 = 1;
                    } else {
                        Writemsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(Writemsg);
                    break;
                // Sends keyData through Pos.POS_SetKey after a passing test; the reply 100105 has
                // arg1 1 when the test passed.
                case 100104:
                    Bundle setkey_dataBt=msg.getData();
                    byte[] keyData=setkey_dataBt.getByteArray("bytespara1");

                    boolean setKeyLinkOk = Protocol.Test();
                    Message activemsg = targetHandler.obtainMessage(100105);
                    if (setKeyLinkOk){
                    Pos.POS_SetKey(keyData);
                    activemsg.arg1 = 1;
                    }else {
                        activemsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(activemsg);
                    break;
                // The reply 100107 has arg1 1 only when both Protocol.Test() and
                // Pos.POS_CheckKey(oldKey, newKey) return true; either failure gives 0.
                case 100106:
                    Bundle checkkey_dataBt=msg.getData();
                    byte[] oldKey=checkkey_dataBt.getByteArray("bytespara1");
                    byte[] newKey=checkkey_dataBt.getByteArray("bytespara2");

                    boolean checkKeyLinkOk = Protocol.Test();
                    Message checkmsg = targetHandler.obtainMessage(100107);
                    if(checkKeyLinkOk) {
                        if (Pos.POS_CheckKey(oldKey, newKey)) {
                            checkmsg.arg1 = 1;
                        }else{
                            checkmsg.arg1 = 0;
                        }
                    }else{
                        checkmsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(checkmsg);
                    break;
                // Protocol.Test() runs before and after printing. arg1 is 1 only if both pass, so
                // a link lost during the print reports 0 in reply 100109.
                case 100108:
                    Bundle dataimage =msg.getData();
                    Bitmap bitmap = (Bitmap)dataimage.get("object1");
                    int bmpMaxWidth =dataimage.getInt("intpara1");
                    int ThresholdValue = dataimage.getInt("intpara2");

                    boolean ok = Protocol.Test();
                    Message rst_PrintImage = targetHandler.obtainMessage(100109);
                    if(ok) {
                        Pos.POS_PrintPicture(bitmap,ThresholdValue);
                        if(Protocol.Test()){
                            rst_PrintImage.arg1 = 1;
                        }else {
                            rst_PrintImage.arg1 = 0;
                        }
                    }else {
                        rst_PrintImage.arg1 = 0;
                    }
                    targetHandler.sendMessage(rst_PrintImage);
                    break;
                // Sends the text with its code page, scale factors, font type, style and x origin;
                // reply 100111.
                case 100110:
                    Bundle dataText =msg.getData();
                    String textStr= dataText.getString("strpara1");
                    String codePage = dataText.getString("strpara2");
                    int nWidthTimes =dataText.getInt("intpara1");
                    int nHeightTimes =dataText.getInt("intpara2");
                    int nFontType =dataText.getInt("intpara3");
                    int nFontStyle =dataText.getInt("intpara4");
                    int orgX =dataText.getInt("intpara5");

                    boolean rst0 = Protocol.Test();
                    Message rst_TextOut = targetHandler.obtainMessage(100111);
                    if(rst0)
                    {
                        Pos.POS_S_TextOut(textStr, codePage, nWidthTimes,nHeightTimes, nFontType, nFontStyle,orgX);
                        rst_TextOut.arg1 = 1;
                    }else{
                        rst_TextOut.arg1 = 0;
                    }
                    targetHandler.sendMessage(rst_TextOut);
                    break;
                // Passes intpara1 to Pos.POS_S_Align after a passing test; reply 100113.
                case 100112:
                    Bundle dataFeed =msg.getData();
                    int algin = dataFeed.getInt("intpara1");

                    boolean FeedRst = Protocol.Test();
                    Message FeedPaperMsg = targetHandler.obtainMessage(100113);
                    if(FeedRst){
                        Pos.POS_S_Align(algin);
                        FeedPaperMsg.arg1 = 1;
                    }else{
                        FeedPaperMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(FeedPaperMsg);
                    break;
                // Line height from intpara1; reply 100115, with arg1 following the test result.
                case 100114:
                    Bundle dataHigh =msg.getData();
                    int height = dataHigh.getInt("intpara1");

                    boolean highRst = Protocol.Test();
                    Message highMsg = targetHandler.obtainMessage(100115);
                    if(highRst){
                        Pos.POS_SetLineHeight(height);
                        highMsg.arg1 = 1;
                    }else{
                        highMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(highMsg);
                    break;
                // Right spacing from intpara1; reply 100117.
                case 100116:
                    Bundle dataSpacing =msg.getData();
                    int spacing = dataSpacing.getInt("intpara1");

                    boolean spacingRst = Protocol.Test();
                    Message spacingMsg = targetHandler.obtainMessage(100117);
                    if(spacingRst){
                        Pos.POS_SetRightSpacing(spacing);
                        spacingMsg.arg1 = 1;
                    }else{
                        spacingMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(spacingMsg);
                    break;
                // Charset from intpara1 and code page number from intpara2; reply 100119.
                case 100118:
                    Bundle dataChar =msg.getData();
                    int charset = dataChar.getInt("intpara1");
                    int codepageNo = dataChar.getInt("intpara2");

                    boolean charRst = Protocol.Test();
                    Message charMsg = targetHandler.obtainMessage(100119);
                    if(charRst){ Pos.POS_SetCharSetAndCodePage(charset, codepageNo);
                        charMsg.arg1 = 1;
                    } else {
                        charMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(charMsg);
                    break;
                // The barcode text plus six integer options (intpara1 to intpara6) go to
                // Pos.POS_S_SetBarcode in that order; reply 100121.
                case 100120:
                    Bundle dataCode =msg.getData();
                    String text = dataCode.getString("strpara1");
                    int alignCode = dataCode.getInt("intpara1");
                    int symbology= dataCode.getInt("intpara2");
                    int underText = dataCode.getInt("intpara3");
                    int XExp = dataCode.getInt("intpara4");
                    int YExp =  dataCode.getInt("intpara5");
                    int HRI_PosCode =  dataCode.getInt("intpara6");

                    boolean PrintBarcode = Protocol.Test();
                    Message printcode_rst = targetHandler.obtainMessage(100121);
                    if(PrintBarcode){
                        Pos.POS_S_SetBarcode(text,alignCode,symbology, underText, XExp, YExp, HRI_PosCode);
                        printcode_rst.arg1 = 1;
                    }else{
                        printcode_rst.arg1 = 0;
                    }
                    targetHandler.sendMessage(printcode_rst);
                    break;
                // QR content with error-correction level and size; reply 100123.
                case 100122:
                    Bundle dataQR =msg.getData();
                    String desc = dataQR.getString("strpara1");
                    int eccLevel= dataQR.getInt("intpara1");
                    int size = dataQR.getInt("intpara2");

                    boolean PrintQR = Protocol.Test();
                    Message printQR_rst = targetHandler.obtainMessage(100123);
                    if(PrintQR){
                        Pos.POS_S_SetQRcode(desc,eccLevel,size);
                        printQR_rst.arg1 =1;
                    }else{
                        printQR_rst.arg1 = 0;
                    }
                    targetHandler.sendMessage(printQR_rst);
                    break;
                // 100123 is also the reply code of case 100122, but replies go to targetHandler,
                // not workHandler, so they never reach this case. This case replies 100124.
                case 100123:
                    Bundle dataEQR =msg.getData();
                    String EPSONeqrStr = dataEQR.getString("strpara1");
                    int EPSONeqrEC = dataEQR.getInt("intpara1");
                    int EPSONAlignment = dataEQR.getInt("intpara2");

                    boolean PrintEQR0 = Protocol.Test();
                    Message PrintQR_rst0 = targetHandler.obtainMessage(100124);
                    if(PrintEQR0){
                        Pos.POS_EPSON_SetQRCode(EPSONeqrStr,EPSONeqrEC,EPSONAlignment);
                        PrintQR_rst0.arg1 =1;
                    }else{
                        PrintQR_rst0.arg1 = 0;
                    }
                    targetHandler.sendMessage(PrintQR_rst0);
                    break;
                // Prints the bean's whole bitmap list, from index 0 to its size, and replies
                // 100109, the same code as a single picture. A listener in msg.obj wins over
                // mListener; for example, a job posted by handleCmd has a null obj, so instanceof
                // fails and the listener from the latest handleCmdWithLister call is used.
                case 100125: {
                    Bundle mBundle = msg.getData();
                    PrintDataBean mBean = (PrintDataBean)mBundle.get("object1");
                    int bytWidth = mBundle.getInt("intpara1");
                    int pieces = mBundle.getInt("intpara2");

                    PageModeEnum pme = mBean.getPageModeEnum();
                    PageSizeEnum pse = mBean.getPageSizeEnum();
                    int aliCode = mBean.getAlignment();
                    int customWidth = mBean.getCustomizeWidth();
                    int pushs = mBean.getPushForPrint();

                    boolean IsOK = Protocol.Test();
                    Message mMessage = targetHandler.obtainMessage(100109);
                    if(IsOK) {
                        Pos.POS_PrintPicture_List(mBean.getBitmapList(), mBean.getPrintCopies(), mBean.getPotency(), pieces, 0, mBean.getBitmapList().size(),pme, pse, aliCode, customWidth, pushs, msg.obj instanceof Pos.IProgressListener ? (Pos.IProgressListener) msg.obj : mListener);
                        if (Protocol.Test()) {
                            mMessage.arg1 = 1;
                        } else {
                            mMessage.arg1 = 0;
                        }
                    } else {
                        mMessage.arg1 = 0;
                    }
                    targetHandler.sendMessage(mMessage);
                    break;
                }
                // Prints from the file at the bean's path, with the bean's per-page flags and its
                // bitmap list size as the end count. The listener is chosen the same way as in
                // 100125, and the reply is again 100109.
                case 100126: {
                    Bundle mBundle = msg.getData();
                    PrintDataBean mBean = (PrintDataBean)mBundle.get("object1");
                    int bytWidth = mBundle.getInt("intpara1");
                    int pieces = mBundle.getInt("intpara2");


                    List<Boolean> isNeededPrintList = mBean.getIsNeededPrintList();
                    String filePath = mBean.getFilePath();
                    PageModeEnum pme = mBean.getPageModeEnum();
                    PageSizeEnum pse = mBean.getPageSizeEnum();
                    int aliCode = mBean.getAlignment();
                    int customWidth = mBean.getCustomizeWidth();
                    int pushs = mBean.getPushForPrint();

                    boolean IsOK = Protocol.Test();
                    // These checks run after Protocol.Test(), so the test is always made. A null
                    // or missing file, or a null or empty flag list, forces arg1 to 0 without
                    // printing.
                    if (null == filePath || !(new File(filePath)).exists()) {
                        IsOK = false;
                    }
                    if (null == isNeededPrintList || isNeededPrintList.size() == 0) {
                        IsOK = false;
                    }
                    Message mMessage = targetHandler.obtainMessage(100109);
                    if(IsOK) {
                        Pos.POS_PrintFile(isNeededPrintList,filePath, mBean.getPrintCopies(), mBean.getPotency(), pieces, 0, mBean.getBitmapList().size(),pme, pse, aliCode, customWidth, pushs, msg.obj instanceof Pos.IProgressListener ? (Pos.IProgressListener) msg.obj : mListener);
                        if (Protocol.Test()) {
                            mMessage.arg1 = 1;
                        } else {
                            mMessage.arg1 = 0;
                        }
                    } else {
                        mMessage.arg1 = 0;
                    }
                    targetHandler.sendMessage(mMessage);
                    break;
                }
                case 100304: {
                    Bundle dataWrite = msg.getData();
                    byte[] writeBuffer = dataWrite.getByteArray("bytespara1");
                    int writeOffset = dataWrite.getInt("intpara1");
                    int writeCount = dataWrite.getInt("intpara2");

                    Message writeRstMsg = targetHandler.obtainMessage(100305);
                    // Success requires IO.Write's result message to equal the count as decimal
                    // text; for example, writeCount 3 succeeds only on "3". Unlike 100100, no
                    // Protocol.Test() is made first.
                    if(("" + writeCount).equals(IO.Write(writeBuffer, writeOffset, writeCount).getMsg())) {
                        writeRstMsg.arg1 = 1;
                    } else {
                        writeRstMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(writeRstMsg);
                    break;
                }
                // Replies 100305, the same code as 100304 and 101004, so the receiver cannot tell
                // these replies apart by what. arg1 reflects only the link test, not the state
                // that Pos.POS_CheckPrintState returns.
                case 101000:
                    Bundle dataRoll =msg.getData();
                    int statusType = dataRoll.getInt("intpara1");

                    boolean RollRst = Protocol.Test();
                    Message RollMsg = targetHandler.obtainMessage(100305);
                    if(RollRst){
                        Pos.POS_CheckPrintState(statusType);
                        RollMsg.arg1 = 1;
                    }else{
                        RollMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(RollMsg);
                    break;
                // Passes intpara1 to Pos.POS_CMD_CUTPAPER after a passing test; reply 100305.
                case 101004:
                    Bundle dataCut =msg.getData();
                    int cut = dataCut.getInt("intpara1");

                    boolean cutRst = Protocol.Test();
                    Message cutMsg= targetHandler.obtainMessage(100305);
                    if(cutRst){
                        Pos.POS_CMD_CUTPAPER(cut);
                        cutMsg.arg1 = 1;
                    }else{ cutMsg.arg1 = 0; }
                    targetHandler.sendMessage(cutMsg);
                    break;
                // Codes without a case, such as 100000 from connectNet, get no reply but still
                // reach the heartbeat check below.
                default:
                    break;
            }
            // Resumes the heartbeat after the listed commands, whether they succeeded or not.
            if(needResumeHeartBeat(msg.what)){
                BTHeartBeatThread.ResumeHeartBeat();
            }
        }

        /**
         * Returns true for six codes; the set matches needResumeHeartBeat except that it contains
         * 100301 where the other contains 100302.
         */
        boolean needPauseHeartBeat(int cmd)
        {
            switch(cmd) {
                case 100004:
                case 100100:
                case 100102:
                case 100104:
                case 100106:
                case 100301:
                    return true;
            }
            return false;
        }

        /**
         * Returns true for 100004, 100100, 100102, 100104, 100106 and 100302; any other code
         * returns false.
         */
        boolean needResumeHeartBeat(int cmd)
        {
            switch(cmd) {
                case 100004:
                case 100100:
                case 100102:
                case 100104:
                case 100106:
                case 100302:
                    return true;
            }
            return false;
        }
    }

    //获取当前端口
    public int GetCurPort()
    {
        // Reports the port chosen in IO; after case 100004 has run, this is 2.
        return IO.GetCurPort();
    }

    /**
     * Stops the heartbeat thread first, then the read/write thread, then the Looper. Exceptions
     * are printed and swallowed, so a throw in an earlier step skips the steps after it.
     */
    public void quit()
    {
        try {
            BTHeartBeatThread.Quit();
            btHeartBeat=null;
            BTRWThread.Quit();
            btRW = null;

            // After mLooper is cleared, every guarded posting method logs and returns, even though
            // workHandler is still set.
            if (mLooper != null) {
                mLooper.quit();
                mLooper = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
      @Description: 断开蓝牙
      */
    public void disconnectBt(){
        // Closes the link directly on the caller thread, not through the queue. The finally block
        // clears the name and address even if Close throws.
        try {
            BTRWThread.Close();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            setBtName("");
            setMacAdr("");
        }
    }
    /*
    @Description: 连接指定MAC地址的蓝牙打印机
    */
    public void connectBt(String macaddress)
    {
        // Before start() completes, or after quit(), the request is only logged and dropped.
        // Otherwise the result arrives later as 100005 on targetHandler.
        if(workHandler==null || mLooper==null)
        {
            if(workHandler==null)
            {
                Log.v(TAG,"workHandler is null pointer");
            }
            if(mLooper==null)
            {
                Log.v(TAG,"mLooper is null pointer");
            }
            return;
        }
        Message msg=workHandler.obtainMessage(100004);
        msg.obj = macaddress;
        workHandler.sendMessage(msg);
    }
    /*
    @Description: 读设备信息
    */
    public void readDeviceInfo()
    {
        if(workHandler==null || mLooper==null)
        {
            if(workHandler==null)
            {
                Log.v(TAG,"workHandler is null pointer");
            }
            if(mLooper==null)
            {
                Log.v(TAG,"mLooper is null pointer");
            }
            return;
        }
        // Queued so it runs after commands already waiting; the handler passes code 1000 on to
        // btRW.
        Message Msg=workHandler.obtainMessage(100031);//设备信息
        workHandler.sendMessage(Msg);
    }
    /*
    @Description: 连接网络打印机
    */
    public void connectNet(String ipAddress, int port)
    {
        if(workHandler==null || mLooper==null)
        {
            if(workHandler==null)
            {
                Log.v("WorkThread connectNet","workHandler is null pointer");
            }
            if(mLooper==null)
            {
                Log.v("WorkThread connectNet","mLooper is null pointer");
            }
            return;
        }
        // Posts code 100000 with the port in arg1 and the address in obj.
        Message msg=workHandler.obtainMessage(100000);
        msg.arg1=port;
        msg.obj=ipAddress;
        workHandler.sendMessage(msg);
    }
    /*
    @Description:断开网络连接
    */
    public void disconnectNet(){
    }
    /*
    @Description:断开USB连接
    */
    public void disconnectUsb(){
    }
    /*
       @Description: 蓝牙连接中判断
       */
    public boolean isConnecting()
    {
        // Static flag, so it reflects a connect in progress started through any instance.
        return isConnecting;
    }
    public void setIsConnecting(boolean isConnecting){
        // Writes the static flag through an instance reference, so the value is shared by all
        // instances.
        this.isConnecting = isConnecting;
    }
    /*
    @Description: 蓝牙连接成功判断
    */
    public static boolean isIsConnected() {return isConnected;}
    public static void setIsConnected(boolean isConnected) {
        WorkThread.isConnected = isConnected;
    }
    public boolean isConnected()
    {
        // Requires both the flag set through setIsConnected and an open Bluetooth link.
        return isConnected&&BTRWThread.IsOpened();
    }


    /*
    @Description: 判断 打印过程中 蓝牙是否断开
    */
    public boolean isPrintProcessBTDisconnected()
    {
        // Cleared by handleCmdWithLister at the start of each job; set through
        // setPrintProcessBTDisconnected.
        return printProcessBTDisconnected;
    }
    public void  setPrintProcessBTDisconnected(boolean State)
    {
        printProcessBTDisconnected=State;
    }
    /*
    @Description:查询是否处于打印状态
    */
    public boolean isPrinting(){
        return isPrinting;
    }
    public void setPrinting(boolean printing, boolean state){
        this.isPrinting=printing;
    }
    /*
    @Description:查询是否正在查询纸
    */
    public boolean isPaperChecking(){
        return isPaperChecking;
    }
    public void setPaperChecking(boolean paperChecking){ this.isPaperChecking = paperChecking;}
    /*
    @Description:查询是否处于传输中
    */
    public boolean isTransfer(){
        return isTransfer;
    }
    public void setTransfer(boolean state){
        this.isTransfer=state;
    }
    /*
    @Description:查询打印时是否上盖了
    */
    public boolean isCoverUpWhenPrinting()
    {
        return isCoverUpWhenPrinting;
    }
    public void setCoverUpWhenPrinting(boolean state)
    {
        isCoverUpWhenPrinting=state;
    }

    /**
     * 以下都是对外接口(跨线程调用)
     */

    /**
     * @description: 通用处理方法
     */
    public void handleCmd(int command_key, Bundle data)
    {
        // Leaves msg.obj null, so print jobs 100125 and 100126 sent this way use whatever listener
        // is stored in the handler. Unlike handleCmdWithLister, it does not touch isPrinting or
        // clear received data.
        if(workHandler==null || mLooper==null)
        {
            if(workHandler==null)
            {
                Log.v(TAG,"workHandler is null pointer");
            }
            if(mLooper==null)
            {
                Log.v(TAG,"mLooper is null pointer");
            }
            return;
        }
        Message msg=workHandler.obtainMessage(command_key);
        msg.setData(data);
        workHandler.sendMessage(msg);
    }
    /**
     * @description: 通用处理方法
     */
    public void handleCmdWithLister(int command_key, Bundle data, Pos.IProgressListener listener)
    {
        // The listener goes both into the handler field and into msg.obj, so each queued job keeps
        // its own listener. For example, if A and then B are queued, job A still gets A from
        // msg.obj although mListener is now B. A null listener gives a null obj and also sets
        // mListener to null, so the job gets no listener.
        if(workHandler==null || mLooper==null)
        {
            if(workHandler==null)
            {
                Log.v(TAG,"workHandler is null pointer");
            }
            if(mLooper==null)
            {
                Log.v(TAG,"mLooper is null pointer");
            }
            return;
        }

        // Set for whatever code is passed, before the message is queued, so isPrinting is already
        // true while earlier jobs are still running.
        this.isPrinting = true;
        this.printProcessBTDisconnected=false;
        //在传输之前清除已有的数据，因为数据接收是独立线程
        IO.ClrRec();

        workHandler.setPosIProgressListener(listener);
        Message msg=workHandler.obtainMessage(command_key);
        msg.obj = listener;
        msg.setData(data);
        workHandler.sendMessage(msg);
    }

    //设置接收数据回调
    public void setOnRecvCallBack(RecvCallBack recvCallBack){
        // Delegates to a static in BTRWThread, so it takes effect whether or not this thread is
        // running.
        BTRWThread.SetOnRecvCallBack(recvCallBack);
    }

    /*
    @Description: 设置"打印机自动获取状态的回调"方法
    */
    public void setPrinterStateCallback(IPrinterStateCallback callback) {
        // Stored in BTRWThread statically; it applies to every instance.
        BTRWThread.setPrinterStateCallBack(callback);
    }
    /*
    @Description: 设置"打印机打印状态的回调"方法
    */
    public void setPrintingStateCallback(Pos.IProgressListener listener) {
        // Listener overload; the next method passes a PrintingStateEnum to the same BTRWThread
        // method name.
        BTRWThread.setPrintingStateeListener(listener);
    }
    /*
    @Description: 设置"打印机打印状态的回调"方法
    */
    public void setPrintingStateCallback(PrintingStateEnum printingState) {
        BTRWThread.setPrintingStateeListener(printingState);
    }

    /*
    @Description: 设置"打印机供电电压的回调"方法
    */
    public void setPrinterPowerCallback(IPrinterPowerCallback callback) {
        // Stored in BTRWThread statically, like the other callback setters here.
        BTRWThread.setPrinterPowerCallback(callback);
    }
    /*
    @Description: 设置"打印机固件版本的回调"方法
    */
    public void setPrinterVersionCallback(IPrinterVersionCallback callback) {
        // Stored in BTRWThread statically, like the other callback setters here.
        BTRWThread.setPrinterVersionCallback(callback);
    }
    //==============================ExpansionMethod 全局方法============================================
    /*
    @Description: 直接发送蓝牙消息
    */
    public void btRWSendMessage(int cmd)
    {
        // Goes straight to btRW without the worker queue and without the started check, so it is
        // not ordered with queued commands.
        btRW.sendBtrwMessage(cmd);
    }
    /*
    @Description: 用以 唤醒一个可能正在等待此对象的线程
    */
    public void notifyInterval()
    {
        // Has the same effect as case 100030 but runs on the caller thread at once; the guard
        // still requires start() to have completed and quit() not yet called.
        if(workHandler==null || mLooper==null)
        {
            if(workHandler==null)
            {
                Log.v(TAG,"workHandler is null pointer");
            }
            if(mLooper==null)
            {
                Log.v(TAG,"mLooper is null pointer");
            }
            return;
        }
        synchronized(TRANSFER_INTERVAL)
        {
            TRANSFER_INTERVAL.notify();
        }
    }

}
