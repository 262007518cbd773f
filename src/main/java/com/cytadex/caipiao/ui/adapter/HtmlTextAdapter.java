/*
 * Shows each string of an array as a row. It splits the string at "-" and renders the parts as
 * HTML in two font colours, with the same value in every row's count view.
 */
package com.cytadex.caipiao.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytadex.caipiao.R;

/**
 * 按“-”拆分文本，两段分别着色显示
 */

public class HtmlTextAdapter extends BaseAdapter {

	private Context context;
	//显示内容
	private String[] texts;
	//显示数量
	private int value;

	/**
	 * texts is kept by reference, not copied.
	 */
	public HtmlTextAdapter(Context context, String[] texts, int value) {
		this.context = context;
		this.texts = texts;
		this.value = value;
	}

	@Override
	public int getCount() {
		return texts.length;
	}

	@Override
	public Object getItem(int position) {
		return texts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HtmlViewHolder holder = null;
		if (convertView == null) {
			holder = new HtmlViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.sc_detail_html_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.html_text);
			holder.countView = (TextView) convertView.findViewById(R.id.html_count);
			convertView.setTag(holder);
		} else {
			holder = (HtmlViewHolder) convertView.getTag();
		}


		// For example "12-5" splits into two parts, each wrapped in its own font colour, and the
		// second is led by a space. Text with no dash shows whole in the first colour; with two or
		// more dashes only the part before the first dash shows.
		String[] results = texts[position].split("-");
		Spanned text = null;
		if (results.length == 2) {
			text = Html.fromHtml("<font color='#BE0205'>" + results[0] + "</FONT>" + "<font color='#4060ff'> " + results[1] + "</FONT>");
		} else {
			text = Html.fromHtml("<font color='#BE0205'>" + results[0] + "</FONT>");
		}

		holder.textView.setText(text);
		holder.countView.setText(value+"");

		return convertView;
	}

}
