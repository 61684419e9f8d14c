package com.lorderel.mbapp.view.photoview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Takes over the touches of an ImageView: a single tap is reported to the OnViewTapListener, a
 * double tap zooms the image to twice its size around the tapped point (and back), and while
 * zoomed a drag moves the image.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

	private static final float ZOOM = 2f;

	private final ImageView mImageView;
	private final GestureDetector mGestureDetector;
	private OnViewTapListener mOnViewTapListener;
	private ImageView.ScaleType mScaleType;
	private Matrix mZoomMatrix;

	public PhotoViewAttacher(ImageView imageView) {
		mImageView = imageView;
		mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mOnViewTapListener != null) {
					mOnViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				toggleZoom(e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (mZoomMatrix == null) {
					return false;
				}
				mZoomMatrix.postTranslate(-distanceX, -distanceY);
				mImageView.setImageMatrix(mZoomMatrix);
				return true;
			}
		});
		imageView.setOnTouchListener(this);
	}

	private void toggleZoom(float x, float y) {
		if (mZoomMatrix == null) {
			// Starts from the matrix the current scale type draws with, so the zoom begins from
			// what is on screen.
			mScaleType = mImageView.getScaleType();
			mZoomMatrix = new Matrix(mImageView.getImageMatrix());
			mZoomMatrix.postScale(ZOOM, ZOOM, x, y);
			mImageView.setScaleType(ImageView.ScaleType.MATRIX);
			mImageView.setImageMatrix(mZoomMatrix);
		} else {
			mZoomMatrix = null;
			mImageView.setScaleType(mScaleType);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While zoomed, drags move the image instead of turning the pager's page.
		if (mZoomMatrix != null && v.getParent() != null) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		return mGestureDetector.onTouchEvent(event);
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		mOnViewTapListener = listener;
	}

	public interface OnViewTapListener {
		/**
		 * @param view the ImageView tapped
		 * @param x    tap position in the view
		 * @param y    tap position in the view
		 */
		public void onViewTap(View view, float x, float y);
	}
}
