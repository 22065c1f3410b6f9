/*
 * Each tab supplies its text through getText, and onCreateView shows that text in a padded
 * TextView inside a ScrollView so long text can scroll.
 */
package com.calnovex.dictionaries.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A tab of the details screen: it shows one text.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract String getText();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        // Converts 16 dp to pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // setTextSize with one argument takes scaled pixels, so 16 follows the user's font size
        // setting.
        textView.setTextSize(16);
        textView.setText(getText());
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(textView);
        return scrollView;
    }
}
