/*
 * Decodes an animated image from a stream into a Movie and, on each draw, shows the frame for the
 * elapsed time, looping. Its constructor also positions the owning float view's window and, when
 * removeable, starts that view's repeating task.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import cn.jpush.android.util.r;

import java.io.IOException;
import java.io.InputStream;

class MyFloatView$CustomGifView extends View {

	private Movie mMovie;
	private long mMovieStart;
	final MyFloatView floatView;

	@SuppressWarnings("deprecation")
	public MyFloatView$CustomGifView(MyFloatView floatView2, Context context, InputStream stream,
			boolean isPassLive) {
		super(context);
		floatView = floatView2;
		floatView2.removeable = isPassLive;
		try {
			mMovie = Movie.decodeStream(stream);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.getMessage();
					r.e();
				}
			}
		}
		floatView2.wmParams.x = 0;
		if (!isPassLive) {
			floatView2.wmParams.y = 0;
		} else {
			floatView2.wmParams.y = 100;
		}
		floatView2.flag = true;
		if (floatView2.removeable) {
			floatView2.mHandler.postDelayed(floatView2.task, floatView2.delaytime);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
		if (mMovieStart == 0) {
			mMovieStart = now;
		}
		if (mMovie != null) {
			int dur = mMovie.duration();
			// A zero duration would make the modulo below divide by zero, so 1000 ms is used
			// instead.
			if (dur == 0) {
				dur = 1000;
			}
			// Example: 2500 ms since the first draw with a 1000 ms movie plays frame time 500.
			int relTime = (int) ((now - mMovieStart) % dur);
			mMovie.setTime(relTime);
			mMovie.draw(canvas, 0, 0);
			invalidate();
		} else {
			r.e();
		}
	}
}
