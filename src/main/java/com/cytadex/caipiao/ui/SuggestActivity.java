/*
 * Feedback form with four text fields and a submit button. SuggestHandler is created in onCreate
 * before any submit is possible, and every tap on the button starts a new SuggestSubmitTask that
 * is given this activity.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cytadex.caipiao.R;

public class SuggestActivity extends Activity implements View.OnClickListener{
	
	EditText firstEdit, secondEdit, thirdEdit, fourthEdit;
	private Button submitButton;
	String requestTime, deviceId, suggestParams, signature, requestHeader;
	String defaultCode = "48";
	SuggestHandler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_suggest);
		handler = new SuggestHandler(this);
		
		initViews();
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews()
	{
		firstEdit = (EditText)findViewById(R.id.suggest_first_edit);
		secondEdit = (EditText)findViewById(R.id.suggest_second_edit);
		thirdEdit = (EditText)findViewById(R.id.suggest_third_edit);
		fourthEdit = (EditText)findViewById(R.id.suggest_fourth_edit);
		submitButton = (Button)findViewById(R.id.suggest_submit_button);
		submitButton.setOnClickListener(this);
		
	}
	

	@Override
	public void onClick(View v) {

		// Each tap creates a new task, since an AsyncTask runs only once. A tap while an earlier
		// submit is still running starts another one.
		SuggestSubmitTask loadTask = new SuggestSubmitTask(this);
		loadTask.execute();
		
	}
}
