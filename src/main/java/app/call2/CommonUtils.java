/*
 * Static helpers for UI code: clipboard copy, HTML parsing, chat and display timestamps,
 * calendar-day arithmetic, local-path detection, video preview and audio focus, plus RxJava
 * scheduling and disposal. The two time formatters share one branch structure built on isToday and
 * shared SimpleDateFormat fields. They differ only in whether older dates include hours and
 * minutes. daysSince builds on daysBetween, which truncates both dates to local midnight before
 * dividing. Disposables from runOnIo and runOnMainThread can be registered on a BaseActivity
 * through addDisposable or released through disposeQuietly.
 */
package app.call2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.renvito.base.ui.BaseActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.media.video.VideoPreViewActivity;
import com.renvito.video.VideoPlayerHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import display.DisplayUtils;
import helper.CallNotificationHelper;
import util.DelayedTaskRunner;

public abstract class CommonUtils {

    public static boolean isPlayingVideo() {
        return VideoPlayerHelper.isPlaying();
    }

    /**
     * Only a BaseActivity context takes the disposable; any other context, or null, leaves it
     * untracked, and the caller must then dispose it itself.
     */
    public static void addDisposable(Context context, Disposable disposable) {

        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).addDisposable(disposable);
        }
    }

    /**
     * Requires a non-null context; the content is copied as plain text under a fixed clip label.
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy_text", content);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Checks if the collection is empty.
     *
     * @param collection The collection to check.
     */
    public static boolean isEmptyCollection(Collection collection) {
        return CallNotificationHelper.isEmpty(collection);
    }

    /**
     * Null or already disposed disposables are skipped, so repeated calls do nothing after the
     * first.
     */
    public static void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private static final Pattern URL_PATTERN = Pattern
            .compile("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]");

    public static Spanned fromHtmlCompat(String html) {

        // Null or empty input returns an empty SpannableString instead of reaching Html.fromHtml.
        if (TextUtils.isEmpty(html)) {
            return new SpannableString("");
        }

        // API 24 and above take the overload with FROM_HTML_MODE_LEGACY; older releases only have
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Same-day times show the am or pm string plus a 24-hour HH:mm time; earlier years show
     * yyyy-MM-dd; within the current year a day-of-year difference of exactly 1 shows the
     * yesterday string, and anything else shows MM-dd.
     */
    public static String formatChatTime(long timeMillis, Context context) {
        String dateStr;

        Date date = new Date(timeMillis);
        Date nowDate = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Calendar.AM_PM is 0 for morning and 1 for afternoon, taken from the message's own time.
        int morn = calendar.get(Calendar.AM_PM);

        if (isToday(timeMillis)) {
            String timeStr = TIME_FORMAT.format(date);
            if (morn == 0) {
                dateStr = context.getString(R.string.pisoo_string_am) + " " + timeStr;
            } else {
                dateStr = context.getString(R.string.pisoo_string_pm) + " " + timeStr;
            }
        } else {
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTime(nowDate);
            int nowYear = nowCalendar.get(Calendar.YEAR);
            int dateYear = calendar.get(Calendar.YEAR);
            // Compared by calendar year, so a message from the last day of the previous year, seen
            // on the first day of this year, gets the full date rather than the yesterday string.
            int intervalYear = nowYear - dateYear;
            int nowDayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);
            int dateDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            // an earlier year shows the full date
            if (intervalYear >= 1) {
                dateStr = DATE_FORMAT_YMD.format(date);
            } else {
                // yesterday
                if ((nowDayOfYear - dateDayOfYear) == 1) {
                    dateStr = context.getString(R.string.pisoo_string_yesterday);
                } else {
                    dateStr = DATE_FORMAT_MD.format(date);
                }
            }
        }
        return dateStr;
    }

    /**
     * Follows formatChatTime step by step but adds HH:mm to the older formats; a future timestamp
     * has no positive year difference and no day difference of 1, so it lands in the MM-dd HH:mm
     * branch.
     */
    public static String formatDisplayTime(long timeMillis, Context context) {
        String dateStr;

        Date date = new Date(timeMillis);
        Date nowDate = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int morn = calendar.get(Calendar.AM_PM);

        if (isToday(timeMillis)) {
            String timeStr = TIME_FORMAT.format(date);
            if (morn == 0) {
                dateStr = context.getString(R.string.pisoo_string_am) + " " + timeStr;
            } else {
                dateStr = context.getString(R.string.pisoo_string_pm) + " " + timeStr;
            }
        } else {
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTime(nowDate);
            int nowYear = nowCalendar.get(Calendar.YEAR);
            int dateYear = calendar.get(Calendar.YEAR);
            int intervalYear = nowYear - dateYear;
            int nowDayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);
            int dateDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            // an earlier year shows the full date and time
            if (intervalYear >= 1) {
                dateStr = DATE_FORMAT_YMD_HM.format(date);
            } else {
                // yesterday
                if ((nowDayOfYear - dateDayOfYear) == 1) {
                    dateStr = context.getString(R.string.pisoo_string_yesterday);
                } else {
                    dateStr = DATE_FORMAT_MD_HM.format(date);
                }
            }
        }
        return dateStr;
    }

    /**
     * Compares yyyy-MM-dd strings built in the default time zone, so today means the device's
     * local calendar day.
     */
    public static boolean isToday(long timeMillis) {
        String dayStr = DATE_FORMAT_YMD.format(timeMillis);
        String todayStr = DATE_FORMAT_YMD.format(new Date());
        return (dayStr != null && todayStr.equals(DATE_FORMAT_YMD.format(timeMillis)));
    }


    /**
     * Locale.US keeps digits and separators in these formats independent of the device locale; all
     * of them use the default time zone.
     */
    private static final SimpleDateFormat DATE_FORMAT_MD = new SimpleDateFormat("MM-dd", Locale.US);

    private static final SimpleDateFormat DATE_FORMAT_YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static final SimpleDateFormat DATE_FORMAT_YMD_HM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    private static final SimpleDateFormat DATE_FORMAT_YMD_ALT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.US);

    private static final SimpleDateFormat DATE_FORMAT_MD_HM = new SimpleDateFormat("MM-dd HH:mm", Locale.US);

    private static final SimpleDateFormat DATE_FORMAT_DOT = new SimpleDateFormat("yyyy.MM.dd", Locale.US);

    private static final Pattern SPECIAL_CHARS_PATTERN = Pattern.compile("[@<>/()]");

    /**
     * Calculate how many days elapsed
     *
     * @param startDate start date
     * @param endDate   end date
     * @return whole days from start date to end date
     */
    public static int daysBetween(Date startDate, Date endDate) {

        // Both dates are truncated to local midnight on one reused Calendar, so a start at 23:00
        // and an end at 01:00 the next day count as 1; an end before the start gives a negative
        // result.
        Calendar cal = Calendar.getInstance();

        // set time (HH:mm:ss:SSS) to 0

        cal.setTime(startDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        startDate = cal.getTime();

        cal.setTime(endDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        endDate = cal.getTime();

        // calculate time elapsed in millisecond
        long timeElapsed = endDate.getTime() - startDate.getTime();
        // 1 day = 24 hours = 24 * 60 minutes = 24 * 60 * 60 seconds = 24 * 60 * 60 * 1000 milliseconds
        return (int) Math.round(timeElapsed / (1000.0 * 60 * 60 * 24));
    }

    /**
     * Whole calendar days from today to the given date; negative for past dates.
     *
     * @param date a unix timestamp in millisecond
     * @return the calculation result
     */
    public static int daysSince(final long date) {
        // Passes now as the start, so a timestamp three days ahead gives 3, one three days back
        // gives -3, and the same day gives 0.
        return CommonUtils.daysBetween(new Date(System.currentTimeMillis()), new Date(date));
    }


    public static String formatDate(long l) {
        // DateFormat.format(Object) accepts the boxed millisecond Number and renders it as
        // yyyy-MM-dd.
        return DATE_FORMAT_YMD.format(l);
    }

    public static boolean isLocalFilePath(String lQUrl) {
        if (TextUtils.isEmpty(lQUrl)) {
            return false;
        }
        // An existing file counts as local whatever its form; otherwise the lowercased string is
        // matched against prefixes, so a missing path starting with / is still local while an http
        // URL is not.
        File file = new File(lQUrl);
        if (file != null && file.exists()) {
            return true;
        }

        lQUrl = lQUrl.toLowerCase();
        return lQUrl.startsWith("file:/") || lQUrl.startsWith("sdcard/") || lQUrl.startsWith("/")
                || lQUrl.startsWith("storage/");
    }

    /**
     * Calculate number of next step for process rendering. </br>
     *
     * @param iniStep a step to start from
     * @return 99 after step 4, otherwise the following step
     */
    public static int nextStep(final int iniStep) {
        // Step 3 gives 4, step 4 jumps to 99, and any other value, including 99, simply adds one.
        return iniStep == 4 ? 99 : iniStep + 1;
    }

    private static final float SMALL_SIZE_PX = DisplayUtils.dpToPx(90);
    private static final float LARGE_SIZE_PX = DisplayUtils.dpToPx(210);

    public static void openVideoPreview(Context context, String path) {
        // The path is put under the video_path extra key; no FLAG_ACTIVITY_NEW_TASK is added, so
        // the context should be an Activity.
        Intent intent = new Intent(context, VideoPreViewActivity.class);
        intent.putExtra("video_path", path);
        context.startActivity(intent);
    }

    public static void requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        // Delegates to VideoPlayerHelper; pair each request with abandonAudioFocus when playback
        // ends.
        VideoPlayerHelper.requestAudioFocus(listener);
    }

    public static void abandonAudioFocus() {
        VideoPlayerHelper.abandonAudioFocus();
    }

    public static Disposable runOnIo(final Action action) {
        // Hands the action to DelayedTaskRunner.runOn with the io scheduler; the returned
        // Disposable can go to addDisposable for lifecycle tracking or to disposeQuietly.
        return DelayedTaskRunner.runOn(action, Schedulers.io());
    }

    public static Disposable runOnMainThread(final Action action) {
        // Same as runOnIo but targets the Android main-thread scheduler, for actions that touch
        // views.
        return DelayedTaskRunner.runOn(action, AndroidSchedulers.mainThread());
    }
}
