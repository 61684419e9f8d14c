/*
 * Callback that MyFloatView calls when it treats a touch as a press.
 */
package cn.jpush.android.ui;

// 点击的接口
public interface MyFloatView$FloatViewListener {
	void onPress();
}
