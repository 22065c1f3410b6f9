/*
 * Holds the parsed pyTextQuery reply: code and a list of entries, each holding just autoId and zi.
 */
package com.calnovex.dictionaries.bean;

import java.util.List;

/**
 * The pyTextQuery reply: the characters of a letter or syllable.
 */
public class pyTextQuery_result {
    private int code;
    /**
     * Stays null unless the reply fills it, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int autoId;
        private String zi;

        public int getAutoId() {
            return autoId;
        }

        public String getZi() {
            return zi;
        }
    }
}
