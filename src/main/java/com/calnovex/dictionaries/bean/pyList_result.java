/*
 * Holds the parsed pyList reply: code, and one PyListBean per first letter with that letter in
 * pinyin_key and its syllables in pinyin, plus an expand state the client sets.
 */
package com.calnovex.dictionaries.bean;

import java.util.List;

/**
 * The pyList reply: the syllables grouped by their first letter.
 */
public class pyList_result {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reached through data, which stays null unless the reply fills it.
         */
        private List<PyListBean> pyList;

        public List<PyListBean> getPyList() {
            return pyList;
        }

        public static class PyListBean {
            private String pinyin_key;
            private List<String> pinyin;
            /**
             * The client's own row state: 1 expanded, 0 collapsed.
             */
            private int item_type;

            public String getPinyin_key() {
                return pinyin_key;
            }

            public List<String> getPinyin() {
                return pinyin;
            }

            public int getItem_type() {
                return item_type;
            }

            /**
             * The int default of 0 means a group starts collapsed until it is set to 1.
             */
            public void setItem_type(int item_type) {
                this.item_type = item_type;
            }
        }
    }
}
