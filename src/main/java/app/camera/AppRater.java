/*
 * Decides when to ask the user to rate the app, and pushes that moment back depending on how they
 * answer. shouldShowPrompt counts launches and records the first launch time in the "apprater"
 * preferences. It is also the only place the shared prefs and editor statics are set, so it must
 * run before showRatingDialog's buttons or either addExtra method fire; otherwise those throw for
 * an uninitialized property. The dialog's Ok and Later buttons call openPlayStore and
 * postponePrompt. These grow the stored extra_days and extra_launches, which the next
 * shouldShowPrompt adds to its 3-day and 5-launch thresholds.
 */
package app.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.jalririo.knowyourdevices.R;

import dialog.FancyDialog;

import kotlin.jvm.internal.Intrinsics;

public final class AppRater {
    /**
     * Last activity passed to shouldShowPrompt or showRatingDialog; openPlayStore starts the store
     * intent from it.
     */
    public static Activity activity;
    /**
     * One editor, created in shouldShowPrompt and reused by every write in this class.
     */
    public static SharedPreferences.Editor editor;
    public static SharedPreferences prefs;
    public static boolean promptDue;
    public static final AppRater INSTANCE;
    /**
     * Postponed delay in milliseconds, since addExtraDays stores days times 86,400,000; it is
     * copied from prefs only in shouldShowPrompt.
     */
    public static long extraDays;

    /**
     * Launches added to the 5-launch threshold, likewise refreshed only in shouldShowPrompt.
     */
    public static long extraLaunches;

    /**
     * Reads extra_launches from prefs rather than the static copy, adds n and commits
     * synchronously. For example, a stored 10 plus postponePrompt's 10 gives 20, so the prompt
     * then needs 25 launches.
     */
    public final void addExtraLaunches(int n) {
        SharedPreferences.Editor editor2;
        SharedPreferences prefs = AppRater.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            prefs = null;
        }
        long curCnt = prefs.getLong("extra_launches", 0L);
        SharedPreferences.Editor editor3 = AppRater.editor;
        if (editor3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor3 = null;
        }
        editor3.putLong("extra_launches", curCnt + n);
        if (AppRater.editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor2 = null;
        } else {
            editor2 = AppRater.editor;
        }
        editor2.commit();
    }

    public static final void openPlayStore() {

        Activity activity = AppRater.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            activity = null;
        }
        // With no store to handle the market URI the next prompt is still pushed back below.
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
        }

        AppRater.INSTANCE.addExtraDays(60);
        AppRater.INSTANCE.addExtraLaunches(30);
    }

    /**
     * Stores the activity for openPlayStore and builds a FancyDialog whose Ok button calls
     * openPlayStore and whose Later button calls postponePrompt. It does not set prefs, so it
     * relies on an earlier shouldShowPrompt.
     */
    public final void showRatingDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity1");
        AppRater.activity = activity;
        if (AppRater.activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            activity = null;
        }
        FancyDialog.Builder builder = new FancyDialog.Builder(activity).setTitle("Know Your Device");
        Activity activity3 = AppRater.activity;
        if (activity3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            activity3 = null;
        }
        String str = activity3.getString(R.string.title_dialog_like_app);

        builder.setMessage(str).setNegativeButtonText("Later").setPositiveButtonColor("#FBC02D").setPositiveButtonText("Ok").setNegativeButtonColor("#FFA9A7A8").setIcon(R.drawable.dribbble).setCancelable(true).onPositiveClicked(() -> AppRater.openPlayStore()).onNegativeClicked(() -> AppRater.postponePrompt()).build();
    }

    /**
     * Later handler: adds 3 days and 10 launches on top of any earlier delay.
     */
    public static final void postponePrompt() {

        AppRater.INSTANCE.addExtraDays(3);
        AppRater.INSTANCE.addExtraLaunches(10);
    }

    /**
     * Counts this launch and says whether the prompt is due. With no delays, the 5th launch at
     * least 3 days after the first returns true. After one Later, the extras are 10 launches and 3
     * days, so it then needs launch 15 and 6 days.
     */
    public final boolean shouldShowPrompt(Activity activity1) {
        Intrinsics.checkNotNullParameter(activity1, "activity1");
        AppRater.activity = activity1;
        if (AppRater.activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            activity1 = null;
        }
        SharedPreferences sharedPreferences = activity1.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026r\", Context.MODE_PRIVATE)");
        AppRater.prefs = sharedPreferences;
        SharedPreferences sharedPreferences2;
        if (AppRater.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences2 = null;
        } else {
            sharedPreferences2 = AppRater.prefs;
        }
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
        Intrinsics.checkNotNullExpressionValue(editor2, "prefs.edit()");
        AppRater.editor = editor2;
        if (AppRater.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences2 = null;
        } else {
            sharedPreferences2 = AppRater.prefs;
        }
        extraDays = sharedPreferences2.getLong("extra_days", 0L);
        if (AppRater.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences2 = null;
        } else {
            sharedPreferences2 = AppRater.prefs;
        }
        SharedPreferences sharedPreferences3 = sharedPreferences2;
        extraLaunches = sharedPreferences3.getLong("extra_launches", 0L);
        if (AppRater.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences3 = null;
        } else {
            sharedPreferences3 = AppRater.prefs;
        }
        SharedPreferences sharedPreferences4 = sharedPreferences3;
        // Stored count plus this launch, so the very first call yields 1.
        long launch_count = sharedPreferences4.getLong("launch_count", 0L) + 1L;
        SharedPreferences.Editor editor3 = AppRater.editor;
        if (editor3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor3 = null;
        } else {
            editor3 = AppRater.editor;
        }
        SharedPreferences.Editor editor4 = editor3;
        editor4.putLong("launch_count", launch_count);
        if (AppRater.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences4 = null;
        } else {
            sharedPreferences4 = AppRater.prefs;
        }
        SharedPreferences sharedPreferences5 = sharedPreferences4;
        long date_firstLaunch = sharedPreferences5.getLong("date_firstlaunch", 0L);
        // Zero means no first launch is recorded yet, so this launch becomes the reference time
        // for the day threshold.
        if (date_firstLaunch == 0L) {
            date_firstLaunch = System.currentTimeMillis();
            SharedPreferences.Editor editor5 = AppRater.editor;
            if (editor5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                editor5 = null;
            } else {
                editor5 = AppRater.editor;
            }
            SharedPreferences.Editor editor6 = editor5;
            editor6.putLong("date_firstlaunch", date_firstLaunch);
        }
        // Prompt after 5 launches and 3 days, both pushed back by the postponed amounts
        if (launch_count >= 5 + extraLaunches) {
            // 3 * 3600 * 24 * 1000 = 259,200,000 ms (3 days), which fits in an int; extraDays is
            // already in ms.
            promptDue = System.currentTimeMillis() >= (date_firstLaunch + (3 * 3600 * 24 * 1000) + extraDays);

        } else {
            promptDue = false;
        }
        SharedPreferences.Editor editor1;
        if (AppRater.editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor1 = null;
        } else {
            editor1 = AppRater.editor;
        }
        // apply writes launch_count and any new first-launch time asynchronously through the same
        // editor the addExtra commits use.
        editor1.apply();

        return promptDue;
    }

    /**
     * Adds n days, stored as milliseconds, to extra_days read back from prefs, and commits
     * synchronously.
     */
    public final void addExtraDays(int n) {
        SharedPreferences prefs = AppRater.prefs;
        SharedPreferences.Editor editorToCommit = null;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            prefs = null;
        }
        long curDays = prefs.getLong("extra_days", 0L);
        SharedPreferences.Editor editor2 = AppRater.editor;
        if (editor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor2 = null;
        }
        // The (long) cast comes before the multiplication so the product stays exact. 60 days is
        // 5,184,000,000 ms, past the int maximum of 2,147,483,647.
        editor2.putLong("extra_days", curDays + (long) n * 1000 * 60 * 60 * 24);
        SharedPreferences.Editor editor = AppRater.editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        } else {
            editorToCommit = editor;
        }
        editorToCommit.commit();
    }

    static {
        // Eager singleton that the static button handlers call through.
        AppRater appRater;
        appRater = new AppRater();
        INSTANCE = appRater;
    }
}
