/*
 * Shows the app's menu. initData sets the title and makes this activity the click listener of the
 * back area and of every entry, and onClick maps the clicked view's id to the screen it opens.
 */
package com.calnovex.dictionaries.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.dictionaries.R;

/**
 * The main screen: an entry for each of the app's screens.
 */
public class MainActivity extends BaseActivity {

    private TextView tv_title_name, tv_main_search, tv_main_spell, tv_main_radicals, tv_main_collect,
            tv_main_feedback, tv_main_about, tv_main_share;
    private RelativeLayout iv_finish;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The views are read here, so they must be assigned before initData runs.
        tv_title_name.setText(R.string.app_name);
        iv_finish.setOnClickListener(this);
        tv_main_search.setOnClickListener(this);
        tv_main_spell.setOnClickListener(this);
        tv_main_radicals.setOnClickListener(this);
        tv_main_collect.setOnClickListener(this);
        tv_main_feedback.setOnClickListener(this);
        tv_main_about.setOnClickListener(this);
        tv_main_share.setOnClickListener(this);
    }

    @Override
    protected void setData() {
    }

    @Override
    public void onClick(View view) {
        // There is one case per view registered in initData; an id that is not listed does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_finish:
                // Closes only this screen.
                finish();
                break;
            case R.id.tv_main_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.tv_main_spell:
                startActivity(SpellActivity.class);
                break;
            case R.id.tv_main_radicals:
                startActivity(RadicalsActivity.class);
                break;
            case R.id.tv_main_collect:
                startActivity(CollectActivity.class);
                break;
            case R.id.tv_main_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.tv_main_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_main_share:
                startActivity(ShareActivity.class);
                break;
        }
    }
}
