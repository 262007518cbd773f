/*
 * Loads lottery data off the main thread and reports the outcome to LotteryData's handler. The
 * integer passed to execute picks the loader. Its string result comes back on the main thread,
 * where "-500" sends message -500. Any other result sends a message chosen by owner.loadStage and
 * may clear LotteryData.loading.
 */
package com.cytadex.caipiao.account;

import android.os.AsyncTask;

import com.cytadex.caipiao.utils.OpUtil;

class LoadTask extends AsyncTask<Integer,Integer,String> {
   final LotteryData owner;
   /**
    * Returned unchanged when the stage number matches no case.
    */
   String result="0";
   LoadTask(LotteryData owner) {
      this.owner=owner;
   }
   protected String loadData(Integer... params) {
      switch(params[0]) {
         case 1: //加载奖期列表
            result = owner.loadLotteries();
            break;
         case 4:
            result=OpUtil.login(owner.context);
            break;
         case 2: //加载详情列表
            result=owner.loadDetails();
            break;
         case 3: //加载中奖列表
            result=owner.loadPrizes();
            // Runs on the background thread right after the prize list loads.
            owner.updateLists();
            break;
         default:
            break;
      }
      return result;
   }
   protected void handleResult(String result) {
      if ("-500".equals(result)) {
         owner.handler.sendEmptyMessage(-500);
      } else {
         // Branches on owner.loadStage, not on the number given to execute. Stages 3 and 4 end
         // loading and send 1 and 3, and any other stage sends 2.
         if (3==owner.loadStage) {
            LotteryData.loading=false;
            owner.handler.sendEmptyMessage(1);
         } else if (4==owner.loadStage) {
            LotteryData.loading=false;
            owner.handler.sendEmptyMessage(3);
         } else {
            owner.handler.sendEmptyMessage(2);
         }
         super.onPostExecute(result);
      }
   }
   protected void updateProgress(Integer... progress) {
      super.onProgressUpdate(progress);
   }
   @Override
   protected String doInBackground(Integer... params) {
      return loadData(params);
   }
   @Override
   protected void onPostExecute(String result) {
      handleResult(result);
   }
   @Override
   protected void onProgressUpdate(Integer... progress) {
      updateProgress(progress);
   }
}
