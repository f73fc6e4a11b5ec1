/*
 * Shows the app's rate-me dialog, either after RateMeDialogTimer checks through RateUs or at once
 * through showRateMe. Both paths build the same RateMeDialog with app colours, share and email
 * feedback options and a rating listener. For certain dismissing actions, that listener sets
 * SaveActivity.rate_type to -1 and calls setOptOut with false. The dialog is shown through the
 * Activity's fragment manager, so the Context passed in must be an Activity.
 */
package com.ixredor.editor.makeupeffect.photo.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.ixredor.editor.makeupeffect.photo.R;
import com.ixredor.editor.makeupeffect.photo.activity.SaveActivity;
import com.ixredor.editor.makeupeffect.photo.customlibs.rateme.DefaultOnRatingListener;
import com.ixredor.editor.makeupeffect.photo.customlibs.rateme.OnRatingListener;
import com.ixredor.editor.makeupeffect.photo.customlibs.rateme.RateMeDialog;
import com.ixredor.editor.makeupeffect.photo.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;

public class CalledClass {
    public static void RateUs(Context context) {
        // The dialog appears only when the timer check with arguments 3 and 6 passes and the app
        // has not already been rated.
        if (RateMeDialogTimer.shouldShowRateDialog(context, 3, 6)) {
            if (!RateMeDialogTimer.wasRated(context))
                showCustomRateMeDialog(context);
        }
    }

    /**
     * Bypasses both timer checks and always builds and shows the dialog.
     */
    public static void showRateMe(Context mContext) {
        showCustomRateMeDialog(mContext);

    }

    private static void showCustomRateMeDialog(final Context mContext) {

        // The builder gets the package name and the app name read from resources.
        RateMeDialog rateMeDialog = new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@app.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true).setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.d("Rate", action.name());

                        // Actions are matched by their enum constant names as strings, so renaming
                        // a RatingAction constant silently stops it matching; actions not in the
                        // list leave rate_type and the opt-out state as they are.
                        if (Arrays.asList(new String[]{"LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS", "SHARED_APP"}).contains(action.name())) {
                            SaveActivity.rate_type = -1;
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // The listener holds no state of its own, so it reports no special contents
                    // and writes nothing to the Parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true).build();

        // The cast throws ClassCastException when mContext is not an Activity; "custom-dialog" is
        // the fragment tag the dialog is added under.
        rateMeDialog.show(((Activity) mContext).getFragmentManager(), "custom-dialog");

    }
}
