/*
 * Shows a full-screen frame animation built from numbered drawables, then starts the activity that
 * answers the "DorreLor.MAIN" action and closes itself. splashShow fills the AnimationDrawable,
 * adds up the frame durations into totalTime, and schedules task on a daemon Timer. The task fires
 * first after totalTime and then every showTime(). Each run checks whether the animation is
 * running to decide between handing over and just stopping the timer.
 */
package com.dalrevex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.dalrevex.sdk.config.DorreLorConstant;

import java.util.Timer;
import java.util.TimerTask;

public class DorreLorSplashActivity extends Activity {

	private ImageView imageView;
	private AnimationDrawable anim;
	/**
	 * Sum of all frame durations; with 1 image at 3000 ms it becomes 3000, which is the delay
	 * before task first runs.
	 */
	private int totalTime = 0;
	private Timer timer;

	/**
	 * Runs on the Timer's thread. When the looping animation is running it is stopped and the next
	 * screen starts. When it is not running and the activity is finishing, only the timer is
	 * cancelled.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			AnimationDrawable anim = (AnimationDrawable) imageView
					.getBackground();
			if (anim.isRunning()) {
				timer.cancel();
				anim.stop();
				Intent intent = new Intent();
				intent.setAction("DorreLor.MAIN");
				startActivity(intent);
				finish();
			} else if (isFinishing()) {
				timer.cancel();
			}
		}
	};

	/**
	 * 返回图片数量（图片采用递增命名规则，如：dorrelor_splash_1等）
	 */
	private int getTotalImage() {
		return 1;
	}

	/**
	 * 返回每张图片停留时间
	 */
	private int showTime() {
		return 3000;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ImageView(DorreLorSplashActivity.this);
		setContentView(imageView);
		splashShow();
	}

	public void splashShow() {

		anim = new AnimationDrawable();

		// Frame i uses the drawable named ANIM_PREFIX + i, counting from 1, so the first frame is
		// dorrelor_splash_1. getIdentifier returns 0 for a missing name, and getDrawable then
		// throws Resources.NotFoundException.
		for (int i = 1; i <= getTotalImage(); i++) {
			int id = getResources().getIdentifier(
					DorreLorConstant.ANIM_PREFIX + i, "drawable",
					this.getPackageName());
			Drawable drawable = getResources().getDrawable(id);
			anim.addFrame(drawable, showTime());// 添加每帧动画图片
			totalTime += showTime();
		}
		// Looping keeps isRunning true until task calls stop, and the check in task depends on
		// that.
		anim.setOneShot(false);
		imageView.setBackgroundDrawable(anim);
		anim.start();

		// A TimerTask can be scheduled only once, so calling splashShow a second time on the same
		// activity throws IllegalStateException.
		timer = new Timer(true);
		// A splash in the background has stopped its animation; it is checked again each showTime()
		// until it shows again.
		timer.schedule(task, totalTime, showTime());// 判断动画是否结束
	}

}
