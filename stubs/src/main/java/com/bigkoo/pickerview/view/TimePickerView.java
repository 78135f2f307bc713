/*
 * Stand-in for Android-PickerView's TimePickerView: a bottom dialog with a top bar (cancel, title,
 * submit; it takes the id rv_topbar when the app defines that id) over one number picker for each
 * field the type shows (year, month, day, hours, minutes, seconds; by default year, month and day),
 * kept inside the range. Submit hands the picked time to the listener and closes the dialog; a
 * field not shown counts as its smallest value (day 1, hour 0, ...).
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /** What TimePickerBuilder collects. */
    public static final class Options {
        public Context context;
        public OnTimeSelectListener listener;
        public boolean[] type = {true, true, true, false, false, false};
        public Calendar date;
        public Calendar startDate;
        public Calendar endDate;
        public String[] labels;
        public boolean cyclic;
        public boolean outSideCancelable = true;
        public String titleText = "";
        public int titleSize = 18;
        public String submitText = "OK";
        public int submitColor = 0xFF057DFF;
        public String cancelText = "Cancel";
        public int cancelColor = 0xFF057DFF;
        public int titleBgColor = 0xFFF5F5F5;
        public int bgColor = Color.WHITE;
    }

    // Calendar fields of the six columns, and the smallest value of each.
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] FLOOR = {0, 0, 1, 0, 0, 0};

    private final Options options;
    private final Dialog dialog;
    private final LinearLayout root;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Options options) {
        this.options = options;
        Context context = options.context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        root.addView(topBar(context));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(options.cyclic);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> applyRange());
            pickers[i] = picker;
            wheels.addView(picker);
            String label = options.labels == null ? null : options.labels[i];
            if (label != null && !label.isEmpty()) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                wheels.addView(labelView);
            }
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setDate(options.date == null ? Calendar.getInstance() : options.date);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View topBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        int topBarId = context.getResources().getIdentifier("rv_topbar", "id", context.getPackageName());
        if (topBarId != 0) {
            bar.setId(topBarId);
        }
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, options.cancelText, options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setTextSize(options.titleSize);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, options.submitText, options.submitColor);
        submit.setOnClickListener(v -> returnData());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        return bar;
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** Selects this time, moved inside the range. */
    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                pickers[i].setMinValue(0);
                pickers[i].setMaxValue(Integer.MAX_VALUE / 2);
                pickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
        applyRange();
    }

    /**
     * Sets each picker's bounds from the range and the fields before it (the days of the picked
     * month, the months of a boundary year, ...), clamping the values into them.
     */
    private void applyRange() {
        Calendar picked = selected();
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            Calendar probe = (Calendar) picked.clone();
            int min = i == 0 ? 1900 : probe.getActualMinimum(FIELDS[i]);
            int max = i == 0 ? 2100 : probe.getActualMaximum(FIELDS[i]);
            if (options.startDate != null && atStart) {
                min = Math.max(min, options.startDate.get(FIELDS[i]));
            }
            if (options.endDate != null && atEnd) {
                max = Math.min(max, options.endDate.get(FIELDS[i]));
            }
            int value = Math.max(min, Math.min(max, picked.get(FIELDS[i])));
            picked.set(FIELDS[i], value);
            NumberPicker picker = pickers[i];
            if (picker != null) {
                int shift = i == 1 ? 1 : 0;
                picker.setMinValue(0);
                picker.setMaxValue(max + shift);
                picker.setMinValue(min + shift);
                picker.setValue(value + shift);
            }
            atStart &= options.startDate != null && value == options.startDate.get(FIELDS[i]);
            atEnd &= options.endDate != null && value == options.endDate.get(FIELDS[i]);
        }
    }

    /** The time the pickers show; hidden fields at their smallest value. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, pickers[0] != null ? pickers[0].getValue() : Calendar.getInstance().get(Calendar.YEAR));
        for (int i = 1; i < 6; i++) {
            int value = pickers[i] != null ? pickers[i].getValue() - (i == 1 ? 1 : 0) : FLOOR[i];
            if (i == 2) {
                value = Math.min(value, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            c.set(FIELDS[i], value);
        }
        return c;
    }

    /** Hands the picked time to the listener and closes the picker. */
    public void returnData() {
        if (options.listener != null) {
            Date date = selected().getTime();
            options.listener.onTimeSelect(date, root);
        }
        dismiss();
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
