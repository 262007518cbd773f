/*
 * Animation callback for LuckNumberActivity: when the animation ends it clears the activity's
 * animatingView and asks the activity to show the result; start and repeat are ignored.
 */
package com.cytadex.caipiao.ui;

import android.view.animation.Animation;

class LuckNumberAnimationListener implements Animation.AnimationListener {

	final LuckNumberActivity activity;
	
	LuckNumberAnimationListener(LuckNumberActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.animatingView = null;
		activity.showResult();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
