/*
 * Opens classpath resources for the pinyin table through a helper class found by name, and wraps
 * the result in a BufferedInputStream.
 */
package pinyin;

import java.io.BufferedInputStream;
import java.io.InputStream;

abstract class ResourceLoader
{
    static Class helperClass;

    // Resources are resolved relative to the named helper class, loaded once on first use.
    static BufferedInputStream openResource(String resourceName)
    {
        if (helperClass == null)
        {
            try
            {
                helperClass = Class.forName("net.sourceforge.pinyin4j.ResourceHelper");
            }
            catch (ClassNotFoundException e)
            {
                // A missing helper class surfaces as an Error, not an exception, so the
                // IOException handlers in the table loader do not catch it.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }

        // A leading slash, as in the table path, makes the name absolute on the classpath rather
        // than relative to the helper's package.
        InputStream inputStream = helperClass.getResourceAsStream(resourceName);
        return new BufferedInputStream(inputStream);
    }
}
