/*
 * Lets a user ask to recover a password by entering an account. The layout is set in onCreate, and
 * findViews looks up and labels the title bar and the account field. setListener then gives the
 * back icon, title and submit button one shared click listener. On submit, the account is first
 * checked for being empty and then checked with CallUtil.isValid, and each failure shows its own
 * toast.
 */
package com.mellerex.njb.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.util.CallUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;

/**
 * 找回用户密码类
 */
public class FindBackPWDActivity extends BaseActivity {
	private ImageView backIcon = null; // back pressed icon.
	private Button submitButton = null;
	private TextView titleView = null;

	EditText accountField = null;

	/**
	 * Kept as the context for toasts shown from inside the anonymous listener.
	 */
	final FindBackPWDActivity context = this;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_bar_left_icon:
			case R.id.title_bar_title_name:
				FindBackPWDActivity.this.finish();
				break;
			case R.id.rightbtn:
				String account = FindBackPWDActivity.this.accountField.getText()
						.toString();
				// Emptiness is checked first, so an empty entry gets only the empty-account
				// message and never the invalid-account one as well.
				if (StringUtils.isEmpty(account)) {
					ToastUtil.showText(FindBackPWDActivity.this.context,
							FindBackPWDActivity.this.getString(R.string.user_pwd_input_error_nullaccount));
				} else if (!CallUtil.isValid(account)) {
					ToastUtil.showText(FindBackPWDActivity.this.context,
						FindBackPWDActivity.this.getString(R.string.user_pwd_input_error_illegal_account));
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public final void findViews() {
		titleView = (TextView) findViewById(R.id.title_bar_title_name);
		backIcon = (ImageView) findViewById(R.id.title_bar_left_icon);
		submitButton = (Button) findViewById(R.id.rightbtn);

		accountField = (EditText) findViewById(R.id.accountField);

		backIcon.setImageResource(R.drawable.back_btn);
		titleView.setText(R.string.find_back_pwd_title);
		submitButton.setText(R.string.find_back_pwd_submit);
	}

	@Override
	public final void setListener() {
		titleView.setOnClickListener(clickListener);
		backIcon.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
	}

	/**
	 * Nothing is loaded here; all setup is done in findViews and setListener.
	 */
	@Override
	public final void init() {
	}

	@Override
	protected void onCreate(Bundle onSavedInstaceState) {

		setContentView(R.layout.activity_find_password);

		super.onCreate(onSavedInstaceState);
	}

}
