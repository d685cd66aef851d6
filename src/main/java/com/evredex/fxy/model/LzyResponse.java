/*
 * Generic response envelope carrying an int code, a text message and a payload of type T in public
 * fields that callers read and write directly, with a toString that prints each on its own line.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
