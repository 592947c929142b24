/*
 * A dialog click handler whose onClick does nothing; it keeps a leaderboard activity reference
 * that its own code does not use.
 */
package com.meldadex.scorecard.bet.leaderboard;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
    final MyLeaderBoardActivity activity;

    EmptyClickListener(MyLeaderBoardActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
