package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.BitmapLoadTask;
import app.image.DelegatingDrawable;

import com.selsavik.usmle1.R;

import display.DisplayConfig;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * The app's shared static helpers: date strings, answer comparison, random picks and the title
 * bar of each screen.
 */
public final class DateUtil {

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", the form every create date in the database takes.
     */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Whole days between two dates (only their "yyyy-MM-dd" part counts), in either order.
     */
    public static long daysBetween(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long millis = format.parse(first).getTime() - format.parse(second).getTime();
            return Math.abs(Math.round(millis / 86400000.0));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Today moved by the given number of days.
     */
    public static Date dateOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * The "yyyy-MM-dd" day of a stored date time.
     */
    public static String formatDay(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.format(format.parse(dateTime));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * The exam period that new papers are filed under: the current year.
     */
    public static String examPeriod() {
        return new SimpleDateFormat("yyyy").format(new Date());
    }

    /**
     * Two answers match when they hold the same option letters in any order: "CA" matches "AC".
     */
    public static boolean isSameOption(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        char[] a = first.trim().toCharArray();
        char[] b = second.trim().toCharArray();
        java.util.Arrays.sort(a);
        java.util.Arrays.sort(b);
        return java.util.Arrays.equals(a, b);
    }

    /**
     * Up to count distinct random numbers from 0 to maxIndex.
     */
    public static ArrayList<Integer> randomIndices(int maxIndex, int count) {
        ArrayList<Integer> indices = new ArrayList<>();
        Random random = new Random();
        while (indices.size() < Math.min(count, maxIndex + 1)) {
            int index = random.nextInt(maxIndex + 1);
            if (!indices.contains(index)) {
                indices.add(index);
            }
        }
        return indices;
    }

    /**
     * Screens draw their own title bar under a status bar of the bar's colour.
     */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.parseColor("#1E6FB8"));
    }

    public static void setUp(Context context) {
        setupWindow((Activity) context);
    }

    public static void setNaviTitle(RelativeLayout naviLayout, String title) {
        ((TextView) naviLayout.findViewById(R.id.tv_navi_title)).setText(title);
    }

    public static void setNaviTitle(RelativeLayout naviLayout, int titleId) {
        ((TextView) naviLayout.findViewById(R.id.tv_navi_title)).setText(titleId);
    }

    /**
     * A picture for a question text: a bundled file when textView is null, else a URL that is
     * fetched in the background into the returned drawable, refreshing textView when it arrives.
     */
    public static Drawable drawFromLocal(Context context, TextView textView, String path) {
        if (textView == null) {
            try (InputStream in = context.getAssets().open(path)) {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            } catch (Exception e) {
                return new DelegatingDrawable();
            }
        }
        DelegatingDrawable drawable = new DelegatingDrawable();
        new BitmapLoadTask(new DisplayConfig(textView, context), context, path, drawable).execute(textView);
        return drawable;
    }

    /**
     * The value stored under key in config text of "key=value" lines, or "" when it has none.
     * Nothing is decoded.
     */
    public static String lookup(String config, String key) {
        for (String line : config.split("\n")) {
            if (line.startsWith(key + "=")) {
                return line.substring(key.length() + 1);
            }
        }
        return "";
    }
}
