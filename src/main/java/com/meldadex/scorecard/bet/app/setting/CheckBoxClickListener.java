package com.meldadex.scorecard.bet.app.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.meldadex.scorecard.bet.R;

/**
 * A row click logs an event and toggles the checkbox. The adapter's check listener keeps
 * metersSetting in step with the checkbox.
 */
final class CheckBoxClickListener implements AdapterView.OnItemClickListener {
	final MySettingActivity activity;

	CheckBoxClickListener(MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// tracker is set only between onStart and onStop with tracking enabled, so no event is
		// sent otherwise.
		if (activity.tracker != null) {
			activity.tracker.sendEvent(activity.screenName, "checkBoxClick",
					"Setting-checked", Long.valueOf(1));
		}
		CheckBox cb = (CheckBox) view.findViewById(R.id.checkBoxSetting);
		if (cb.isChecked()) {

			cb.setChecked(false);

		} else {
			cb.setChecked(true);

		}
	}
}
