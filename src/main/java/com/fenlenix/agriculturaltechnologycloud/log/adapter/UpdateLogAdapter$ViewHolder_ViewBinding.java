/*
 * Binds a view holder to its row layout. The constructor looks up each required child of the row
 * view by id, checks it against the expected widget class and stores it in the matching holder
 * field. unbind later nulls those same fields. The calls must come in that order, and one binding
 * object covers one bind–unbind cycle, because unbind clears the stored target and rejects any
 * later call.
 */
package com.fenlenix.agriculturaltechnologycloud.log.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.ATMyGridView;
import com.fenlenix.agriculturaltechnologycloud.view.ExpandText;
import com.fenlenix.agriculturaltechnologycloud.view.LogStarACommentView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateLogAdapter$ViewHolder_ViewBinding<T extends UpdateLogAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It is kept so unbind clears the same instance, and it
   * becomes null once unbind has run.
   */
  protected T target;

  /**
   * Runs on the UI thread. source is the inflated row view, and every holder field is taken from
   * it in one pass.
   */
  @UiThread
  public UpdateLogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another class raises an exception whose text
    // carries the quoted field description, so a layout change fails here at bind time instead of
    // surfacing later as a null field.
    target.civCenterphoto = Utils.findRequiredViewAsType(source, R.id.civ_centerphoto, "field 'civCenterphoto'", CircleImageView.class);
    target.accountRoleType = Utils.findRequiredViewAsType(source, R.id.account_role_type, "field 'accountRoleType'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", LinearLayout.class);
    target.accountRoleType2 = Utils.findRequiredViewAsType(source, R.id.account_role_type2, "field 'accountRoleType2'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    target.noticejob = Utils.findRequiredViewAsType(source, R.id.noticejob, "field 'noticejob'", TextView.class);
    target.servicearea = Utils.findRequiredViewAsType(source, R.id.servicearea, "field 'servicearea'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandText.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ATMyGridView.class);
    // The field name and the layout id differ here, as they do for likenum and pointnum below.
    // Renaming an id in the layout means editing the id argument, not the field.
    target.location = Utils.findRequiredViewAsType(source, R.id.updatelocation, "field 'location'", TextView.class);
    target.likenum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_likenum, "field 'likenum'", TextView.class);
    target.pointnum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_zujinum, "field 'pointnum'", TextView.class);
    target.voiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voice_length, "field 'voiceLength'", TextView.class);
    target.txtitemminecomment = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_comment, "field 'txtitemminecomment'", TextView.class);
    // Only the plain required lookup is used here, so no class check is made for this view.
    target.voicePlay = Utils.findRequiredView(source, R.id.img_upload_log_voice_play, "field 'voicePlay'");
    target.voiceLin = Utils.findRequiredViewAsType(source, R.id.lin_voice, "field 'voiceLin'", LinearLayout.class);
    target.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
    target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.relVideoPlay = Utils.findRequiredViewAsType(source, R.id.rel_video_play, "field 'relVideoPlay'", LinearLayout.class);
    target.txtVideoLength = Utils.findRequiredViewAsType(source, R.id.txt_video_length, "field 'txtVideoLength'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", LogStarACommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local and testing it first makes a second unbind throw
    // IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list must match the constructor's field by field, so that no row view stays referenced
    // by the holder.
    target.civCenterphoto = null;
    target.accountRoleType = null;
    target.img_delete = null;
    target.accountRoleType2 = null;
    target.name = null;
    target.type = null;
    target.time = null;
    target.job = null;
    target.noticejob = null;
    target.servicearea = null;
    target.notice = null;
    target.content = null;
    target.pic = null;
    target.location = null;
    target.likenum = null;
    target.pointnum = null;
    target.voiceLength = null;
    target.txtitemminecomment = null;
    target.voicePlay = null;
    target.voiceLin = null;
    target.imgVideoBg = null;
    target.imgVideoPlay = null;
    target.relVideoPlay = null;
    target.txtVideoLength = null;
    target.comments = null;

    // Clearing target last is what arms the check above for any further call.
    this.target = null;
  }
}
