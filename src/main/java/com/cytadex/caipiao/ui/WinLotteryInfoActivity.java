/*
 * Prize-announcement list for one lottery id passed in the Intent. onCreate reads lotteryId;
 * loadParams then builds the signed request, shows a progress dialog and starts
 * WinLotteryLoadTask. initViews and bindListeners set up MyListView with LotteryRecordAdapter over
 * resultList. fetchWinData downloads a JSON array and parses it into Announcement objects in
 * fetchedList, and mergeWinData copies their fields into resultList by position.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.api.ParamEncoder;
import com.cytadex.caipiao.api.RequestBuilder;
import com.cytadex.caipiao.model.Announcement;
import com.cytadex.caipiao.model.PrizeItem;
import com.cytadex.caipiao.ui.adapter.LotteryRecordAdapter;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.DialogUtils;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MyListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中奖公告
 */
public class WinLotteryInfoActivity extends Activity implements AbsListView.OnScrollListener
{
	/**
	 * Set to this in loadParams and used in initViews to build the adapter, so loadParams must run
	 * first.
	 */
	Context context;
	
	MyListView listView;
	LotteryRecordAdapter adapter;
	WinLotteryInfoHandler handler;
	WinLotteryLoadTask loadTask;
	
	String  typeCode, auth, queryParams, lotteryId;
	
	/***************************自定义参数**************************/
	
	private String stamp, deviceId, sign;
	private URL dataUrl;
	/** 等待进度条 */
	private ProgressDialog progressDialog = null;
	/** 列表数据 */
	List<Announcement> resultList = new ArrayList<>();
	/** 获取的网络数据 */
	private List fetchedList = new ArrayList<>();
	List tempList = new ArrayList<>();
	private TextView tipView;
	/** 中奖详情 */
	private List detailList = new ArrayList<>();
	/** 页码  */
	private int pageNumber = 1;
	/** 每次展示量*/
	private int pageSize = 10;
	/** 返回的json数据 */
	private String responseText = "";
	/** 基础URL网址  */
	private String baseUrl = "http://m.lottery.example/ashx/Agent.ashx?action=3&path=";
	int loadState = 0;
	int itemCount;

	/** 彩种名 */
	private String lotteryTitle(String lotteryId)
	{
		// Maps a lottery id to its display name by comparing it against string literals. An id
		// that isn't listed, or a null id, returns cnName's initial value.
		String cnName = "";
		if("6".equals(lotteryId))
		{
			cnName = "";
		}
		else if("63".equals(lotteryId))
		{
			cnName = "";
		}
		else if("62".equals(lotteryId))
		{
			cnName = "";
		}
		else if("64".equals(lotteryId))
		{
			cnName = "";
		}
		else if("3".equals(lotteryId))
		{
			cnName = "";
		}
		else if("39".equals(lotteryId))
		{
			cnName = "";
		}
		else if("13".equals(lotteryId))
		{
			cnName = "";
		}
		else if("74".equals(lotteryId))
		{
			cnName = "";
		}
		else if("9".equals(lotteryId))
		{
			cnName = "";
		}
		else if("75".equals(lotteryId))
		{
			cnName = "";
		}
		else if("87".equals(lotteryId))
		{
			cnName = "";
		}
		else if("62".equals(lotteryId))
		{
			cnName = "";
		}
		else if("82".equals(lotteryId))
		{
			cnName = "";
		}
		else if("28".equals(lotteryId))
		{
			cnName = "";
		}
		else if("69".equals(lotteryId))
		{
			cnName = "";
		}
		else if("68".equals(lotteryId))
		{
			cnName = "";
		}
		
		return cnName;
	}

	/** 参数 */
	private void loadParams()
	{
		context = this;
		typeCode = "25";
		deviceId = RequestBuilder.getDeviceId(context);
		stamp = RequestBuilder.createStamp();
		// Without a logged-in user, the name and serial keep their initial values and the request
		// is signed with those.
		String password = "", userId = "";
		if(OpUtil.currentUser != null)
		{
			userId = OpUtil.currentUser.getName();
			password = OpUtil.currentUser.getSerial();
		}
		// Uses lotteryId and the current pageNumber and pageSize, so lotteryId must already have
		// been read from the Intent.
		queryParams = RequestBuilder.buildQueryParams(-1, lotteryId, pageNumber, pageSize, 1, 0, 10, "", "");
		// The sign covers the stamp, the device id, the encoded password, the query params and the
		// user id. auth then packs the sign together with the stamp, device id and user id.
		sign = RequestBuilder.sign(stamp, deviceId, 
				ParamEncoder.encode(password + ""), queryParams, userId);
		auth = RequestBuilder.buildAuth(sign, stamp, deviceId, userId);
		// The dialog stays open until dismissProgress closes it.
		progressDialog = DialogUtils.showProgressDialog(context, null, "", false, true);
		
		loadTask = new WinLotteryLoadTask(this);
		loadTask.execute();
		
		handler = new WinLotteryInfoHandler(this);
	}
	
	/** 初始化视图 */
	private void initViews()
	{
		listView = (MyListView)findViewById(R.id.my_lottery_listview);
		listView.setScrollListener(this);
		
		tipView = (TextView)findViewById(R.id.my_lottery_tip_textview);
		String lotteryName = lotteryTitle(lotteryId);
		tipView.setText(lotteryName);
		adapter = new LotteryRecordAdapter(context, resultList);
	}
	
	/** 绑定监听器 */
	private void bindListeners()
	{
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new WinLotteryItemClickListener(this));
		listView.setonRefreshListener(new WinLotteryRefreshListener(this));
	}
	
	/** 获取中奖数据 */
	final void fetchWinData()
	{
		// Only the ids listed below get a URL; any other id returns at once and leaves fetchedList
		// unchanged. The HTTP read blocks, so this must run off the main thread.
		try
		{
			if(lotteryId.equals("5"))
			{
				dataUrl = new URL(baseUrl + "");
			}
			else if(lotteryId.equals("39"))
			{
				dataUrl = new URL(baseUrl + "");
			}
			else if(lotteryId.equals("6"))
			{
				dataUrl = new URL(baseUrl + "");
			}
			else if(lotteryId.equals("63"))
			{
				dataUrl = new URL(baseUrl + "");
			}
			else if(lotteryId.equals("64"))
			{
				dataUrl = new URL(baseUrl + "");
			}
			else if(lotteryId.equals("75"))
			{
				dataUrl = new URL(baseUrl + "");
			}
			else if(lotteryId.equals("74"))
			{
				dataUrl = new URL(baseUrl + "");
			}
			else if(lotteryId.equals("3"))
			{
				dataUrl = new URL(baseUrl + "");
			}
			else if(lotteryId.equals("13"))
			{
				dataUrl = new URL(baseUrl + "");
			}
			else
			{
				return;
			}
			
			// The whole response body is read line by line into one string. Line breaks are
			// dropped, which JSON parsing does not need.
			HttpURLConnection conn = (HttpURLConnection) dataUrl.openConnection();
			InputStream ins = conn.getInputStream();
			// 读出的数据是utf-8编码的，需要执行转码才行
			InputStreamReader isr = new InputStreamReader(ins, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			StringBuilder sb = new StringBuilder();
			String line;
			while((line = br.readLine()) != null)
			{
				sb.append(line);
			}
			responseText = sb.toString();
			JSONArray array = new JSONArray(responseText);
			// An empty array is only logged, so fetchedList keeps its previous contents.
			if(array.length() == 0)
			{
				Log.d("winLotteryData", "");
			}
			else
			{
				// A new list replaces the old one, so results from earlier fetches don't pile up.
				fetchedList = null;
				fetchedList = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) 
				{
					JSONObject object = array.getJSONObject(i);
					if(object != null)
					{
						Announcement bt = new Announcement();
						bt.setCode(lotteryId);
						// Field mapping: kjdate goes to status, djdate to remark, gcmoney to
						// startTime and xiaoliang to endTime. optString gives an empty string for
						// a missing key.
						bt.setStatus(object.optString("kjdate"));
						bt.setRemark(object.optString("djdate"));
						bt.setStartTime(object.optString("gcmoney"));
						bt.setEndTime(object.optString("xiaoliang"));
						/** 中奖详情 */
						String kjDetailStr = object.optString("kjdetail");
						// Each announcement gets its own detail list, so prize items are never
						// shared between rows.
						detailList = null;
						detailList = new ArrayList<>();
						// kjdetail holds groups separated by |, each written as key_count_label.
						// For example, a_3_b|c_10_d gives two PrizeItems with counts 3 and 10.
						if(kjDetailStr.contains( "|"))
						{
							// 多组数据
							String[] detailArray = kjDetailStr.split("\\|");
							for (int j = 0; j < detailArray.length; j++) 
							{
								String kjDetailString = detailArray[j];
								// Groups of four characters or fewer are skipped with a log.
								// Longer groups must split into at least three _ parts with a
								// numeric middle part.
								if(kjDetailString != null && kjDetailString.length() > 4)
								{
									String[] itemArray = kjDetailString.split("\\_");
									PrizeItem item = new PrizeItem();
									item.setKey(itemArray[0]);
									item.setCount(Integer.parseInt(itemArray[1]));
									item.setLabel(itemArray[2]);
									detailList.add(item);
								}
								else
								{
									Log.d("---winLottery---", "获取期次详情出错");
								}
							}
						}
						else
						{
							// A kjdetail with no | is treated as one group and parsed the same
							// way.
							Log.d("---kjDetail---", kjDetailStr);
							if(kjDetailStr != null && kjDetailStr.length() > 4)
							{
								String[] itemArray = kjDetailStr.split("\\_");
								PrizeItem item = new PrizeItem();
								item.setKey(itemArray[0]);
								item.setCount(Integer.parseInt(itemArray[1]));
								item.setLabel(itemArray[2]);
								detailList.add(item);
							}
							else
							{
								Log.d("---winLottery---", "获取期次详情出错");
							}
						}
						bt.setItems(detailList);
						fetchedList.add(bt);
					}
				}
			}
			Log.d("---listWinLottery01---", fetchedList.size() + "");
		}
		catch(MalformedURLException e)
		{
			// Each caught failure is only printed, and the method returns normally with whatever
			// fetchedList then holds.
			e.printStackTrace();
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/** 合并数据 */
	final void mergeWinData()
	{
		// Entries are paired by index. With 3 rows and 2 fetched items, rows 0 and 1 take status
		// as region, plus endTime, startTime and items, and row 2 is left unchanged. Remark is not
		// copied.
		for(int i=0; i<resultList.size(); i++)
		{
			if(fetchedList != null && fetchedList.size() > i)
			{
				resultList.get(i).setRegion(((Announcement) fetchedList.get(i)).getStatus());
				resultList.get(i).setEndTime(((Announcement) fetchedList.get(i)).getEndTime());
				resultList.get(i).setStartTime(((Announcement) fetchedList.get(i)).getStartTime());
				resultList.get(i).setItems(((Announcement) fetchedList.get(i)).getItems());
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_lottery);
		
		App.activities.add(this);
		
		// lotteryId must be read before loadParams, which puts it into the query params, and
		// before initViews, which titles the screen with it.
		lotteryId = getIntent().getStringExtra("lotteryId");
		loadParams();
		initViews();
		bindListeners();
	}
	
	/** 消除进度条 */
	void dismissProgress()
	{
		// Setting the field to null after dismissing makes later calls do nothing. Any exception
		// thrown while dismissing is only printed.
		try{
			if(progressDialog != null)
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Passes the first visible position to MyListView on every scroll.
		listView.setFirstItemIndex(firstVisibleItem);
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	
	}
}
