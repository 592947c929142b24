/*
 * Holds one row's views so getView avoids repeated lookups.
 */
package com.meldadex.scorecard.bet.app.setting.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class ViewHolder {
	TextView description;
	TextView title;
	CheckBox checkBox;

}
