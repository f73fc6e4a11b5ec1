/*
 * Shows a rating dialog whose look and behaviour are set through its Builder. The Builder writes
 * straight into the fields of one new dialog. onCreateView then applies those fields to the
 * inflated layout and wires the rate, share and close buttons. Every button path calls dismiss
 * first and then acts. report, which all outcomes reach, reads the rating bar at that moment, so
 * the view must exist before any report.
 */
package com.ixredor.editor.makeupeffect.photo.customlibs.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixredor.editor.makeupeffect.photo.R;

/**
 * Asks the user to rate the app. Four stars or more open the app's store page; a lower rating
 * asks for feedback by email when an address is set. Each outcome opts the user out of
 * RateMeDialogTimer and is then reported to the OnRatingListener.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * The package name is appended to this, both for the store page and for the shared text.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    private String appPackageName;
    private String appName;
    /**
     * Also the rate button's normal, unpressed background.
     */
    private int headerBackgroundColor;
    private int bodyBackgroundColor;
    private int bodyTextColor;
    private int rateButtonPressedBackgroundColor;
    private String feedbackEmail;
    private int appIconResId;
    private boolean showShareButton;
    /**
     * When false, the rate button stays hidden until the rating bar first changes.
     */
    private boolean showOKButtonByDefault;
    private OnRatingListener onRatingListener;

    /**
     * Kept from onCreateView so that the handlers, rate and report still have a context for
     * intents and preferences after dismiss().
     */
    private Activity activity;
    private RatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title area is dropped.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.rateme_dialog, container, false);
        view.findViewById(R.id.rateme_header).setBackgroundColor(headerBackgroundColor);
        view.findViewById(R.id.rateme_body).setBackgroundColor(bodyBackgroundColor);
        ((TextView) view.findViewById(R.id.rateme_message)).setTextColor(bodyTextColor);
        ((TextView) view.findViewById(R.id.rateme_app_name)).setText(appName);
        ((ImageView) view.findViewById(R.id.rateme_icon)).setImageResource(appIconResId);

        final View rate = view.findViewById(R.id.rateme_rate);
        // A StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added after the pressed one, or the pressed colour would never
        // show.
        StateListDrawable rateBackground = new StateListDrawable();
        rateBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rateButtonPressedBackgroundColor));
        rateBackground.addState(new int[0], new ColorDrawable(headerBackgroundColor));
        rate.setBackground(rateBackground);
        // Without the OK button by default, the rate button appears once a rating is given.
        rate.setVisibility(showOKButtonByDefault ? View.VISIBLE : View.GONE);
        ratingBar = view.findViewById(R.id.rateme_rating);
        // fromUser is ignored, so a rating set from code also reveals the button.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rate.setVisibility(View.VISIBLE);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate();
            }
        });

        View share = view.findViewById(R.id.rateme_share);
        share.setVisibility(showShareButton ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is appName, a space, then STORE_LINK followed by the package
                // name.
                dismiss();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, appName + " " + STORE_LINK + appPackageName);
                activity.startActivity(Intent.createChooser(intent, appName));
                report(OnRatingListener.RatingAction.SHARED_APP);
            }
        });

        view.findViewById(R.id.rateme_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                report(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS);
            }
        });
        return view;
    }

    /**
     * Only a rating of 4 or more counts as high. For example, 3.5 takes one of the low branches.
     * Only the high branch marks the app as rated in RateMeDialogTimer.
     */
    private void rate() {
        dismiss();
        if (ratingBar.getRating() >= 4) {
            RateMeDialogTimer.setRated(activity);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + appPackageName)));
            report(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
        } else if (feedbackEmail != null) {
            // The feedback question is a separate AlertDialog, and report is called only from its
            // two buttons.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.rateme_feedback_title)
                    .setMessage(R.string.rateme_feedback_message)
                    .setPositiveButton(R.string.rateme_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_SENDTO with a mailto URI addresses a mail app to the feedback
                            // email.
                            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail)));
                            report(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
                        }
                    })
                    .setNegativeButton(R.string.rateme_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            report(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                        }
                    })
                    .show();
        } else {
            // No feedback email is set, so the low rating is reported at once.
            report(OnRatingListener.RatingAction.LOW_RATING);
        }
    }

    /**
     * Back and a touch outside cancel the dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The buttons close the dialog with dismiss(), which does not cancel, so those paths don't
        // report this action as well.
        report(OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    /**
     * The opt-out comes first, so the listener can clear it again.
     */
    private void report(OnRatingListener.RatingAction action) {
        // Once this is saved, shouldShowRateDialog returns false.
        RateMeDialogTimer.setOptOut(activity, true);
        if (onRatingListener != null) {
            // The listener is optional; the opt-out above is saved either way.
            onRatingListener.onRating(action, ratingBar.getRating());
        }
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance, and build returns it. Setters called after
         * build still change the dialog that was returned.
         */
        private final RateMeDialog dialog = new RateMeDialog();

        public Builder(String appPackageName, String appName) {
            dialog.appPackageName = appPackageName;
            dialog.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            dialog.headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            dialog.bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            dialog.bodyTextColor = color;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            dialog.rateButtonPressedBackgroundColor = color;
            return this;
        }

        /**
         * Without an email, a low rating skips the feedback question.
         */
        public Builder enableFeedbackByEmail(String email) {
            dialog.feedbackEmail = email;
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            dialog.appIconResId = iconResId;
            return this;
        }

        public Builder setShowShareButton(boolean showShareButton) {
            dialog.showShareButton = showShareButton;
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean showOKButtonByDefault) {
            dialog.showOKButtonByDefault = showOKButtonByDefault;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener onRatingListener) {
            dialog.onRatingListener = onRatingListener;
            return this;
        }

        public RateMeDialog build() {
            return dialog;
        }
    }
}
