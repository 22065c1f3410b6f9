/*
 * Hands BaseFragment the jianjie text of the character bean it was built with, through the getText
 * override.
 */
package com.calnovex.dictionaries.fragment;

import android.annotation.SuppressLint;

import com.calnovex.dictionaries.bean.pyTextShow_bean;

/**
 * Tab 简解: the character's short explanation.
 */
@SuppressLint("ValidFragment")
public class Details_fragment_a extends BaseFragment {

    private final pyTextShow_bean.DataBean dataBean;

    public Details_fragment_a(pyTextShow_bean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    protected String getText() {
        // Reads the bean at call time, so a null getWordInfo() throws here instead of yielding
        // empty text.
        return dataBean.getWordInfo().getJianjie();
    }
}
