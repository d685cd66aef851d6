package com.evredex.fxy.model;

import java.io.Serializable;

/**
 * Generic serializable envelope pairing an error flag with a result of type T.
 */
public class GankResponse<T> implements Serializable{
    private static final long serialVersionUID = -686453405647539973L;

    public boolean error;

    public T results;

}
