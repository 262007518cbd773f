/*
 * Dialog showing a list of named options. The constructor only stores the caller's context, items
 * and mode. onCreate fills the list through the ui.adapter OptionAdapter, not the same-named class
 * in this package. Passing -1 leaves no row marked, and clicks go to ListPickerItemListener, which
 * writes the choice back to the calling activity according to mode.
 */
package com.cytadex.caipiao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.cytadex.caipiao.ui.adapter.OptionAdapter;

import java.util.List;

public class ListPickerDialog extends Dialog {
  Context context;
  OptionAdapter adapter;
  private int layoutId;
  List items;
  private ListView listView;
  int mode;

  public ListPickerDialog(Context context, List items, int layoutId, int mode, int theme) {
    super(context, theme);
    this.setup(context, items, layoutId, mode);
  }

  private void setup(Context context, List items, int layoutId, int mode) {
    this.context = context;
    this.items = items;
    this.layoutId = layoutId;
    this.mode = mode;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(2130903164);
    this.listView = (ListView)this.findViewById(2131362926);
    this.adapter = new OptionAdapter(this.context, this.items, -1);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new ListPickerItemListener(this));
  }
}
