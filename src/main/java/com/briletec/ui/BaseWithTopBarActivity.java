/*
 * Wraps each subclass screen in a shared top bar. onCreate inflates the bar layout, keeps its
 * title, back and right views, and sets that layout as the window content. The overridden
 * setContentView(int) then adds a subclass layout into root_container instead of replacing the
 * content. Subclasses must call super.onCreate before setContentView or any of the bar setters,
 * because the inflater and the views are null until then.
 */
package com.briletec.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briletec.R;

public class BaseWithTopBarActivity extends BaseActivity {
	private TextView backButton;
	private LayoutInflater inflater;
	private FrameLayout rootContainer;
	private TextView centerTitle;
	private TextView rightButton;

	public void setBackIcon(int iconResId) {
		Drawable drawable = getResources().getDrawable(iconResId);
		backButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}

	public void setRightIcon(int iconResId, View.OnClickListener onClickListener) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("");
		Drawable drawable = getResources().getDrawable(iconResId);
		// The icon goes on the right side, and the text was cleared above, so the button shows
		// only the icon.
		rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		rightButton.setOnClickListener(onClickListener);
	}

	public void setTopTitle(String title) {
		centerTitle.setText(title);
	}

	public void hideRightButton() {
		// INVISIBLE still takes its space in the layout, unlike GONE. Removing the listener makes
		// taps do nothing.
		rightButton.setVisibility(View.INVISIBLE);
		rightButton.setOnClickListener(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.ac_with_topbar_layout, null);
		rootContainer = (FrameLayout) view.findViewById(R.id.root_container);
		centerTitle = (TextView) view.findViewById(R.id.top_center_txt);
		backButton = (TextView) view.findViewById(R.id.bnt_back);
		rightButton = (TextView) view.findViewById(R.id.top_right_txt);
		backButton.setOnClickListener(new BaseTopBarBackClickListener(this));
		// This calls the View overload, not the overridden int one, so the bar layout becomes the
		// window content.
		setContentView(view);
	}

	@Override
	public void setContentView(int layoutResId) {
		View view = inflater.inflate(layoutResId, null);
		rootContainer.addView(view);
	}
}
