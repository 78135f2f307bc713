/*
 * Draws a custom view from the shared ViewModel and takes its touches, for view.ViewDelegate. A
 * plain stand-in: it draws nothing and keeps the listener and callback it is given.
 */
package render;

import android.graphics.Canvas;
import android.view.MotionEvent;

import events.Callback;
import model.ViewModel;

public class CanvasRenderer {
    /** Told about the renderer's events; no member of it is called. */
    public interface Listener {
    }

    private final ViewModel model;
    private Listener listener;
    private Callback callback;

    public CanvasRenderer(ViewModel model) {
        this.model = model;
    }

    public void draw(Canvas canvas) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
