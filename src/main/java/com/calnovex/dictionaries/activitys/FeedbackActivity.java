/*
 * Collects a feedback text and posts it with the cached token; a successful send shows a toast and
 * closes the screen.
 */
package com.calnovex.dictionaries.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.bean.Token_outbean;
import com.calnovex.dictionaries.httputils.TheNote;
import com.calnovex.dictionaries.utils.TheUtils;

import okhttp3.Call;

public class FeedbackActivity extends BaseActivity {

    private TextView tv_title_name,tv_send;
    private RelativeLayout iv_finish;
    private EditText tv_edit;
    private String token;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        // The token is read once here and used as a header when sending.
        token= TheUtils.getHuanCun(this,"token");
        tv_title_name.setText("意见建议");
        iv_finish.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void setData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_send:
                // Only a fully empty box is blocked, so text made only of spaces is still sent.
                if (tv_edit.getText().toString().equals("")) {
                    Toast.makeText(this,"请输入反馈内容",Toast.LENGTH_SHORT).show();
                }else {
                    Http_addAdvice();
                }
                break;
        }
    }

    private void Http_addAdvice() {
        // The content is read from the box at send time.
        OkHttpUtils.post().url(TheNote.addAdvice)
                .addHeader("token",token)
                .addParams("content",tv_edit.getText().toString())
                .build().execute(new GenericsCallback<Token_outbean>() {
            // On failure a message shows and the screen stays open, so the typed text is kept.
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(FeedbackActivity.this,"反馈失败",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(Token_outbean response, int id) {
                // Only code 2000 closes the screen; any other code shows nothing and keeps the
                // text.
                if (response.getCode()==2000) {
                    Toast.makeText(FeedbackActivity.this,"反馈成功",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
}
