/*
 * Feeds six fixed entries, each a title with a description, to a list view, reading all twelve
 * strings from resources once in the constructor. Rows are reused through an AboutItemHolder
 * stored as each row's tag, so a row is inflated once and afterwards only its two texts are
 * rewritten.
 */
package com.meldadex.scorecard.bet.app.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.about.MyAboutActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class AboutAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    /**
     * titles and descriptions are parallel lists: the entry at index i of one pairs with the entry
     * at index i of the other, so both must keep the same length and order.
     */
    private ArrayList titles = new ArrayList();
    private ArrayList descriptions = new ArrayList();
    private MyAboutActivity activity;

    public AboutAdapter(Context context)
    {
        // The cast requires the context to be a MyAboutActivity; any other context throws
        // ClassCastException here.
        activity = (MyAboutActivity)context;
        inflater = LayoutInflater.from(context);

        // Both arrays must list their entries in the same order, because getView pairs them by
        // position.
        String titlesStrings[] = { activity.getString(R.string.help_about),
                activity.getString(R.string.help_about_google_license),
                activity.getString(R.string.help),
                activity.getString(R.string.help_more_app),
                activity.getString(R.string.help_recommand),
                activity.getString(R.string.about_suggest) };

        String descriptionStrings[] = { activity.getString(R.string.help_about_desc),
                activity.getString(R.string.help_about_google_license_desc),
                activity.getString(R.string.help_desc),
                activity.getString(R.string.help_more_app_desc),
                activity.getString(R.string.help_recommand_desc),
                activity.getString(R.string.about_suggest_desc) };

        titles.addAll( Arrays.asList(titlesStrings) );
        descriptions.addAll( Arrays.asList(descriptionStrings) );
    }

    @Override
    public final int getCount()
    {
        // The count comes from titles alone; getView reads descriptions at the same positions, so
        // it must hold at least as many entries.
        return titles.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return titles.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position serves as the id, since neither list changes after the constructor.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        String title = (String)titles.get(position);
        String description = (String)descriptions.get(position);

        AboutItemHolder holder;
        if (convertView == null)
        {
            // A new row is inflated only when the list has no recycled view to pass in.
            convertView = inflater.inflate(R.layout.v2_listview_item_about, null);
            holder = new AboutItemHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.textItem);
            holder.descriptionView = (TextView)convertView.findViewById(R.id.textItemDesc);
        }
        else
        {
            // A recycled view was built by an earlier call of this method, so its tag already
            // holds the holder created then.
            holder = (AboutItemHolder)convertView.getTag();
        }
        
        holder.titleView.setText(title);
        holder.descriptionView.setText(description);

        // The tag is set on every call, not only after inflating, so the holder stays attached for
        // the else branch to read next time.
        convertView.setTag(holder);
        return convertView;
    }

}
