/*
 * Opens the character detail screen by autoId or by word and checks, once the server's reply is
 * shown, its fields, pinyin list, two explanation tabs and collection star. open replaces details
 * on every call, so text and icon always read the latest screen.
 */
package com.calnovex.dictionaries.activitys;

import static com.calnovex.dictionaries.TestSupport.strings;
import static com.calnovex.dictionaries.TestSupport.waitFor;
import static com.calnovex.dictionaries.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.TestSupport;
import com.calnovex.dictionaries.utils.TheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    private DetailsActivity details;

    @Before
    public void startServer() throws Exception {
        TestSupport.server();
    }

    /**
     * An autoId of "-1" with a word looks the character up by its text. A real autoId with a null
     * word looks it up by id.
     */
    private void open(String autoId, String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("autoId", autoId).putExtra("word", word);
        details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private int icon() {
        // getCreatedFromResId is Robolectric's record of the resource a drawable was loaded from,
        // so the star's state is compared by mipmap id.
        return shadowOf(((ImageView) details.findViewById(R.id.iv_right)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void byIdShowsTheCharacterAndBothTabs() throws Exception {
        open("11", null);
        waitFor(() -> text(R.id.tv_zi).equals("好"));
        assertEquals(Arrays.asList("vbg", "女", "6"), Arrays.asList(text(R.id.tv_wubi), text(R.id.tv_bushou), text(R.id.tv_bihua)));
        // Each pinyin reading is its own bracketed item, and 好 has two.
        waitFor(() -> strings(details.findViewById(R.id.py_recyclerview), R.id.tv_item).equals(Arrays.asList("[hao3]", "[hao4]")));
        ViewPager pager = details.findViewById(R.id.viewPager);
        int highlight = details.getResources().getColor(R.color.appcolor);
        // The first tab shows at start, so its short text is found in the pager and the 简解 label
        // is highlighted.
        assertNotNull(withText(pager, "优点多的，使人满意的。"));
        assertEquals(highlight, ((TextView) details.findViewById(R.id.tv_jianjie)).getCurrentTextColor());

        // Tapping the 详解 label moves the pager to page 1 and the highlight with it.
        details.findViewById(R.id.ll_xiangjie).performClick();
        // strings(pager, 0) gathers every visible text in the pager. The full explanation begins
        // with the tone-marked reading and its first sense.
        waitFor(() -> strings(pager, 0).toString().contains("hǎo：①优点多的"));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(highlight, ((TextView) details.findViewById(R.id.tv_xiangjie)).getCurrentTextColor());

        // Setting the page directly, without the label, must still move the highlight back, so the
        // highlight follows the pager's page changes.
        pager.setCurrentItem(0); // as a swipe back does
        assertEquals(highlight, ((TextView) details.findViewById(R.id.tv_jianjie)).getCurrentTextColor());
        assertEquals(details.getResources().getColor(R.color.black), ((TextView) details.findViewById(R.id.tv_xiangjie)).getCurrentTextColor());
    }

    @Test
    public void byWordShowsTheCharacterAndAnUnknownWordLeavesItEmpty() throws Exception {
        open("-1", "懂");
        waitFor(() -> text(R.id.tv_zi).equals("懂"));
        assertEquals("natf 忄 15", text(R.id.tv_wubi) + " " + text(R.id.tv_bushou) + " " + text(R.id.tv_bihua));

        open("-1", "龘");
        // A condition of true still waits until the request ends and its reply is handled, so the
        // empty fields are checked after the reply.
        waitFor(() -> true);
        assertEquals("", text(R.id.tv_zi) + text(R.id.tv_wubi) + text(R.id.tv_bushou) + text(R.id.tv_bihua));
        // An unknown word leaves every field empty but keeps the screen open.
        assertFalse(details.isFinishing());
    }

    @Test
    public void theStarTogglesTheCollection() throws Exception {
        // A token of its own means 中 starts uncollected on the shared server, which the icon_ok
        // check confirms.
        TheUtils.huanCun(RuntimeEnvironment.getApplication(), "details-collect", "token");
        open("1", null);
        waitFor(() -> text(R.id.tv_zi).equals("中"));
        assertEquals(R.mipmap.icon_ok, icon());

        // Each tap sends a request, and the icon is checked through waitFor because it changes
        // only when the reply is handled.
        details.findViewById(R.id.iv_right).performClick();
        waitFor(() -> icon() == R.mipmap.icon_star);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.iv_right).performClick();
        waitFor(() -> icon() == R.mipmap.icon_ok);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }
}
