/*
 * Shows a share sheet pinned to the bottom of the screen that sends a link to the app's share page
 * through the WeChat SDK or the QQ SDK. setData registers the WeChat API, and initData creates the
 * Tencent instance and wires the four share rows and the close button to onClick, which picks a
 * target. WeChat shares build a webpage message with a PNG thumbnail and close the sheet at once.
 * QQ chat shares also close at once, while Qzone shares keep the sheet open so that
 * onActivityResult can hand the SDK result to BaseUiListener.
 */
package com.calnovex.dictionaries.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bridarex.library.Utils.LogUtils;
import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.httputils.TheNote;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareActivity extends BaseActivity {

    private LinearLayout ll_qq_pyq, ll_qq,  ll_weixin, ll_weixin_pyq;
    private TextView tv_finish;
    /**
     * Static, so the WeChat API registered in setData can be reached without an instance of this
     * activity.
     */
    public static IWXAPI api;
    /**
     * Selects the WeChat scene in weixin_share: 0 sends to a chat through mTargetScene, and any
     * other value sends to the timeline. onClick sets it just before each WeChat share, so it
     * always matches the row tapped last.
     */
    private int Wx_flg = 0;
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private int WXSceneTimeline = SendMessageToWX.Req.WXSceneTimeline;
    private Tencent mTencent;
    private UserInfo mUserInfo;


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View v =getWindow().getDecorView();
        // The decor view's layout params are changed and then passed back through
        // updateViewLayout. Editing lp alone would not move the window that is already attached.
        WindowManager.LayoutParams lp =(WindowManager.LayoutParams)v.getLayoutParams() ;
        // Gravity BOTTOM together with the full display width makes the window span the screen
        // along its bottom edge.
        lp.gravity= Gravity.BOTTOM;
        lp.width=getWindowManager().getDefaultDisplay().getWidth();
        getWindowManager().updateViewLayout(v, lp);
    }

    @Override
    protected void initData() {
        mTencent = Tencent.createInstance(TheNote.QQ_APP_ID,this);

        tv_finish.setOnClickListener(this);
        ll_weixin_pyq.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_qq_pyq.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        // Registers the app id with the WeChat client, which has to happen before weixin_share
        // calls sendReq.
        api = WXAPIFactory.createWXAPI(this, TheNote.WEIXIN_APP_ID, true);
        api.registerApp(TheNote.WEIXIN_APP_ID);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.ll_weixin_pyq:
                Wx_flg=1;
                weixin_share();
                break;
            case R.id.ll_weixin:
                Wx_flg = 0;
                weixin_share();
                break;
            case R.id.ll_qq_pyq:
                qqQzoneShare();
                break;
            case R.id.ll_qq:
                qqShare();
                break;
        }

    }

    private void weixin_share() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = TheNote.SHARE_URL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "小熊查字";
        msg.description ="收录最全汉字，专业汉字查询工具";
        // The logo is decoded fresh for every share and is recycled inside bmpToByteArray once its
        // PNG bytes are written.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Wx_flg 0 comes from the ll_weixin row and uses the chat scene; 1 comes from the
        // ll_weixin_pyq row and uses the timeline scene.
        if (Wx_flg == 0) {
            req.scene = mTargetScene;
        } else {
            req.scene = WXSceneTimeline;
        }
        api.sendReq(req);
        // Closes the sheet right after handing the request to WeChat, without waiting for any
        // reply.
        finish();
    }

    /**
     * Compresses the bitmap to PNG in memory and returns the bytes; the quality of 100 has no
     * effect because PNG is lossless. Recycling happens after compress has written the data into
     * the stream, so the returned array stays valid. When needRecycle is true, the caller must not
     * use bmp again.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream releases nothing; the try only satisfies the
            // declared IOException.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a request id from the type plus the current time in milliseconds. For example,
     * "webpage" at 12345 ms gives "webpage12345", and a null type gives just "12345". Two calls in
     * the same millisecond produce the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Shares the same link as weixin_share, but to a QQ chat. The logo is passed as a remote URL
     * instead of thumbnail bytes, and the app label from getAppName is passed as appName.
     */
    private void qqShare() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title","小熊查字");
        params.putString("summary","收录最全汉字，专业汉字查询工具");
        params.putString("targetUrl", TheNote.SHARE_URL);
        params.putString("imageUrl",  TheNote.SHARE_LOGO_URL);
        params.putString("appName", getAppName(ShareActivity.this));
        params.putInt("cflag", 123);
        mTencent.shareToQQ(ShareActivity.this, params, new BaseUiListener());
        // finish runs as soon as shareToQQ returns, so the activity closes before any result can
        // reach onActivityResult.
        finish();
    }

    /**
     * Any exception makes this return null, including a label given as literal text. In that case
     * labelRes is 0 and getString throws. This means "appName" in qqShare can be null.
     */
    public static  synchronized  String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Used by both QQ shares. On completion it reads openid, access_token and expires_in from the
     * response, stores them on mTencent and then requests the user's profile; those profile
     * callbacks only write log lines. A JSONException from these reads is caught and printed after
     * the success toast has already been shown.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(ShareActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            JSONObject obj = (JSONObject) response;
            try {
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                // The token is read back only after the open id and access token have been set, so
                // UserInfo is built with both.
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {

                    @Override
                    public void onComplete(Object response) {
                        LogUtils.e("ggg", "onComplete");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        LogUtils.e("ggg", "onError");
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.e("ggg", "分享成功");
                    }

                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(ShareActivity.this, "授权失败"+uiError.errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(ShareActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     *QQ空间
     */
    public void qqQzoneShare(){
        // Unlike qqShare, this does not finish the activity, so the result can come back through
        // onActivityResult to BaseUiListener.
        Bundle params = new Bundle();
        params.putInt("req_type", 0);//分享类型
        params.putString("title","小熊查字");//分享标题
        params.putString("summary","收录最全汉字，专业汉字查询工具");//摘要
        params.putString("targetUrl", TheNote.SHARE_URL);//内容地址
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add( TheNote.SHARE_LOGO_URL);
        params.putStringArrayList("imageUrl",imageUrls);
        mTencent.shareToQzone(this, params, new BaseUiListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every activity result to the Tencent SDK, which uses it to deliver share results
        // to the IUiListener given in the share call.
        if (mTencent != null) mTencent.onActivityResult(requestCode, resultCode, data);
    }

}
