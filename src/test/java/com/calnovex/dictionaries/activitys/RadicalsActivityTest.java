/*
 * Exercises the radicals screen. It has a left list of stroke-count headings and radicals, a right
 * list of stroke counts each followed by their characters, and up to four range tabs. The helpers
 * read only what is visible. right gives the right list's items in order. left finds a left-hand
 * item by its text. tabs writes the visible tabs, with the highlighted one in brackets.
 */
package com.calnovex.dictionaries.activitys;

import static com.calnovex.dictionaries.TestSupport.strings;
import static com.calnovex.dictionaries.TestSupport.waitFor;
import static com.calnovex.dictionaries.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadicalsActivityTest {

    private RadicalsActivity radicals;

    /**
     * The right list: each stroke count followed by its characters.
     */
    private List<String> right() {
        return strings(radicals.findViewById(R.id.pull_recyclerview2), R.id.tv_item);
    }

    private View left(String text) {
        return withText(radicals.findViewById(R.id.pull_recyclerview), text);
    }

    /**
     * The shown tabs, the highlighted one in brackets.
     */
    private String tabs() {
        StringBuilder tabs = new StringBuilder();
        int white = radicals.getResources().getColor(R.color.white);
        for (int id : new int[]{R.id.tv_hua1, R.id.tv_hua2, R.id.tv_hua3, R.id.tv_hua4}) {
            TextView tab = radicals.findViewById(id);
            if (tab.getVisibility() == View.VISIBLE) {
                // A tab counts as highlighted by white text colour alone. If the screen marks the
                // chosen tab another way, this must change with it.
                tabs.append(tab.getCurrentTextColor() == white ? "[" + tab.getText() + "]" : tab.getText());
            }
        }
        return tabs.toString();
    }

    @Test
    public void radicalsRangesAndCharactersLeadToDetails() throws Exception {
        TestSupport.server();
        radicals = Robolectric.setupActivity(RadicalsActivity.class);
        // At start the first radical 丨 is chosen with the 1~4 range. Its only character there is
        // 中, with 4 strokes.
        waitFor(() -> right().equals(Arrays.asList("4", "中")));
        assertEquals(Arrays.asList("1画", "丨", "一", "2画", "3画", "4画", "5画"),
                strings(radicals.findViewById(R.id.pull_recyclerview), R.id.tv_item));
        // The chosen radical is drawn in the app colour in the left list.
        assertEquals(radicals.getResources().getColor(R.color.appcolor), ((TextView) left("丨")).getCurrentTextColor());
        assertEquals("[1~4画]5~9画", tabs());

        // The 5~9 tab lists 丨's characters in that range: 串, with 7 strokes.
        radicals.findViewById(R.id.tv_hua2).performClick();
        waitFor(() -> right().equals(Arrays.asList("7", "串")));
        assertEquals("1~4画[5~9画]", tabs());

        // 一 has no characters of 5~9 strokes: the first shown tab is chosen and its range listed.
        left("一").performClick();
        waitFor(() -> right().equals(Arrays.asList("1", "一", "2", "丁", "3", "上")));
        // Only tabs whose ranges hold characters are shown, here just one.
        assertEquals("[1~4画]", tabs());

        // Clicking the already chosen tab lists the same range again.
        radicals.findViewById(R.id.tv_hua1).performClick();
        waitFor(() -> right().equals(Arrays.asList("1", "一", "2", "丁", "3", "上")));
        ((View) withText(radicals.findViewById(R.id.pull_recyclerview2), "丁").getParent()).performClick();
        Intent intent = shadowOf(radicals).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("autoId"));

        // Row 4 (5-stroke radicals) opens with 目 and the 5~9 range.
        ((View) left("5画").getParent()).performClick();
        // The heading's first radical lists one character at 5 strokes and one at 9, both inside
        // the single shown range.
        waitFor(() -> right().equals(Arrays.asList("5", "目", "9", "看")));
        assertEquals("[5~9画]", tabs());
    }
}
