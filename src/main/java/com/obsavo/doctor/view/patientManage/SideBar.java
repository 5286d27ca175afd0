/*
 * Draws a vertical index strip of A to Z plus "#" and reports which entry the finger is over.
 * onDraw gives each entry an equal slot and highlights the one in choose. dispatchTouchEvent maps
 * the touch y to a slot, then updates choose, redraws, and passes the letter to the listener and
 * to an optional TextView popup. Lifting or cancelling the touch clears the highlight and hides
 * the popup.
 */
package com.obsavo.doctor.view.patientManage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View{

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private String[] temp = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
		    "V", "W", "X", "Y", "Z", "#" };
	/**
	 * Index into temp of the highlighted entry; -1 means no entry is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog = null;
	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setTextDialog(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Slot height, also used as the text size: a 540 px view with 27 entries gives 20 px
		// slots.
		int size = height / temp.length;
		for (int i = 0; i < temp.length; i++) {
			paint.setColor(Color.argb(66, 32, 32, 32));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(size);
			paint.setAntiAlias(true);
			if (choose == i) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(temp[i]) / 2;
			// Baseline at the bottom of slot i, so with 20 px slots entry 0 is drawn at y=20 and
			// entry 26 at y=540.
			float yPos = size * i + size;
			canvas.drawText(temp[i], xPos, yPos, paint);
			// Reset so the chosen entry's colour and fake bold do not carry over to the next
			// entry.
			paint.reset();
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = getOnLetterSelectListener();
		// Scales y to a slot index: y=100 on a 540 px view gives (int)(100/540*27)=5, which is
		// "F". A y at or below the bottom gives 27 or more and is ignored below.
		final int c = (int) (y / getHeight() * temp.length);
		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			if (oldChoose != c) {
				if (c >= 0 && c < temp.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(temp[c]);
					}
					if (mTextDialog != null) {
						mTextDialog.setText(temp[c]);
						mTextDialog.setVisibility(View.VISIBLE);
					}
					choose = c;
					invalidate();
				}
			}
			break;
		}
		// Returns true for every action, so the whole gesture is handled here.
		return true;
	}

	public void setOnLetterSelectListener(
			OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener getOnLetterSelectListener() {
		return onTouchingLetterChangedListener;
	}

}
