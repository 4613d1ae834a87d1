/*
 * Shows one article passed in through the intent extras: its title and formatted creation time go
 * into text views, and its HTML body, with each of its pictures appended as a linked image, is
 * loaded into a WebView. Tapping a link in the WebView opens ChangePictureActivity with that URL
 * instead of navigating inside the page. When no article arrives, a confirm dialog is shown whose
 * button goes back. The back image and the back text both go back.
 */
package com.mellerex.njb.activity.agricmsg;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.model.ArgicTech;
import com.mellerex.njb.util.CallUtil;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.MessageUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;

public class AgricMsgDetailAct extends BaseActivity implements View.OnClickListener {
	// the older base class named mActivity "context"
	final android.app.Activity context = this;
	private ImageView backButton = null;
	private TextView backText = null;
	private Button rightButton = null;
	private TextView titleView = null;
	private TextView timeView = null;

	private WebView contentWebView = null;
	private ArgicTech article = null;

	/**
	 * Built in the field initializer, so it already exists when setListener attaches it to the
	 * WebView.
	 */
	private WebViewClient webViewClient = new PictureLinkClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_agricmsg_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void findViews() {
		backText = (TextView) findViewById(R.id.title_txt_back);
		backButton = (ImageView) findViewById(R.id.title_btn_back);
		rightButton = (Button) findViewById(R.id.title_btn_right);
		backText.setText(R.string.back);
		backText.setOnClickListener(this);

		backButton.setImageResource(R.drawable.icon_back);
		backButton.setOnClickListener(this);

		rightButton.setVisibility(View.INVISIBLE);

		titleView = (TextView) findViewById(R.id.agricmsgdetail_title);
		timeView = (TextView) findViewById(R.id.agricmsgdetail_time);
		contentWebView = (WebView) findViewById(R.id.agricmsgdetail_content);

		// Single-column layout moves the page content into one column the width of the view.
		contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	@Override
	public final void setListener() {
		contentWebView.setWebViewClient(webViewClient);
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void init() {
		// Either the intent or its extras can be absent; the article then stays null and the error
		// dialog runs.
		if (getIntent() != null && getIntent().getExtras() != null) {
			this.article = (ArgicTech) getIntent().getExtras().getSerializable("agricmsgdetail");
		}

		if (article != null) {
			titleView.setText(article.title);
			String content = article.content;
			// pictureLists must not be null; an empty list leaves the body as it came.
			int size = article.pictureLists.size();
			// Append each picture as a linked image as wide as the screen
			for (int i = 0; i < size; i++) {
				// Each picture's URL serves as both the link target and the image source, so two
				// pictures add two paragraphs after the body, and tapping one reaches
				// PictureLinkClient with that URL.
				content = content + "<p>" + "<a href=\"" + article.pictureLists.get(i).url + "\" target=\"_blank\">"
						+ "<img alt=\"\" " + "src=\"" + article.pictureLists.get(i).url + "\" " + "width=\""
						+ CallUtil.getScreenSize(context)[0] + "\" /></a>" + "<br/>" + "</p>";
			}
			// The body is inline data with no base URL, so relative links in it have nothing to
			// resolve against.
			contentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
			timeView.setText(DateUtils.formatDate(article.createTime));
		} else {
			ToastUtil.showConfirmDialog(context, getString(R.string.prompt), getString(R.string.error_article_content),
					getString(R.string.confirm), new CloseOnConfirmListener(this), "");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_back:
		case R.id.title_txt_back:
			onBackPressed();
			break;
		default:
			break;
		}

	}

	private static final class PictureLinkClient extends WebViewClient {
		final AgricMsgDetailAct activity;

		PictureLinkClient(AgricMsgDetailAct activity) {
			this.activity = activity;
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
			if (StringUtils.isEmpty(str)) {
				MessageUtils.showMessage(this.activity.context, "图片地址获取失败！");
				return false;
			} else {
				Intent intent = new Intent();
				intent.setClass(this.activity.context, ChangePictureActivity.class);
				intent.putExtra("check_file_path", str);
				// The picture screen receives the tapped URL and the type marker "only".
				intent.putExtra("change_typeId", "only");
				this.activity.startActivity(intent);
			}
			return true;
		}
	}

	/**
	 * Confirming the missing-article dialog leaves the screen through onBackPressed.
	 */
	private static final class CloseOnConfirmListener implements DialogInterface.OnClickListener {
		final AgricMsgDetailAct activity;

		CloseOnConfirmListener(AgricMsgDetailAct activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(DialogInterface dialogInterface, int i) {
			this.activity.onBackPressed();
		}
	}
}
