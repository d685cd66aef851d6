package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * One entry of BQMainBO.lable_data; its fields are not read by the app.
 */
public class BqListBo implements Serializable {


}
