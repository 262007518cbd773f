/*
 * Shows one station message taken from the static StationMessageActivity.sharedData. Its getPhone
 * value becomes the sender and its getAvatar value, indented by three spaces, becomes the content.
 * A MessageInfoTask is started only when the message is not verified, and a null message leaves
 * both views unfilled.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.Profile;

public class MessageInfoActivity extends Activity {

	String opt = "28";
	
	String sign,auth,info,deviceId,stamp;
	Profile message;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.station_message_info);
        super.onCreate(savedInstanceState);
        TextView recordSenderView = (TextView)findViewById(R.id.record_sender);
        TextView recordContentView = (TextView)findViewById(R.id.record_content);
        
        //用Profile封装相关字段。
        message = StationMessageActivity.sharedData;

        if(message != null){
        	recordSenderView.setText(message.getPhone());
        	recordContentView.setText("   "+message.getAvatar());
            if(!message.isVerified()){
            	new MessageInfoTask(this).execute();
            }
        }
    	
    }
}
