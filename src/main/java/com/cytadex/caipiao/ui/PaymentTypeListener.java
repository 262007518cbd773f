/*
 * Resets the recharge form when the payment-type radio choice changes. Both online choices set
 * canRecharge true, so RechargeQueryTask requests an order and pays through AlipayClient. The
 * password choice sets it false, so the task submits a card recharge instead; it also shows the
 * hidden hint and hides the notice. The offline choice only calls onEmptyHook.
 */
package com.cytadex.caipiao.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.cytadex.caipiao.R;

class PaymentTypeListener implements RadioGroup.OnCheckedChangeListener {
	final RechargeActivity activity;
	PaymentTypeListener(RechargeActivity activity){
		this.activity = activity;
	}
	public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
        case R.id.actRecharge_rb_zhifubao:
        	this.activity.canRecharge = true;
        	this.activity.onEmptyHook();
        	// The typed amount is cleared on every switch except offline, so it is not carried
        	// over to another method.
        	this.activity.amountInput.setText("");
        	this.activity.tvHint.setText("");
        	this.activity.tvTip.setVisibility(View.VISIBLE);
        	this.activity.tvTip.setText("");
        	this.activity.tvNotice.setVisibility(View.VISIBLE);
        	this.activity.tvNotice.setText("");
        	this.activity.hiddenHint.setVisibility(View.GONE);
        	// The input is now empty, so this puts the cursor at position 0.
        	this.activity.amountInput.setSelection(this.activity.amountInput.length());
            break;
        case R.id.actRecharge_rb_LiantongPay:
        	this.activity.canRecharge = true;
        	this.activity.onEmptyHook();
        	this.activity.amountInput.setText("");
        	this.activity.tvHint.setText("");
        	this.activity.tvTip.setVisibility(View.VISIBLE);
        	this.activity.tvTip.setText("");
        	this.activity.tvNotice.setVisibility(View.VISIBLE);
        	this.activity.tvNotice.setText("");
        	this.activity.hiddenHint.setVisibility(View.GONE);
        	this.activity.amountInput.setSelection(this.activity.amountInput.length());
            break;
        case R.id.actRecharge_rb_offlinePay:
        	// canRecharge keeps its previous value, so a submit follows whichever online or
        	// password path was chosen last.
        	this.activity.onEmptyHook();
            break;
        case R.id.actRecharge_rb_passwordPay:
        	// False routes RechargeQueryTask to submitRecharge and its JSON error codes.
        	this.activity.canRecharge = false;
        	this.activity.onEmptyHook();
        	this.activity.amountInput.setText("");
        	this.activity.tvHint.setText("");
        	this.activity.tvNotice.setVisibility(View.GONE);
        	this.activity.tvTip.setText("");
        	this.activity.hiddenHint.setVisibility(View.VISIBLE);
        	break;
        }
    }
}
