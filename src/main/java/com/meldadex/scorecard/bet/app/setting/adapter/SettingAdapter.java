/*
 * Supplies rows to the settings list from two index-aligned lists of labels and descriptions; the
 * constructor fills each list with a single meters entry. getView inflates a row or reuses one and
 * fills its text. For row 0 it sets the checkbox from the activity's metersSetting and then
 * attaches a SettingCheckListener that writes later changes back.
 */
package com.meldadex.scorecard.bet.app.setting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.setting.MySettingActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class SettingAdapter extends BaseAdapter {

	private ArrayList labels = new ArrayList();
	private ArrayList descriptions = new ArrayList();
	private boolean initialized = false;
	private LayoutInflater inflater;
	MySettingActivity settingActivity;


	public SettingAdapter(Activity activity) {
		// The cast throws ClassCastException for any other activity, since check changes go into
		// MySettingActivity fields.
		settingActivity = (MySettingActivity) activity;
		inflater = LayoutInflater.from(activity);
		String[] label = new String[] { settingActivity.getString(R.string.setting_meters)};
		String[] description = new String[] { settingActivity.getString(R.string.setting_meters_desc)};


		labels.addAll(Arrays.asList(label));
		descriptions.addAll(Arrays.asList(description));

	}

	@Override
	public final int getCount() {
		return labels.size();
	}

	@Override
	public final Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup container) {

		String label = (String) labels.get(position);
		String description = (String) descriptions.get(position);

		ViewHolder holder;
		if (convertView != null) {
			// A reused row already carries the ViewHolder tag set when it was inflated.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.listview_item_setting, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.textItem);
			holder.description = (TextView) convertView
					.findViewById(R.id.textItemDesc);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBoxSetting);
			convertView.setTag(holder);
		}
		holder.title.setText(label);
		holder.description.setText(description);
		// The listener is cleared before setChecked so that restoring a reused row does not fire
		// the old listener and overwrite metersSetting.
		holder.checkBox.setOnCheckedChangeListener(null);

		switch (position) {
		case 0:
			
			// Only the exact string "yes" checks the box; any other value leaves it unchecked.
			if ("yes".equals(settingActivity.metersSetting)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			
			holder.checkBox.setOnCheckedChangeListener(new SettingCheckListener(this));

			break;
		}

		convertView.setTag(holder);
		return convertView;
	}

	

}
