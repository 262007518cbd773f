/*
 * Runs the number-picking screen for a three-digit lottery, with up to three rows of digit grids
 * backed by NumberGridAdapter2. The adapter's static sets selectedPos1/2/3 and its static playType
 * and playCode hold the picks and mode shared with the adapters, while OpUtil.betCount holds the
 * bet count shown as 共N注 and N*2 元. onCreate empties the shared selection, finds the views, reads
 * the current lottery to derive the play type and show the last draw, and wires every button to
 * onClick. Each onResume rebuilds picks and mode from the intent's "bundle" extra, and onStop
 * clears them again and releases the sensor and vibrator. A shake, or pressing OK with nothing
 * picked, fills the grids at random; OK with a valid pick opens BetActivityFC3D.
 */
package com.cytadex.caipiao.fc3d_pl3_pl5_qxc;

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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.ui.PlayDescription;
import com.cytadex.caipiao.utils.App;
import com.cytadex.caipiao.utils.BetCalculator;
import com.cytadex.caipiao.utils.NetworkUtil;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;
import com.cytadex.caipiao.view.SensorRegistrar;

import java.util.HashSet;

/**
 * <p>
 * 选号界面。
 * </p>
 *
 */
public class SelectNumberActivityFC3D extends Activity implements SensorEventListener, View.OnClickListener {

    /**
     * 第一行、第二行号码的标签
     */
    private TextView baiText, shiText;
    /**
     * 开奖号码，提示，标题
     */
    private TextView numbersText, hintText, titleText;
    /**
     * 百位，十位，个位的Gridview
     */
    private GridView baiGrid, shiGrid, geGrid;

    /**
     * 百位，十位，个位的Adapter
     */
    private NumberGridAdapter2 baiAdapter, shiAdapter, geAdapter;
    /**
     *  确定，重置按钮
     */
    public Button btnOk, btnReset;
    /**
     * Fetched in getIssueInfo and onResume and set to null in onStop, so each use checks for null
     * before vibrating.
     */
    public Vibrator vibrator;
    /**
     * 注数，金额
     */
    public TextView selectedCountText, totalPriceText;
    /**
     *  玩法说明按钮
     */
    private Button descriptHintBtn;
    /**
     * 隐藏的按钮
     */
    private Button zhixuanHidden;
    /**
     * 汇总的投注数据
     */
    private Bundle lotteryBundle;
    /**
     * Distinguishes the two modes that share the play type suffix 02: true gives the two-row
     * layout (mode 2, rows labelled 重 and 单), false gives the three-row one (mode 5).
     * getLastBetInfo recovers it from whether the third row has picks.
     */
    private boolean singleMode;
    /**
     * 选择面板
     */
    private RelativeLayout panelLayout;
    /**
     * 切换按钮
     */
    private Button togglePanelButton;
    /**
     * 玩法切换按钮
     */
    private Button modeOneButton, modeTwoButton, modeThreeButton, modeFourButton, modeFiveButton;
    /**
     * 第二行、第三行号码的容器
     */
    private RelativeLayout shiLayout, geLayout;

    //定义传感器
    private SensorManager sensorManager;
    /**
     * 当前玩法编号。
     */
    private int playType = 601;
    /**
     * 选择面板是否显示
     */
    private boolean panelOpen = false;
    // 上一次的x,y,z坐标
    float lastAccelX = 0, lastAccelY = 0, lastAccelZ = 0;
    //记录传感器检测时间间隔
    long lastShakeTime = 0;
    //记录开始检测的时间戳
    private long shakeStartTime = 0;
    /**
     * 百位，十位，个位的数字List
     */
    private Integer[] digits = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * togglePanel returns without doing anything while this is false.
     */
    private boolean panelToggleEnabled = true;

    //设置按钮样式
    private void setPlayMode(int mode) {
        // Modes match the buttons in onClick: 1 for suffix 01, 2 and 5 for suffix 02 with
        // singleMode true or false, 3 for suffix 04 and 4 for suffix 03. Modes 3 and 4 leave only
        // the first row visible, and mode 2 hides the third row.
        switch (mode) {
            case 1:
                togglePanelButton.setText(getResources().getString(R.string.fc3d601));
                baiText.setText("百");
                shiText.setText("十");
                baiText.setVisibility(View.VISIBLE);
                shiText.setVisibility(View.VISIBLE);
                shiLayout.setVisibility(View.VISIBLE);
                geLayout.setVisibility(View.VISIBLE);
                hintText.setText("每位至少选择1个号码");
                break;
            case 2:
                togglePanelButton.setText(getResources().getString(R.string.fc3d602));
                baiText.setText("重");
                shiText.setText("单");
                baiText.setVisibility(View.VISIBLE);
                shiLayout.setVisibility(View.VISIBLE);
                geLayout.setVisibility(View.GONE);
                hintText.setText("每位只能选择1个号码");
                break;
            case 3:
                togglePanelButton.setText(getResources().getString(R.string.fc3d603));
                baiText.setVisibility(View.GONE);
                shiLayout.setVisibility(View.GONE);
                geLayout.setVisibility(View.GONE);
                hintText.setText("至少选择2个号码");
                break;
            case 4:
                togglePanelButton.setText(getResources().getString(2131230723));
                baiText.setVisibility(View.GONE);
                shiLayout.setVisibility(View.GONE);
                geLayout.setVisibility(View.GONE);
                hintText.setText("至少选择3个号码");
                break;
            case 5:
                togglePanelButton.setText(getResources().getString(2131230724));
                baiText.setText("百");
                shiText.setText("十");
                baiText.setVisibility(View.VISIBLE);
                shiText.setVisibility(View.VISIBLE);
                shiLayout.setVisibility(View.VISIBLE);
                geLayout.setVisibility(View.VISIBLE);
                hintText.setText("每位至少选择1个号码");
                break;
            default:
                break;
        }
        // Any mode change closes the choose panel and redraws all three grids before the count is
        // shown.
        hidePanel();
        refreshAdapters();

        //刷新显示注数和金额
        selectedCountText.setText("共" + OpUtil.betCount + "注");
        // Each bet costs 2 yuan, so a count of 3 shows 6元.
        totalPriceText.setText(OpUtil.betCount * 2 + "元");
    }

    /**
     * 初始化视图和adapter
     */
    private void initView() {
        baiText = (TextView) findViewById(2131362409);
        shiText = (TextView) findViewById(2131362413);
        shiLayout = (RelativeLayout) findViewById(R.id.banner2_layout);
        geLayout = (RelativeLayout) findViewById(R.id.banner3_layout);

        selectedCountText = (TextView) findViewById(R.id.text_count);
        totalPriceText = (TextView) findViewById(R.id.text_money);
        numbersText = (TextView) findViewById(R.id.drawnum); // 开奖号码
        hintText = (TextView) findViewById(R.id.hint);
        titleText = (TextView) findViewById(R.id.title);
        baiGrid = (GridView) findViewById(R.id.banner1_grid); // 百
        shiGrid = (GridView) findViewById(R.id.banner2_grid); // 十
        geGrid = (GridView) findViewById(R.id.banner3_grid); // 个
        btnOk = (Button) findViewById(R.id.btn_ok); // 确定
        btnReset = (Button) findViewById(R.id.btn_reset); // 重置
        descriptHintBtn = (Button) findViewById(R.id.btn_description); // 玩法说明
        zhixuanHidden = new Button(this); // 隐藏按钮
        zhixuanHidden.setVisibility(View.GONE);
        togglePanelButton = (Button) findViewById(R.id.btn_toggle); // 切换按钮

        panelLayout = (RelativeLayout) findViewById(R.id.common_choose_control_layout);

        // 切换按钮
        modeOneButton = (Button) findViewById(R.id.infact_type);
        modeTwoButton = (Button) findViewById(R.id.dwd_type2_btn);
        modeThreeButton = (Button) findViewById(R.id.dwd_type1_btn);
        modeFourButton = (Button) findViewById(R.id.btn_z3);
        modeFiveButton = (Button) findViewById(R.id.btn_z6);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // adapter
        baiAdapter = new NumberGridAdapter2(this, digits, Color.RED, 1);
        shiAdapter = new NumberGridAdapter2(this, digits, Color.RED, 2);
        geAdapter = new NumberGridAdapter2(this, digits, Color.RED, 3);
    }

    /**
     * 获取彩种数据
     */
    private void getIssueInfo() {
        // Registers this activity for sensor events and takes the vibrator before any network
        // check, so shaking works even when the lottery data cannot be read.
        SensorRegistrar.register(sensorManager, getApplicationContext(), this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        String lastOpenNums = "";
        // 判断网络是否可用
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (OpUtil.currentLottery != null) {
                // The play type is the lottery name with 01 appended, so name "63" gives 6301. It
                // is written both to the field and to the adapter's static playType so the two
                // agree.
                playType = Integer.parseInt(OpUtil.currentLottery.getName() + "01");
                NumberGridAdapter2.playType = playType;
                // 设置上一期开奖号码
                if (OpUtil.currentLottery.getPrize() != null) {
                    // 每位上的开奖号码，以空格分开
                    char[] s = OpUtil.currentLottery.getPrize().toCharArray();
                    for (char c : s) {
                        // Puts a space after each prize digit, and trim then drops the trailing
                        // one: a prize of "123" shows as "1 2 3".
                        lastOpenNums += "" + c + " ";
                    }
                    lastOpenNums = lastOpenNums.trim();
                }
                // Runs even when the prize is null, which leaves the draw text empty.
                numbersText.setText(lastOpenNums);
            } else {
                Toast.makeText(SelectNumberActivityFC3D.this, "网络连接异常，获得数据失败！",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 设置listner
     */
    private void setListner() {
        // 百位 格子
        baiGrid.setAdapter(baiAdapter);
        shiGrid.setAdapter(shiAdapter);
        geGrid.setAdapter(geAdapter);

        // 确定
        btnOk.setOnClickListener(this);
        // 重置
        btnReset.setOnClickListener(this);

        // 玩法说明
        descriptHintBtn.setOnClickListener(this);
        // 隐藏按钮点击事件
        zhixuanHidden.setOnClickListener(this);

        //选择控制面板
        panelLayout.setOnClickListener(this);
        //切换开关
        togglePanelButton.setOnClickListener(this);

        // 设置播放模式
        modeOneButton.setOnClickListener(this);
        modeTwoButton.setOnClickListener(this);
        modeThreeButton.setOnClickListener(this);
        modeFourButton.setOnClickListener(this);
        modeFiveButton.setOnClickListener(this);
    }

    /**
     * Opens the rules screen; nothing from this screen is passed in the intent.
     */
    private void openPlayDescription() {
        Intent intent =new Intent(this,PlayDescription.class);
        startActivity(intent);
    }

    /**
     * 切换选择面板的显示和隐藏
     */
    private void togglePanel() {
        if (!panelToggleEnabled)
            return;
        if (panelOpen) {// 如果显示，点击隐藏
            hidePanel();
        } else {// 如果隐藏，点击显示
            // Opening shows the panel and swaps the toggle button to its close image; hidePanel
            // reverses both.
            panelLayout.setVisibility(View.VISIBLE);
            panelOpen = true;
            togglePanelButton
                    .setBackgroundResource(R.drawable.btn_choose_control_close);

        }
    }

    /**
     * 从相应的Activity返回时会携带上次的投注数据
     */
    private void getLastBetInfo() {
        // 获得投注信息
        Intent intent = getIntent();
        // Reads the intent stored by onNewIntent, so coming back with a fresh intent restores the
        // bet that came with it. With no "bundle" extra, only the grids and title are refreshed.
        Bundle bundle = intent.getBundleExtra("bundle");

        if (bundle != null) {
            // With no current lottery (getIssueInfo's toast) the layout's title stays, as in refreshTitle.
            if (OpUtil.currentLottery != null && "63".equals(OpUtil.currentLottery.getName())) {
                titleText.setText("排列三");
            }
            // Restores the play type first; the picked digits are then added to the static sets,
            // which reset in onStop has already emptied if the activity was stopped.
            NumberGridAdapter2.playType = bundle.getInt("type");
            // 百位选中的数字
            if (bundle.getStringArrayList("bai") != null
                    && bundle.getStringArrayList("bai").size() > 0) {
                for (String n : bundle.getStringArrayList("bai")) {
                    NumberGridAdapter2.selectedPos1.add(n);
                    Log.i("ss", "bai=" + n);
                }
            }
            // 十位选中的数字
            if (bundle.getStringArrayList("shi") != null
                    && bundle.getStringArrayList("shi").size() > 0) {
                for (String n : bundle.getStringArrayList("shi")) {
                    NumberGridAdapter2.selectedPos2.add(n);
                    Log.i("ss", "shi=" + n);
                }
            }
            // 个位选中的数字
            if (bundle.getStringArrayList("ge") != null
                    && bundle.getStringArrayList("ge").size() > 0) {
                for (String n : bundle.getStringArrayList("ge")) {
                    NumberGridAdapter2.selectedPos3.add(n);
                }
            }

            //设置样式
            playType = NumberGridAdapter2.playType;
            // An empty units row marks the two-row layout, so a restored suffix-02 bet with no
            // third-row picks comes back in mode 2, and otherwise in mode 5.
            singleMode = NumberGridAdapter2.selectedPos3.size() == 0;
            // Only the first adapter is asked to recalculate the total for the restored play type.
            baiAdapter.updateTotal(playType);
            // Indexes a table by the last two digits of playType, which must be 1 to 4. 6301 gives
            // mode 1, 6302 gives 2 or 5 by singleMode, 6303 gives 4 and 6304 gives 3, the same
            // modes the buttons in onClick use.
            setPlayMode(new int[] {0, 1, singleMode ? 2 : 5, 4, 3}[playType % 100]);
        }

        // Runs whether or not a bundle was found, so the grids and title reflect the shared
        // selection on every resume.
        refreshAdapters();
        refreshTitle();
    }

    /**
     * 设置当前选中的彩种
     */
    private void refreshTitle() {
        // Only code "63" changes the title and playCode. Other codes, or none, keep the layout's title.
        if (OpUtil.currentLottery != null && "63".equals(OpUtil.currentLottery.getName())) {
            titleText.setText("排列三");
            // playCode is set only here and only for code "63"; other lotteries leave its value as
            // it was.
            NumberGridAdapter2.playCode = "63";
        }
    }

    /**
     * 处理投注按钮
     */
    private void betSend() {
        // Checks the adapter's static playType, not the field; onClick, getIssueInfo and
        // getLastBetInfo write both together.
        if (NumberGridAdapter2.playType == 6301 || NumberGridAdapter2.playType == 601) {
            // A zero bet count with no digits at all triggers a random pick: the grids are filled
            // and the method returns, so a second press is needed to open the bet screen. Digits
            // that are picked but do not form a bet get a toast instead.
            if (OpUtil.betCount == 0) {
                if (NumberGridAdapter2.selectedPos1.size() == 0
                        && NumberGridAdapter2.selectedPos2.size() == 0
                        && NumberGridAdapter2.selectedPos3.size() == 0
                        ) {
                    // 随机选出注数
                    if (vibrator != null)vibrator.vibrate(300);
                    randomPick();
                    return;
                } else {
                    MessageToast.makeText(SelectNumberActivityFC3D.this, "请选择至少一注").show();
                    return;
                }
            }
        }
        else if (NumberGridAdapter2.playType == 602 || NumberGridAdapter2.playType == 6302) {
            if (OpUtil.betCount == 0) {
                // In the two-row layout only the first two rows must be empty for a random pick;
                // in the three-row layout all three must be.
                if (singleMode) {
                    if ((NumberGridAdapter2.selectedPos1.size() == 0
                            && NumberGridAdapter2.selectedPos2.size() == 0)) {
                        // 随机选出注数
                        if (vibrator != null)vibrator.vibrate(200);
                        randomPick();
                        return;
                    } else {
                        MessageToast.makeText(SelectNumberActivityFC3D.this, "请至少选择一注").show();
                        return;
                    }
                } else {
                    if ((NumberGridAdapter2.selectedPos1.size() == 0
                            && NumberGridAdapter2.selectedPos2.size() == 0
                            && NumberGridAdapter2.selectedPos3.size() == 0)) {
                        // 随机选出注数
                        if (vibrator != null)vibrator.vibrate(200);
                        randomPick();
                        return;
                    } else {
                        MessageToast.makeText(SelectNumberActivityFC3D.this, "请至少选择一注").show();
                        return;
                    }
                }
            }
        }
        else if (NumberGridAdapter2.playType == 603 || NumberGridAdapter2.playType == 6303) {
            // Zero bets triggers a random pick, and exactly one bet is refused with a toast. Two
            // or more fall through to the bet screen.
            if (OpUtil.betCount == 0) {
                // 随机选出注数
                if (vibrator != null)vibrator.vibrate(200);
                randomPick();
                return;
            } else if (OpUtil.betCount == 1) {
                MessageToast.makeText(SelectNumberActivityFC3D.this, "请至少选择两注").show();
                return;
            }
        } else {
            // Covers suffix 04 and any other type. Only the first row is checked, because mode 3
            // shows only that row.
            if (OpUtil.betCount == 0) {
                if (NumberGridAdapter2.selectedPos1.size() == 0
                        ) {
                    // 随机选出注数
                    if (vibrator != null)vibrator.vibrate(200);
                    randomPick();
                    return;
                }else{
                    MessageToast.makeText(SelectNumberActivityFC3D.this, "请至少选择一注").show();
                    return;
                }
            }
        }

        // Play type 601/6301 with more than one digit in any position stops here with a toast. Other
        // types go on to the bet screen.
        if ((NumberGridAdapter2.playType == 601 || NumberGridAdapter2.playType == 6301) && ( NumberGridAdapter2.selectedPos1.size() > 1 ||NumberGridAdapter2.selectedPos2.size() > 1
                ||  NumberGridAdapter2.selectedPos3.size() > 1)) {
            Toast.makeText(this, "暂不支持直选复式投注，请选单式投注！", Toast.LENGTH_LONG).show();
        } else {
            // 计算完成，准备发送
            Intent intent = new Intent(SelectNumberActivityFC3D.this,
                    BetActivityFC3D.class);
            intent.putExtra("lotteryBundle", lotteryBundle);
            startActivity(intent);
        }
    }

    /**
     * 重置函数，清除一切
     */
    private void reset() {
        // 清除选择
        clearSelection();
        // 刷新adapter
        refreshAdapters();
        // 重置显示注数
        selectedCountText.setText("共0注");
        // 重置显示金额
        totalPriceText.setText("0元");
    }

    /**
     * 机选功能
     */
    private void randomPick() {
        // Switches on the field playType, so the random fill follows the mode last set on this
        // screen.
        switch (playType) {
            case 601:
            case 6301:

                // Direct play: each row gets a new set holding one random digit drawn from the ten
                // in digits.
                NumberGridAdapter2.selectedPos1 = new HashSet<String>(BetCalculator
                        .randomSelection(1, digits.length));
                NumberGridAdapter2.selectedPos2 = new HashSet<String>(BetCalculator
                        .randomSelection(1, digits.length));
                NumberGridAdapter2.selectedPos3 = new HashSet<String>(BetCalculator
                        .randomSelection(1, digits.length));

                break;
            case 6302:
            case 602:
                // This branch adds to the existing sets instead of replacing them, so
                // clearSelection runs first to drop earlier picks.
                if (singleMode) {
                    clearSelection();
                    int r_number_1 = BetCalculator.randomInt(10);
                    NumberGridAdapter2.selectedPos1.add(r_number_1 + "");
                    int r_number_2 = BetCalculator.randomInt(10);
                    // Redraws until the second digit differs from the first, so the two rows never
                    // hold the same number.
                    while (r_number_1 == r_number_2) {
                        r_number_2 = BetCalculator.randomInt(10);
                    }
                    NumberGridAdapter2.selectedPos2.add(r_number_2 + "");
                } else {
                    System.out.println("22");
                    clearSelection();
                    int r_number_1 = BetCalculator.randomInt(10);
                    NumberGridAdapter2.selectedPos1.add(r_number_1 + "");
                    int r_number_2 = BetCalculator.randomInt(10);
                    while (r_number_1 == r_number_2) {
                        r_number_2 = BetCalculator.randomInt(10);
                    }
                    NumberGridAdapter2.selectedPos2.add(r_number_2 + "");

                    int r_number_3 = BetCalculator.randomInt(10);
                    // The third digit is redrawn until it differs from both earlier ones, giving
                    // three distinct digits across the rows.
                    while ((r_number_1 == r_number_3) || (r_number_2 == r_number_3)) {
                        r_number_3 = BetCalculator.randomInt(10);
                    }
                    NumberGridAdapter2.selectedPos3.add(r_number_3
                            + "");
                }
                break;
            case 6304:
            case 604:
                // Suffix 04 (mode 3) fills only the first row with two random digits; suffix 03
                // (mode 4) below fills it with four.
                NumberGridAdapter2.selectedPos1 = new HashSet<String>(BetCalculator
                        .randomSelection(2, digits.length));
                break;
            case 6303:
            case 603:
                NumberGridAdapter2.selectedPos1 = new HashSet<String>(BetCalculator
                        .randomSelection(4, digits.length));
                break;
            default:
                break;
        }
        // Only baiAdapter is called here; this method does not update the count text or notify the
        // other two adapters.
        baiAdapter.refreshBetDisplay();
    }

    /**
     * 隐藏选择面板
     */
    private void hidePanel() {
        // Called on every mode change as well as from taps on the panel, so the panel is closed
        // after any switch.
        panelLayout.setVisibility(View.GONE);
        panelOpen = false;
        togglePanelButton
                .setBackgroundResource(R.drawable.btn_choose_control_open);
    }

    /**
     * 给 adapter 发通知
     */
    public void refreshAdapters() {
        // Redraws the three grids so they show the current contents of the shared static sets.
        baiAdapter.notifyDataSetChanged();
        geAdapter.notifyDataSetChanged();
        shiAdapter.notifyDataSetChanged();

    }

    /**
     * 清除选择,清除注数
     */
    public void clearSelection() {
        // Empties the static sets shared with every NumberGridAdapter2 and zeroes the global bet
        // count. The callers in this class refresh the grids and text themselves where needed.
        NumberGridAdapter2.selectedPos1.clear();
        NumberGridAdapter2.selectedPos2.clear();
        NumberGridAdapter2.selectedPos3.clear();
        OpUtil.betCount = 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 处理各种点击事件
     */
    @Override
    public void onClick(View v) {
        // Every button and the panel share this handler, which dispatches by view id.
        switch (v.getId()) {
            case R.id.btn_description:
                openPlayDescription();
                break;
            case R.id.btn_toggle:
                togglePanel();
                break;
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_ok:
                betSend();
                break;
            case R.id.common_choose_control_layout:
                // Tapping the panel background closes it.
                hidePanel();
                break;

            case R.id.infact_type:

                // Each mode button builds the play type from OpUtil.currentLottery's name plus a
                // two-digit suffix, so a current lottery must be set. It then clears the picks and
                // count and lays out the rows again.
                NumberGridAdapter2.playType =playType = Integer.parseInt(OpUtil.currentLottery
                        .getName() + "01");
                OpUtil.betCount = 0;
                clearSelection();
                // 刷新adapter
                refreshAdapters();
                setPlayMode(1);
                break;
            case R.id.dwd_type2_btn:

                // Suffix 02 is shared with btn_z6; singleMode true here selects the two-row
                // layout.
                playType = Integer.parseInt(OpUtil.currentLottery.getName() + "02");
                NumberGridAdapter2.playType = playType;
                singleMode = true;
                // 清除上次注数
                OpUtil.betCount = 0;
                // 清除所有数字列表
                clearSelection();
                // 刷新adapter
                refreshAdapters();
                setPlayMode(2);
                break;
            case R.id.dwd_type1_btn:
                // This button takes suffix 04 with mode 3, while btn_z3 below takes 03 with mode
                // 4.
                playType = Integer.parseInt(OpUtil.currentLottery.getName() + "04");
                NumberGridAdapter2.playType = playType;
                // 清除上次注数
                OpUtil.betCount = 0;
                // 清除所有数字列表
                clearSelection();
                // 刷新adapter
                refreshAdapters();
                setPlayMode(3);
                break;
            case R.id.btn_z3:

                playType = Integer.parseInt(OpUtil.currentLottery.getName() + "03");
                NumberGridAdapter2.playType = playType;
                // 清除上次注数
                OpUtil.betCount = 0;
                // 清除所有数字列表
                clearSelection();
                // 刷新adapter
                refreshAdapters();
                setPlayMode(4);
                break;
            case R.id.btn_z6:
                // Same suffix 02 as dwd_type2_btn, but singleMode false gives the three-row layout
                // and a three-digit random pick.
                singleMode = false;
                playType = Integer.parseInt(OpUtil.currentLottery.getName() + "02");
                NumberGridAdapter2.playType = playType;
                // 清除上次注数
                OpUtil.betCount = 0;
                // 清除所有数字列表
                clearSelection();
                // 刷新adapter
                refreshAdapters();
                setPlayMode(5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_choose3);
        App.activities.add(this);
        // Empties picks left in the static sets by an earlier screen before the adapters are
        // built.
        clearSelection();
        // initView must run before getIssueInfo, which writes to numbersText, and before
        // setListner, which attaches the adapters that initView creates.
        initView();
        // 拿彩种数据
        getIssueInfo();
        // 设置当前选定的彩种bar
        refreshTitle();
        // 设置监听
        setListner();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so getLastBetInfo in the following onResume reads the new
        // "bundle" extra instead of the one that started the activity.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获得投注信息
        getLastBetInfo();
        if (OpUtil.recordList != null)
            System.out.println("99999999999" + OpUtil.recordList.size());
        // The toggle button is enabled when OpUtil.recordList is empty and disabled when it holds
        // entries; a null list leaves the button as it was.
        if (OpUtil.recordList != null && OpUtil.recordList.size() == 0) {
            togglePanelButton.setEnabled(true);
            System.out.println("121111111");
        } else if (OpUtil.recordList != null && OpUtil.recordList.size() != 0) {
            togglePanelButton.setEnabled(false);
        }

        // 刷新adapter
        refreshAdapters();
        // 重置显示注数
        selectedCountText.setText("共" + OpUtil.betCount + "注");
        // 重置显示金额
        totalPriceText.setText(OpUtil.betCount * 2 + "元");

        // Registers the sensor again and fetches the vibrator again, since onStop released both.
        SensorRegistrar.register(sensorManager, getApplicationContext(), this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 现在检测时间
        long currentUpdateTime = System.currentTimeMillis();
        // 判断是否是第一次进入
        if (shakeStartTime == 0) {
            // Set on the first event only and never reset, so the 700 ms guard below only delays
            // shakes right after the first reading.
            shakeStartTime = currentUpdateTime;// 记下第一次进入的时间
            Log.i("x", "执行了vTime---===");
        }

        // 两次检测的时间间隔
        long timeInterval = currentUpdateTime - lastShakeTime;
        // 判断是否达到了检测时间间隔
        if (timeInterval < 150)
        {
            // Readings less than 150 ms after the last accepted one are dropped without updating
            // the stored time or values.
            return;
        }

        // 现在的时间变成last时间
        lastShakeTime = currentUpdateTime;

        // 获得x,y,z坐标
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 获得x,y,z的变化值
        float deltaX = x - lastAccelX;
        float deltaY = y - lastAccelY;
        float deltaZ = z - lastAccelZ;

        // 将现在的坐标变成last坐标
        lastAccelX = x;
        lastAccelY = y;
        lastAccelZ = z;

        // 当达到如下程度时，我们才认为手机是摇晃了
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                * deltaZ)
                / timeInterval * 10000;
        // 判断是否达到了摇晃的速度，且距第一次检测已超过700毫秒
        if (speed >= 300 && currentUpdateTime - shakeStartTime > 700) {
            // 震动
            if (vibrator != null)vibrator.vibrate(300);
            // 随机选出注数
            randomPick();
        }

    }

    /**
     * 停止的时候重置并注销传感器
     */
    @Override
    protected void onStop() {
        // 重置
        reset();
        // With the vibrator null, betSend and onSensorChanged skip vibrating until onResume
        // fetches it again.
        vibrator = null;

        // Unregistering stops shakes from refilling the grids after reset has cleared them while
        // the screen is not visible.
        SensorRegistrar.unregister(sensorManager, this);
        super.onStop();
    }

}
