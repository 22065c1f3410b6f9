/*
 * Holds the parsed pyTextShow or searchText reply: code and msg, and in data a WordInfoBean with
 * the character's fields plus the is_collect flag.
 */
package com.calnovex.dictionaries.bean;

/**
 * The pyTextShow and searchText reply: one character and whether it is collected.
 */
public class pyTextShow_bean {
    private int code;
    private String msg;
    /**
     * Stays null unless the reply fills it, and wordInfo inside it may be null too.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private WordInfoBean wordInfo;
        private int is_collect;

        public WordInfoBean getWordInfo() {
            return wordInfo;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public static class WordInfoBean {
            private int autoId;
            private String zi;
            /**
             * Comma-separated numbered readings, such as "hao3,hao4".
             */
            private String pinyin;
            private String wubi;
            private String bushou;
            /**
             * This is an int, so it reads 0 when the reply leaves it out.
             */
            private int bihua;
            /**
             * jianjie and xiangjie are two separate texts from the reply, returned as sent.
             */
            private String jianjie;
            private String xiangjie;

            public int getAutoId() {
                return autoId;
            }

            public String getZi() {
                return zi;
            }

            /**
             * Returns the whole comma-separated string; splitting on commas gives one reading
             * each, so "hao3,hao4" gives two.
             */
            public String getPinyin() {
                return pinyin;
            }

            public String getWubi() {
                return wubi;
            }

            public String getBushou() {
                return bushou;
            }

            public int getBihua() {
                return bihua;
            }

            public String getJianjie() {
                return jianjie;
            }

            public String getXiangjie() {
                return xiangjie;
            }
        }
    }
}
