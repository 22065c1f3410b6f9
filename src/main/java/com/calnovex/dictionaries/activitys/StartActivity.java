/*
 * Runs the splash screen: a three-second fade-in, then either straight to the main screen or, when
 * a login token is cached, a token login first. A successful login refreshes the cached session
 * values and a 4010 reply clears them. Every path, including a network error, ends by opening
 * MainActivity and finishing this screen.
 */
package com.calnovex.dictionaries.activitys;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.bean.Login_result;
import com.calnovex.dictionaries.httputils.TheNote;
import com.calnovex.dictionaries.utils.TheUtils;

import okhttp3.Call;

/**
 * 欢迎页
 */
public class StartActivity extends BaseActivity {

    private LinearLayout rl_splash;
    /**
     * Both values are read from the cache in initData before the animation starts; only token
     * decides the flow here.
     */
    private String is_login = "0", token;


    @Override
    protected void initData() {
        is_login = TheUtils.getHuanCun(this, "is_login");//是否登录
        token = TheUtils.getHuanCun(this, "token");//登录凭证
        start_Animation();
    }

    @Override
    protected void setData() {
    }

    /**
     * 设置启动动画并设置动画监听
     */
    private void start_Animation() {
        //渐变
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A token that is null or empty means there is no session, so the login request is
                // skipped.
                if (token != null && !token.equals("")) {
                    Http_userTokenLogin();//登录
                } else {//跳转到主界面
                    startActivity(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Fades from fully transparent to fully opaque over 3000 ms; the next step starts only
        // when the fade ends.
        alphaAnimation.setDuration(3000);
        rl_splash.startAnimation(alphaAnimation);
    }

    /**
     * 请求登录接口
     */
    private void Http_userTokenLogin() {
        // Unlike the other requests shown, this one sends the cached token as a form parameter
        // rather than a header.
        OkHttpUtils
                .post()
                .url(TheNote.userTokenLogin)
                .addParams("token", token)
                .build()
                .execute(new GenericsCallback<Login_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        // The cached session stays; the main screen opens all the same.
                        startActivity(MainActivity.class);//跳转到主界面
                        finish();
                    }

                    @Override
                    public void onResponse(Login_result response, int id) {
                        LogUtils.e("ggg", "response====" + response.getMsg());
                        // On 2000, the returned token replaces the cached one, along with the user
                        // id, nickname and avatar URL. huanCun takes the value first and the cache
                        // key second.
                        if (response.getCode() == 2000) {
                            TheUtils.huanCun(StartActivity.this, "1", "is_login");//是否登录
                            TheUtils.huanCun(StartActivity.this, response.getData().getUserInfo().getUid() + "", "userid");//用户ID
                            TheUtils.huanCun(StartActivity.this, response.getData().getToken(), "token");//登录凭证

                            TheUtils.huanCun(StartActivity.this, response.getData().getUserInfo().getNickName(), "nickName");//昵称
                            TheUtils.huanCun(StartActivity.this, response.getData().getUserInfo().getHeadimgurl(), "headimgurl");//头像

                            startActivity(MainActivity.class);//跳转到主界面
                            finish();
                        } else if (response.getCode() == 4010) {
                            Toast.makeText(StartActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();

                            TheUtils.huanCun(StartActivity.this, "0", "is_login");//是否登录
                            TheUtils.huanCun(StartActivity.this, "", "userid");//用户ID
                            TheUtils.huanCun(StartActivity.this, "", "token");//登录凭证

                            TheUtils.huanCun(StartActivity.this, "", "nickName");//昵称
                            TheUtils.huanCun(StartActivity.this, "", "headimgurl");//头像

                            startActivity(MainActivity.class);//跳转到主界面
                            finish();
                        } else {// Any other code keeps the cached session and moves on.
                            startActivity(MainActivity.class);//跳转到主界面
                            finish();
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_start;
    }
}
