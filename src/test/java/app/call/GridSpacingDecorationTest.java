/*
 * Lays out a 400 by 400 RecyclerView with a two-column GridLayoutManager, two 100 by 100 items and
 * GridSpacingDecoration, then reads the offsets the decoration gives each item of the first row.
 * Both tests run the same setup and differ only in the default locale set first.
 */
package app.call;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvito.base.BaseApplication;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The two-column grid splits the gap on the columns' inner sides, mirrored right to left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GridSpacingDecorationTest {
    /**
     * Saved before any test changes the default locale; restoring it afterwards keeps later tests
     * in the same JVM from running right to left.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static Rect[] offsetsOfFirstRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager layout = new GridLayoutManager(activity, 2);
        list.setLayoutManager(layout);
        list.addItemDecoration(new GridSpacingDecoration());
        // Two fixed-size items fill exactly the first row.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Exact measure and layout specs make the list attach both children; before layout
        // getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        Rect[] offsets = {new Rect(), new Rect()};
        for (int i = 0; i < 2; i++) {
            // Sums the offsets of every decoration on the list into the rect; this list has one,
            // so the rect holds its offsets.
            layout.calculateItemDecorationsForChild(list.getChildAt(i), offsets[i]);
        }
        return offsets;
    }

    @Test
    public void leftToRightPutsTheHalfGapsBetweenTheColumns() {
        Locale.setDefault(Locale.US);
        Rect[] offsets = offsetsOfFirstRow();
        // A Rect reads left, top, right, bottom: columns 0 and 1 each get 4 on their inner side, 8
        // between them in all, and both get 8 below.
        assertEquals(new Rect(0, 0, 4, 8), offsets[0]);
        assertEquals(new Rect(4, 0, 0, 8), offsets[1]);
    }

    @Test
    public void rightToLeftMirrorsThem() {
        // Arabic is written right to left, so the two expected rects swap: the first item now has
        // its half gap on the left.
        Locale.setDefault(new Locale("ar"));
        Rect[] offsets = offsetsOfFirstRow();
        assertEquals(new Rect(4, 0, 0, 8), offsets[0]);
        assertEquals(new Rect(0, 0, 4, 8), offsets[1]);
    }
}
