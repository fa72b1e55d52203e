/*
 * An EditText that rejects inserts containing characters outside a set of Unicode ranges: a
 * TextWatcher saves the text before each change, and if an insertion of two or more chars fails
 * containsEmoji it shows a toast, restores the saved text and moves the cursor to the end. The
 * ignoreChange flag lets the watcher skip the change caused by its own setText.
 */
package com.kk.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;

/**
 * 表情禁止输入限制editText
 */

public class ForbidEmojiEditText extends EditText {
	private String lastText;
	private int lastSelection;
	private boolean ignoreChange;

	public ForbidEmojiEditText(Context context) {
		super(context);
		initListener();
	}

	public ForbidEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListener();
	}

	public ForbidEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initListener();
	}

	private void initListener() {
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (!ignoreChange) {
					lastSelection = getSelectionEnd();
					lastText = s.toString();
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!ignoreChange) {
					// Only insertions of at least two chars are checked; for example an emoji
					// above U+FFFF arrives as two UTF-16 surrogate chars in 0xD800–0xDFFF, which
					// isValidChar rejects.
					if (count >= 2 && containsEmoji(s.toString().substring(start, start + count))) {
						// Set before setText, whose own callbacks skip the snapshot and then clear
						// the flag in the else branch below.
						ignoreChange = true;
						ToastUtils.showToast(getContext().getString(R.string.string_forbid_emoji_text));
						setText(lastText);
						CharSequence text = getText();
						if (text instanceof Spannable) {
							Spannable spanText = (Spannable) text;
							Selection.setSelection(spanText, text.length());
						}
					}
				} else {
					ignoreChange = false;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Returns true at the first char that isValidChar rejects, and false for an empty string.
	 */
	public static boolean containsEmoji(String source) {
		int len = source.length();

		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);

			if (!isValidChar(codePoint)) {
				return true;
			}
		}

		return false;
	}

	private static boolean isValidChar(char codePoint) {
		// 所有可显示字符（英、汉等）的Unicode编码范围
		return (codePoint == 0x0) ||
				(codePoint == 0x9) ||
				(codePoint == 0xA) ||
				(codePoint == 0xD) ||
				((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
				((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
				((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}
}
