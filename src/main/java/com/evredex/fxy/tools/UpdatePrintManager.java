/*
 * Decides whether an offered update is newer than the running version by splitting two dotted
 * version strings into three numbers each and comparing them part by part. The candidate comes
 * from the bean's version_num and the current one from the static MyApplication.device_version,
 * and both are parsed again on every comparison. getInstance must be called first, since it stores
 * the bean that every candidate getter reads. A part that is missing or fails to parse counts as
 * 0, and a version_num of exactly "0" makes every candidate part 0.
 */
package com.evredex.fxy.tools;

import android.content.Context;

import com.evredex.fxy.model.PrintUpdateBean;
import com.evredex.fxy.views.MyApplication;
import com.orhanobut.logger.Logger;

public class UpdatePrintManager {
	private static UpdatePrintManager sInstance;
	/**
	 * Only tested for null by the current-version getters; the version string itself comes from
	 * MyApplication, not from this context.
	 */
	private Context mContext;
	private PrintUpdateBean.Bean updateBean;

	private UpdatePrintManager(Context c, PrintUpdateBean.Bean updateBean) {
		mContext = c;
		this.updateBean = updateBean;
	}

	/**
	 * Only the first call builds the instance, so the context passed on later calls is ignored.
	 * Each call's bean replaces the one before, so the check is made against the model asked for.
	 */
	public static UpdatePrintManager getInstance(Context c, PrintUpdateBean.Bean updateBean) {
		if (sInstance == null) {
			sInstance = new UpdatePrintManager(c, updateBean);
		}
		sInstance.updateBean = updateBean;
		return sInstance;
	}

	//第几个.的前面一串数字
	private int getNewVersion1(){
		int newVersion = 0;
		if (updateBean != null) {
			String version = updateBean.getVersion_num();
			if (updateBean.getVersion_num().equals("0")){
				return 0;
			}

			try {
				// Takes everything before the first dot, so "2.5.13" gives 2; with no dot, indexOf
				// returns -1, substring throws and the result stays 0.
				String newVersionStr = version.substring(0, version.indexOf("."));
				newVersion = Integer.parseInt(newVersionStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return newVersion;
	}

	/**
	 * Takes the number between the first and last dot, so "2.5.13" gives 5. A parse failure, or a
	 * version without a dot, leaves 0.
	 */
	private int getNewVersion2(){
		int newVersion = 0;
		if (updateBean != null) {

			String version = updateBean.getVersion_num();
			if (updateBean.getVersion_num().equals("0")){
				return 0;
			}

			int curVersionStr1 = version.indexOf(".");
			int curVersionStr2 = version.lastIndexOf(".");

			String newVersionStr;

			try {
				// With one dot the substring is empty, and with none substring(-1, -1) throws, so
				// either way parsing fails and "2.5" gives 0 here.
				if(curVersionStr1 == curVersionStr2){
					newVersionStr = version.substring(curVersionStr1, curVersionStr2);
				}else{
					newVersionStr = version.substring(curVersionStr1 + 1, curVersionStr2);
				}

				newVersion = Integer.parseInt(newVersionStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return newVersion;
	}

	private int getNewVersion3(){
		int newVersion = 0;
		if (updateBean != null) {
			String version = updateBean.getVersion_num();
			if (updateBean.getVersion_num().equals("0")){
				return 0;
			}

			// Takes what follows the last dot, so "2.5.13" gives 13; with no dot lastIndexOf is
			// -1, so the whole string is parsed and "7" gives 7.
			String newVersionStr = version.substring(version.lastIndexOf(".") + 1, version.length());
			try {
				newVersion = Integer.parseInt(newVersionStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return newVersion;
	}


	//当前应用的第一个版本号
	private int getCurVersion1(){
		int curVersion = 0;

		// A manager built with a null context reports 0 for every current part.
		if (mContext != null) {
			try {
				String version = MyApplication.device_version;
				int index = version.indexOf(".");
				// The part before the first dot, so a running "1.4.2" gives 1.
				curVersion = Integer.parseInt(version.substring(0, index));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return curVersion;
	}

	private int getCurVersion2(){
		int curVersion = 0;

		if (mContext != null) {
			try {
				String version = MyApplication.device_version;
				int curVersionStr1 = version.indexOf(".");
				int curVersionStr2 = version.lastIndexOf(".");
				// A one-dot "1.4" asks for substring(2, 1), which throws, so this part becomes 0.
				String curVersionStr = version.substring(curVersionStr1 + 1, curVersionStr2);

				curVersion = Integer.parseInt(curVersionStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return curVersion;
	}

	private int getCurVersion3(){
		int curVersion = 0;

		if (mContext != null) {
			try {
				String version = MyApplication.device_version;
				String newVersionStr = version.substring(version.lastIndexOf(".") + 1, version.length());
				curVersion = Integer.parseInt(newVersionStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return curVersion;
	}

	/***
	 * 版本号比较：性能判断：
	 * 1.第一个版本号大于当前版本号，性能变好
	 * 2.第一个版本号等于当前版本号，第二个版本号大于当前版本号，功能变多
	 * 3.前两个版本号不变，第三个版本号增加，属于Bug修复
	 */
	public boolean hasNewVersion() {
		if(getNewVersion1() > getCurVersion1()) {
			return true;
		}else if(getNewVersion1() >= getCurVersion1() && getNewVersion2() > getCurVersion2()) {
			return true;
		}else if(getNewVersion1() >= getCurVersion1() && getNewVersion2() >= getCurVersion2() && getNewVersion3() > getCurVersion3()){
			return true;
		}

		return false;
	}

	/**
	 * Ignores the third part, unlike hasNewVersion: only a major or minor increase forces an
	 * update, so "2.5.10" over "2.5.9" gives false.
	 */
	private boolean needForceUpdate() {
		Logger.e("eeeee",getNewVersion1()+"&&"+getCurVersion1());
		if(getNewVersion1() > getCurVersion1()) {
			return true;
		}
		Logger.e("jjjjj",getNewVersion2()+"&"+getCurVersion2());
		return getNewVersion1() >= getCurVersion1() && getNewVersion2() > getCurVersion2();
	}
}
