/*
 * Supplies a list view with one text row per saved account, reading the list once in the
 * constructor from O4gamesUtilityInfo.GetAllLoginUserInfo. Rows are built in code rather than
 * inflated, and they are reused through the ViewHolder kept in each row's tag. A tap hands that
 * row's username to the caller's handler as a message, so the handler's own thread applies the
 * choice.
 */
package com.valrevia.Utility;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The account dropdown's rows: one per saved account. Tapping a row sends the handler a message
 * with what = 1 whose data holds the "account".
 */
public class MoreAccountsAdapter extends BaseAdapter {
	private Activity activity;
	private Handler handler;
	private int width;
	private ArrayList<HashMap<String, Object>> accounts;

	public MoreAccountsAdapter(Context context, Activity activity, Handler handler, int width) {
		this.activity = activity;
		this.handler = handler;
		this.width = width;
		// The list is read only here, so accounts saved later do not show until a new adapter is
		// made.
		this.accounts = O4gamesUtilityInfo.GetAllLoginUserInfo();
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Object getItem(int position) {
		return accounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			holder.textView = new TextView(activity);
			// Row height is 17.4% of the given width: a width of 500 gives rows (int)(500 * 0.174)
			// = 87 pixels high.
			holder.textView.setLayoutParams(new AbsListView.LayoutParams(width, (int) (width * 0.174)));
			holder.textView.setPadding(10, 0, 10, 0);
			holder.textView.setGravity(android.view.Gravity.CENTER_VERTICAL);
			holder.textView.setTextColor(0xFFFFFFFF);
			holder.textView.setBackgroundColor(0xFF37474F);
			convertView = holder.textView;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// String.valueOf turns a row with no username into the text "null" instead of throwing.
		final String account = String.valueOf(accounts.get(position).get("username"));
		holder.textView.setText(account);
		// The listener is set on every bind, not only when the row is first created, so a reused
		// row sends the account of its current position.
		holder.textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage(1);
				Bundle data = new Bundle();
				data.putString("account", account);
				msg.setData(data);
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}
}
