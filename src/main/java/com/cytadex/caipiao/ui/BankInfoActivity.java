/*
 * Collects bank card details through picker dialogs and text inputs. Each picker is a
 * ListPickerDialog fed a list of attribute maps. The bank, province and card type lists are fixed.
 * The city list is rebuilt from the chosen province, and the branch list from the bank and city
 * text. Submit starts BankInfoTask, which reads this activity's view fields directly.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.view.ListPickerDialog;
import com.cytadex.caipiao.view.MessageToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class BankInfoActivity extends Activity implements View.OnClickListener {
	public TextView bankText;
	public TextView provinceText;
	public TextView cityText;
	public TextView branchText;
	public TextView cardTypeText;
	/**
	 * Each index stays -1 until a choice exists. onClick treats any negative value as not chosen,
	 * and that blocks the dependent pickers and submission.
	 */
	public int bankIndex = -1;
	public int provinceIndex = -1;
	public int cityIndex = -1;
	public int branchIndex = -1;
	public int cardTypeIndex = -1;
	EditText cardNumberInput;
	EditText answerInput;
	Spinner questionSpinner;
	private List<Map<String, String>> provinces;
	private List<Map<String, String>> cities;
	private ListPickerDialog bankDialog;
	private ListPickerDialog provinceDialog;
	private ListPickerDialog cardTypeDialog;

	// The <item> rows of an xml resource, each as a Map of its attributes ("name", ...)
	static List<Map<String, String>> loadItems(Context context, int xmlId) {
		// Walks every parse event and keeps only START_TAG events named item, copying all their
		// attributes. Any failure is printed and swallowed, so the caller gets the rows read so
		// far, possibly none.
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		try {
			XmlResourceParser parser = context.getResources().getXml(xmlId);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
					Map<String, String> item = new HashMap<String, String>();
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						item.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					items.add(item);
				}
			}
			parser.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Wraps plain strings as one-entry maps under "name", the same shape loadItems returns, so
	 * string arrays and built labels can feed a ListPickerDialog.
	 */
	private static List<Map<String, String>> named(String... names) {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (String name : names) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("name", name);
			items.add(item);
		}
		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankinfo);
		// Registered so that BankInfoTask can finish every screen in this list at once after a
		// successful bind.
		AccountInformationActivity.activities.add(this);
		bankText = (TextView) findViewById(R.id.bank_text);
		provinceText = (TextView) findViewById(R.id.province_text);
		cityText = (TextView) findViewById(R.id.city_text);
		branchText = (TextView) findViewById(R.id.branch_text);
		cardTypeText = (TextView) findViewById(R.id.card_type_text);
		cardNumberInput = (EditText) findViewById(R.id.card_number_edit);
		answerInput = (EditText) findViewById(R.id.answer_edit);
		questionSpinner = (Spinner) findViewById(R.id.question_spinner);
		List<String> questions = new ArrayList<String>();
		for (Map<String, String> item : loadItems(this, R.xml.question)) {
			questions.add(item.get("name"));
		}
		questionSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, questions));
		provinces = loadItems(this, R.xml.province);
		cities = loadItems(this, R.xml.city);
		// Pickers are numbered 1 bank, 2 province, 3 city, 4 branch and 5 card type. Only the
		// three with fixed lists are built once here.
		bankDialog = new ListPickerDialog(this, loadItems(this, R.xml.bank), R.layout.bankinfo_dialog_items, 1, R.style.my_dialog);
		provinceDialog = new ListPickerDialog(this, provinces, R.layout.bankinfo_dialog_items, 2, R.style.my_dialog);
		cardTypeDialog = new ListPickerDialog(this, named(getResources().getStringArray(R.array.account_card_types)),
				R.layout.bankinfo_dialog_items, 5, R.style.my_dialog);
		bankText.setOnClickListener(this);
		provinceText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		branchText.setOnClickListener(this);
		cardTypeText.setOnClickListener(this);
		findViewById(R.id.bank_submit_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bank_text:
			bankDialog.show();
			break;
		case R.id.province_text:
			provinceDialog.show();
			break;
		case R.id.city_text:
			if (provinceIndex < 0) {
				MessageToast.makeText(this, "请先选择开户省份").show();
				break;
			}
			// Keeps cities whose "province" attribute equals the chosen province's "name",
			// building a fresh dialog on every click so a changed province takes effect. If no row
			// matches, the list is empty.
			List<Map<String, String>> provinceCities = new ArrayList<Map<String, String>>();
			for (Map<String, String> city : cities) {
				if (provinces.get(provinceIndex).get("name").equals(city.get("province"))) {
					provinceCities.add(city);
				}
			}
			new ListPickerDialog(this, provinceCities, R.layout.bankinfo_dialog_items, 3, R.style.my_dialog).show();
			break;
		case R.id.branch_text:
			if (bankIndex < 0 || cityIndex < 0) {
				MessageToast.makeText(this, "请先选择开户银行和城市").show();
				break;
			}
			// Branch choices are built, not loaded. The bank text and city text are joined and
			// given two fixed suffixes, so there are always exactly two entries.
			String place = bankText.getText().toString() + cityText.getText();
			new ListPickerDialog(this, named(place + "分行营业部", place + "支行"), R.layout.bankinfo_dialog_items, 4,
					R.style.my_dialog).show();
			break;
		case R.id.card_type_text:
			cardTypeDialog.show();
			break;
		case R.id.bank_submit_button:
			// All five indices must be non-negative, and the card number and answer must be
			// non-blank after trimming. Otherwise only a toast is shown.
			if (bankIndex < 0 || provinceIndex < 0 || cityIndex < 0 || branchIndex < 0 || cardTypeIndex < 0
					|| cardNumberInput.getText().toString().trim().length() == 0
					|| answerInput.getText().toString().trim().length() == 0) {
				MessageToast.makeText(this, "信息不能为空").show();
			} else {
				new BankInfoTask(this).execute();
			}
			break;
		}
	}
}
