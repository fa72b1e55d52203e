/*
 * Shows a modal confirmation dialog whose layout is chosen by an integer type and whose two button
 * clicks go to a DialogClickListener. Constructors only store values; onCreate reads them when the
 * dialog is first shown, inflates the layout, applies the message and labels, and wires both
 * buttons to onClick. The listener is read at click time, so setClicklistener should be called
 * before the dialog is shown.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.kk.user.R;

public class ConfirmDialog extends Dialog implements OnClickListener {

	private DialogClickListener listener;
	private LayoutInflater inflater;
	private String messageText;
	private Spanned spannedMessage;
	private String positiveText;
	private String negativeText;
	private String title;
	/**
	 * A default of 1 selects the dialog_share_friend layout when a constructor passes no type.
	 */
	private int type = 1;
	private View contentView;

	public ConfirmDialog(Context context) {
		super(context);
	}

	public ConfirmDialog(Context context, int type) {
		super(context);
		this.type = type;
	}

	/**
	 * Only the type 4 layout shows the title; other types ignore it.
	 */
	public ConfirmDialog(Context context, int type, String title) {
		super(context);
		this.type = type;
		this.title = title;
	}

	public ConfirmDialog(Context context, Spanned message, String positiveText,
						 String negativeText, int type) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.spannedMessage = message;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.type = type;
	}

	public ConfirmDialog(Context context, String message, String positiveText,
						 String negativeText, int type) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.messageText = message;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView below, because Android rejects window feature
		// requests once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Types 1 to 6 each pick one layout. Every layout needs btn_neg and btn_pos, and tv_msg
		// whenever a message is given, because those ids are looked up below without checking the
		// type.
		if (type == 1) {
			contentView = View.inflate(getContext(), R.layout.dialog_share_friend,
					null);
		} else if (type == 2) {
			contentView = View.inflate(getContext(), R.layout.dialog_gray_button,
					null);
		} else if (type == 3) {
			contentView = View.inflate(getContext(), R.layout.dialog_target_weight_tip,
					null);
		} else if (type == 4) {
			contentView = View.inflate(getContext(), R.layout.dialog_one_button_white_tip,
					null);
			if (!TextUtils.isEmpty(title)) {
				TextView tvTilte = (TextView) contentView
						.findViewById(R.id.tv_tilte);
				tvTilte.setText(title);
			}
		} else if (type == 5) {
			contentView = View.inflate(getContext(), R.layout.dialog_buy_class, null);
		}else if (type == 6) {
			contentView = View.inflate(getContext(), R.layout.dialog_cancel_course, null);
		}

		setContentView(contentView);
		// A plain string message wins over a Spanned one. If both are null or empty, the layout's
		// own text stays.
		if (!TextUtils.isEmpty(messageText)) {
			TextView messageTextView = (TextView) contentView
					.findViewById(R.id.tv_msg);
			messageTextView.setText(messageText);
		} else if (!TextUtils.isEmpty(spannedMessage)) {
			TextView messageTextView = (TextView) contentView
					.findViewById(R.id.tv_msg);
			messageTextView.setText(spannedMessage);
		}
		Button btnNegative = (Button) contentView.findViewById(R.id.btn_neg);
		Button btnPositive = (Button) contentView.findViewById(R.id.btn_pos);

		// A null or empty label keeps the button text defined in the layout.
		if (!TextUtils.isEmpty(negativeText)) {
			btnNegative.setText(negativeText);
		}

		if (!TextUtils.isEmpty(positiveText)) {
			btnPositive.setText(positiveText);
		}

		// Both buttons share one handler, and onClick tells them apart by view id.
		btnNegative.setOnClickListener(this);
		btnPositive.setOnClickListener(this);
	}

	public void setClicklistener(DialogClickListener listener) {
		this.listener = listener;
	}

	public interface DialogClickListener {
		public void doConfirm();

		public void doCancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_neg:
				listener.doConfirm();
				break;
			case R.id.btn_pos:
				listener.doCancel();
				break;
		}
	}
}
