/*
 * Opens the about screen and checks its title and the version line, which is a label followed by
 * the app's versionName, expected to be 1.0.
 */
package com.calnovex.dictionaries.activitys;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.calnovex.dictionaries.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheTitleAndTheManifestVersion() {
        // setupActivity runs create, start and resume, so the texts are already set when they are
        // read.
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.tv_banben)).getText().toString());
    }
}
