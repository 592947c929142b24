/*
 * Handles the dialog button that creates a round: it builds a create request from the activity's
 * server URL, date, course and player, then runs it through a new FetchRoundsTask.
 */
package com.meldadex.scorecard.bet.leaderboard;

import android.content.DialogInterface;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class CreateRoundListener implements DialogInterface.OnClickListener {
    CreateRoundListener(MyLeaderBoardActivity myLeaderBoardActivity) {
        this.activity = myLeaderBoardActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // requestType 1 makes the task show the create message and, on reply, select the first
        // same-day round.
        activity.requestType = 1;
        try {
            String encodedCourse = URLEncoder.encode(activity.course, "utf-8");
            String encodedPlayer = URLEncoder.encode(activity.playerA,"utf-8");
            // Only the first ten characters of the date are sent, and course and player are
            // URL-encoded as UTF-8 so spaces and ampersands stay inside their query values.
            activity.createRoundUrl = activity.serverUrl + "game?action=create" + "&date=" + activity.date.substring(0, 10) + "&course=" + encodedCourse +  "&player=" + encodedPlayer;
            activity.task = new FetchRoundsTask(activity, activity.activity);
            activity.task.execute(new String[]{activity.createRoundUrl});
        } catch (UnsupportedEncodingException e) {
            //Must be impossible
        } catch (IllegalStateException e) {
            Log.e("ASYN_TASK_E", "OnClick: " + e.getMessage());
        }
    }

    final MyLeaderBoardActivity activity;
}
