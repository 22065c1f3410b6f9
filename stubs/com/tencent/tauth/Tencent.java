/*
 * Stand-in for the QQ open SDK's entry point (the QQ sharing and sign-in service; not served by
 * any registry). No QQ app is on this device, so a share hands nothing on and answers the
 * listener's onError; the other members keep what they are given.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    static final String NO_QQ = "本机未安装QQ";

    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        // Each call builds a new Tencent and ignores the context, where the real SDK's
        // createInstance keeps one shared instance.
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, NO_QQ, null));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, NO_QQ, null));
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /**
     * No QQ app answers here, so there is never a result to hand on.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
