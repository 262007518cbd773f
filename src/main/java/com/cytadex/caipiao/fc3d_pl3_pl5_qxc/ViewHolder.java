/*
 * Holds a single TextView reference, visible only within this package.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

import android.widget.TextView;

class ViewHolder{
    TextView textView;
}
