/*
 * Holds the parsed CollectionList reply: a status code and one entry per collected character, with
 * a check flag the client sets for selection.
 */
package com.calnovex.dictionaries.bean;

import java.util.List;

/**
 * The CollectionList reply: the collected characters.
 */
public class CollectionList_result {
    private int code;
    /**
     * Has no initializer, so it stays null unless the reply fills it; check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int collectionId;
        private int autoId;
        private String zi;
        private String pinyin;
        /**
         * The client's own check mark in selection mode: 1 checked, 0 not.
         */
        private int is_check;

        public int getCollectionId() {
            return collectionId;
        }

        public int getAutoId() {
            return autoId;
        }

        public String getZi() {
            return zi;
        }

        public String getPinyin() {
            return pinyin;
        }

        public int getIs_check() {
            return is_check;
        }

        /**
         * Its int default of 0 means unchecked until it is set.
         */
        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }
    }
}
