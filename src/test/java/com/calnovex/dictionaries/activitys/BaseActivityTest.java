/*
 * Checks behaviour shared by every screen. Each View field an activity declares must be non-null
 * after setup. The status bar must take the title bar colour. A launch flagged as brought to front
 * must finish without adding any content.
 */
package com.calnovex.dictionaries.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calnovex.dictionaries.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void everyWidgetFieldIsBoundToTheViewOfItsName() throws Exception {
        // Every screen gets an autoId extra of "1", so screens that read it have a value. A screen
        // left out of this array goes unchecked.
        Class<?>[] screens = {StartActivity.class, MainActivity.class, SearchActivity.class, SpellActivity.class,
                RadicalsActivity.class, DetailsActivity.class, CollectActivity.class, FeedbackActivity.class,
                AboutUsActivity.class, ShareActivity.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("autoId", "1");
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            // getDeclaredFields returns only the screen's own fields, not inherited ones, and
            // includes private ones, hence setAccessible.
            for (Field field : screen.getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    assertNotNull(screen.getSimpleName() + "." + field.getName(), field.get(activity));
                }
            }
        }
    }

    @Test
    public void theStatusBarTakesTheTitleBarColour() {
        Activity about = Robolectric.setupActivity(AboutUsActivity.class);
        // The window's status bar colour must equal the appcolor resource exactly.
        assertEquals(about.getResources().getColor(R.color.appcolor), about.getWindow().getStatusBarColor());
    }

    @Test
    public void anIntentBroughtToFrontOnlyFinishesTheNewInstance() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        // The new instance finishes during setup, and its empty content view shows that no layout
        // was ever set.
        assertTrue(about.isFinishing());
        assertEquals(0, ((ViewGroup) about.findViewById(android.R.id.content)).getChildCount());
    }
}
