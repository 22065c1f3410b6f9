/*
 * Checks the search screen. A typed word, sent by the button or by the keyboard's send action,
 * opens DetailsActivity with autoId "-1" and that word, and each sent word joins a history list.
 * The screen and its field are built as instance fields, and JUnit makes a new instance for each
 * test, so every test starts from a fresh screen.
 */
package com.calnovex.dictionaries.activitys;

import static com.calnovex.dictionaries.TestSupport.strings;
import static com.calnovex.dictionaries.TestSupport.waitFor;
import static com.calnovex.dictionaries.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calnovex.dictionaries.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private final SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
    private final EditText field = search.findViewById(R.id.et_selete);

    private void assertOpensDetailsOf(String word) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // only.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("-1", intent.getStringExtra("autoId"));
        assertEquals(word, intent.getStringExtra("word"));
    }

    @Test
    public void searchButtonOpensTheTypedWordAndRefusesAnEmptyField() {
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // An empty field starts nothing, so no intent is queued.
        assertNull(shadowOf(search).getNextStartedActivity());
        field.setText("好");
        search.findViewById(R.id.tv_search).performClick();
        assertOpensDetailsOf("好");
    }

    @Test
    public void sendKeepsSixWordsNewestFirstWithoutRepeats() throws Exception {
        View root = search.getWindow().getDecorView();
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_null).getVisibility());
        // Eight sends with 一 twice. The repeat moves 一 to the front instead of adding a row, which
        // leaves seven distinct words. The cap of six then drops the oldest, 丁.
        for (String word : new String[]{"一", "丁", "上", "人", "大", "女", "一", "好"}) {
            field.setText(word);
            field.onEditorAction(EditorInfo.IME_ACTION_SEND);
            assertOpensDetailsOf(word);
        }
        // The history rows appear only after the list is drawn, so their count is waited for.
        waitFor(() -> strings(root, R.id.tv_content).size() == 6);
        assertEquals(Arrays.asList("好", "一", "女", "大", "人", "上"), strings(root, R.id.tv_content));
        assertEquals(View.GONE, search.findViewById(R.id.tv_null).getVisibility());

        ((View) withText(root, "女").getParent()).performClick();
        assertOpensDetailsOf("女");

        search.findViewById(R.id.ll_clear_jilu).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_null).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lishi_listview).getVisibility());
        // A freshly created SearchActivity also shows tv_null, so clearing removed the stored
        // history and not only the shown rows.
        assertEquals(View.VISIBLE, Robolectric.setupActivity(SearchActivity.class).findViewById(R.id.tv_null).getVisibility());
    }
}
