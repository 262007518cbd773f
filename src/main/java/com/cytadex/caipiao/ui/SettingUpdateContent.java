/*
 * Shows the update history stored in the app's assets. onCreate reveals the text-viewer TextView,
 * and showUpdateRecord fills it with about/update_record.txt as returned by readAssetFile.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cytadex.caipiao.R;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class SettingUpdateContent extends Activity {
	
	TextView contentView;
	
	/** 版本更新记录 */
	private void showUpdateRecord()
	{
		String content = readAssetFile("about/update_record.txt");
		contentView.setText(content);
	}
	/**
	 * 读取Assets文件夹文件内容
	 * @param fileName
	 * @return
	 */
	public String readAssetFile(String fileName)
	{
		// Returns empty text when the asset can't be opened or read. The exception message is only
		// logged, so callers get no error signal.
		String r = "";
		try
		{
			InputStream stream = getResources().getAssets().open(fileName); 
			 // 获取文件的字节数 
			int lenght = stream.available(); 
			
			// 创建byte数组 
			byte[]  buffer = new byte[lenght]; 
			// 将文件中的数据读到byte数组中 
			stream.read(buffer); 
			
			// The bytes are decoded as UTF-8, so the asset must be stored in that encoding.
			r = EncodingUtils.getString(buffer, "UTF-8");  
			stream.close(); 
		}
		catch(Exception e)
		{
			Log.i("", e.getMessage()+"");
		}
		
		return r;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_viewer);
		
		contentView = (TextView)findViewById(R.id.text_viewe_content);
		contentView.setVisibility(View.VISIBLE);
		
		showUpdateRecord();
	}

}
