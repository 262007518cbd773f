/*
 * A dialog with one check box per score label; the boxes are created once in the constructor and
 * relabelled on every show. show reads the current picks for a group and child from
 * MatchExpandableAdapter.pickedNumbers and pairs each label with its odds. Confirm joins the
 * checked positions and passes them to the owning activity.
 */
package com.cytadex.caipiao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.MatchRecord;
import com.cytadex.caipiao.ui.Select_jczqActivity;
import com.cytadex.caipiao.ui.adapter.MatchExpandableAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// Score picker of one match (play type 7202): the 31 scores with their odds; confirm writes the
// 1-based indexes ("1,14") back through Select_jczqActivity.updateItem
public class OddsSelectView extends Dialog implements View.OnClickListener {
	public String[] labels = new String[]{"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他", "0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他"};
	private Context context;
	private MatchRecord match;
	private int group, child;
	private CheckBox[] boxes = new CheckBox[labels.length];

	public OddsSelectView(Context context, MatchRecord match, String home, String away, int layoutRes) {
		super(context);
		this.context = context;
		this.match = match;
		setContentView(layoutRes);
		LinearLayout options = (LinearLayout) findViewById(R.id.score_options);
		for (int i = 0; i < labels.length; i++) {
			boxes[i] = new CheckBox(context);
			options.addView(boxes[i]);
		}
		((Button) findViewById(R.id.score_confirm)).setOnClickListener(this);
		((Button) findViewById(R.id.score_cancel)).setOnClickListener(this);
	}

	public void show(int group, int child, MatchRecord match) {
		this.group = group;
		this.child = child;
		this.match = match;
		((TextView) findViewById(R.id.score_title)).setText(match.getHomeTeamShort() + " VS " + match.getAwayTeamShort());
		// Odds are matched by position, so the i-th odds value belongs to the i-th label. Labels
		// beyond the odds count are shown without odds.
		String[] odds = match.getScoreOdds() == null ? new String[0] : match.getScoreOdds().split(",");
		List picked = Arrays.asList(new String[0]);
		// pickedNumbers maps a group to a HashMap from child to a comma list. With no entry,
		// nothing is checked.
		HashMap children = (HashMap) MatchExpandableAdapter.pickedNumbers.get(group);
		if (children != null && children.get(child) != null) {
			picked = Arrays.asList(((String) children.get(child)).split(","));
		}
		for (int i = 0; i < labels.length; i++) {
			boxes[i].setText(labels[i] + (i < odds.length ? " " + odds[i] : ""));
			// Picks are 1-based, so box i is checked when i + 1 is listed.
			boxes[i].setChecked(picked.contains((i + 1) + ""));
		}
		show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.score_confirm) {
			// context must be a Select_jczqActivity, because confirm casts it. When nothing is
			// checked, the fixed label text is sent instead.
			String value = "";
			for (int i = 0; i < labels.length; i++) {
				if (boxes[i].isChecked()) {
					// Example: with boxes 2 and 30 checked this builds ",3,31", and substring(1)
					// drops the leading comma to give "3,31".
					value += "," + (i + 1);
				}
			}
			((Select_jczqActivity) context).updateItem(group, child, value.length() > 0 ? value.substring(1) : "展开比分投注");
		}
		dismiss();
	}
}
