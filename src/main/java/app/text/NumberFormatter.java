/*
 * Number and label text: amounts without a needless fraction, counts with thousands separators,
 * and the typeface the labels use.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** At most two decimals, trailing zeros dropped: 12.0 gives "12", 3.456 gives "3.46". */
    public static String format(Number value) {
        if (value == null) {
            return "0";
        }
        BigDecimal d = new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    /** A whole count with thousands separators: "12500" gives "12,500"; other text is kept. */
    public static String formatCount(String count) {
        try {
            return NumberFormat.getIntegerInstance(Locale.US).format(Long.parseLong(count.trim()));
        } catch (RuntimeException e) {
            return count;
        }
    }

    /** The string resource filled with the value as formatted by format. */
    public static String formatResString(Context context, int stringRes, Object value) {
        Object arg = value instanceof Number ? format((Number) value) : value;
        return context.getString(stringRes, arg);
    }

    public static void applyFont(TextView view) {
        view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    public static void applyFontBold(TextView view) {
        view.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    }
}
