/*
 * Checks that TemplateStrings.resolveTemplate returns the very String object that the private
 * getTemplate yields for the image mode, whatever the ad object or interaction type. An unknown
 * mode gets the template marked sdk_version 2.0.0, mode 3 gets one marked 1.0.0, and modes 4, 5,
 * 15 and 16 each get a template other than the default.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template.layout;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The ad SDK asks TemplateStrings for a layout; only the image mode chooses it.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateStringsTest {

    /**
     * Calls the private getTemplate by reflection so its result can be compared with
     * resolveTemplate's.
     */
    private static String getTemplate(TemplateStrings templates, int imageMode) throws Exception {
        Method m = TemplateStrings.class.getDeclaredMethod("getTemplate", int.class);
        m.setAccessible(true);
        return (String) m.invoke(templates, imageMode);
    }

    @Test
    public void imageModeChoosesTheTemplate() throws Exception {
        TemplateStrings templates = new TemplateStrings();
        AdModel ad = new AdModel();

        // an unknown mode gets the default (2.0.0) template, whatever the interaction type
        String unknown = templates.resolveTemplate(ad, 4, 99);
        // assertSame requires the same String object, not just equal text.
        assertSame(getTemplate(templates, 99), unknown);
        // A null ad and a different interaction type still get the default for an unknown image
        // mode.
        assertSame(unknown, templates.resolveTemplate(null, 1, 2));
        assertTrue(unknown.contains("sdk_version: \"2.0.0\""));

        // a known mode gets its own template
        String mode3 = templates.resolveTemplate(ad, 4, 3);
        assertSame(getTemplate(templates, 3), mode3);
        assertNotEquals(unknown, mode3);
        assertTrue(mode3.contains("sdk_version: \"1.0.0\""));
        for (int mode : new int[]{4, 5, 15, 16}) {
            String t = templates.resolveTemplate(ad, 4, mode);
            assertSame(getTemplate(templates, mode), t);
            assertNotEquals(unknown, t);
        }
    }
}
