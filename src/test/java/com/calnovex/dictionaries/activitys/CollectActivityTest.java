/*
 * Drives the collection screen against the server. Three characters are collected under a token
 * saved in the cache, then the list, its pinyin and the count are checked. Tapping a row opens its
 * details, and edit mode deletes the checked rows. The token is stored in TheUtils before the
 * screen is created, so it is already present when the screen loads.
 */
package com.calnovex.dictionaries.activitys;

import static com.calnovex.dictionaries.TestSupport.strings;
import static com.calnovex.dictionaries.TestSupport.texts;
import static com.calnovex.dictionaries.TestSupport.waitFor;
import static com.calnovex.dictionaries.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.TestSupport;
import com.calnovex.dictionaries.utils.TheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Test
    public void listsOpensAndDeletesTheCheckedCharacters() throws Exception {
        TestSupport.server();
        // Collected as autoIds 11, 1 and 26, and the list shows 好, 中, 水 in that same order.
        for (int autoId : new int[]{11, 1, 26}) {
            TestSupport.collect("collect-list", autoId);
        }
        // A token used only by this test keeps collections made by other tests on the shared
        // server out of this list.
        TheUtils.huanCun(RuntimeEnvironment.getApplication(), "collect-list", "token");
        CollectActivity collect = Robolectric.setupActivity(CollectActivity.class);
        View list = collect.findViewById(R.id.pull_recyclerview2);
        TextView count = collect.findViewById(R.id.tv_shouchang);
        waitFor(() -> strings(list, R.id.tv_item).equals(Arrays.asList("好", "中", "水")));
        assertEquals("已收藏3个字", count.getText().toString());
        assertEquals(Arrays.asList("[hao3,hao4]", "[zhong1,zhong4]", "[shui3]"), strings(list, R.id.tv_py));

        ((View) withText(list, "中").getParent()).performClick();
        Intent intent = shadowOf(collect).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("autoId"));

        // iv_right switches to edit mode, where each row shows its check box.
        collect.findViewById(R.id.iv_right).performClick();
        waitFor(() -> texts(list, R.id.tv_item).size() == 3 && collect.findViewById(R.id.iv_check).isShown());
        // Deleting with nothing checked only shows a toast.
        collect.findViewById(R.id.tv_right).performClick();
        assertEquals("删除的字不能为空", ShadowToast.getTextOfLatestToast());

        ((View) withText(list, "好").getParent()).performClick();
        ((View) withText(list, "水").getParent()).performClick();
        ((View) withText(list, "水").getParent()).performClick();
        ((View) withText(list, "水").getParent()).performClick();
        collect.findViewById(R.id.tv_right).performClick();
        // The count and the list are each waited for, since both change only after the delete
        // reply is handled.
        waitFor(() -> count.getText().toString().equals("已收藏1个字"));
        waitFor(() -> strings(list, R.id.tv_item).equals(Arrays.asList("中")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
