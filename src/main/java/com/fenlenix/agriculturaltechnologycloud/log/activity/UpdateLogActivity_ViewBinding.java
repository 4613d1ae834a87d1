/*
 * Binds UpdateLogActivity's views and click handler by hand, in the form ButterKnife's Unbinder
 * expects. The constructor looks up each required view under source and stores it in the
 * activity's field. It then attaches one debounced listener to each view in a set of ids, and all
 * of them route to target.onClick. unbind() may run only once: it drops the target and detaches
 * those listeners, but leaves the activity's view fields set.
 */
package com.fenlenix.agriculturaltechnologycloud.log.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.ATTitleBar;

/** Missing from the first commit; written from its callers (UpdateLogActivity's @BindView fields and @OnClick method), in ButterKnife 8.8.1 style. */
public class UpdateLogActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the flag that unbinding already happened.
   */
  private UpdateLogActivity target;
  /**
   * The views that received click listeners, kept so unbind can detach exactly those.
   */
  private final View[] clicked;

  @UiThread
  public UpdateLogActivity_ViewBinding(UpdateLogActivity target) {
    // Searches for ids in the whole window content by binding against the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLogActivity_ViewBinding(final UpdateLogActivity target, View source) {
    this.target = target;
    // Binding fails at once, with a message naming the field, if a view with this id is missing or
    // is not of the stated type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.messageComit = Utils.findRequiredViewAsType(source, R.id.message_comit, "field 'messageComit'", TextView.class);
    target.choicetype = Utils.findRequiredViewAsType(source, R.id.choicetype, "field 'choicetype'", LinearLayout.class);
    target.isshowLocation = Utils.findRequiredViewAsType(source, R.id.isshowLocation, "field 'isshowLocation'", Switch.class);
    target.imageup = Utils.findRequiredViewAsType(source, R.id.imageup, "field 'imageup'", LinearLayout.class);
    // The view with this id must be a RelativeLayout or a subclass, whatever its field name
    // suggests.
    target.ivServiceReportingAddPic = Utils.findRequiredViewAsType(source, R.id.iv_ServiceReporting_AddPic, "field 'ivServiceReportingAddPic'", RelativeLayout.class);
    target.rcyServiceReporting = Utils.findRequiredViewAsType(source, R.id.rcy_ServiceReporting, "field 'rcyServiceReporting'", RecyclerView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.servicetype = Utils.findRequiredViewAsType(source, R.id.servicetype, "field 'servicetype'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.tbServiceReporting = Utils.findRequiredViewAsType(source, R.id.tb_ServiceReporting, "field 'tbServiceReporting'", ATTitleBar.class);
    target.unanswer = Utils.findRequiredViewAsType(source, R.id.unanswer, "field 'unanswer'", ImageView.class);
    target.linUpdateLogPicture = Utils.findRequiredViewAsType(source, R.id.lin_update_log_picture, "field 'linUpdateLogPicture'", LinearLayout.class);
    target.linUploadLogVoicePlay = Utils.findRequiredViewAsType(source, R.id.lin_upload_log_voice_play, "field 'linUploadLogVoicePlay'", LinearLayout.class);
    target.txtAudioLength = Utils.findRequiredViewAsType(source, R.id.txt_audio_length, "field 'txtAudioLength'", TextView.class);
    target.relVideoPlay = Utils.findRequiredViewAsType(source, R.id.rel_video_play, "field 'relVideoPlay'", LinearLayout.class);
    target.imgUpdateLogVideo = Utils.findRequiredViewAsType(source, R.id.img_update_log_video, "field 'imgUpdateLogVideo'", ImageView.class);
    target.imgUpdateLogVoice = Utils.findRequiredViewAsType(source, R.id.img_update_log_voice, "field 'imgUpdateLogVoice'", ImageView.class);
    target.imgUpdateLogPicture = Utils.findRequiredViewAsType(source, R.id.img_update_log_picture, "field 'imgUpdateLogPicture'", ImageView.class);
    target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
    target.txtVideoLength = Utils.findRequiredViewAsType(source, R.id.txt_video_length, "field 'txtVideoLength'", TextView.class);
    target.txtTishi = Utils.findRequiredViewAsType(source, R.id.txtTishi, "field 'txtTishi'", TextView.class);
    target.imgUploadLogVoicePlay = Utils.findRequiredViewAsType(source, R.id.img_upload_log_voice_play, "field 'imgUploadLogVoicePlay'", ImageView.class);
    target.imgUploadLogVoiceDelete = Utils.findRequiredViewAsType(source, R.id.img_upload_log_voice_delete, "field 'imgUploadLogVoiceDelete'", ImageView.class);
    target.imgVideoDelete = Utils.findRequiredViewAsType(source, R.id.img_video_delete, "field 'imgVideoDelete'", ImageView.class);
    // Every id here sends clicks to the single onClick, which has to tell them apart by view id.
    // iv_delete has no field and is looked up only for its click. Any new clickable id must be
    // added here and handled in onClick.
    int[] ids = {R.id.iv_ServiceReporting_AddPic, R.id.unanswer, R.id.location, R.id.image, R.id.img_update_log_picture,
        R.id.img_update_log_video, R.id.img_update_log_voice, R.id.img_upload_log_voice_play, R.id.choicetype,
        R.id.iv_delete, R.id.img_video_delete, R.id.img_video_play, R.id.message_comit};
    clicked = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // A required lookup as well, so an id in this array that is missing from the layout makes
      // binding fail.
      clicked[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // ButterKnife's debouncing listener drops a second click that arrives before the main thread
      // re-enables clicks, so a quick double tap calls onClick only once.
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Uses the constructor's final parameter, not the field, so clearing the field in unbind
          // does not reach this call; unbind removes the listeners instead.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Only the listeners are removed; the activity keeps its view references.
    for (View v : clicked) v.setOnClickListener(null);
  }
}
