/*
 * Reads a custom view's XML attributes into the shared ViewModel for view.ViewDelegate. A plain
 * stand-in: the view's attributes are not known, so nothing is read.
 */
package render;

import android.content.Context;
import android.util.AttributeSet;

import model.ViewModel;

public class AttrParser {
    private final ViewModel model;

    public AttrParser(ViewModel model) {
        this.model = model;
    }

    public void parseAttributes(Context context, AttributeSet attrs) {
    }
}
