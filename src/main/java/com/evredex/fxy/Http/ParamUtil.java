package com.evredex.fxy.Http;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.views.MyApplication;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

/**
 * 参数类
 */
public class ParamUtil {

    /**
     * These are key names; the methods below write the same names as literals.
     */
    public static final String SIG = "sig";

    public static final String INPUT = "input";

    public static final String BEHAVIOR = "behavior";

    /**
     * This is the prefix of the MD5 input in every sig, so changing it changes every signature.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Map整理为接口用形式
     *
     * @param map 参数
     * @return 结果
     */
    public static RequestParams requestParams(Map<String, ?> map) {
        RequestParams paramsMap = new RequestParams();
        paramsMap.put("input", do64Encode(map));
        // do64Encode runs twice on the same map, and each run gives the same string, so sig signs
        // exactly the value stored in input.
        paramsMap.put("sig", MD5Util.getMD5WithSalt(ParamUtil.APP_KEY, do64Encode(map)));
        return paramsMap;
    }

    /**
     * 把Map整理为接口用形式
     *
     * @param map 参数
     * @return 结果
     */
    public static FormBody.Builder requestBody(Map<String, ?> map) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("input", do64Encode(map));
        builder.add("sig", MD5Util.getMD5WithSalt(ParamUtil.APP_KEY, do64Encode(map)));
        return builder;
    }

    /**
     * 把Map整理为接口用形式
     *
     * @param map 参数
     * @return 结果
     */
    public static MultipartBody.Builder requestMulBody(Map<String, ?> map) {
        // FORM makes the body multipart/form-data. The builder is returned unbuilt so more parts
        // can still be added.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("input", do64Encode(map));
        builder.addFormDataPart("sig", MD5Util.getMD5WithSalt(ParamUtil.APP_KEY, do64Encode(map)));
        return builder;
    }

    /**
     * 把Map整理为接口用形式
     *
     * @param serviceInterface interface information
     * @param param            参数
     * @return 结果
     */
    public static Map<String, String> getParamsMap(ServiceInterface serviceInterface, Map<String, Object> param) {
        Map<String, String> paramsMap = new HashMap<>();
        Map<String, Object> behavior = new HashMap<>();
        // When the user is missing or has an empty id, behavior stays empty and is sent as the
        // encoding of "{}".
        if (MyApplication.mUser != null && !MyApplication.mUser.getId().equals("")) {
            behavior.put("user_id", MyApplication.mUser.getId());
            behavior.put("access_token", MyApplication.mUser.getSessid());
        }
        paramsMap.put("input", do64Encode(param));
        System.out.println("input:" + do64Encode(param));
        paramsMap.put("behavior", do64Encode(behavior));
        // sig covers only input; behavior is not signed.
        paramsMap.put("sig", MD5Util.getMD5WithSalt(ParamUtil.APP_KEY, do64Encode(param)));
        System.out.println("sig:" + MD5Util.getMD5WithSalt(ParamUtil.APP_KEY, do64Encode(param)));
        return paramsMap;
    }

    /**
     * Base64参数
     *
     * @param param 参数
     * @return 结果
     */
    public static String do64Encode(Map<String, ?> param) {
        String result = "";
        // A null map gives ""; an empty map still encodes "{}".
        if (param != null) {
            try {
                // The steps are: JSON text, then its default-charset bytes, then Base64, then URL
                // encoding as UTF-8. The last step turns '+', '/' and '=' into %2B, %2F and %3D.
                result = URLEncoder.encode(Base64Encoder.encode(JSON.toJSON(param).toString().getBytes()).toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String unicodeToChinese (String utfString) {
        if (utfString.indexOf("\\u") != -1 && utfString != null && !"".equals(utfString.trim())) {
            StringBuffer sb = new StringBuffer();
            if (!utfString.startsWith("\\u")) {
                int j = utfString.indexOf("\\u");
                sb.append(utfString.substring(0, j));
                utfString = utfString.substring(j);
            }
            if(utfString.endsWith(":")) {
                utfString = utfString.substring(0, utfString.length() -1);
            }
            String[] utfs = utfString.trim().split("\\\\u");
            for (int i = 0; i < utfs.length; i++) {
                String temp = utfs[i].trim();
                if (temp != null && !"".equals(temp)) {
                    if (temp.length() >= 4 && temp.substring(0, 4).matches("[0-9a-fA-F]{4}")) {
                        sb.append((char) Integer.parseInt(temp.substring(0, 4), 16));
                        if (temp.length() > 4) {
                            sb.append(temp.substring(4));
                        }
                    } else {
                        sb.append("\\u").append(temp);
                    }
                }
            }
            return sb.toString();
        } else {
            // Without escapes, the text is returned with each backslash-space pair turned into a
            // single space.
            return utfString.replaceAll("\\\\ ", " ");
        }
    }

}
