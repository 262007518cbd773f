/*
 * Maps the checked radio of SelectJclqDialog onto its mode field: multiple_mode_radio sets 1 and
 * single_mode_radio sets 0.
 */
package com.cytadex.caipiao.view;

import android.widget.RadioGroup;

import com.cytadex.caipiao.R;

/**
 * Records the mode as soon as a radio button is checked. Any other id leaves the mode unchanged.
 */
class JclqModeRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener {

	final SelectJclqDialog dialog;

	JclqModeRadioListener(SelectJclqDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// The value is written straight to the dialog field; nothing else is notified here.
		switch (checkedId) {
		case R.id.multiple_mode_radio:
			dialog.mode = 1;
			break;

		case R.id.single_mode_radio:
			dialog.mode = 0;
			break;

		}
	}

}
