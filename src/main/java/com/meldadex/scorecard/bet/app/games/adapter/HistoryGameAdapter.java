/*
 * Backs a list of past games, one row per GameRecord showing its date, course and score. The
 * constructor adopts the caller's list as its data, so row count and content follow that list.
 * getView inflates a row only when none is recycled, keeps the row's three text views in a
 * HistoryViewHolder stored as the view's tag, and shades alternate rows.
 */
package com.meldadex.scorecard.bet.app.games.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.games.GameRecord;
import com.meldadex.scorecard.bet.app.games.MyHistoryGameListActivity;

import java.util.ArrayList;
import java.util.List;

public final class HistoryGameAdapter extends BaseAdapter {
    
    /**
     * The constructor casts the given context to this type, so it must be a
     * MyHistoryGameListActivity or a ClassCastException is thrown.
     */
    private MyHistoryGameListActivity activity;
    /**
     * Replaced in the constructor by the caller's list itself, not a copy; the cast requires an
     * ArrayList.
     */
    private ArrayList games = new ArrayList();
    private LayoutInflater inflater;
    
    public HistoryGameAdapter(Context context, List gameList) {
    	// Clears only the initial empty list; the caller's list is assigned next and is not
    	// cleared.
    	games.clear();
    	games = (ArrayList) gameList;
		activity = (MyHistoryGameListActivity)context;
		inflater = LayoutInflater.from(context);
	}
    
	@Override
	public final int getCount() {
		return games.size();
	}

	@Override
	public final Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public final long getItemId(int position) {
        // The row position serves as the id, so ids shift when the list changes.
        return position;
    }

	
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	
    	HistoryViewHolder holder;
    	
        // A new row gets a new holder; a recycled row already carries its holder as its tag, set
        // at the end of this method.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.v2_listview_item_game, null);
        	holder = new HistoryViewHolder();
        	holder.dateView = (TextView) convertView.findViewById(R.id.textGameDate);
        	holder.courseView = (TextView) convertView.findViewById(R.id.textGameCourse);
        	holder.scoreView = (TextView) convertView.findViewById(R.id.textGameScore);
        } else {
        	holder = (HistoryViewHolder) convertView.getTag();
        }

        GameRecord data = (GameRecord) games.get(position);

        // The low bit marks odd positions: position 3 gives 1 and is shaded, position 4 gives 0
        // and is cleared; both cases set the background so recycled rows never keep the wrong one.
        if ((position & 1)==1) {
	         // Set a background drawable for odd rows
        	convertView.setBackgroundResource(R.drawable.v2_custom_shape_listview_item);
	    } else {
	         // Clear the background for even rows
        	convertView.setBackgroundResource(0);
	    }
        
        holder.dateView.setText(data.getGameDate());
        holder.courseView.setText(data.getCourseName());        	       
        holder.scoreView.setText(data.getScore());        	
        // Storing the holder here is what lets the else branch above find it on recycled rows.
        convertView.setTag(holder);        
        return convertView;
    }
}
