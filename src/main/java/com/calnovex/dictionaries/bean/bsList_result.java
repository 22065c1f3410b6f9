/*
 * Holds the parsed bsList reply: code, and one group per label with its list of strings in bushou,
 * plus a row state the client sets to expand or collapse a group.
 */
package com.calnovex.dictionaries.bean;

import java.util.List;

/**
 * The bsList reply: the radicals grouped by their stroke count.
 */
public class bsList_result {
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
        private List<BsListBean> bsList;

        public List<BsListBean> getBsList() {
            return bsList;
        }

        public static class BsListBean {
            /**
             * The group's label, such as "3画".
             */
            private String bihua;
            private List<String> bushou;
            /**
             * The client's own row state: 1 expanded, 0 collapsed.
             */
            private int item_type;

            public String getBihua() {
                return bihua;
            }

            public List<String> getBushou() {
                return bushou;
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
