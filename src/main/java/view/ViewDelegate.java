/*
 * Forwards a custom view's work to helpers that all hold one ViewModel. The AttrParser in field
 * model gets the attributes in init. The CanvasRenderer in pointCalc draws and takes touches,
 * listeners and callbacks. The PointCalculator in attrParser maps coordinates against the same
 * ViewModel.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import events.Callback;
import model.ViewModel;
import render.AttrParser;
import render.CanvasRenderer;
import render.PointCalculator;

public class ViewDelegate {
    public ViewDelegate() {
        // Built first because the CanvasRenderer and AttrParser created next both take this same
        // instance.
        this.renderer = new ViewModel();
        this.pointCalc = new CanvasRenderer(this.renderer);
        this.attrParser = new PointCalculator();
        this.model = new AttrParser(this.renderer);
    }

    private ViewModel renderer;
    private CanvasRenderer pointCalc;
    private PointCalculator attrParser;
    private AttrParser model;

    public void init(Context context, AttributeSet attrs) {
        // Must run before drawing so the shared ViewModel already holds the parsed attribute
        // values the renderer reads.
        this.model.parseAttributes(context, attrs);
    }

    public ViewModel getModel() {
        if (this.renderer == null) {
            this.renderer = new ViewModel();
        }

        return this.renderer;
    }

    public void draw(Canvas canvas) {
        this.pointCalc.draw(canvas);
    }

    public void setListener(CanvasRenderer.Listener listener) {
        this.pointCalc.setListener(listener);
    }

    public Pair mapPoint(int x, int y) {
        // Passes the shared ViewModel along with x and y and returns the raw Pair that the
        // PointCalculator produces.
        return this.attrParser.mapPoint(this.renderer, x, y);
    }

    public void onTouchEvent(MotionEvent event) {
        this.pointCalc.onTouchEvent(event);
    }

    public void setCallback(Callback callBack) {
        this.pointCalc.setCallback(callBack);
    }
}
