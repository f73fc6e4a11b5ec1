package com.ixredor.editor.makeupeffect.photo.customlibs.rateme;

import android.util.Log;

/**
 * A listener that only logs each action; extend it to act on them.
 */
public abstract class DefaultOnRatingListener implements OnRatingListener {

    @Override
    public void onRating(RatingAction action, float rating) {
        // Logs under the tag RateMeDialog; a subclass that overrides this replaces the log.
        Log.d("RateMeDialog", "Rating action: " + action.name() + ", rating: " + rating);
    }
}
