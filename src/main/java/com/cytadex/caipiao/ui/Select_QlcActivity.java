/*
 * Shows a grid of the numbers 1 to 30 and keeps the chosen numbers in the static
 * SelectQlcAdapter.selectedNumbers set, with the bet count in the static OpUtil.betCount. Every
 * path that changes the pick follows the same order: set the adapter's selection, notify the grid,
 * recompute OpUtil.betCount from the adapter, then call refreshTotals. A popup offers pick sizes
 * from 7 to 16. onResume adds numbers passed in the intent bundle and registers the shake
 * listener. onStop clears the selection and the count, and unregisters the sensor.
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.adapter.NumberGridAdapter3;
import com.cytadex.caipiao.ui.adapter.SelectQlcAdapter;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.NetworkUtil;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.DeviceUtil;
import com.cytadex.caipiao.view.MyGridView;
import com.cytadex.caipiao.view.SensorRegistrar;

/**
 * Number-picking screen for a 7-of-30 draw. It tracks the bet count in OpUtil.betCount and
 * lets the user fill a random pick by button, by the count popup or by shaking the device.
 */
public class Select_QlcActivity extends Activity implements SensorEventListener, View.OnClickListener {

    /**
     * Data for the main grid, which SelectQlcAdapter receives in initData with a red colour.
     */
    private Integer[] allNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
    /**
     * Pick sizes shown in the count popup.
     */
    private Integer[] popupNumbers = {7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    private SelectQlcAdapter mainAdapter;
    private NumberGridAdapter3 popupAdapter;

    private Button submitButton, clearButton, countButton,
            randomButton, descriptionButton;

    private TextView qishu_top, qishu_to;

    public TextView betCountView;
    public TextView betAmountView;
    public PopupWindow numberPopup;
    private MyGridView selectGrid, popupGrid;

    /**
     * The offset last passed to selectCount. The random button picks selectedCount + 7 numbers, so
     * the button keeps the size chosen in the popup.
     */
    public int selectedCount = 0;

    private SensorManager sensorManager;
    private Vibrator vibrator;// 声明一个振动器对象



    /**
     * Builds a new popup on each call, with its own adapter and listeners, but does not show it.
     * togglePopup shows it below countButton. Focusable and outside-touchable let the back key and
     * outside touches reach the listeners set at the end.
     */
    private void showNumberPopup(Integer[] numbers, int bg, int popType) {
        View layout = LayoutInflater.from(this).inflate(R.layout.bet_select_popup, null);
        popupGrid = (MyGridView) layout.findViewById(R.id.buyPopup_grid);
        popupAdapter = new NumberGridAdapter3(this,numbers,bg,popType,selectedCount,0);
        popupGrid.setAdapter(popupAdapter);
        popupGrid.setOnItemClickListener(new QlcItemClickListener(this));

        numberPopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        numberPopup.setFocusable(true);
        numberPopup.setTouchable(true);
        numberPopup.setOutsideTouchable(true);

        popupGrid.setOnKeyListener(new QlcBackKeyListener(this));// 监听返回键
        layout.setOnTouchListener(new QlcTouchDismissListener(this));// 监听屏幕touch事件触发dismiss
    }

    /**
     * These are static, so they keep the last parsed values across instances. When the prize is
     * null or the network is down, the labels show whatever an earlier parse left, or null.
     */
    private static String startIssue;
    private static String endIssue;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_bet_select_plus);
        App.activities.add(this);

        bindViews();
        initData();
        bindListeners();
    }

    private void bindViews() {
        descriptionButton = (Button) findViewById(R.id.description_btn);
        clearButton = (Button) findViewById(R.id.clearButton);

        submitButton = (Button) findViewById(R.id.submitButton);
        randomButton = (Button) findViewById(R.id.randomButton);
        countButton = (Button) findViewById(R.id.countButton);
        betCountView = (TextView) findViewById(R.id.allMoneyNum);
        betAmountView = (TextView) findViewById(R.id.allCost);
        
        qishu_top = (TextView) findViewById(R.id.qishu);
        qishu_to = (TextView) findViewById(R.id.endQishu);

        selectGrid = (MyGridView) findViewById(R.id.svList);
    }

    private void initData() {

        mainAdapter = new SelectQlcAdapter(this, allNumbers, Color.RED);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);// 获得传感器管理对象

        // The issue labels are only set when a network is reported. Otherwise only a toast
        // appears.
        if (NetworkUtil.isNetworkAvailable(this)) {
        	
        	if (OpUtil.currentLottery != null) {
                if (OpUtil.currentLottery.getPrize() != null) {
                    String top =  OpUtil.currentLottery.getPrize();
                    // For example, "A-B" gives start A and end B. A string with no dash, or with
                    // more than one, is used whole as the start, and endIssue keeps its old value.
                    String[] tops = top.split("-");
                    if (tops.length == 2) {
                        startIssue = tops[0];
                        endIssue = tops[1];
                    } else {
                        startIssue = top;
                    }
                }
            }
        	qishu_top.setText(startIssue);//期号开始
        	qishu_to.setText(endIssue);//期号结束

        } else {
            Toast.makeText(this, "网络连接异常，获得数据失败！", Toast.LENGTH_SHORT).show();
        }
    }

    public void bindListeners() {
        selectGrid.setAdapter(mainAdapter);
        descriptionButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        randomButton.setOnClickListener(this);
        countButton.setOnClickListener(this);
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.clearButton:
                reset();
                break;

            case R.id.submitButton:
                submit();
                break;

            case R.id.countButton:
                togglePopup();
                break;

            case R.id.randomButton:
                // Uses the popup-chosen size, 7 when nothing was chosen. The count must be read
                // after setSelected so it reflects the new pick.
                mainAdapter.setSelected(BetCalculator.pickRandom(selectedCount + 7, 30, true));
                mainAdapter.notifyDataSetChanged();

                OpUtil.betCount = mainAdapter.combinationCount();

                refreshTotals();
                break;

            case R.id.description_btn:
                openDescription();
                break;
        }
    }

    private void togglePopup() {
        // Pressing the count button a second time closes the open popup. Otherwise a freshly built
        // one is shown.
        if (numberPopup != null && numberPopup.isShowing()) {
            numberPopup.setFocusable(false);
            numberPopup.dismiss();
        } else {
            showNumberPopup(popupNumbers, Color.RED, 1);
            numberPopup.showAsDropDown(countButton);
        }
    }

    private void openDescription() {
        startActivity(new Intent(this, PlayDescription.class));
    }

    /**
     * Adds 7 to the offset to get the pick size. For example, offset 3 picks 10 numbers, and the
     * button reads " 10个".
     */
    public void selectCount( int offset ) {
        selectedCount = offset;
        int all = offset + 7;
        mainAdapter.setSelected(BetCalculator.pickRandom(all, 30, true));

        OpUtil.betCount = mainAdapter.combinationCount();

        mainAdapter.notifyDataSetChanged();
        countButton.setText(" " + all + "个");
        refreshTotals();
    }

    public void refreshTotals() {
        betCountView.setText("共" + OpUtil.betCount + "注");
        // Each bet costs 2. Multiplying by 2L does the sum in long, so 8 bets show "16元".
        betAmountView.setText(OpUtil.betCount * 2L + "元");
    }

    public void notifyAdapter() {
        mainAdapter.notifyDataSetChanged();
    }

    private void submit() {
        // With no bets, the press fills a random 7-number pick instead of moving on. A second
        // press then opens the bet screen.
        if (OpUtil.betCount < 1) {
            mainAdapter.setSelected(BetCalculator.pickRandom(7, 30, true));
            notifyAdapter();

            OpUtil.betCount = mainAdapter.combinationCount();

            refreshTotals();
        } else {
            System.err.println("submiting...");
            startActivity(new Intent(Select_QlcActivity.this, Bet_QLC_Activity.class));
        }
    }

    private void clearSelected() {
        // The set is static on the adapter, so clearing it empties the selection for every
        // SelectQlcAdapter that reads it.
        SelectQlcAdapter.selectedNumbers.clear();
    }

    private void reset() {
        clearSelected();
        notifyAdapter();

        // Set directly, since the selection was just cleared.
        OpUtil.betCount = 0;

        refreshTotals();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before refreshTotals. onStop has already emptied the static set, so the bundle's
        // numbers are added to an empty selection rather than merged with stale ones.
        restoreSelections();
        refreshTotals();
        SensorRegistrar.register(sensorManager, this.getApplicationContext(), this);
        // Fetched on each resume because onStop sets it to null. onSensorChanged checks for null
        // before vibrating.
        this.vibrator = DeviceUtil.getVibrator(this.getApplicationContext());
    }

    private void restoreSelections() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("b");
        Log.i("x", "---bundle--" + bundle);
        ArrayList<String> selected = null;
        if (bundle != null) {
            selected = bundle.getStringArrayList("mSelected_numbers");
            for (String item : selected) {
                SelectQlcAdapter.selectedNumbers.add(item);
            }
            notifyAdapter();
        }
    }

    /**
     * The previous accelerometer sample, used to measure the change between samples.
     */
    float lastX = 0.0f;
    float lastY = 0.0f;
    float lastZ = 0.0f;
    long lastSampleTime = 0;
    private long lastVibrateTime = 0;

    @Override
    public void onAccuracyChanged( Sensor sensor, int accuracy ) {
    }

    @Override
    public void onSensorChanged( SensorEvent event ) {
    	long now = System.currentTimeMillis();
    	// The first event starts the 700 ms cooldown, so a shake within 700 ms of the first
    	// reading is ignored.
    	if (lastVibrateTime == 0) {
            this.lastVibrateTime = now;
            Log.i("x", "执行了vTime---===");
        }
    	// Samples closer than 150 ms apart are skipped, which throttles the work and keeps
    	// duration at 150 or more in the division below.
    	long duration = now - this.lastSampleTime;
        if (duration >= 150) {
            this.lastSampleTime = now;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float deltaX = x - this.lastX;
            float deltaY = y - this.lastY;
            float deltaZ = z - this.lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
            // The size of the change between samples per millisecond, scaled by 10000. For
            // example, a change of 5 over 150 ms gives 5 / 150 × 10000 ≈ 333, which is at or above
            // 300 and counts as a shake.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY
                    + deltaZ * deltaZ)
                    / duration * 10000.0;
            // shake detected: pick a new random selection
            if (speed >= 300.0 && (now - lastVibrateTime > 700L)) {
                // Restarts the 700 ms cooldown so that one shake does not trigger several repicks.
                lastVibrateTime = System.currentTimeMillis();
                if (vibrator != null)
                    this.vibrator.vibrate(300L);
                // A shake always picks 7 numbers, whatever size was chosen in the popup.
                mainAdapter.setSelected(BetCalculator.pickRandom(7, 30, true));
                notifyAdapter();
                OpUtil.betCount = mainAdapter.combinationCount();
                refreshTotals();
            }
        }
    }

    @Override
    protected void onStop() {
        // Clears the selection and the count whenever the screen stops. The sensor is unregistered
        // so no shake events arrive while the screen is stopped.
        reset();
        this.vibrator = null;
        SensorRegistrar.unregister(sensorManager, this);
        super.onStop();
    }

}
