/*
 * Handles a choice in Select_QlcActivity's count popup: it closes the popup and passes the
 * position on, capped at 8.
 */
package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.view.MessageToast;

class QlcItemClickListener implements AdapterView.OnItemClickListener {
	final Select_QlcActivity activity;

	QlcItemClickListener(Select_QlcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.numberPopup.dismiss();
		// Position 10 shows the limit toast and still selects with 8. numberPopup must be non-null
		// when this runs, because it is dismissed unconditionally above.
		if (position > 8) {
			MessageToast.makeText(activity, "投注金额不能超过20000元").show();
		}
		activity.selectCount(Math.min(position, 8));
	}
}
