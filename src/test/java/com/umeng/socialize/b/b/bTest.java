/*
 * The test requires that b.a().b() return an empty file named by 32 lowercase hex digits plus
 * .jpg, inside umeng_cache under the app's external files directory. Three bytes written to that
 * file must come back from b.a().a(File), and a file that does not exist must give null.
 */
package com.umeng.socialize.b.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class bTest {
    @Test public void makesAnEmptyJpgInTheShareCacheAndReadsItBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        File image = b.a().b();

        // Canonical files are compared so that links or relative parts in the external files path
        // cannot make the same directory look different.
        assertEquals(new File(app.getExternalFilesDir(null), "umeng_cache").getCanonicalFile(),
                image.getParentFile().getCanonicalFile());
        assertTrue(image.getName().matches("[0-9a-f]{32}\\.jpg"));
        assertEquals(0, image.length());

        Files.write(image.toPath(), new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, b.a().a(image));
        assertNull(b.a().a(new File(image.getParentFile(), "missing.jpg")));
    }
}
