/*
 * Shows a reminder popup for one schedule entry, with vibration and the default ringtone on loop.
 * init reads the entry's id, title, content, start date and start time from the launching intent
 * and fills a custom dialog layout. It then starts the alerts, records the reminder through
 * ScheduleDbHelper and schedules a VibrateStopTask. stopAlert is shared by the back key and by the
 * dialog's close button, which reaches it through RemindCloseListener.
 */
package com.mellerex.njb.activity.calendar;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;

import java.util.Timer;

/**
 * 该类为提醒界面类
 */
public class RemindActivity extends BaseActivity {
	Vibrator         vibrator;
	/**
	 * This many milliseconds (10 seconds) sets both the vibration length and the delay before
	 * VibrateStopTask runs.
	 */
	static int       vibrateDuration = 10000;
	MediaPlayer      mediaPlayer;
	ReminderDialog   alertDialog;

	@Override
	public final void init() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		mediaPlayer = new MediaPlayer();
		boolean prepared = false;
		try {
			mediaPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
			mediaPlayer.setLooping(true);
			mediaPlayer.prepare();
			prepared = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On any prepare failure the player is released and set to null, so later start and stop
		// calls skip playback and the reminder still shows with vibration only.
		if (!prepared) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		Intent intent = getIntent();
		int scheduleID = intent.getIntExtra("id", -1);

		int id = intent.getIntExtra("id", -1);
		String startDate = intent.getStringExtra("startDate");
		// yyyy-MM-dd
		String startTime = intent.getStringExtra("startTime");
		// HH:mm
		String content = intent.getStringExtra("content");
		String title = intent.getStringExtra("title");

		alertDialog = new ReminderDialog(this, this);
		alertDialog.setCanceledOnTouchOutside(false);

		View view = LayoutInflater.from(this).inflate(R.layout.calendar_remind_dialog, null);
		TextView header = (TextView) view.findViewById(R.id.tv_dialog_header);
		TextView time = (TextView) view.findViewById(R.id.tv_dialog_time);
		TextView type = (TextView) view.findViewById(R.id.tv_dialog_type);
		TextView datetime = (TextView) view.findViewById(R.id.tv_dialog_content);
		TextView desc = (TextView) view.findViewById(R.id.tv_dialog_desc);
		int height = view.getHeight();

		Button button = (Button) view.findViewById(R.id.btn_cancel);
		// startDate must split into three '-' parts and startTime into two ':' parts. For a start
		// time of "08:05" the text gets hour "08" and minute "05", leading zeros kept.
		String[] splits = startDate.split("-");
		String year = splits[0];
		String month = splits[1];
		String date = splits[2];
		splits = startTime.split(":");
		String hour = splits[0];
		String minute = splits[1];
		String datetimeStr = year + "年" + month + "月" + date + "日" + hour + "时" + minute + "分";

		// content has the form "type[description]"
		String typeText = content.substring(0, content.indexOf("["));
		// Text before the first "[" becomes the type shown in the dialog, and everything after
		// that bracket to the end of the string becomes the description, so content must contain
		// "[".
		String item = content.substring(content.indexOf("[") + 1, content.length());
		header.setText(getResources().getString(R.string.app_name) + "-"
				+ getResources().getString(R.string.schedule_remind));
		time.setText(datetimeStr);
		type.setText(typeText);
		datetime.setText(title);
		desc.setText(item);
		button.setOnClickListener(new RemindCloseListener(this));
		alertDialog.show();
		alertDialog.setContentView(view);
		WindowManager m = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		android.view.WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
		// The window width is the display width less 40 pixels, leaving a margin; the height
		// follows the content.
		p.width = m.getDefaultDisplay().getWidth() - 40;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		alertDialog.getWindow().setAttributes(p);

		vibrator.vibrate(vibrateDuration);
		if (mediaPlayer != null)
			mediaPlayer.start();

		// scheduleID holds the same "id" extra as id, and is passed to markReminded for this
		// entry.
		new ScheduleDbHelper(this).markReminded(scheduleID);

		// The task runs once on a new Timer thread after vibrateDuration, given this activity.
		new Timer().schedule(new VibrateStopTask(this), vibrateDuration);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the alerts are stopped before the activity finishes, so
		// sound and vibration do not outlive the popup.
		stopAlert();
		finish();
	}

	@Override
	public final void findViews() {
	}

	@Override
	public final void setListener() {
	}

	/**
	 * Both null checks matter: mediaPlayer is null when the ringtone could not be prepared.
	 */
	final void stopAlert() {
		if (vibrator != null)
			vibrator.cancel();
		if (mediaPlayer != null)
			mediaPlayer.stop();
	}
}
