/*
 * Opens FollowNumberActivity with a TeamStats scheme in a bundle and checks its list. There is one
 * row per CRLF-separated line of the short name, each showing its numbers and the scheme's squad
 * size.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.TeamStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowNumberActivityTest {

	@Test
	public void listsOneRowPerTicketLineWithTheMultiple() {
		TeamStats scheme = new TeamStats();
		scheme.setShortName("01 02 03 04 05 06-07\r\n08 09 10 11 12 13-14");
		scheme.setSquadSize(3);
		Bundle bundle = new Bundle();
		bundle.putSerializable("schem", scheme);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowNumberActivity.class).putExtra("bundle", bundle);
		FollowNumberActivity a = Robolectric.buildActivity(FollowNumberActivity.class, intent).setup().get();
		ListView list = (ListView) a.findViewById(R.id.order_list);
		assertEquals(2, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(1, null, list);
		// The dash between the two parts is shown as a space, so "13-14" reads "13 14".
		assertEquals("08 09 10 11 12 13 14", ((TextView) row.findViewById(R.id.html_text)).getText().toString());
		// Every row shows the scheme's squad size of 3, not a value of its own.
		assertEquals("3", ((TextView) row.findViewById(R.id.html_count)).getText().toString());
	}
}
