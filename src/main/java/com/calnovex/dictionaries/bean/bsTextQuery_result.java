/*
 * Holds the parsed bsTextQuery reply: code, and in data the labels in topSelect plus a list of
 * FirstRes groups, each an int stroke count with the characters that have it.
 */
package com.calnovex.dictionaries.bean;

import java.util.List;

/**
 * The bsTextQuery reply: a radical's characters in a stroke range, and the ranges that hold any.
 */
public class bsTextQuery_result {
    private int code;
    /**
     * Stays null unless the reply fills it, so check it before reading either list.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Labels of the ranges in which the radical has characters, such as "0~4画".
         */
        private List<String> topSelect;
        /**
         * There is one FirstRes per stroke count; its bihua is an int here, while the topSelect
         * labels are strings.
         */
        private List<FirstRes> firstRes;

        public List<String> getTopSelect() {
            return topSelect;
        }

        public List<FirstRes> getFirstRes() {
            return firstRes;
        }

        /**
         * The characters with one stroke count.
         */
        public static class FirstRes {
            private int bihua;
            /**
             * Each entry carries autoId, zi and pinyin as the reply sent them.
             */
            private List<TextListBean> textList;

            public int getBihua() {
                return bihua;
            }

            public List<TextListBean> getTextList() {
                return textList;
            }

            public static class TextListBean {
                private int autoId;
                private String zi;
                private String pinyin;

                public int getAutoId() {
                    return autoId;
                }

                public String getZi() {
                    return zi;
                }

                public String getPinyin() {
                    return pinyin;
                }
            }
        }
    }
}
