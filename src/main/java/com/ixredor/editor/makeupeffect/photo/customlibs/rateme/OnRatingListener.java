package com.ixredor.editor.makeupeffect.photo.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told of each outcome of the rating dialog, with the rating shown at that moment.
 */
public interface OnRatingListener extends Parcelable {

    void onRating(RatingAction action, float rating);

    /**
     * RateMeDialog reports one of these per outcome, after setting the timer's opt-out.
     */
    enum RatingAction {
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        LOW_RATING,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_CROSS,
        DISMISSED_WITH_BACK_OR_CLICK
    }
}
