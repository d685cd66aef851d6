package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * One entry of MouldBO.type_list; its fields are not read by the app.
 */
public class MouldTypeBO implements Serializable {


}
