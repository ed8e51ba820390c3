/*
 * Rating-bar handler for the RateUs screen: any change, whatever the rating value, opens the store
 * page and finishes the screen.
 */
package app.ui.dialogs;

import android.widget.RatingBar;

import com.bravilor.unblock.dialogs.RateUs;

public class RateUsRatingListener implements RatingBar.OnRatingBarChangeListener {
        
        public final RateUs rateUs;
        
        public RateUsRatingListener(RateUs rateUs) {
            this.rateUs = rateUs;
        }
        
        @Override
        public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
            
            RateUs.openPlayStore(rateUs);
            
            rateUs.finish();
        }
    }
