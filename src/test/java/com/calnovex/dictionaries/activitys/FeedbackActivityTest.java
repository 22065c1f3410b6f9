/*
 * Checks that the feedback screen refuses an empty field with a toast and stays open. A filled
 * field is posted to the server, which records the text, and the screen then closes with a success
 * toast.
 */
package com.calnovex.dictionaries.activitys;

import static com.calnovex.dictionaries.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsTheTextAndClosesButRefusesAnEmptyField() throws Exception {
        TestSupport.server();
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        feedback.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.tv_edit)).setText("希望增加成语查询");
        feedback.findViewById(R.id.tv_send).performClick();
        // Waits on isFinishing, which becomes true only once the reply has been handled and the
        // toast shown.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // getAdvice holds everything sent during this JVM, so the check uses contains rather than
        // equality.
        assertTrue(TestSupport.server().getAdvice().contains("希望增加成语查询"));
    }
}
