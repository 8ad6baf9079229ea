/*
 * Runs one share request and returns a result code through setResult. It reads the share type and
 * target id from the intent and collects the fields for that type. It then gets a ShareHandler
 * from the factory for the id and calls the share method that matches the type, passing itself as
 * the ShareCallback. A handler that reports success at once finishes with 103. Otherwise the
 * activity waits for onActivityResult, where request 100 is mapped to 101 or 102, or, for target
 * id 3, for a later onResume, which finishes with 102.
 */
package com.zalratec.popcollage.resultpage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.zalratec.popcollage.resultpage.share.ShareCallback;
import com.zalratec.popcollage.resultpage.share.ShareHandler;
import com.zalratec.popcollage.resultpage.share.ShareHandlerFactory;

public class SendShareActivity extends Activity implements ShareCallback {

	private ShareHandler shareHandler;
	private boolean fullScreen;

	/**
	 * Defaults to 3 when the "ShareType" extra is missing.
	 */
	public int shareType = 3;
	private int shareId = 0;
	private Uri shareUri = null;
	private String shareUrl = "";
	private String shareText = "";
	private String shareUrlTitle = "";
	private String shareDesc = "";

	private String shareImagePath = "";
	private float duration;
	private int linkCardUseImg;
	private String videoUrl;

	private boolean toMsgActivity = true;
	private boolean finishOnResume = true;
	/**
	 * Counts the onResume calls; it is used only for target id 3.
	 */
	private int resumeCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		fullScreen = getIntent().getBooleanExtra("full_screen", true);
		if (fullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		shareType = getIntent().getIntExtra("ShareType", 3);
		shareId = getIntent().getIntExtra("ShareID", 0);
		String uriStr = getIntent().getStringExtra("ShareURI");
		toMsgActivity = getIntent().getBooleanExtra("isToMsgActivity", true);
		// Only type 3 requires a URI. Without "ShareURI" it finishes with 102 before any share
		// starts. Types 2 and 4 pass a possibly null URI on.
		switch (shareType) {
			case 1:// 视频链接
				shareUrl = getIntent().getStringExtra("shareUrl");
				shareImagePath = getIntent().getStringExtra("shareImagePath");
				duration = getIntent().getFloatExtra("duration", 2.0f);
				linkCardUseImg = getIntent().getIntExtra("linkcard_useimg", 1);
				videoUrl = getIntent().getStringExtra("videoUrl");
				break;
			case 2:// 带图文链接
				shareUrl = getIntent().getStringExtra("shareUrl");
				shareUrlTitle = getIntent().getStringExtra("shareTitle");
				shareDesc = getIntent().getStringExtra("shareDesc");
				if (uriStr != null) {
					shareUri = Uri.parse(uriStr);
				}
				break;
			case 3:// 带图文
				shareText = getIntent().getStringExtra("ShareText");
				if (uriStr != null) {
					shareUri = Uri.parse(uriStr);
				}
				if (shareUri == null) {
					finishWithResult(102);
					return;
				}
				break;
			case 4:// 链接
				shareUrl = getIntent().getStringExtra("shareUrl");
				shareUrlTitle = getIntent().getStringExtra("shareTitle");
				shareDesc = getIntent().getStringExtra("shareDesc");
				if (uriStr != null) {
					shareUri = Uri.parse(uriStr);
				}
				break;
			default:
				break;
		}
		startShare();
	}

	private void startShare() {
		boolean shareSucc = false;

		if (shareId == 13) {
			finishIfNeeded();
		}

		// The handler is chosen by shareId, and the same instance later receives onActivityResult.
		shareHandler = ShareHandlerFactory.create(shareId, this);
		switch (shareType) {
			case 1:// 视频链接
				shareSucc = shareHandler.shareVideo(this, shareUrl, shareImagePath, duration,
						linkCardUseImg, videoUrl, this);
				break;
			case 2:// 带图文链接
				shareSucc = shareHandler.shareLink(this, shareUri, shareUrl, shareUrlTitle,
						shareDesc, this, toMsgActivity);
				break;
			case 3:// 带图文
				shareHandler = ShareHandlerFactory.create(shareId, this);// 再次创建handler
				shareSucc = shareHandler.shareText(this, shareText, shareUri, this);
				break;
			case 4:// 链接
				shareSucc = shareHandler.shareWebPage(this, shareUri, shareUrl, shareUrlTitle,
						shareDesc, this, toMsgActivity);
				break;
			default:
				break;
		}
		// When the handler returns false the activity stays open and waits for onActivityResult or
		// onResume.
		if (shareSucc) {
			finishWithResult(103);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if (shareHandler != null) {
			// The handler sees the result before the request-100 mapping below finishes the
			// activity.
			shareHandler.handleActivityResult(this, requestCode, resultCode, data);
		}

		// For request 100, 101 is passed through and any other code, including a cancel, becomes
		// 102.
		if (100 == requestCode) {
			switch (resultCode) {
				case 101:
					finishWithResult(101);
					break;
				default:
					finishWithResult(102);
					break;
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void finishIfNeeded() {
		if (isFinishing()) {

		}
	}

	/**
	 * Sets the code without a data Intent and finishes at once.
	 */
	private void finishWithResult(int resultCode) {
		setResult(resultCode);
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume, right after onCreate, only counts. Any later resume, for example on
		// returning from the share target, finishes with 102: resumeCount 0 keeps the activity and
		// becomes 1, and the next resume finishes it.
		if (shareId == 3) {
			if (finishOnResume) {
				if (resumeCount >= 1) {
					finishWithResult(102);
				}
			}
			++resumeCount;
		}
	}
}
