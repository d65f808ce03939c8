/*
 * Checks ArgbEvaluator.INSTANCE at both ends and at the midpoint of a blend from transparent black
 * to opaque white.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArgbEvaluatorTest {
    @Test public void blendsColoursInLinearLightAndAlphaDirectly() {
        ArgbEvaluator evaluator = ArgbEvaluator.INSTANCE;

        assertEquals(0x00000000, evaluator.evaluate(0f, 0x00000000, 0xffffffff));
        // At 0.5 the alpha becomes 0x80, plain halfway. Each colour channel becomes 0xba rather
        // than 0x80, because the midpoint is taken in linear light and then converted back.
        assertEquals(0x80bababa, evaluator.evaluate(0.5f, 0x00000000, 0xffffffff));
        assertEquals(0xffffffff, evaluator.evaluate(1f, 0x00000000, 0xffffffff));
    }
}
