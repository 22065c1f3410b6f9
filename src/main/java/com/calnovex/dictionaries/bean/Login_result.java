/*
 * Holds the parsed userTokenLogin reply: code and msg, and in data a token and a UserInfoBean of
 * uid, nickName and headimgurl.
 */
package com.calnovex.dictionaries.bean;

/**
 * The userTokenLogin reply.
 */
public class Login_result {
    private int code;
    private String msg;
    /**
     * Stays null unless the reply fills it, so check it before reading the token.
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
        private String token;
        /**
         * Nested one level further, it too stays null when the reply leaves it out.
         */
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private int uid;
            private String nickName;
            private String headimgurl;

            public int getUid() {
                return uid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }
        }
    }
}
