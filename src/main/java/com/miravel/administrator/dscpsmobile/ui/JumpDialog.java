/*
 * A modal dialog that asks for a 1-based question number and checks it against totalCount. A valid
 * number is stored 0-based, and the caller reads it through getJumpQuestionNo after the dialog
 * closes. The close icon and the cancel button dismiss the dialog without changing the stored
 * value.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.miravel.administrator.dscpsmobile.R;

/**
 * 页面跳转需要模态的弹出页面
 */
public class JumpDialog extends Dialog {

	public JumpDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * totalCount is the upper bound for valid input; the one-argument constructor leaves it at 0,
	 * so every number then fails the range check.
	 */
	public JumpDialog(Context context, int theme, int totalCount) {
		super(context, theme);
		this.context = context;
		this.totalCount = totalCount;
	}

	private Context context;

	private ImageView close;

	private Button jump;
	private EditText index;

	private Button cancel;

	private int totalCount;

	/**
	 * Stays 0 unless a valid jump happens, which is the same value a jump to question 1 produces.
	 */
	private int jumpQuestionNo = 0;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_jump);
		close = (ImageView) findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		index = (EditText) findViewById(R.id.index);
		jump = (Button) findViewById(R.id.jump);
		jump.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Empty or non-numeric text throws NumberFormatException, which the catch
					// below turns into the same error toast as an out-of-range number.
					int index_ = Integer.parseInt(index.getText().toString());
					if (index_ < 1 || index_ > totalCount) {
						Toast.makeText(context.getApplicationContext(), "题目编号错误", Toast.LENGTH_SHORT).show();
					} else {
						// Converted to 0-based, so entering 5 with totalCount 10 stores 4 and
						// closes the dialog.
						jumpQuestionNo = index_ - 1;
						dismiss();
					}
				} catch (Exception ex) {
					Toast.makeText(context.getApplicationContext(), "题目编号错误", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	public int getJumpQuestionNo() {
		return jumpQuestionNo;
	}

}
