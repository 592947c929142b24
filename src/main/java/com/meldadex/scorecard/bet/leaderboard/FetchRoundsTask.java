/*
 * Runs one HTTP GET off the UI thread and applies the JSON reply to the leaderboard activity's
 * fields. The activity's requestType is read in onPreExecute and in onPostExecute, and it picks
 * the mode. With 0 it offers same-day rounds in a picker dialog, with 1 it selects the first
 * same-day round after a create request, and with 2 it loads, ranks and shows player scores. A
 * progress dialog is shown before the fetch and closed when the reply arrives. The reply is parsed
 * according to requestType as it stands when the task finishes.
 */
package com.meldadex.scorecard.bet.leaderboard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MotionEvent;

import com.meldadex.scorecard.bet.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FetchRoundsTask
extends AsyncTask
{
	public FetchRoundsTask(MyLeaderBoardActivity activity, Context context)
	{
		super();
		this.activity = activity;
		// The dialog is built from the passed context, not from the activity field, and is shown
		// by onPreExecute.
		progressDialog = new ProgressDialog(context);
	}

	/**
	 * Reads the whole response of the first URL byte by byte into a growing buffer and decodes it
	 * with the platform default charset. Any failure is logged and yields an empty string, so an
	 * error and an empty body look the same to onPostExecute.
	 */
	private static String fetchUrl(String urls[])
	{
		String data = "";
		try
		{
			URL url = new URL(urls[0]);
			InputStream is = url.openConnection().getInputStream();
			BufferedInputStream in = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(500);
			int current = 0;
			do
			{
                    current = in.read();
                    if(current == -1)
                         break;
                    baf.append((byte)current);
			} while(true);
			in.close();
			data = new String(baf.toByteArray());
			Log.d("ASYNC_TASK_D", data);
			return data;
         } catch (Exception e)
         {
        	 Log.e("ASYNC_TASK_E", "doInBackground: " + e.getMessage());
         }
		return data;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // The cast needs execute to receive a String array, as CreateRoundListener passes; its
        // first element is the URL.
        return fetchUrl((String[])aobj);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        String s = (String)obj;
        // Runs on the UI thread; the dialog is closed before any branch, so it also goes away when
        // parsing fails.
        if(progressDialog.isShowing())
            progressDialog.dismiss();
        if(activity.requestType == 0)
        {
        	// An empty reply, as from a failed fetch, skips parsing, clears the selected round and
        	// shows the no-rounds text.
        	if (s.length() > 0) 
        		{
        			activity.roundNames.clear();
        			try 
        			{
        				JSONObject jObject = new JSONObject(s);
        				JSONArray jArray = jObject.getJSONArray("data");
        				// Only entries whose first ten date characters equal those of the
        				// activity's date are listed; both strings need at least ten characters,
        				// or substring throws.
        				for(int i=0; i < jArray.length(); i++)
        					{
        						String name = jArray.getJSONObject(i).getString("name");
        						String date = jArray.getJSONObject(i).getString("date");
        						// The course and player values are discarded, but reading them
        						// means an entry lacking either key raises JSONException and ends
        						// the loop.
        						jArray.getJSONObject(i).getString("course");
        						jArray.getJSONObject(i).getString("player");
        						if(activity.date.substring(0, 10).equals(date.substring(0, 10))) 
        							{
        								activity.roundNames.add(name);
        								Log.d("ASYNC_TASK_D", name);
        							}
        					}
        			} catch (JSONException e) 
        			{
        				Log.e("ASYNC_TASK_E", "onPostExecute:JSONExcetion: " + e.getMessage());
        				// Entries added before the error stay in roundNames.
        				return;
        			}
        			if (activity.roundNames.size() == 0)
        				activity.selectedRoundView.setText("No current rounds !");
        			else
        				{
        					// The picker lists matched names in reply order, and RoundPickListener
        					// maps the tapped index back into this same array.
        					CharSequence[] items = (CharSequence[]) activity.roundNames.toArray(new CharSequence[activity.roundNames.size()]);
        					AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        					builder.setIcon(R.drawable.ic_menu_allfriends);
        					builder.setTitle(activity.getString(R.string.menu_current_rounds));
        					builder.setItems(items, new RoundPickListener(this, items));
        					builder.create().show();
        				}
        		} 
           else
        	   {
        		   activity.round = "";     
        		   activity.selectedRoundView.setText("No current rounds !");
        	   }
        }
        else 
        	if(activity.requestType == 1)
           {
            	// An empty reply reaches the JSONObject constructor here and fails to parse, so
            	// the handler logs it and returns with roundNames left cleared.
            	activity.roundNames.clear();
        		try 
        		{
        			JSONObject jObject = new JSONObject(s);
        			JSONArray jArray = jObject.getJSONArray("data");
        			for(int i=0; i < jArray.length(); i++)
        				{
        					String name = jArray.getJSONObject(i).getString("name");
        					String date = jArray.getJSONObject(i).getString("date");
        					jArray.getJSONObject(i).getString("course");
        					jArray.getJSONObject(i).getString("player");
        					if(activity.date.substring(0, 10).equals(date.substring(0, 10))) 
        						{
        							// round is overwritten on each match and then set below to the
        							// first match, so the selection is the earliest same-day round
        							// in the reply.
        							activity.round = name;
        							activity.roundNames.add(activity.round);
        							Log.d("ASYNC_TASK_D", activity.round);
        						}
        				}
        		} catch (JSONException e) 
        		{
        			Log.e("ASYNC_TASK_E", "onPostExecute:JSONExcetion: " + e.getMessage());
        			return;
        		}
               CharSequence[] items = (CharSequence[]) activity.roundNames.toArray(new CharSequence[activity.roundNames.size()]);   
               // The first same-day round is selected. If none matched, there are no current rounds.
               if (items.length == 0)
               {
            	   activity.selectedRoundView.setText("No current rounds !");
            	   return;
               }
               activity.round = items[0].toString();
               activity.selectedRoundView.setText(activity.round);
               // The choice is saved under the key "round"; commit writes synchronously before
               // returning.
               SharedPreferences.Editor editor = activity.preferences.edit();
               editor.putString("round", activity.round);
               editor.commit();
               // A synthetic down-then-up touch pair is fed to the round view so its own touch
               // handling runs as if the user tapped it.
               activity.selectedRoundView.onTouchEvent(MotionEvent.obtain(1L, 1L, MotionEvent.ACTION_DOWN, 1.0F, 1.0F, 0));
               activity.selectedRoundView.onTouchEvent(MotionEvent.obtain(1L, 1L, MotionEvent.ACTION_UP, 1.0F, 1.0F, 0));
        } 
        else if (activity.requestType == 2) 
	        {
	        	// The list is cleared first, so after a JSON error it holds only the players
	        	// parsed before the failure.
	        	activity.players.clear();
	        	try 
	        	{
	        		JSONObject jObject = new JSONObject(s);
	    			JSONArray jArray = jObject.getJSONArray("data");
	    			for(int i=0; i < jArray.length(); i++)
	    				{
	    					String round = jArray.getJSONObject(i).getString("round");
	    					String player = jArray.getJSONObject(i).getString("player");
	    					String score = jArray.getJSONObject(i).getString("score");
	    					String par = jArray.getJSONObject(i).getString("par");
	    					String latitude = jArray.getJSONObject(i).getString("latitude");
	    					String longtitude = jArray.getJSONObject(i).getString("longtitude");
	    					String hole = jArray.getJSONObject(i).getString("hole");
	    					Log.d("ASYNC_TASK_D", round + player + score + par + latitude + longtitude + hole);
	    				
	    					// Each entry needs all seven keys, and score and par must also be
	    					// integer strings for PlayerScore.
	    					PlayerScore one = new PlayerScore(activity, player, score, par, hole, latitude, longtitude);
	    					activity.players.add(one);  					
	    				}
	        	} catch (JSONException e) 
	        	{
	    			Log.e("ASYNC_TASK_E", "onPostExecute:JSONExcetion: " + e.getMessage());
	    			return;
	    		}
	        	// Sorts ascending by score to par; Collections.sort is stable, so tied players
	        	// keep reply order.
	        	Collections.sort(activity.players);
	        	// tied players share the position of the first one; only the first shows it
	        	for (int i = 0; i < activity.players.size(); i++) 
	        	{
	        		// E.g. sorted values -3, -1, -1, 2 get positions "1", "2", " ", "4": a
	        		// non-tied row takes its index plus one, so it skips the shared place.
	        		if (i == 0)
	        			{
	        				((PlayerScore) activity.players.get(0)).setPosition("1");
	        			}
	        		else
	        			if(((PlayerScore) activity.players.get(i-1)).getScoreToPar() == ((PlayerScore) activity.players.get(i)).getScoreToPar())
	        				((PlayerScore) activity.players.get(i)).setPosition(" ");
	        			else
	        				((PlayerScore) activity.players.get(i)).setPosition(Integer.toString(i+1));
				}
	        	// Tells the list adapter that the players list changed, so rows redraw with the
	        	// new positions.
	        	activity.adapter.notifyDataSetChanged();
	         }
    }

    @Override
    protected final void onPreExecute()
    {
        String s = "";
        // Each requestType has its own progress message; any other value leaves the message empty.
        if(activity.requestType == 0)
            s = activity.activity.getString(R.string.leaderboard_find_rounds);
        else
          if(activity.requestType == 1)
               s = activity.activity.getString(R.string.leaderboard_create_round);
          else
            if(activity.requestType == 2)
               s = activity.activity.getString(R.string.leaderboard_retrieve);
        progressDialog.setMessage(s);
        progressDialog.show();
    }

    final MyLeaderBoardActivity activity;
    private ProgressDialog progressDialog;
 }
