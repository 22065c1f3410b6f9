/*
 * Holds the code and msg of a reply that carries no data.
 */
package com.calnovex.dictionaries.bean;

/**
 * A reply that carries only code and msg.
 */
public class Token_outbean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
