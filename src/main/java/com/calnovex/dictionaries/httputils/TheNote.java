/*
 * Holds every endpoint the app posts to, each built by appending a path to BASE_URL, plus the
 * open-platform ids and the share links.
 */
package com.calnovex.dictionaries.httputils;

/**
 * The dictionary server's addresses and the sharing settings.
 */
public class TheNote {
    /**
     * The dictionary server: here the stand-in in stubs/, on this machine.
     */
    public static final String BASE_URL = "http://127.0.0.1:18765/";

    /**
     * BASE_URL ends in a slash, so each path is appended without one. Changing BASE_URL moves
     * every endpoint and both share links together, which is how the tests point the app at their
     * local server.
     */
    public static final String userTokenLogin = BASE_URL + "userTokenLogin";
    public static final String addAdvice = BASE_URL + "addAdvice";
    public static final String CollectionList = BASE_URL + "CollectionList";
    public static final String delCollection = BASE_URL + "delCollection";
    public static final String wordCollection = BASE_URL + "wordCollection";
    public static final String pyTextShow = BASE_URL + "pyTextShow";
    public static final String searchText = BASE_URL + "searchText";
    public static final String pyList = BASE_URL + "pyList";
    public static final String pyTextQuery = BASE_URL + "pyTextQuery";
    public static final String bsList = BASE_URL + "bsList";
    public static final String bsTextQuery = BASE_URL + "bsTextQuery";

    /**
     * The app's ids on the QQ and WeChat open platforms (placeholders until the app is registered
     * there).
     */
    public static final String QQ_APP_ID = "1000000000";
    public static final String WEIXIN_APP_ID = "wx0000000000000000";

    /**
     * The share page and its logo are served from the same base, so they follow BASE_URL too.
     */
    public static final String SHARE_URL = BASE_URL + "share";
    public static final String SHARE_LOGO_URL = BASE_URL + "logo.png";
}
