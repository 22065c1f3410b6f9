/*
 * Robolectric tests of ShareActivity's share entries. The WeChat entries are checked by swapping
 * the activity's static IWXAPI for a recording proxy and inspecting the request a click sends. The
 * QQ entries run against the Tencent stub, which always reports that QQ is missing, so only the
 * toast and whether the screen closes are checked.
 */
package com.calnovex.dictionaries.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.httputils.TheNote;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void weChatEntriesSendTheWebpageToChatAndTimeline() {
        // The index doubles as the expected scene: 0 is WeChat's chat scene and 1 its timeline.
        int[] entries = {R.id.ll_weixin, R.id.ll_weixin_pyq};
        for (int scene = 0; scene < entries.length; scene++) {
            // A fresh activity is needed on each pass, since each click finishes the one it is
            // made on.
            ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
            // This passing on the second pass shows that setup assigns the static field anew, so
            // the first pass's proxy does not carry over.
            assertTrue(ShareActivity.api.getClass().getName().startsWith("com.tencent.mm.opensdk"));
            // The WeChat app's place: it records what the real SDK would hand to it.
            List<SendMessageToWX.Req> sent = new ArrayList<>();
            // The proxy records the request of sendReq and answers true; any other call answers
            // false.
            ShareActivity.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((SendMessageToWX.Req) args[0]));
            share.findViewById(entries[scene]).performClick();
            // This fails with an index error when the click sent nothing.
            SendMessageToWX.Req req = sent.get(0);
            assertEquals(scene, req.scene);
            assertTrue(req.checkArgs());
            assertEquals(TheNote.SHARE_URL, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertFalse(req.message.title.isEmpty() || req.message.description.isEmpty() || req.message.thumbData.length == 0);
            assertTrue(share.isFinishing());
        }
    }

    @Test
    public void qqEntriesShowTheQqAnswer() {
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        share.findViewById(R.id.ll_qq_pyq).performClick();
        assertEquals("授权失败本机未安装QQ", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
        // Cleared so that the next check reads the toast of the second click, not the one left
        // from the first.
        ShadowToast.reset();
        share.findViewById(R.id.ll_qq).performClick();
        assertEquals("授权失败本机未安装QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
