package com.evredex.fxy.model;

/**
 * A picture filter entry; the picture tool keeps a list of them but reads no field.
 */
public class PicFilterBean {


}
