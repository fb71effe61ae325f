package com.lanvazo.platform;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.util.Linkify;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvazo.platform.helpers.ConfigurationHelper;

/**
 * Fragment that displays content as an alert dialog.
 */
@SuppressWarnings("unused")
public class NotificationDisplayDialogFragment extends DialogFragment {

    private static String KEY_NOTIFICATION_CONTENT = "NOTIFICATION_CONTENT";
    private static String KEY_NOTIFICATION_ID = "NOTIFICATION_ID";
    private static final int TEXT_VIEW_PADDING = 16;

    private static final String TAG = "NotificationDisplayDialogFragment";

    /**
     * Creates a new NotificationDisplayDialogFragment. Requires the content notificationContent of
     * the notification to be displayed.
     *
     * @param notificationContent the content notificationContent of the notification to be displayed.
     * @return new instance of the dialog fragment.
     */
    public static NotificationDisplayDialogFragment newInstance(Long notificationId, String notificationContent) {
        final NotificationDisplayDialogFragment f = new NotificationDisplayDialogFragment();
        final Bundle args = new Bundle();

        args.putLong(KEY_NOTIFICATION_ID, notificationId);
        args.putString(KEY_NOTIFICATION_CONTENT, notificationContent);
        f.setArguments(args);

        return f;
    }

    /**
     * Overridden onCreate. Picks the dialog theme depending on the SDK version and sets it
     * together with the fragment style.
     *
     * @param savedInstanceState SavedInstanceState, if exists.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int theme;

        // The theme comes from the SDK level, with no frame around the dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            theme = android.R.style.Theme_Dialog;
        } else {
            theme = android.R.style.Theme_DeviceDefault_Dialog_NoActionBar;
        }

        setStyle(STYLE_NO_FRAME, theme);
    }

    /**
     * Overridden onDismiss. Basically finishes the parent activity when closing the dialog
     *
     * @param dialog Dialog interface that is dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Overridden onCreateDialog. Returns the AlertDialog for the notification
     *
     * @param savedInstanceState SavedInstanceState
     */
    @SuppressLint("NewApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder;
        final String title;

        title = ConfigurationHelper.getAppData().getCustomization().getDialogTitle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }

        // We mark the message as displayed.
        final Long notificationId;

        // A missing id reads as 0 here, not -1 as in NotificationDisplayActivity.
        notificationId = getArguments().getLong(KEY_NOTIFICATION_ID);
        LanvazoClient.getMessageManager().markMessageDisplayed(notificationId);

        // A null listener still closes the dialog, which leads to onDismiss.
        builder.setPositiveButton(getString(android.R.string.ok), null);

        final TextView contentTextView;

        contentTextView = new TextView(getActivity());
        final LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);

        contentTextView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        contentTextView.setGravity(Gravity.CENTER_VERTICAL);
        contentTextView.setPadding(TEXT_VIEW_PADDING, TEXT_VIEW_PADDING, TEXT_VIEW_PADDING, TEXT_VIEW_PADDING);

        contentTextView.setTextAppearance(getActivity(), android.R.style.TextAppearance_Large);
        contentTextView.setLayoutParams(clp);
        contentTextView.setAutoLinkMask(Linkify.ALL);
        contentTextView.setLinksClickable(true);
        contentTextView.setText(getArguments().getString(KEY_NOTIFICATION_CONTENT));

        builder.setView(contentTextView);

        final TextView titleView;

        titleView = new TextView(getActivity());
        // Title height is 64 dp in pixels, e.g. 128 at density 2.0.
        final LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (64 * getResources().getDisplayMetrics().density));

        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setLayoutParams(tlp);
        titleView.setText(title);

        titleView.setTextAppearance(getActivity(), android.R.style.TextAppearance_DialogWindowTitle);
        titleView.setBackgroundColor(ConfigurationHelper.getAppData().getCustomization().getDialogTitleBackgroundColor());
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);

        titleView.setTextColor(ConfigurationHelper.getAppData().getCustomization().getDialogTitleColor());

        builder.setCustomTitle(titleView);

        return builder.create();
    }

}
