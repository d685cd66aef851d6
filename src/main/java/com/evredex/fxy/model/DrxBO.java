package com.evredex.fxy.model;

/**
 * One entry of DxrMainBO.daren_list; its fields are not read by the app.
 */
public class DrxBO {


}
