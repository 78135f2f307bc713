/*
 * Maps a view point into the coordinates of the shared ViewModel for view.ViewDelegate. A plain
 * stand-in: the model holds no transform, so a point maps to itself.
 */
package render;

import android.util.Pair;

import model.ViewModel;

public class PointCalculator {
    public Pair<Integer, Integer> mapPoint(ViewModel model, int x, int y) {
        return Pair.create(x, y);
    }
}
