/*
 * Wraps a single string field, qrcode_content, behind a getter and a setter.
 */
package com.evredex.fxy.model;

public class VoiceBO {
    String qrcode_content;


    public String getQrcode_content() {
        return qrcode_content;
    }

    public void setQrcode_content(String qrcode_content) {
        this.qrcode_content = qrcode_content;
    }
}
