/*
 * Connects the view fields of a NewMyFarmMessageAdapter row holder to the views of one inflated
 * row, and later disconnects them. The constructor looks up each field's id under the given source
 * view and stores the typed result straight into the holder. unbind sets those same fields back to
 * null. The holder's own constructor reaches this class through ButterKnife.bind, so one instance
 * is made per newly inflated row. unbind can run only once per instance, because it clears the
 * target that a second call would need.
 */
package com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.ATMyGridView;
import com.fenlenix.agriculturaltechnologycloud.view.ExpandText;
import com.fenlenix.agriculturaltechnologycloud.view.LogStarACommentView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the holder in target between construction and unbind; T is bounded by the holder type, so
 * each assignment below is checked against the field's declared view type.
 */
public class NewMyFarmMessageAdapter$ViewHolder_ViewBinding<T extends NewMyFarmMessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. The quoted field
   * text appears only in the exception thrown when a view is absent or of another type, so a
   * layout lacking any of these ids fails here rather than later with a null field.
   */
  @UiThread
  public NewMyFarmMessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.civCenterphoto = Utils.findRequiredViewAsType(source, R.id.civ_centerphoto, "field 'civCenterphoto'", CircleImageView.class);
    target.accountRoleType = Utils.findRequiredViewAsType(source, R.id.account_role_type, "field 'accountRoleType'", ImageView.class);
    target.accountRoleType2 = Utils.findRequiredViewAsType(source, R.id.account_role_type2, "field 'accountRoleType2'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    target.noticejob = Utils.findRequiredViewAsType(source, R.id.noticejob, "field 'noticejob'", TextView.class);
    target.servicearea = Utils.findRequiredViewAsType(source, R.id.servicearea, "field 'servicearea'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandText.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ATMyGridView.class);
    // Uses the untyped lookup because the holder declares this field as a plain View, so no cast
    // is needed.
    target.imgUploadLogVoicePlay = Utils.findRequiredView(source, R.id.img_upload_log_voice_play, "field 'imgUploadLogVoicePlay'");
    target.rlUploadLogVoicePlay = Utils.findRequiredViewAsType(source, R.id.rl_upload_log_voice_play, "field 'rlUploadLogVoicePlay'", RelativeLayout.class);
    target.txtVoiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voice_length, "field 'txtVoiceLength'", TextView.class);
    target.linVoice = Utils.findRequiredViewAsType(source, R.id.lin_voice, "field 'linVoice'", LinearLayout.class);
    target.imgVideoBg = Utils.findRequiredViewAsType(source, R.id.img_video_bg, "field 'imgVideoBg'", ImageView.class);
    target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.txtVideoLength = Utils.findRequiredViewAsType(source, R.id.txt_video_length, "field 'txtVideoLength'", TextView.class);
    // The video container is bound as a LinearLayout to match the holder's field, so the layout
    // element must be that type or a subclass for the cast to succeed.
    target.relVideoPlay = Utils.findRequiredViewAsType(source, R.id.rel_video_play, "field 'relVideoPlay'", LinearLayout.class);
    target.updatelocation = Utils.findRequiredViewAsType(source, R.id.updatelocation, "field 'updatelocation'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.txtItemMineLikenum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_likenum, "field 'txtItemMineLikenum'", TextView.class);
    target.txtItemMineZujinum = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_zujinum, "field 'txtItemMineZujinum'", TextView.class);
    target.txtItemMineComment = Utils.findRequiredViewAsType(source, R.id.txt_item_mine_comment, "field 'txtItemMineComment'", TextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", LogStarACommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to this row's views.
    target.civCenterphoto = null;
    target.accountRoleType = null;
    target.accountRoleType2 = null;
    target.name = null;
    target.type = null;
    target.delete = null;
    target.job = null;
    target.noticejob = null;
    target.servicearea = null;
    target.notice = null;
    target.content = null;
    target.pic = null;
    target.imgUploadLogVoicePlay = null;
    target.rlUploadLogVoicePlay = null;
    target.txtVoiceLength = null;
    target.linVoice = null;
    target.imgVideoBg = null;
    target.imgVideoPlay = null;
    target.txtVideoLength = null;
    target.relVideoPlay = null;
    target.updatelocation = null;
    target.time = null;
    target.txtItemMineLikenum = null;
    target.txtItemMineZujinum = null;
    target.txtItemMineComment = null;
    target.comments = null;

    // Clearing target last is what makes the check above throw on a second call.
    this.target = null;
  }
}
