package com.evredex.fxy.model;

/**
 * The envelope of every server answer: code 1 success, -1 session expired; data is the inner JSON as text.
 */
public class ResultBO {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
