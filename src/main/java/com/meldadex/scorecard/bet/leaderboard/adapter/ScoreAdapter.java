/*
 * Supplies leaderboard rows for a list view from the caller's list of PlayerScore entries. Each
 * row shows position, player, hole and score to par, with alternate rows shaded and the result
 * styled by its sign. Rows are recycled through a ScoreViewHolder kept in the view's tag.
 */
package com.meldadex.scorecard.bet.leaderboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.leaderboard.MyLeaderBoardActivity;
import com.meldadex.scorecard.bet.leaderboard.PlayerScore;

import java.util.ArrayList;
import java.util.List;

public final class ScoreAdapter
extends BaseAdapter
{
     /**
      * The list must be an ArrayList and the context a MyLeaderBoardActivity, or the casts throw.
      * The adapter reads the caller's list itself, so later changes appear after
      * notifyDataSetChanged.
      */
     public ScoreAdapter(Context context, List list)
     {
         items = (ArrayList) list;
         activity = (MyLeaderBoardActivity)context;
         inflater = LayoutInflater.from(context);
     }

     @Override
     public final int getCount()
     {
         return items.size();
     }

     @Override
     public final Object getItem(int i)
     {
         return items.get(i);
     }

     @Override
     public final long getItemId(int i)
     {
         return (long)i;
     }

     @Override
     public final View getView(int i, View view, ViewGroup viewgroup)
     {
         PlayerScore score = (PlayerScore)items.get(i);
         ScoreViewHolder holder;
         // A new row gets its views looked up once; a recycled row reuses the holder that the
         // setTag call below stored on first use.
         if(view == null)
         {
             view = inflater.inflate(R.layout.listview_item_leaderboard, null);
             holder = new ScoreViewHolder();
             holder.sequenceText = (TextView)view.findViewById(R.id.textSequence);
             holder.playerText = (TextView)view.findViewById(R.id.textPlayer);
             holder.scoreText = (TextView)view.findViewById(R.id.textScore);
             holder.resultText = (TextView)view.findViewById(R.id.textResult);
         } else
         {
             holder = (ScoreViewHolder)view.getTag();
         }
         // Both branches set a background because recycled views keep the last one; e.g. row 3
         // gives 3&1 = 1 and is shaded, while row 0 is cleared.
         if( (i&1) == 1) {
        	 //back colour
        	 view.setBackgroundResource(R.drawable.custom_shape_01);
        	      	 
         }
         else
        	 view.setBackgroundResource(0); //transparent
        	 
         holder.sequenceText.setText(score.getPosition());
         holder.playerText.setText(score.getPlayer());
         // scoreText shows the hole value, not the score.
         holder.scoreText.setText(score.getHole());
         // scoreToPar holds score relative to par, not the course par.
         int scoreToPar = score.getScoreToPar();
         holder.resultText.setText(Integer.toString(score.getScoreToPar()));
         holder.resultText.setTextSize(20);
         // Above par shows the number in white, exactly par replaces the number with "PAR", and
         // below par shows it in red, e.g. "-2".
         if (scoreToPar > 0) { 
        	 holder.resultText.setTextColor(Color.WHITE); 
        	 holder.resultText.setBackgroundResource(R.drawable.custom_shape_bogey_2);
        	 holder.resultText.setPadding(18, 0, 18, 0);
         }
         else if (scoreToPar == 0) {
        	 holder.resultText.setTextColor(Color.WHITE);
        	 holder.resultText.setText("PAR");
        	 holder.resultText.setBackgroundResource(R.drawable.custom_shape_bogey_2);
        	 holder.resultText.setPadding(18, 0, 18, 0);
         }
         else {
        	 holder.resultText.setTextColor(Color.RED); 
        	 holder.resultText.setBackgroundResource(R.drawable.custom_shape_bogey_2);
        	 holder.resultText.setPadding(18, 0, 18, 0);
         }
         view.setTag(holder);
         return view;
     }

     private ArrayList items;
     private MyLeaderBoardActivity activity;
     private LayoutInflater inflater;
}
