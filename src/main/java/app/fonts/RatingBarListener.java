/*
 * Logs an analytics event when the rating reaches 3, 4 or 5 stars and pushes any rating below 1
 * back up to 1.
 */
package app.fonts;

import android.widget.RatingBar;

import app.encoding.AnalyticsLogger;

public final class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
   public final RatingBar ratingBar;

   public RatingBarListener(RatingBar ratingBar) {
      this.ratingBar = ratingBar;
   }

   @Override
   public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
      // These are exact float matches, so half-star values such as 3.5 log nothing.
      if (rating == 3.0F) {
         AnalyticsLogger.logEvent("rate_us_upto_3_stars");
      }

      if (rating == 4.0F) {
         AnalyticsLogger.logEvent("rate_us_upto_4_stars");
      }

      if (rating == 5.0F) {
         AnalyticsLogger.logEvent("rate_us_upto_5_stars");
      }

      // At least one star stays selected
      if (rating < 1.0F) {
         this.ratingBar.setRating(1.0F);
      }
   }
}
