package com.lanvazo.platform;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Activity used to display the notifications depending on the Android version.
 */
public class NewNotificationDisplayActivity extends FragmentActivity {

    /** Log tag. */
    private static final String TAG = "NotificationDisplayActivity";

    /** Bundle key to get the notification unique identifier. */
    public static String KEY_NOTIFICATION_ID = "NOTIFICATION_ID";

    /** Bundle key to get the notification content. */
    public static String KEY_NOTIFICATION_CONTENT = "NOTIFICATION_CONTENT";

    /**
     * Runs on the support library's fragment manager, so it works on old API levels as well. The
     * annotations only silence lint checks.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The tag must match the one passed to show() below. Otherwise a dialog left from an
        // earlier launch is never found and removed.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("message_display_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // The transaction goes on the back stack, so pressing back first pops the dialog instead
        // of closing the activity at once.
        ft.addToBackStack(null);

        // Get the data to display in the dialog
        Bundle args = getIntent().getExtras();
        // A missing id arrives as -1. getExtras() returns null when the intent has no extras, so
        // this line needs an intent that carries them.
        long messageId = args.getLong(KEY_NOTIFICATION_ID, -1L);
        String notificationContent = args.getString(KEY_NOTIFICATION_CONTENT);

        // Create and show the dialog.
        DialogFragment newFragment = NotificationDisplayDialogFragment.newInstance(messageId, notificationContent);
        // show() commits the transaction that already holds the removal of the previous dialog, so
        // removing the old dialog and adding the new one happen in one step.
        newFragment.show(ft, "message_display_dialog");
    }

}
