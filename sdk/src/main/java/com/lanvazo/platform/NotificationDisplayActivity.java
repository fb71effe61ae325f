/*
 * Shows a notification either by forwarding it to an app activity named in the intent extras or by
 * building a dialog-style window in code. When the extras name a class that loads, the message is
 * marked displayed, its opening is reported, and the extras minus the launch key go to that
 * activity before this one finishes. Otherwise a theme is picked by SDK level, then a text view,
 * an optional Picasso-loaded image and a close button are laid out, and the title is styled from
 * the app customization. The display path skips marking and reporting when the launch key was
 * present, because the forwarding block already did both.
 */
package com.lanvazo.platform;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvazo.platform.beans.LanvazoMessage;
import com.lanvazo.platform.helpers.ConfigurationHelper;
import com.squareup.picasso.Picasso;

import es.welvavia.lanvazo.common.beans.notifications.MessageContent;

/**
 * Activity that displays content as an alert dialog.
 */
@SuppressWarnings("unused")
public class NotificationDisplayActivity extends Activity {

    /**
     * Extra key for the message text shown in the text view and copied on to a forwarded activity.
     */
    public static String KEY_NOTIFICATION_CONTENT = "NOTIFICATION_CONTENT";

    /**
     * Extra key for the long message id, read with -1 as the default when it is absent.
     */
    public static String KEY_NOTIFICATION_ID = "NOTIFICATION_ID";

    public static String KEY_USER_NOTIFICATION_ID = "USER_NOTIFICATION_ID";

    /**
     * Extra key holding a fully qualified class name; its presence selects forwarding instead of
     * display.
     */
    public static String KEY_ACTIVITY_TO_LAUNCH = "ACTIVITY_TO_LAUNCH";

    public static String KEY_CUSTOM_EXTRAS = "CUSTOM_EXTRA_";
    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = "NotificationDisplayActivity";
    private TextView mNotificationTextView;
    private ImageView mNotificationImageView;
    private Button mCloseNotificationButton;

    /**
     * Raw pixel padding for all four sides of the text view; the button row's divider padding uses
     * 16 * 3 / 4 = 12.
     */
    private static final int TEXT_VIEW_PADDING = 16;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras can be null when the intent carries none, so every later read of them is guarded.
        final Bundle extras = getIntent().getExtras();
        final int theme;

        if ((extras != null) && (extras.containsKey(KEY_ACTIVITY_TO_LAUNCH))) {
            final String notificationContent;
            final Long notificationId;
            final String activityToLaunch;
            final Intent launchIntent;

            notificationContent = extras.getString(KEY_NOTIFICATION_CONTENT);
            // A missing id gives -1, which is passed as is to the manager calls below.
            notificationId = extras.getLong(KEY_NOTIFICATION_ID, -1);
            activityToLaunch = extras.getString(KEY_ACTIVITY_TO_LAUNCH);

            // These run before the class lookup, so they also take effect when the lookup fails
            // and the dialog is shown instead.
            LanvazoClient.getMessageManager().markMessageDisplayed(notificationId);
            LanvazoClient.getNotificationManager().sendNotificationOpened(notificationId);

            try {
                // A name that does not resolve throws ClassNotFoundException, which falls through
                // to the dialog below.
                launchIntent = new Intent(getApplicationContext(), Class.forName(activityToLaunch));
                // All extras, including content and id, are copied; only the launch key is
                // removed.
                launchIntent.putExtras(extras);
                launchIntent.removeExtra(KEY_ACTIVITY_TO_LAUNCH);
                startActivity(launchIntent);
                // Finishing and returning here means this activity never builds its own views.
                finish();
                return;
            } catch (ClassNotFoundException classe) {
                // Ignore and display the notification here instead
            }
        }

        // setFinishOnTouchOutside exists only from Honeycomb on; passing false keeps the dialog
        // open when the user taps outside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setFinishOnTouchOutside(false);
            theme = android.R.style.Theme_Material_Dialog;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
            theme = android.R.style.Theme_Holo_Dialog;
        } else {
            theme = android.R.style.Theme_Dialog;
        }

        // The theme is applied before setContentView so the views built below use the dialog
        // style.
        setTheme(theme);

        // extras may be null here, and the message may no longer be stored: both show no image.
        final LanvazoMessage message = (extras == null) ? null : LanvazoClient.getMessageManager().getMessage(extras.getLong(KEY_NOTIFICATION_ID, -1));

        // plp is not set on the layout here; it is passed to setContentView at the end.
        final LinearLayout parentLayout = new LinearLayout(this);
        final LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // Customize the layout with dividers
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) && ((message == null) || !message.getAdditionalContent().containsKey(MessageContent.ADDITIONAL_CONTENT_IMAGE_URL))) {
            // Top and bottom dividers are drawn only when no image is shown; any failure while
            // setting them is swallowed and the layout appears without them.
            try {
                parentLayout.setDividerDrawable(getResources().getDrawable(android.R.drawable.divider_horizontal_dark));
                parentLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_END);
            } catch (Exception e) {
                // Just in case there's an error. Not like we care really ;)
            }
        }

        mNotificationTextView = new TextView(this);
        final LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mNotificationTextView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mNotificationTextView.setPadding(TEXT_VIEW_PADDING, TEXT_VIEW_PADDING, TEXT_VIEW_PADDING, TEXT_VIEW_PADDING);

        mNotificationTextView.setTextAppearance(this, android.R.style.TextAppearance_Large);
        mNotificationTextView.setLayoutParams(tlp);
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // text into clickable links.
        mNotificationTextView.setAutoLinkMask(Linkify.ALL);
        mNotificationTextView.setLinksClickable(true);

        parentLayout.addView(mNotificationTextView);

        // If the message with an image, load it and show it
        final Display display = getWindowManager().getDefaultDisplay();
        // getSize gives the screen size in pixels; only the width is used.
        final Point size = new Point();
        display.getSize(size);
        final int width = size.x;

        if ((message != null) && message.getAdditionalContent().containsKey(MessageContent.ADDITIONAL_CONTENT_IMAGE_URL)) {
            mNotificationImageView = new ImageView(this);

            // The image slot is half the screen width tall, so a 1080-pixel-wide screen gives a
            // 540-pixel-tall slot.
            final LinearLayout.LayoutParams tlp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width / 2);

            tlp2.gravity = Gravity.CENTER_HORIZONTAL;
            mNotificationImageView.setPadding(0, 0, 0, 0);
            mNotificationImageView.setLayoutParams(tlp2);
            // CENTER_INSIDE shrinks the image to fit the slot without cropping and never enlarges
            // it.
            mNotificationImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            parentLayout.addView(mNotificationImageView);

            // Picasso fetches the URL from the message's additional content and fills the view
            // asynchronously, after the layout is already shown.
            Picasso.with(this).load(message.getAdditionalContent().get(MessageContent.ADDITIONAL_CONTENT_IMAGE_URL)).into(mNotificationImageView);
        }

        // For the button area. We create a linear layout that will be the parent
        // of the button. This layout will have a divider and side padding.
        final LinearLayout buttonLayout = new LinearLayout(this);
        final LinearLayout.LayoutParams bllp;

        bllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Customize the layout with dividers
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                buttonLayout.setDividerDrawable(getResources().getDrawable(android.R.drawable.divider_horizontal_dark));
                // Dividers go above the row and between its children.
                buttonLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_BEGINNING);
            } catch (Exception e) {
                // Just in case there's an error. Not like we care really ;)
            }
        }
        // Side padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            buttonLayout.setDividerPadding(TEXT_VIEW_PADDING * 3 / 4);
        }
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setLayoutParams(bllp);

        // For the button itself
        mCloseNotificationButton = new Button(this);
        final LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Flat list-selector look for newer versions; before Ice Cream Sandwich it is replaced by
        // the default button with black text.
        mCloseNotificationButton.setBackgroundResource(android.R.drawable.list_selector_background);
        mCloseNotificationButton.setPadding(4, 10, 4, 10);
        mCloseNotificationButton.setText(android.R.string.ok);

        // DirtyHack(R) to make older than Ice Cream Sandwich work ok
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mCloseNotificationButton.setBackgroundResource(android.R.drawable.btn_default);
            mCloseNotificationButton.setTextColor(getResources().getColor(android.R.color.black));
        }

        mCloseNotificationButton.setLayoutParams(blp);
        buttonLayout.addView(mCloseNotificationButton);

        parentLayout.addView(buttonLayout);

        // Set only after every view is added; the platform title view looked up below exists only
        // once the content is set.
        setContentView(parentLayout, plp);

        // Without extras the text, the message marking and the title styling are all skipped,
        // leaving only the OK button.
        if (extras != null) {
            mNotificationTextView.setText(extras.getString(KEY_NOTIFICATION_CONTENT));

            final Long notificationId;

            notificationId = extras.getLong(KEY_NOTIFICATION_ID, -1);

            // A forward that failed has already marked and reported it above.
            if (!extras.containsKey(KEY_ACTIVITY_TO_LAUNCH)) {
                // Skipped when the launch key is present, since a failed forward already marked
                // and reported this id.
                LanvazoClient.getMessageManager().markMessageDisplayed(notificationId);
                LanvazoClient.getNotificationManager().sendNotificationOpened(notificationId);
            }

            setTitle(ConfigurationHelper.getAppData().getCustomization().getDialogTitle());

            // Looks up the platform's own title view in the dialog window decor, not a view
            // created here.
            final TextView title = (TextView) findViewById(android.R.id.title);

            final int dialogTitleBgColor = ConfigurationHelper.getAppData().getCustomization().getDialogTitleBackgroundColor();
            // Color.alpha reads the top 8 bits; a nonzero alpha means a visible title background,
            // so the sibling after the title is hidden. For example, 0x00FF0000 has alpha 0 and
            // leaves it visible.
            if (Color.alpha(dialogTitleBgColor) != 0) {
                try {
                    ((ViewGroup) title.getParent()).getChildAt(1).setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    // It may happen that it may not have a latter child, so it will fail. Do nothing.
                }
            }

            title.setBackgroundColor(ConfigurationHelper.getAppData().getCustomization().getDialogTitleBackgroundColor());
            // Keeps the current typeface and only makes it bold.
            title.setTypeface(title.getTypeface(), Typeface.BOLD);

            setTitleColor(ConfigurationHelper.getAppData().getCustomization().getDialogTitleColor());
        }

        // Closing only finishes the activity; nothing else is reported.
        mCloseNotificationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
