/*
 * Stores a meters checkbox change in the activity's metersSetting as "yes" or "no", and
 * MySettingActivity.onPause then saves it to preferences.
 */
package com.meldadex.scorecard.bet.app.setting.adapter;

import android.widget.CompoundButton;

final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {

	final SettingAdapter adapter;

	SettingCheckListener(SettingAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.settingActivity.metersSetting = "yes";
		} else {
			adapter.settingActivity.metersSetting = "no";
		}
	}
}
