/*
 * Shows the About screen: the title text, a back button that finishes the activity, and the
 * version label from TheUtils.versionName.
 */
package com.calnovex.dictionaries.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.utils.TheUtils;

public class AboutUsActivity extends BaseActivity {

    private TextView tv_title_name,tv_banben;
    private RelativeLayout iv_finish;

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
            // tv_title_name and iv_finish are already set by BaseActivity's reflection from
            // same-named view ids when initData runs.
            tv_title_name.setText("关于我们");
            iv_finish.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        // Runs after initData, so the label reads as "版本：" followed by the version name.
        tv_banben.setText("版本："+TheUtils.versionName(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
