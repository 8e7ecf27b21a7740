/*
 * Package-private holder that keeps a reference to one TextView.
 */
package com.valrevia.Utility;

import android.widget.TextView;

class ViewHolder {
	/**
	 * Null until assigned, since the class declares no constructor.
	 */
	TextView textView;
}
