/*
 * Builds and shows a bottom-anchored dialog with two choices and a cancel row. showSheet inflates
 * the layout, sets the labels, wires the taps, places the window at the bottom, then shows the
 * dialog and returns it so the caller can dismiss it later.
 */
package com.zaldara.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldara.R;

public class ActionSheet {
	private ActionSheet() {
	}

	public static Dialog showSheet(final Context context,
			final OnActionSheetSelected actionSheetSelected,
			DialogInterface.OnCancelListener cancelListener) {
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.actionsheet, null);
		// A minimum width far larger than any screen makes the inflated layout stretch to the full
		// dialog width.
		final int cFullFillWidth = 10000;
		layout.setMinimumWidth(cFullFillWidth);

		TextView content = (TextView) layout.findViewById(R.id.content);
		TextView cancel = (TextView) layout.findViewById(R.id.cancel);
		TextView title = (TextView) layout.findViewById(R.id.title);
		Button disview = (Button) layout.findViewById(R.id.disview);
		title.setText("拍照");
		content.setText("从手机相册选择");
		cancel.setText("取消");

		// The content row reports flag 1 and the title row reports flag 0, and each then dismisses
		// the dialog.
		content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				actionSheetSelected.onClick(1);
				dlg.dismiss();
			}
		});
		title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				actionSheetSelected.onClick(0);
				dlg.dismiss();

			}
		});
		// The disview button and the cancel row only dismiss; neither calls actionSheetSelected.
		disview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dlg.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dlg.dismiss();
			}
		});

		// 将对话框放在屏幕底部
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		// With BOTTOM gravity, y is an offset from the bottom edge, so a large negative value
		// pushes the window against that edge.
		final int cMakeBottom = -1000;
		lp.y = cMakeBottom;
		lp.gravity = Gravity.BOTTOM;

		dlg.onWindowAttributesChanged(lp);
		// Outside taps leave the sheet open; cancelListener is only attached when one is given.
		dlg.setCanceledOnTouchOutside(false);
		if (cancelListener != null)
			dlg.setOnCancelListener(cancelListener);

		dlg.setContentView(layout);

		dlg.show();
		return dlg;
	}

	public interface OnActionSheetSelected {
		void onClick(int flag);
	}
}
