/*
 * Background loop that wakes every 100 ms while the float view's threadRun is true. When random
 * motion isn't paused, it seeds randomX and randomY once if both are zero. It then asks the
 * handler to move the view, so window updates stay on the handler's thread.
 */
package cn.jpush.android.ui;

import cn.jpush.android.util.r;

class MyFloatView$FloatviewThread extends Thread {
	final MyFloatView floatView;

	MyFloatView$FloatviewThread(MyFloatView floatView) {
		super();
		this.floatView = floatView;
	}

	@Override
	public void run() {
		while (floatView.threadRun) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.getMessage();
				r.e();
			}

			if (!floatView.randomIsPause) {
				if (floatView.randomX == 0 && floatView.randomY == 0) {
					floatView.autoRandomMove = true;
					floatView.randomX = floatView.getRandomPostion(true);
					floatView.randomY = floatView.getRandomPostion(false);
				}
				// 24: 更新位置的消息
				floatView.mHandler.sendEmptyMessage(24);
			}
		}
	}
}
