/*
 * Bundles the strings of one set of temporary storage credentials with bucket, endpoint and prefix
 * values. They are exposed through plain getters and setters, with no checks and no expiry
 * handling.
 */
package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * sts实体
 */
public class StsBO implements Serializable {



        /**
         * The fields keep their capitalized names, which is why the setters below assign them
         * without this. Each lowercase parameter name differs from its field only by case, so
         * renaming a parameter to match its field would turn the assignment into a
         * self-assignment.
         */
        String AccessKeyId,Expiration,AccessKeySecret,SecurityToken;
        String bucket,endpoint,prex;

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getPrex() {
        return prex;
    }

    public void setPrex(String prex) {
        this.prex = prex;
    }
}
