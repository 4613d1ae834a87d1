// Missing from the first commit; written from its callers (ReplyDetailsActivity's @BindView fields, in their order).
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.ExpandText;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds sixteen ReplyDetailsActivity fields by id with no click handling. unbind drops only this
 * binder's own reference.
 */
public class ReplyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  private ReplyDetailsActivity target;

  /**
   * Each lookup throws, naming its field, if the id is missing from source or the view has a
   * different class. The layout must therefore contain all sixteen ids.
   */
  public ReplyDetailsActivity_ViewBinding(ReplyDetailsActivity target, View source) {
    this.target = target;
    // The pull-to-refresh container must be a PullToRefreshScrollView for the cast to pass.
    target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.reply_details_scroll, "field 'refreshScrollView'", PullToRefreshScrollView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.reply_details_edit, "field 'editText'", EditText.class);
    target.srcModel = Utils.findRequiredViewAsType(source, R.id.srcmodel, "field 'srcModel'", ImageView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.reply_details_send, "field 'send'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.imgTypeYellow = Utils.findRequiredViewAsType(source, R.id.account_role_type2, "field 'imgTypeYellow'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.account_role_type, "field 'imgType'", ImageView.class);
    target.linHead = Utils.findRequiredViewAsType(source, R.id.reply_details_head, "field 'linHead'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.reply_details_input, "field 'linearLayout'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.reply_details_name, "field 'txtName'", TextView.class);
    target.txtAdress = Utils.findRequiredViewAsType(source, R.id.reply_details_address, "field 'txtAdress'", TextView.class);
    target.txtData = Utils.findRequiredViewAsType(source, R.id.reply_details_time, "field 'txtData'", TextView.class);
    // The content view must be an ExpandText, not a plain TextView, or the cast fails.
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.reply_details_content, "field 'txtContent'", ExpandText.class);
    // The avatar view must be a CircleImageView.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.reply_details_img, "field 'imgHead'", CircleImageView.class);
    target.linGroup = Utils.findRequiredViewAsType(source, R.id.reply_details_group, "field 'linGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The activity's fields keep their views after unbind; only this binder lets go of the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
