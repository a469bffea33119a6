package toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's toasts: a rounded text box in the style set once at start (StyleBuilder), in three
 * kinds (plain, error on red, success on green), at the bottom or centred. A high-priority toast
 * first cancels those still on screen, so it is shown at once instead of queued.
 */
public final class ToastHelper {

    private static final int ERROR_BACKGROUND = 0xFFC62828;
    private static final int SUCCESS_BACKGROUND = 0xFF2E7D32;

    private static int textColor = Color.WHITE;
    private static int backgroundColor = 0xCC000000;
    private static Typeface typeface = Typeface.DEFAULT;
    private static int textSizePx = 0;

    private static final List<Toast> shown = new ArrayList<>();

    private ToastHelper() {
    }

    public static Toast make(Context context, String message, int duration, boolean highPriority) {
        return build(context, message, duration, highPriority, backgroundColor);
    }

    public static Toast makeCentered(Context context, String message, int duration, boolean highPriority,
                                     int gravity, int xOffset, int yOffset) {
        Toast toast = make(context, message, duration, highPriority);
        toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }

    public static Toast makeError(Context context, String message, int duration, boolean highPriority) {
        return build(context, message, duration, highPriority, ERROR_BACKGROUND);
    }

    public static Toast error(Context context, String message, int duration, boolean highPriority) {
        return makeError(context, message, duration, highPriority);
    }

    public static Toast makeCenteredError(Context context, String message, int duration, boolean highPriority,
                                          int gravity, int xOffset, int yOffset) {
        Toast toast = makeError(context, message, duration, highPriority);
        toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }

    public static Toast makeSuccess(Context context, String message, int duration, boolean highPriority) {
        return build(context, message, duration, highPriority, SUCCESS_BACKGROUND);
    }

    public static Toast makeCenteredSuccess(Context context, String message, int duration, boolean highPriority,
                                            int gravity, int xOffset, int yOffset) {
        Toast toast = makeSuccess(context, message, duration, highPriority);
        toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }

    public static Toast makeResource(Context context, int resId, int duration, boolean highPriority) {
        return make(context, context.getString(resId), duration, highPriority);
    }

    public static Toast makeCenteredResource(Context context, int resId, int duration, boolean highPriority,
                                             int gravity, int xOffset, int yOffset) {
        return makeCentered(context, context.getString(resId), duration, highPriority, gravity, xOffset, yOffset);
    }

    public static Toast makeErrorResource(Context context, int resId, int duration, boolean highPriority) {
        return makeError(context, context.getString(resId), duration, highPriority);
    }

    public static Toast makeCenteredErrorResource(Context context, int resId, int duration, boolean highPriority,
                                                  int gravity, int xOffset, int yOffset) {
        return makeCenteredError(context, context.getString(resId), duration, highPriority, gravity, xOffset, yOffset);
    }

    /** Hides every toast of the app still on screen or waiting. */
    public static void cancelAll() {
        synchronized (shown) {
            for (Toast toast : shown) {
                toast.cancel();
            }
            shown.clear();
        }
    }

    private static Toast build(Context context, String message, int duration, boolean highPriority, int background) {
        if (highPriority) {
            cancelAll();
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TextView text = new TextView(appContext);
        text.setText(message);
        text.setTextColor(textColor);
        text.setTypeface(typeface);
        text.setGravity(Gravity.CENTER);
        if (textSizePx > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        float density = appContext.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable box = new GradientDrawable();
        box.setColor(background);
        box.setCornerRadius(8 * density);
        text.setBackground(box);

        Toast toast = new Toast(appContext);
        toast.setView(text);
        // Toast knows only its two lengths: anything longer than LENGTH_LONG (such as 3000 ms)
        // is shown as long.
        toast.setDuration(duration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        synchronized (shown) {
            shown.add(toast);
        }
        text.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                synchronized (shown) {
                    shown.remove(toast);
                }
            }
        });
        return toast;
    }

    /** The look of every toast, set once when the app starts. */
    public static final class StyleBuilder {
        private int textColor = ToastHelper.textColor;
        private int backgroundColor = ToastHelper.backgroundColor;
        private Typeface typeface = ToastHelper.typeface;
        private int textSizePx = ToastHelper.textSizePx;

        private StyleBuilder() {
        }

        public static StyleBuilder create() {
            return new StyleBuilder();
        }

        public StyleBuilder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public StyleBuilder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public StyleBuilder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public StyleBuilder setTextSize(int textSizePx) {
            this.textSizePx = textSizePx;
            return this;
        }

        public void apply() {
            ToastHelper.textColor = textColor;
            ToastHelper.backgroundColor = backgroundColor;
            ToastHelper.typeface = typeface;
            ToastHelper.textSizePx = textSizePx;
        }
    }
}
