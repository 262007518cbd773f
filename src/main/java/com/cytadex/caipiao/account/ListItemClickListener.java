/*
 * Routes a tap on a lottery row to the screen for that lottery. The tapped row is mapped to
 * LotteryData.lotteries at position-1 and checked against its sale deadline. It is then stored in
 * OpUtil.currentLottery, and its name code picks the activity that owner.context starts through
 * the shared owner.intent field. Entries with a non-empty date go to number-selection screens,
 * entries with a match list go to the match screens, and entries with neither show a waiting
 * toast.
 */
package com.cytadex.caipiao.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityFC3D;
import com.cytadex.caipiao.fc3d_pl3_pl5_qxc.SelectNumberActivityPL5_QXC;
import com.cytadex.caipiao.ui.Buy_DLT_Activit;
import com.cytadex.caipiao.ui.Buy_RX9_Activit;
import com.cytadex.caipiao.ui.Buy_SFC_Activity;
import com.cytadex.caipiao.ui.JiangXi_11X5Activity;
import com.cytadex.caipiao.ui.SelectNumberActivity;
import com.cytadex.caipiao.ui.Select_11X5Activity;
import com.cytadex.caipiao.ui.Select_QlcActivity;
import com.cytadex.caipiao.ui.Select_SSCActivity;
import com.cytadex.caipiao.ui.Select_jclqActivity;
import com.cytadex.caipiao.ui.Select_jczqActivity;
import com.cytadex.caipiao.utils.OpUtil;
import com.cytadex.caipiao.view.MessageToast;

/**
 * 列表点击事件
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
   /**
    * Supplies the context for intents and toasts, and holds the intent field that every branch
    * below reuses.
    */
   final LotteryData owner;
   ListItemClickListener(LotteryData owner) {
      this.owner=owner;
   }
   @Override
   public void onItemClick(AdapterView listView, View v, int position, long id) {
      // getBalance() is compared with this epoch time in milliseconds, so a deadline equal to now
      // gives 0 and counts as closed.
      long now=System.currentTimeMillis();
      // Row positions are one ahead of list indices, so position 1 selects lotteries.get(0). Codes
      // 72 and 73 skip the deadline check and reach the match-list branch below.
      if ("73".equals(LotteryData.lotteries.get(position-1).getName()) ||
            "72".equals(LotteryData.lotteries.get(position-1).getName())) {
         // 竞彩不检查奖期截止时间
      } else if("70".equals(LotteryData.lotteries.get(position-1).getName())){
         // Code 70 starts its screen here without a deadline check, and control still continues
         // into the dispatch below.
         owner.intent=new Intent(owner.context,JiangXi_11X5Activity.class);
         owner.context.startActivity(owner.intent);
      } else if (LotteryData.lotteries.get(position-1).getBalance()-now<=0) {
         MessageToast.makeText(owner.context, "该奖期已结束，请等下一期").show();
         return;
      }
      if (LotteryData.lotteries.size()>0) {
         // Stored globally so the activity started next can read which lottery was chosen.
         OpUtil.currentLottery=LotteryData.lotteries.get(position-1);
         // A present date marks a numbered draw. Codes with no mapped screen show a toast and
         // return before startActivity.
         if (OpUtil.currentLottery.getDate()!=null&&OpUtil.currentLottery.getDate()!="") {
            if ("6".equals(OpUtil.currentLottery.getName()) || "63".equals(OpUtil.currentLottery.getName())) {
               owner.intent = new Intent(owner.context, SelectNumberActivityFC3D.class);
            } else if ("3".equals(OpUtil.currentLottery.getName()) || "64".equals(OpUtil.currentLottery.getName())) {
               owner.intent = new Intent(owner.context, SelectNumberActivityPL5_QXC.class);
            } else if ("5".equals(OpUtil.currentLottery.getName())) {
               owner.intent = new Intent(owner.context, SelectNumberActivity.class);
            } else if ("39".equals(OpUtil.currentLottery.getName())) {
               owner.intent = new Intent(owner.context, Buy_DLT_Activit.class);

            } else if("74".equals(OpUtil.currentLottery.getName())){
               owner.intent = new Intent(owner.context, Buy_SFC_Activity.class);

            } else if("75".equals(OpUtil.currentLottery.getName())){
               owner.intent = new Intent(owner.context, Buy_RX9_Activit.class);

            } else if ("13".equals(OpUtil.currentLottery.getName())) {
               owner.intent = new Intent(owner.context, Select_QlcActivity.class);

            } else if ("62".equals(OpUtil.currentLottery.getName())) {
               owner.intent = new Intent(owner.context, Select_11X5Activity.class);
            } else if ("28".equals(OpUtil.currentLottery.getName())) {
               owner.intent = new Intent(owner.context, Select_SSCActivity.class);
            }
            else {
               MessageToast.makeText(owner.context, "").show();
               return;
            }
            // Reached only after one branch above has assigned owner.intent.
            owner.context.startActivity(owner.intent);
         } else if(OpUtil.currentLottery.getMatches()!=null) {
               if (OpUtil.currentLottery.getMatches().size()==0){
                  MessageToast.makeText(owner.context, "没有对阵可投").show();
               }else {
               if ("72".equals(OpUtil.currentLottery.getName())) {
                  owner.intent = new Intent(owner.context, Select_jczqActivity.class);
                  owner.context.startActivity(owner.intent);
               } else if ("73".equals(OpUtil.currentLottery.getName())) {
                  owner.intent = new Intent(owner.context, Select_jclqActivity.class);
                  owner.context.startActivity(owner.intent);
               }
            }
         }else{
            // Neither date nor matches are set yet, so the entry is treated as still loading.
            MessageToast.makeText(owner.context, "正在获取信息").show();
         }
      }
   }
}
