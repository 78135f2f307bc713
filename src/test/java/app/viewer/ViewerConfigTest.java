/*
 * Checks that ViewerConfig.prefetch hands each Uri it is given, in order, to the loader passed to
 * init.
 */
package app.viewer;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewerConfigTest {

    @Test
    public void prefetchesEveryUriThroughTheLoaderGivenAtInit() {
        List<Uri> fetched = new ArrayList<>();
        // A method reference that appends to a list serves as the loader, so the list records each
        // call.
        ViewerConfig.init(fetched::add);
        Uri a = Uri.parse("file:///a.jpg");
        Uri b = Uri.parse("file:///b.jpg");
        ViewerConfig.prefetch(a, b);
        // List equality checks both the order and the count of the loads.
        assertEquals(List.of(a, b), fetched);
    }
}
