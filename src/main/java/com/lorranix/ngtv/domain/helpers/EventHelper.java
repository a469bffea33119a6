/*
 * Shows toast notifications for app events through ToastHelper, using a context and a main-thread
 * Handler kept in static fields. init must run first: it stores the context, creates the Handler
 * on the main Looper and applies a shared toast style. handleEvent maps event strings to string
 * resources and calls notifyResource, while notifyChannelBlockState formats a message with the
 * channel name and calls notify. Both paths optionally cancel current toasts on the calling
 * thread. They then post a show method to the Handler, choosing plain, error or success and
 * centered or default placement.
 */
package com.lorranix.ngtv.domain.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import toast.ToastHelper;

import com.lorranix.ngtv.contracts.SourceContract;

import tv.hls.omegatv.box.R;

public class EventHelper {
    /**
     * These fields gate the one-off EPG-error and playlist-loaded messages in handleEvent. Each
     * message is shown only while its field holds CHANGE_SOURCE, and the field is cleared after
     * the message so it appears once.
     */
    private static SourceContract.ConfigurationChangeType pendingEpgChange;
    private static SourceContract.ConfigurationChangeType pendingPlaylistChange;
    /**
     * Set by init; every notify path posts through it, so calling notify, notifyResource or
     * handleEvent before init throws a NullPointerException.
     */
    private static Handler handler;
    /**
     * Context used for every string lookup and toast; it stays stored in this static field once
     * init sets it.
     */
    private static Context context;

    /**
     * Shows a notification about a channel's block state change
     *
     * @param channelName Channel name
     * @param event       Event type
     */
    static void notifyChannelBlockState(String event, String channelName) {
        // A null event throws a NullPointerException from the string switch, and any other unknown
        // event is ignored. Both known cases cancel current toasts and show a short, centered,
        // normal-priority information toast.
        switch (event) {
            case "CHANNEL_BLOCKED":
                notify(context.getResources().getString(R.string.parental_control_channel_blocked, channelName), TypeNotification.INFORMATION, true, false, true, Toast.LENGTH_SHORT);
                break;
            case "CHANNEL_UNBLOCKED":
                notify(context.getResources().getString(R.string.parental_control_channel_unblocked, channelName), TypeNotification.INFORMATION, true, false, true, Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }

    private static Typeface loadFont(Context context) {
        Typeface typeface = null;

        try {
            // ResourcesCompat.getFont may throw NotFoundException or return null; both cases end
            // in Typeface.DEFAULT below, so the style never receives a null typeface.
            typeface = ResourcesCompat.getFont(context, R.font.nunito_bold);
        } catch (Resources.NotFoundException ignored) {
        }

        return typeface == null ? Typeface.DEFAULT : typeface;
    }

    public static void init(Context context) {
        // Binding the Handler to the main Looper lets the notify methods be called from any thread
        // while the toast itself is shown on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        EventHelper.context = context;
        // The colours, font and size are read from this context's resources once, here, and passed
        // to ToastHelper as fixed values.
        applyToastStyle(context);
    }

    private static void applyToastStyle(Context context) {
        // Uses the accent colour for text, the default text colour as background, the font from
        // loadFont and the header text size in pixels.
        ToastHelper.StyleBuilder.create()
            .setTextColor(context.getResources().getColor(R.color.color_accent))
            .setBackgroundColor(context.getResources().getColor(R.color.default_text_color))
            .setTypeface(loadFont(context))
            .setTextSize(context.getResources().getDimensionPixelSize(R.dimen.default_header_text_size))
            .apply();
    }

    /**
     * Each show method builds one toast with the stored context and shows it at once; the centered
     * variants pass Gravity.CENTER with zero x and y offsets.
     */
    private static void showCenteredMessage(String mes, int duration, boolean highPriority) {
        ToastHelper.makeCentered(context, mes, duration, highPriority, Gravity.CENTER, 0, 0).show();
    }

    private static void showMessage(String mes, int duration, boolean highPriority) {
        ToastHelper.make(context, mes, duration, highPriority).show();
    }

    private static void showCenteredError(String mes, int duration, boolean highPriority) {
        ToastHelper.makeCenteredError(context, mes, duration, highPriority, Gravity.CENTER, 0, 0).show();
    }

    private static void showError(String mes, int duration, boolean highPriority) {
        ToastHelper.makeError(context, mes, duration, highPriority).show();
    }

    private static void showCenteredSuccess(String mes, int duration, boolean highPriority) {
        ToastHelper.makeCenteredSuccess(context, mes, duration, highPriority, Gravity.CENTER, 0, 0).show();
    }

    private static void showSuccess(String mes, int duration, boolean highPriority) {
        ToastHelper.makeSuccess(context, mes, duration, highPriority).show();
    }

    private static void showCenteredResource(int resId, int duration, boolean highPriority) {
        ToastHelper.makeCenteredResource(context, resId, duration, highPriority, Gravity.CENTER, 0, 0).show();
    }

    private static void showResource(int resId, int duration, boolean highPriority) {
        ToastHelper.makeResource(context, resId, duration, highPriority).show();
    }

    private static void showCenteredErrorResource(int resId, int duration, boolean highPriority) {
        ToastHelper.makeCenteredErrorResource(context, resId, duration, highPriority, Gravity.CENTER, 0, 0).show();
    }

    private static void showErrorResource(int resId, int duration, boolean highPriority) {
        ToastHelper.makeErrorResource(context, resId, duration, highPriority).show();
    }

    /**
     * Same dispatch as notify but for a string resource id. Only INFORMATION and ERROR have
     * resource variants, so SUCCESS and any other type show nothing.
     */
    private static void notifyResource(int resId, TypeNotification typeNotification, boolean cancelAll, boolean highPriority, boolean centered, int duration) {
        // Cancelling runs on the caller's thread before the new toast is posted, so this call
        // cannot cancel the toast it is about to show.
        if (cancelAll) {
            ToastHelper.cancelAll();
        }
        switch (typeNotification) {
            case INFORMATION:
                if (centered) {
                    handler.post(() -> showCenteredResource(resId, duration, highPriority));
                } else {
                    handler.post(() -> showResource(resId, duration, highPriority));
                }
                break;
            case ERROR:
                if (centered) {
                    handler.post(() -> showCenteredErrorResource(resId, duration, highPriority));
                } else {
                    handler.post(() -> showErrorResource(resId, duration, highPriority));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only INFORMATION, ERROR and SUCCESS produce a toast; NORMAL, WARNING and CUSTOM reach the
     * default branch and are dropped. duration goes straight to ToastHelper, and the calls shown
     * pass Toast.LENGTH_SHORT or LENGTH_LONG.
     */
    public static void notify(String mes, TypeNotification typeNotification, boolean cancelAll, boolean highPriority, boolean centered, int duration) {
        if (cancelAll) {
            ToastHelper.cancelAll();
        }
        switch (typeNotification) {
            case INFORMATION:
                if (centered) {
                    handler.post(() -> showCenteredMessage(mes, duration, highPriority));
                } else {
                    handler.post(() -> showMessage(mes, duration, highPriority));
                }
                break;
            case ERROR:
                if (centered) {
                    handler.post(() -> showCenteredError(mes, duration, highPriority));
                } else {
                    handler.post(() -> showError(mes, duration, highPriority));
                }
                break;
            case SUCCESS:
                if (centered) {
                    handler.post(() -> showCenteredSuccess(mes, duration, highPriority));
                } else {
                    handler.post(() -> showSuccess(mes, duration, highPriority));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps each known event name to a resource and display options; unknown names are ignored and
     * null throws from the switch. For example, PERMISSION_DENIED cancels current toasts and posts
     * a high-priority, non-centered short error, while NEW_PASSWORD_SAVED leaves existing toasts
     * in place.
     */
    public static void handleEvent(String event) {
        switch (event) {
            case "APP_UPDATE_ERROR":
                notifyResource(R.string.update_app_error, TypeNotification.ERROR, true, false, true, Toast.LENGTH_SHORT);
                break;
            case "APP_UPDATE_LATER":
                notifyResource(R.string.app_update_not_available, TypeNotification.INFORMATION, true, true, true, Toast.LENGTH_SHORT);
                break;
            case "APP_UPDATE_LATEST_VERSION":
                notifyResource(R.string.app_updated_to_latest_version, TypeNotification.INFORMATION, true, true, true, Toast.LENGTH_SHORT);
                break;
            case "PERMISSION_DENIED":
                notifyResource(R.string.error_permission_denied, TypeNotification.ERROR, true, true, false, Toast.LENGTH_SHORT);
                break;
            case "NO_MORE_CHANNELS_IN_CATEGORY":
                notifyResource(R.string.error_one_channel_in_current_category, TypeNotification.INFORMATION, true, false, true, Toast.LENGTH_SHORT);
                break;
            case "SURFACE_ORIGINAL":
                notifyResource(R.string.surface_original, TypeNotification.INFORMATION, true, false, true, Toast.LENGTH_SHORT);
                break;
            case "SURFACE_FILL":
                notifyResource(R.string.surface_fill, TypeNotification.INFORMATION, true, false, true, Toast.LENGTH_SHORT);
                break;
            case "SURFACE_SIXTEEN_TO_NINE":
                notifyResource(R.string.surface_16x9, TypeNotification.INFORMATION, true, false, true, Toast.LENGTH_SHORT);
                break;
            case "SURFACE_FOUR_TO_THREE":
                notifyResource(R.string.surface_4x3, TypeNotification.INFORMATION, true, false, true, Toast.LENGTH_SHORT);
                break;
            case "RESET_SOURCE":
                notifyResource(R.string.reset_playlist, TypeNotification.INFORMATION, true, true, false, Toast.LENGTH_SHORT);
                break;
            case "RESET_SETTINGS":
                notifyResource(R.string.reset_settings_to_default, TypeNotification.INFORMATION, true, true, false, Toast.LENGTH_SHORT);
                break;
            case "NEW_PASSWORD_SAVED":
                notifyResource(R.string.new_password_saved, TypeNotification.INFORMATION, false, true, false, Toast.LENGTH_SHORT);
                break;
            case "UPDATE_EPG_ERROR":
                // Shown only after a source change was recorded. The toast is long and high
                // priority and does not cancel other toasts, and clearing the pending flag keeps a
                // later EPG error silent.
                if (pendingEpgChange != null && pendingEpgChange.equals(SourceContract.ConfigurationChangeType.CHANGE_SOURCE)) {
                    notifyResource(R.string.error_downloading_epg, TypeNotification.ERROR, false, true, false, Toast.LENGTH_LONG);
                    pendingEpgChange = null;
                }
                break;
            case "UPDATE_CHANNELS_COMPLETE": {
                // Same one-shot rule as the EPG error: the success message appears once per
                // recorded source change, then the flag is cleared.
                if (pendingPlaylistChange != null && pendingPlaylistChange.equals(SourceContract.ConfigurationChangeType.CHANGE_SOURCE)) {
                    notifyResource(R.string.successful_upload_playlist, TypeNotification.INFORMATION, false, true, false, Toast.LENGTH_LONG);
                    pendingPlaylistChange = null;
                }
            }
            break;
            case "SURFACE_FIT_HORIZONTAl":
                notifyResource(R.string.surface_fit_horizontal, TypeNotification.INFORMATION, true, false, true, Toast.LENGTH_SHORT);
                break;
            case "SURFACE_FIT_VERTICAL":
                notifyResource(R.string.surface_fit_vertical, TypeNotification.INFORMATION, true, false, true, Toast.LENGTH_SHORT);
                break;
            case "TIMESHIFT_UNAVAILABLE":
                // TIMESHIFT_UNAVAILABLE is the only case that is an error, high priority and
                // centered at once.
                notifyResource(R.string.timeshift_error, TypeNotification.ERROR, true, true, true, Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }

    public enum TypeNotification {
        NORMAL,
        INFORMATION,
        ERROR,
        SUCCESS,
        WARNING,
        CUSTOM
    }
}
