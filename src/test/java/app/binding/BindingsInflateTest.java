/*
 * Every view binding in the build inflates from its layout: each binding class's inflate (or, for a
 * binding of a part of a layout, bind on that part) must find every view it looks up, of its type.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import com.renvito.pisoo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
  @Test
  public void everyBindingInflatesWithAllItsViews() throws Exception {
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
    LayoutInflater inflater = LayoutInflater.from(context);
    // Finds the directory of the compiled binding classes through one known class file, then loads
    // every file there ending in "Binding.class"; new File(URI) accepts only a file URI, so this
    // works only while the classes sit in a directory rather than a jar.
    File dir = new File(getClass().getClassLoader()
        .getResource("app/binding/OnlineStatusViewBinding.class").toURI()).getParentFile();
    List<String> failures = new ArrayList<>();
    int checked = 0;
    for (String name : dir.list()) {
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      // For example "OnlineStatusViewBinding.class" becomes the class
      // app.binding.OnlineStatusViewBinding.
      Class<?> type = Class.forName("app.binding." + name.replace(".class", ""));
      try {
        // Each binding gets a fresh FrameLayout as parent, for layout params only; attach is
        // false, so the parent stays empty.
        ViewBinding binding = inflate(type, inflater, new FrameLayout(context));
        // getFields returns the public fields, inherited ones included; each non-static one that
        // is still null after inflating is reported.
        for (Field f : type.getFields()) {
          if (!Modifier.isStatic(f.getModifiers()) && f.get(binding) == null) {
            failures.add(type.getSimpleName() + "." + f.getName() + " is null");
          }
        }
        checked++;
      } catch (InvocationTargetException e) {
        failures.add(type.getSimpleName() + ": " + e.getCause());
      }
    }
    // Joins the failures one per line, so the assertion message shows all of them.
    assertEquals(String.join("\n", failures), 0, failures.size());
    // Without this check, a directory with no bindings would pass with zero failures.
    assertTrue("no binding found", checked > 0);
  }

  private static ViewBinding inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent)
      throws Exception {
    try {
      // A binding without the static inflate(LayoutInflater, ViewGroup, boolean) takes the catch
      // branch and is bound to the root of the one layout named there, whatever that binding is.
      Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      return (ViewBinding) inflate.invoke(null, inflater, parent, false);
    } catch (NoSuchMethodException partOfALayout) {
      View root = inflater.inflate(R.layout.pisoo_layout_view_profile_info, parent, false);
      return (ViewBinding) type.getMethod("bind", View.class).invoke(null, root);
    }
  }
}
