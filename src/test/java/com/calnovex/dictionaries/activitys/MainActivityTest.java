/*
 * Walks the main menu, pairing each entry id by index with the screen it must start, so the two
 * arrays must keep the same length and order. Each started intent is built into a real activity,
 * which must have content, and its back button must finish it. Finally main's own back button must
 * finish it.
 */
package com.calnovex.dictionaries.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.calnovex.dictionaries.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryOpensItsScreenAndItsBackButtonClosesIt() {
        int[] entries = {R.id.tv_main_search, R.id.tv_main_spell, R.id.tv_main_radicals, R.id.tv_main_collect,
                R.id.tv_main_feedback, R.id.tv_main_about, R.id.tv_main_share};
        Class<?>[] screens = {SearchActivity.class, SpellActivity.class, RadicalsActivity.class, CollectActivity.class,
                FeedbackActivity.class, AboutUsActivity.class, ShareActivity.class};
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Building from the captured intent starts the screen exactly as the menu asked.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
            // ShareActivity closes through tv_finish, and every other screen through iv_finish.
            screen.findViewById(screen instanceof ShareActivity ? R.id.tv_finish : R.id.iv_finish).performClick();
            assertTrue(screen.isFinishing());
        }
        main.findViewById(R.id.iv_finish).performClick();
        assertTrue(main.isFinishing());
    }
}
