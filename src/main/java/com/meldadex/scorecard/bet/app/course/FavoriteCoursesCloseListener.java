/*
 * Click handler that closes the favorite courses list: it vibrates through AppUtils with the
 * activity's activity field, then finishes the activity.
 */
package com.meldadex.scorecard.bet.app.course;

import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

final class FavoriteCoursesCloseListener implements View.OnClickListener {
    
	FavoriteCoursesCloseListener(final MyFavoriteCoursesListActivity activity) { this.activity = activity; } 

    @Override public void onClick(View v) {
           AppUtils.vibrate(this.activity.activity); 
           this.activity.finish();
           // Called after finish() so the screen leaves with the fadein and fadeout animations
           // rather than the default transition.
           this.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);           
    }

    private final MyFavoriteCoursesListActivity activity;
    
}
