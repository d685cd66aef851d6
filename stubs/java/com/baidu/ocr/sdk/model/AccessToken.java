// Stand-in for Baidu OCR (com.baidu.ocr.sdk), a cloud OCR service that can't be reached here: only the members this
// app calls.
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
