/*
 * Caches a group header's title and child-count text views for reuse.
 */
package com.cytadex.caipiao.ui.adapter;

import android.widget.TextView;

class GroupHolder {
      TextView groupTitleView; // 标题
      TextView countView; // 项目数量
}
