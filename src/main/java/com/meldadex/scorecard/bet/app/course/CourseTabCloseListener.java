/*
 * Click handler that closes the course tab screen: it vibrates through AppUtils, finishes the
 * activity, then applies fade animations.
 */
package com.meldadex.scorecard.bet.app.course;

import android.view.View;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;

final class CourseTabCloseListener implements View.OnClickListener {
    
    CourseTabCloseListener(final MyCourseTabActivity activity) { this.activity = activity; } 

    @Override public void onClick(View v) {
           AppUtils.vibrate(this.activity.activity); 
           this.activity.finish();
           // This must come right after finish() so the closing transition uses fadein and fadeout
           // instead of the default one.
           this.activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);           
    }

    private final MyCourseTabActivity activity;
    
}
