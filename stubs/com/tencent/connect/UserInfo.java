/*
 * Stand-in for the QQ open SDK (not served by any registry): the signed-in user's profile. QQ's
 * sign-in service cannot be reached here, so a request answers the listener's onError.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken qqToken;

    public UserInfo(Context context, QQToken qqToken) {
        this.qqToken = qqToken;
    }

    public void getUserInfo(IUiListener listener) {
        // Answers at once, before returning, where the real SDK answers after its network request.
        listener.onError(new UiError(-1, "无法连接QQ登录服务", null));
    }
}
