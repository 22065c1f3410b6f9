/*
 * Drives SpellActivity against the local dictionary server. One letter row is open with its
 * syllables, and the character grid follows the chosen letter or syllable. The chosen syllable
 * takes the app colour, and tapping a character opens its details.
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

import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpellActivityTest {

    private SpellActivity spell;

    private List<String> characters() {
        return strings(spell.findViewById(R.id.pull_recyclerview2), R.id.tv_item);
    }

    /**
     * When the syllable is not shown, withText gives null and this throws, so it is only used on
     * visible syllables.
     */
    private int colorOf(String syllable) {
        return withText(spell.findViewById(R.id.pull_recyclerview), syllable).getCurrentTextColor();
    }

    @Test
    public void groupsSyllablesAndCharactersLeadToDetails() throws Exception {
        TestSupport.server();
        spell = Robolectric.setupActivity(SpellActivity.class);
        int highlight = spell.getResources().getColor(R.color.appcolor);
        // Loading goes through HTTP, so the test polls until the grid is filled.
        waitFor(() -> characters().size() == 3);
        // Row 0 (C) is open with its syllables, the first highlighted; the grid holds all of C.
        assertEquals(Arrays.asList("串", "吃", "橙"), characters());
        assertEquals(highlight, colorOf("cheng"));
        assertEquals(spell.getResources().getColor(R.color.black), colorOf("chi"));
        // Syllables of closed rows are not in the list.
        assertNull(withText(spell.findViewById(R.id.pull_recyclerview), "da"));

        withText(spell.findViewById(R.id.pull_recyclerview), "chi").performClick();
        waitFor(() -> characters().equals(Arrays.asList("吃")));
        assertEquals(highlight, colorOf("chi"));

        ((View) withText(spell.findViewById(R.id.pull_recyclerview), "D").getParent()).performClick();
        waitFor(() -> characters().equals(Arrays.asList("大")));
        assertEquals(highlight, colorOf("da"));
        assertNull(withText(spell.findViewById(R.id.pull_recyclerview), "chi"));

        withText(spell.findViewById(R.id.pull_recyclerview2), "大").performClick();
        Intent intent = shadowOf(spell).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The id arrives as a string extra, the autoId the server sent for 大.
        assertEquals("9", intent.getStringExtra("autoId"));
    }
}
