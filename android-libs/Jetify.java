/*
 * Points the support-library names in the classes of libraries published before androidx (the
 * SmartRefreshLayout kernel and header) at their androidx homes, as the Android Gradle plugin's
 * jetifier does when it builds an app. Run by unpack-aars.sh: java Jetify.java CLASSES_DIR PREFIX...
 * rewrites, in place, every class under CLASSES_DIR/PREFIX.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class Jetify {
  /** Support-library package or class prefix -> its androidx replacement. */
  private static final Map<String, String> MAP = Map.ofEntries(
      Map.entry("android/support/annotation/", "androidx/annotation/"),
      Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
      Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
      Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
      Map.entry("android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"),
      Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
      Map.entry("android/support/v4/view/", "androidx/core/view/"),
      Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
      Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));

  public static void main(String[] args) throws IOException {
    Remapper remapper = new Remapper() {
      @Override
      public String map(String internalName) {
        // the longest matching prefix wins (ViewPager before the rest of v4/view)
        String best = null;
        for (String from : MAP.keySet()) {
          if (internalName.startsWith(from) && (best == null || from.length() > best.length())) {
            best = from;
          }
        }
        return best == null ? internalName : MAP.get(best) + internalName.substring(best.length());
      }
    };
    Path root = Path.of(args[0]);
    for (String prefix : List.of(args).subList(1, args.length)) {
      Path dir = root.resolve(prefix);
      if (!Files.isDirectory(dir)) {
        continue;
      }
      try (Stream<Path> files = Files.walk(dir)) {
        for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
          ClassReader reader = new ClassReader(Files.readAllBytes(f));
          ClassWriter writer = new ClassWriter(0);
          reader.accept(new ClassRemapper(writer, remapper), 0);
          Files.write(f, writer.toByteArray());
        }
      }
    }
  }
}
