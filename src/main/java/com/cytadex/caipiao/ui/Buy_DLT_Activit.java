/*
 * A number-picking screen for a game with 35 red front numbers and 12 blue back numbers, in a
 * normal mode (gameType 3901) and a tuo mode (gameType 3903). The picks live in static sets on
 * DltNumberAdapter (frontSelected, extraSelected, backSelected), which this activity clears, fills
 * at random, or restores from an incoming bundle, while OpUtil.betCount drives the count and
 * amount labels. onCreate binds views, builds adapters and then wires listeners, in that order.
 * onResume re-reads the launch bundle and registers the shake sensor outside tuo mode. Confirm
 * hands off to Bet_DLT_Activity and finishes, and onStop wipes the picks and unregisters the
 * sensor.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.adapter.DltNumberAdapter;
import com.cytadex.caipiao.ui.adapter.NumberGridAdapter3;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.NetworkUtil;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.DeviceUtil;
import com.cytadex.caipiao.view.MyGridView;
import com.cytadex.caipiao.view.SensorRegistrar;

import java.util.HashSet;
import java.util.List;

public class Buy_DLT_Activit extends Activity implements SensorEventListener, View.OnClickListener {

    /**
     * Tracks whether expandPanel is open; togglePanel and collapsePanel keep it in step with the
     * panel's visibility and the modeButton arrow drawable.
     */
    private boolean panelExpanded = false;
    private Bundle lotteryArgs;

    private TextView titleLabel, subtitleLabel, hintLabel;
    private TextView firstPartLabel;
    /**
     * Static, so the last parsed name parts outlive this instance and are shown again by initData
     * when no new value is parsed.
     */
    private static String firstPart;
    private TextView secondPartLabel;
    private static String secondPart;
    public TextView countLabel;
    public TextView amountLabel;
    public TextView normalHintLabel;

    private GridView redGrid, blueGrid, redTuoGrid;
    private DltNumberAdapter redAdapter, blueAdapter, redTuoAdapter;

    private RelativeLayout bottomPanel;
    private LinearLayout tuoPanel;

    public Button redPickButton, tuoPickButton, betButton, clearButton, hiddenButton;
    private Button helpButton, redAddButton, tuoAddButton;

    public PopupWindow popupWindow;
    private MyGridView popupGrid;
    private NumberGridAdapter3 popupAdapter;
    private RelativeLayout expandPanel;

    private Button modeButton, normalModeButton, tuoModeButton;
    private ImageView shakeIcon;

    private SensorManager sensorManager;

    /**
     * Numbers 1 to 35, shared by the normal red grid and the red tuo grid.
     */
    private Integer[] redNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
            18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35};
    private Integer[] blueNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    /**
     * Counts offered by the red popup run from 5 to 16, and onNumberPicked adds 5 to the value it
     * receives to get the count.
     */
    private Integer[] redPopupNumbers = {5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    /**
     * Tuo popup counts run from 2 to 6, matching the +2 offset in onNumberPicked.
     */
    private Integer[] tuoPopupNumbers = {2, 3, 4, 5, 6};

    /**
     * Last offsets chosen in the popups, so the add buttons repeat that size: redPicked 3 makes
     * select_left pick 3 + 5 = 8 reds.
     */
    public int redPicked = 0, tuoPicked = 0;

    /**
     * Set to 1 by the red popup toggle and 2 by the tuo toggle, even when the toggle only
     * dismisses.
     */
    int pickerType = 1;
    /**
     * Previous accelerometer sample and its time, used to measure change between samples at least
     * 150 ms apart.
     */
    float lastSensorX = 0, lastSensorY = 0, lastSensorZ = 0;
    long lastSensorTime = 0;
    /**
     * Zero means no shake timing has started yet; onSensorChanged seeds it with the first event
     * time, and goToBet puts it back to zero.
     */
    private long lastShakeTime = 0;
    public Vibrator vibrator;

    /**
     * Copies of the bundle's lists, kept so the back key can put the static sets back to the
     * incoming picks.
     */
    private List savedRedList = null;
    private List savedRedTuoList = null;
    private List savedBlueList = null;
    private List betListSnapshot = null;


    // 控件显隐
    private void setControlsVisibility(int visibility) {
        // The four random-pick controls; tuo mode hides them because randomPick only replaces the
        // front and extra sets.
        redAddButton.setVisibility(visibility);
        tuoAddButton.setVisibility(visibility);
        redPickButton.setVisibility(visibility);
        tuoPickButton.setVisibility(visibility);
    }
// 显示号码选择弹窗
    private void showNumberPopup(Integer[] nums, int color, int type) {
        // Builds a new popup on every call and replaces popupWindow, so the caller must show it
        // right after.
        final View popupView = LayoutInflater.from(Buy_DLT_Activit.this).inflate(R.layout.number_popupview, null);
        popupGrid = (MyGridView) popupView.findViewById(R.id.numberGrid);
        // The adapter receives the current redPicked and tuoPicked offsets along with the numbers,
        // colour and type.
        popupAdapter = new NumberGridAdapter3(Buy_DLT_Activit.this, nums, color, type, redPicked, tuoPicked);
        popupGrid.setAdapter(popupAdapter);
        popupGrid.setOnItemClickListener(new BuyDLTItemClickListener(this));
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets the popup take key events and react to taps beyond
        // its bounds.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupGrid.setOnKeyListener(new BuyDLTKeyListener(this));

        popupView.setOnTouchListener(new BuyDLTTouchListener(this));
    }
    // 初始化视图控件
    private void bindViews() {
        // Normal mode is the default until readIntentBundle, run from onResume, applies the
        // bundle's type.
        DltNumberAdapter.gameType = 3901;
        titleLabel = (TextView) findViewById(R.id.tv_playName);
        subtitleLabel = (TextView) findViewById(R.id.tv_playName1);
        tuoPanel = (LinearLayout) findViewById(R.id.ll_tuodanPeneL);
        bottomPanel = (RelativeLayout) findViewById(R.id.rl_playType);
        hintLabel = (TextView) findViewById(R.id.tv_destxt);
        firstPartLabel = (TextView) findViewById(R.id.tv_leftBall);
        secondPartLabel = (TextView) findViewById(R.id.tv_rightBall);
        countLabel = (TextView) findViewById(R.id.tv_zhuNum);
        amountLabel = (TextView) findViewById(R.id.tv_zhuNum1);
        normalHintLabel = (TextView) findViewById(R.id.tv_nomlUse);
        redGrid = (GridView) findViewById(R.id.gridview_left);
        blueGrid = (GridView) findViewById(R.id.gridview_right);
        redTuoGrid = (GridView) findViewById(R.id.gridview_tuo);
        betButton = (Button) findViewById(R.id.btn_confirm);
        clearButton = (Button) findViewById(R.id.btn_clear);
        helpButton = (Button) findViewById(R.id.btn_help);
        hiddenButton = new Button(this);
        hiddenButton.setVisibility(View.GONE);
        modeButton = (Button) findViewById(R.id.btn_modeOpen);
        // Same id as bottomPanel, so both fields hold one view, and a click on it goes to
        // collapsePanel through onClick.
        expandPanel = (RelativeLayout) findViewById(R.id.rl_playType);
        normalModeButton = (Button) findViewById(R.id.tv_playNml);
        tuoModeButton = (Button) findViewById(R.id.tv_playTuo);
        redAddButton = (Button) findViewById(R.id.select_left);
        tuoAddButton = (Button) findViewById(R.id.select_right);
        redPickButton = (Button) findViewById(R.id.spinner_left);
        tuoPickButton = (Button) findViewById(R.id.spinner_right);
        shakeIcon = (ImageView) findViewById(R.id.iv_botn);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    // 数据初始化
    private void initData() {
        SensorRegistrar.register(sensorManager, getApplicationContext(), this);
        vibrator = DeviceUtil.getVibrator(getApplicationContext());
        // The prize name is read only when a network is available; otherwise a toast shows and the
        // name labels keep their text.
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (OpUtil.currentLottery.getPrize()!= null) {
                String lotteryName = OpUtil.currentLottery.getPrize();
                // "A-B" gives firstPart "A" and secondPart "B"; "A-B-C" or a name without "-"
                // leaves the whole name in firstPart and secondPart unchanged.
                String[] nameParts = lotteryName.split("-"); // 按"-"分隔
                // 校验是否有两个部分，避免数组越界
                if (nameParts.length == 2) {
                    firstPart = nameParts[0];
                    secondPart = nameParts[1];
                } else {
                    // 若不符合格式，直接显示原始名称
                    firstPart = lotteryName;
                }
            }
            // 设置到 TextView
            firstPartLabel.setText(firstPart);
            secondPartLabel.setText(secondPart);
        } else {
            Toast.makeText(this, "网络连接异常，获得数据失败！", Toast.LENGTH_SHORT).show();
        }

        // The last argument tells the adapters apart: 1 for normal red, 3 for blue, 2 for the red
        // tuo grid.
        redAdapter = new DltNumberAdapter(this, redNumbers, Color.RED, 1);
        blueAdapter = new DltNumberAdapter(this, blueNumbers, Color.BLUE, 3);
        redTuoAdapter = new DltNumberAdapter(this, redNumbers, Color.RED, 2);
    }

    // 控件绑定
    private void bindListeners() {
        // Adapters must already exist, so initData has to run before this method.
        redTuoGrid.setAdapter(redTuoAdapter);
        redGrid.setAdapter(redAdapter);
        blueGrid.setAdapter(blueAdapter);
        bottomPanel.setOnClickListener(this);
        betButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        hiddenButton.setOnClickListener(this);
        redPickButton.setOnClickListener(this);
        tuoPickButton.setOnClickListener(this);
        redAddButton.setOnClickListener(this);
        tuoAddButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        normalModeButton.setOnClickListener(this);
        tuoModeButton.setOnClickListener(this);

    }

    // 读取Bundle数据
    private void readIntentBundle() {
        // Runs on every onResume, so the bundle's numbers are added to the static sets each time
        // the screen comes back.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        Log.d("bundle是否为空", String.valueOf(bundle != null));
        if (bundle != null) {
            betListSnapshot = OpUtil.recordList;
            // Accepted types are 1, 2, 3901 and 3903; any other value leaves the mode views as
            // they were.
            DltNumberAdapter.gameType = bundle.getInt("type");
            if (bundle.getStringArrayList("red") != null) {
                savedRedList = bundle.getStringArrayList("red");
                for (String r : bundle.getStringArrayList("red")) {
                    DltNumberAdapter.frontSelected.add(r);
                }
            }
            if (bundle.getStringArrayList("blue") != null) {
                savedBlueList = bundle.getStringArrayList("blue");
                for (String b : bundle.getStringArrayList("blue")) {
                    DltNumberAdapter.extraSelected.add(b);
                }
            }
            // switchToNormalMode and switchToTuoMode overwrite gameType with 3901 or 3903, so a
            // type of 1 or 2 also enters the second chain below; for 2 that adds the redTuo items
            // again and hides the random-pick controls.
            if (DltNumberAdapter.gameType == 1) {
                switchToNormalMode();
                // While an incoming pick is being edited, the mode cannot be switched; onRestart
                // re-enables the button when the record list is empty.
                modeButton.setEnabled(false);
            } else if (DltNumberAdapter.gameType == 2) {
                if (bundle.getStringArrayList("redTuo") != null) {
                    savedRedTuoList = bundle.getStringArrayList("redTuo");
                    for (String r : bundle.getStringArrayList("redTuo")) {
                        DltNumberAdapter.backSelected.add(r);
                    }
                }
                switchToTuoMode();
                modeButton.setEnabled(false);
            }
            if (DltNumberAdapter.gameType == 3901) {
                switchToNormalMode();
                modeButton.setEnabled(false);
            } else if (DltNumberAdapter.gameType == 3903) {
                if (bundle.getStringArrayList("redTuo") != null) {
                    savedRedTuoList = bundle.getStringArrayList("redTuo");
                    for (String r : bundle.getStringArrayList("redTuo")) {
                        DltNumberAdapter.backSelected.add(r);
                    }
                }
                switchToTuoMode();
                setControlsVisibility(View.GONE);
                modeButton.setEnabled(false);
            }
            refreshAdapters();
        }
    }

    private void collapsePanel() {
        // Unlike togglePanel this only closes, so clicking the panel never opens it.
        if (panelExpanded) {
            expandPanel.setVisibility(View.GONE);
            panelExpanded = false;
            modeButton.setBackgroundResource(R.drawable.dotdown);
        }
    }

    private void toggleRedPopup() {
        pickerType = 1;
        // A second tap on the same button dismisses the open popup instead of building another
        // one.
        if (popupWindow != null && popupWindow.isShowing()) {
            // Focus is dropped before dismissing.
            popupWindow.setFocusable(false);
            popupWindow.dismiss();
        } else {
            showNumberPopup(redPopupNumbers, Color.RED, 1);
            popupWindow.showAsDropDown(redPickButton);
        }
    }

    private void toggleTuoPopup() {
        pickerType = 2;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.setFocusable(false);
            popupWindow.dismiss();
        } else {
            showNumberPopup(tuoPopupNumbers, Color.BLUE, 2);
            popupWindow.showAsDropDown(tuoPickButton);
        }
    }

    private void goToBet() {
        if (DltNumberAdapter.gameType == 3901) {
            // With no bets and no numbers picked, the first confirm fills a random 5 of 35 reds
            // and 2 of 12 blues and stays on this screen; with some numbers but still no bet it
            // only warns.
            if (OpUtil.betCount == 0) {
                if (DltNumberAdapter.frontSelected.size() == 0 && DltNumberAdapter.extraSelected.size() == 0
                        && DltNumberAdapter.backSelected.size() == 0) {
                    DltNumberAdapter.frontSelected = new HashSet<String>(BetCalculator.randomNumbers(5, 35));
                    DltNumberAdapter.extraSelected = new HashSet<String>(BetCalculator.randomNumbers(2, 12));
                    redAdapter.refreshTotal();
                    return;
                } else {
                    Toast.makeText(Buy_DLT_Activit.this, "请至少选择一注", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else if (DltNumberAdapter.gameType == 3903) {
            // Tuo mode needs at least two bets before moving on.
            if (OpUtil.betCount < 2) {
                Toast.makeText(Buy_DLT_Activit.this, "胆拖请至少选择二注", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        final Intent betIntent = new Intent(Buy_DLT_Activit.this, Bet_DLT_Activity.class);
        betIntent.putExtra("lotteryBundle", lotteryArgs);
        startActivity(betIntent);
        // Resets shake timing so the next sensor event seeds it again.
        lastShakeTime = 0;
        Buy_DLT_Activit.this.finish();
    }

    private void openPlayDescription() {
        final Intent i = new Intent();
        i.setClass(Buy_DLT_Activit.this, PlayDescription.class);
        startActivity(i);
    }

    private void togglePanel() {
        // Flips the mode chooser and swaps the arrow between dotdown and dotup.
        if (panelExpanded) {
            expandPanel.setVisibility(View.GONE);
            panelExpanded = false;
            modeButton.setBackgroundResource(R.drawable.dotdown);
        } else {
            expandPanel.setVisibility(View.VISIBLE);
            panelExpanded = true;
            modeButton.setBackgroundResource(R.drawable.dotup);
        }
    }

    private void switchToTuoMode() {
        modeButton.setText("胆拖投注");
        DltNumberAdapter.gameType = 3903;
        normalHintLabel.setVisibility(View.GONE);
        // Unregistered so shaking cannot random-pick in tuo mode; onResume also skips registering
        // while gameType is 3903.
        SensorRegistrar.unregister(sensorManager, Buy_DLT_Activit.this);
        titleLabel.setText(R.string.title_play_tuo);
        subtitleLabel.setText(R.string.title_sub2);
        hintLabel.setText(R.string.title_selectedtuo);
        tuoPanel.setVisibility(View.VISIBLE);
        redTuoGrid.setVisibility(View.VISIBLE);
        shakeIcon.setVisibility(View.VISIBLE);
        refreshAdapters();
        countLabel.setText("共" + OpUtil.betCount + "注");
        // Each bet costs 2, so a betCount of 3 shows "共3注" and "6元".
        amountLabel.setText(OpUtil.betCount * 2 + "元");
    }

    private void switchToNormalMode() {
        modeButton.setText("普通投注");
        DltNumberAdapter.gameType = 3901;
        titleLabel.setText(R.string.title_play);
        subtitleLabel.setText(R.string.title_sub);
        hintLabel.setText(R.string.title_selected);
        normalHintLabel.setVisibility(View.VISIBLE);
        // Re-registers the shake sensor that tuo mode turned off.
        SensorRegistrar.register(sensorManager, Buy_DLT_Activit.this.getApplicationContext(), Buy_DLT_Activit.this);
        tuoPanel.setVisibility(View.GONE);
        redTuoGrid.setVisibility(View.GONE);
        shakeIcon.setVisibility(View.GONE);
        refreshAdapters();
        countLabel.setText("共" + OpUtil.betCount + "注");
        amountLabel.setText(OpUtil.betCount * 2 + "元");
    }

    private void resetSelection() {
        // Clears the shared static sets and zeroes betCount; also run from onStop, so leaving the
        // screen drops the picks.
        clearAllSelections();
        refreshAdapters();
        OpUtil.betCount = 0;
        countLabel.setText("共" + OpUtil.betCount + "注");
        amountLabel.setText(OpUtil.betCount * 2 + "元");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_playType:
                collapsePanel();
                break;
            case R.id.btn_modeOpen:
                togglePanel();
                break;
            case R.id.btn_confirm:
                goToBet();
                break;
            case R.id.btn_clear:
                resetSelection();
                break;
            case R.id.btn_help:
                openPlayDescription();
                break;
            case R.id.select_left:
                // A blue count of 0 makes randomPick replace only the red front set.
                randomPick(redPicked + 5, 0);
                break;
            case R.id.select_right:
                // A red count of 0 makes randomPick replace only the blue set.
                randomPick(0, tuoPicked + 2);
                break;
            case R.id.spinner_left:
                toggleRedPopup();
                break;
            case R.id.spinner_right:
                toggleTuoPopup();
                break;
            case R.id.tv_playNml:
                togglePanel();
                modeButton.setText(" 普通投注");
                DltNumberAdapter.gameType = 3901;
                // betCount and the sets are cleared before the mode switch, so the labels it
                // writes show zero.
                OpUtil.betCount = 0;
                clearAllSelections();
                refreshAdapters();
                switchToNormalMode();
                // Brings back the random-pick controls that tuo mode hides.
                setControlsVisibility(View.VISIBLE);
                break;
            case R.id.tv_playTuo:
                togglePanel();
                modeButton.setText(" 胆拖投注");
                DltNumberAdapter.gameType = 3903;
                OpUtil.betCount = 0;
                clearAllSelections();
                refreshAdapters();
                switchToTuoMode();
                setControlsVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.buy_dltmore);
        // Clears picks left in the static sets by an earlier instance before any grid is shown.
        clearAllSelections();
        // Tracked in the shared App.activities list until onDestroy removes it.
        App.activities.add(this);
        // Views must be found before initData writes labels and before bindListeners attaches
        // adapters and click handlers.
        bindViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        App.activities.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a loaded bundle restores the sets to the incoming picks, dropping changes made
        // here, before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && savedRedList != null && savedBlueList != null) {
            DltNumberAdapter.frontSelected.clear();
            DltNumberAdapter.extraSelected.clear();
            for (String r : (List<String>) savedRedList) {
                DltNumberAdapter.frontSelected.add(r);
            }
            for (String b : (List<String>) savedBlueList) {
                DltNumberAdapter.extraSelected.add(b);
            }
            // The tuo set is restored only when the bundle carried a redTuo list.
            if (savedRedTuoList != null) {
                DltNumberAdapter.backSelected.clear();
                for (String r : (List<String>) savedRedTuoList) {
                    DltNumberAdapter.backSelected.add(r);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so readIntentBundle in onResume reads its bundle, not the one the
        // activity was first started with.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The mode button is enabled for an empty record list and disabled for a non-empty one; a
        // null list leaves it unchanged.
        if (OpUtil.recordList != null && OpUtil.recordList.size() == 0) {
            modeButton.setEnabled(true);
        } else if (OpUtil.recordList != null && OpUtil.recordList.size() != 0) {
            modeButton.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bundle is applied before the labels below so they show the restored betCount.
        readIntentBundle();
        // Fetched again because onStop sets vibrator to null.
        vibrator = DeviceUtil.getVibrator(getApplicationContext());
        if (DltNumberAdapter.gameType != 3903) {
            SensorRegistrar.register(sensorManager, Buy_DLT_Activit.this.getApplicationContext(), Buy_DLT_Activit.this);
        }
        countLabel.setText("共" + OpUtil.betCount + "注");
        amountLabel.setText(OpUtil.betCount * 2 + "元");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        // The first event only seeds the time, so a shake cannot fire until 700 ms after it.
        if (lastShakeTime == 0) {
            lastShakeTime = currentTime;
            Log.i("x", "执行了vTime---===");
        }
        long deltaTime;
        // Samples closer than 150 ms apart are skipped; lastSensorTime starts at 0, so the first
        // event passes and its change is measured from zero.
        if ((deltaTime = currentTime - lastSensorTime) >= 150) {
            lastSensorTime = currentTime;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float deltaX = x - lastSensorX;
            float deltaY = y - lastSensorY;
            float deltaZ = z - lastSensorZ;
            lastSensorX = x;
            lastSensorY = y;
            lastSensorZ = z;
            // 计算开根号(算矢量)
            double sumOfSquares = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
            // Change magnitude per millisecond, scaled by 10000: deltas of (3, 4, 0) over 150 ms
            // give 5 / 150 × 10000 ≈ 333, which passes the 300 threshold.
            double speed = (Math.sqrt(sumOfSquares) / deltaTime) * 10000.0;
            // At most one shake is accepted per 700 ms.
            if (speed >= 300 && (currentTime - lastShakeTime) > 700) {
                Log.i("x", "摇一摇。。。。");
                lastShakeTime = System.currentTimeMillis();
                // 手机晃动，震动一下
                if (vibrator != null) {
                    vibrator.vibrate(500);
                }
                // Same random pick as an empty first confirm: 5 of 35 reds and 2 of 12 blues,
                // replacing the current sets.
                DltNumberAdapter.frontSelected = new HashSet<String>(BetCalculator.randomNumbers(5, 35));
                DltNumberAdapter.extraSelected = new HashSet<String>(BetCalculator.randomNumbers(2, 12));
                redAdapter.refreshTotal();
            }
        }
    }

    @Override
    protected void onStop() {
        // Picks are wiped and the sensor released whenever the screen is no longer visible.
        resetSelection();
        vibrator = null;
        SensorRegistrar.unregister(sensorManager, Buy_DLT_Activit.this);
        super.onStop();
    }

    public void onNumberPicked(int value, int type) {
        // Type 1 is the red popup: a value of 3 stores offset 3, picks 8 reds and labels the
        // button " 8个".
        if (type == 1) {
            redPicked = value;
            int displayValue = value + 5;
            randomPick(displayValue, 0);
            redPickButton.setText(" " + displayValue + "个");
        } else if (type == 2) {
            // Type 2 is the tuo popup: a value of 1 picks 3 blues.
            tuoPicked = value;
            int displayValue = value + 2;
            randomPick(0, displayValue);
            tuoPickButton.setText(" " + displayValue + "个");
        }
    }

    public void clearAllSelections() {
        // The sets are static, so this empties the picks shown by every adapter.
        DltNumberAdapter.frontSelected.clear();
        DltNumberAdapter.backSelected.clear();
        DltNumberAdapter.extraSelected.clear();
    }

    public void randomPick(int redCount, int blueCount) {
        // The zero argument chooses which set to replace; the other set keeps its picks.
        if (redCount == 0) {
            DltNumberAdapter.extraSelected = new HashSet<String>(BetCalculator.randomNumbers(blueCount, 12));
        }
        if (blueCount == 0) {
            DltNumberAdapter.frontSelected = new HashSet<String>(BetCalculator.randomNumbers(redCount, 35));
        }
        // Only redAdapter recomputes the total, whichever set changed.
        redAdapter.refreshTotal();
    }

    public void refreshAdapters() {
        // Redraws all three grids from the shared static sets.
        redAdapter.notifyDataSetChanged();
        redTuoAdapter.notifyDataSetChanged();
        blueAdapter.notifyDataSetChanged();
    }

}
