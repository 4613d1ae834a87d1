/*
 * Shows one album entry: its text, up to four pictures sized by how many there are, applaud and
 * comment counts, and an applaud toggle. newInstance puts the entry in a field, and onCreateView
 * reads it to set the toggle, size and load the picture slots, and fill the labels. Each click
 * goes to onClick, which starts praise(), opens the comment screen, or opens ChangePictureActivity
 * with one picture address. praise() sends the opposite of item.isApplaud through
 * AlbumsApplaudTask. Only a successful reply flips item.isApplaud, item.applaudCount and
 * had_praise together. praiseLock is set before sending and cleared in onPostExecute, which
 * ignores taps made while a request is pending.
 */
package com.mellerex.njb.activity.albums;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AlbumsReqApplaud;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AlbumsApplaudTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.SoftReferenceImageView;

/**
 * One onClick serves all seven click targets that onCreateView registers, switching on the view
 * id.
 */
public class AlbumsDetailFrag extends BaseFrament implements View.OnClickListener {

    /**
     * Set only by newInstance. When null, onCreateView leaves the views unfilled, praise() returns
     * at once and every picture tap shows the failure toast. praise() changes its isApplaud and
     * applaudCount in place.
     */
    private AlbumItem item;
    private TextView tv_content;
    private SoftReferenceImageView iv_picture1;
    private SoftReferenceImageView iv_picture2;
    private SoftReferenceImageView iv_picture3;
    private SoftReferenceImageView iv_picture4;
    private TextView tv_praise;
    private TextView tv_comment;
    private ImageView iv_btn_praise;
    private ImageView iv_btn_comment;
    /**
     * Mirrors whether item.isApplaud is nonzero and drives the selected state of iv_btn_praise. A
     * successful applaud request toggles it instead of re-reading it, so it stays in step only
     * because onCreateView starts both from the same value.
     */
    private boolean had_praise = false;

    /**
     * Stores the entry directly on the new instance rather than in an arguments Bundle, so item is
     * null in any instance created another way.
     */
    public static AlbumsDetailFrag newInstance(AlbumItem item) {
        AlbumsDetailFrag frag = new AlbumsDetailFrag();
        frag.item = item;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.albums_detail_frag_item, container, false);
        tv_content = (TextView) v.findViewById(R.id.tv_content);
        iv_picture1 = (SoftReferenceImageView) v.findViewById(R.id.iv_picture1);
        iv_picture2 = (SoftReferenceImageView) v.findViewById(R.id.iv_picture2);
        iv_picture3 = (SoftReferenceImageView) v.findViewById(R.id.iv_picture3);
        iv_picture4 = (SoftReferenceImageView) v.findViewById(R.id.iv_picture4);
        tv_praise = (TextView) v.findViewById(R.id.tv_praise);
        tv_comment = (TextView) v.findViewById(R.id.tv_comment);
        iv_btn_praise = (ImageView) v.findViewById(R.id.iv_btn_praise);
        iv_btn_comment = (ImageView) v.findViewById(R.id.iv_btn_comment);
        iv_btn_praise.setOnClickListener(this);
        iv_btn_comment.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        iv_picture1.setOnClickListener(this);
        iv_picture2.setOnClickListener(this);
        iv_picture3.setOnClickListener(this);
        iv_picture4.setOnClickListener(this);
        // With no item, the inflated layout is returned with its default text and images.
        if (null != item) {
            // Only 0 counts as "not applauded"; any other value selects the toggle.
            if (0 == item.isApplaud) {
                had_praise = false;
                iv_btn_praise.setSelected(had_praise);
            } else {
                had_praise = true;
                iv_btn_praise.setSelected(had_praise);
            }
            // The sizing branch and the switch both key on the list size. For example, 3 addresses
            // take the first branch (all four slots at half height) and then case 3. 5 addresses
            // take the same sizing and then default, which reads only the first four. An empty or
            // null list leaves every slot at its layout size.
            if (null != item.pictureUrlLists && item.pictureUrlLists.size() > 0) {
                if (item.pictureUrlLists.size() > 2) {
                    // Each slot becomes full screen width and half of (screen height minus 250).
                    // On a 1080x1920 resolution that is 1080 x 835.
                    setHalfHeightWidth(iv_picture1);
                    setHalfHeightWidth(iv_picture2);
                    setHalfHeightWidth(iv_picture3);
                    setHalfHeightWidth(iv_picture4);
                } else if (1 == item.pictureUrlLists.size()) {
                    // A single picture gets full width and screen height minus 250, for example
                    // 1080 x 1670.
                    setScreenHeighAndWidth(iv_picture1);
                } else if (2 == item.pictureUrlLists.size()) {
                    // Two pictures each get half width and full height minus 250, for example 540
                    // x 1670.
                    setHalfScreenWidth(iv_picture1);
                    setHalfScreenWidth(iv_picture2);
                }
                switch (item.pictureUrlLists.size()) {
                    case 1:
                        // The placeholder is set with CENTER scaling before the load call. The
                        // load call itself receives CENTER_CROP as its scale type argument.
                        iv_picture1.setDefaultImage(R.drawable.car_running0);
                        iv_picture1.setScaleType(ImageView.ScaleType.CENTER);
                        iv_picture1.setImageUrlAndSaveLocal(item.pictureUrlLists.get(0), true, ImageView.ScaleType.CENTER_CROP);

                        // GONE removes the unused slots from layout entirely, unlike the INVISIBLE
                        // used for the fourth slot when there are three pictures.
                        iv_picture2.setVisibility(View.GONE);
                        iv_picture3.setVisibility(View.GONE);
                        iv_picture4.setVisibility(View.GONE);
                        break;
                    case 2:
                        iv_picture1.setDefaultImage(R.drawable.car_running0);
                        iv_picture1.setScaleType(ImageView.ScaleType.CENTER);
                        iv_picture1.setImageUrlAndSaveLocal(item.pictureUrlLists.get(0), true, ImageView.ScaleType.CENTER_CROP);

                        iv_picture2.setDefaultImage(R.drawable.car_running0);
                        iv_picture2.setScaleType(ImageView.ScaleType.CENTER);
                        iv_picture2.setImageUrlAndSaveLocal(item.pictureUrlLists.get(1), true, ImageView.ScaleType.CENTER_CROP);

                        iv_picture3.setVisibility(View.GONE);
                        iv_picture4.setVisibility(View.GONE);
                        break;
                    case 3:
                        iv_picture1.setDefaultImage(R.drawable.car_running0);
                        iv_picture1.setScaleType(ImageView.ScaleType.CENTER);
                        iv_picture1.setImageUrlAndSaveLocal(item.pictureUrlLists.get(0), true, ImageView.ScaleType.CENTER_CROP);

                        iv_picture2.setDefaultImage(R.drawable.car_running0);
                        iv_picture2.setScaleType(ImageView.ScaleType.CENTER);
                        iv_picture2.setImageUrlAndSaveLocal(item.pictureUrlLists.get(1), true, ImageView.ScaleType.CENTER_CROP);

                        iv_picture3.setDefaultImage(R.drawable.car_running0);
                        iv_picture3.setScaleType(ImageView.ScaleType.CENTER);
                        iv_picture3.setImageUrlAndSaveLocal(item.pictureUrlLists.get(2), true, ImageView.ScaleType.CENTER_CROP);

                        // INVISIBLE keeps the fourth slot sized. Its click handler checks the
                        // list size, so a tap on it never reads a fourth address.
                        iv_picture4.setVisibility(View.INVISIBLE);
                        break;
                    // Reached for four or more addresses. Indexes 0 to 3 are loaded and any
                    // further addresses are not shown.
                    default:
                        iv_picture1.setDefaultImage(R.drawable.car_running0);
                        iv_picture1.setScaleType(ImageView.ScaleType.CENTER);
                        iv_picture1.setImageUrlAndSaveLocal(item.pictureUrlLists.get(0), true, ImageView.ScaleType.CENTER_CROP);

                        iv_picture2.setDefaultImage(R.drawable.car_running0);
                        iv_picture2.setScaleType(ImageView.ScaleType.CENTER);
                        iv_picture2.setImageUrlAndSaveLocal(item.pictureUrlLists.get(1), true, ImageView.ScaleType.CENTER_CROP);

                        iv_picture3.setDefaultImage(R.drawable.car_running0);
                        iv_picture3.setScaleType(ImageView.ScaleType.CENTER);
                        iv_picture3.setImageUrlAndSaveLocal(item.pictureUrlLists.get(2), true, ImageView.ScaleType.CENTER_CROP);

                        iv_picture4.setDefaultImage(R.drawable.car_running0);
                        iv_picture4.setScaleType(ImageView.ScaleType.CENTER);
                        iv_picture4.setImageUrlAndSaveLocal(item.pictureUrlLists.get(3), true, ImageView.ScaleType.CENTER_CROP);
                        break;
                }
            }
            // The text view is hidden whenever StringUtils.isEmpty2 reports the remark as empty.
            if (!StringUtils.isEmpty2(item.remark)) {
                tv_content.setText(item.remark);
                tv_content.setVisibility(View.VISIBLE);
            } else {
                tv_content.setVisibility(View.GONE);
            }
            // Counts are shown in parentheses here. After a successful applaud, praise() replaces
            // this label with two spaces followed by the count.
            tv_praise.setText("赞(" + item.applaudCount + ")");
            tv_comment.setText("评论(" + item.commentCount + ")");
        }
        return v;
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Built on every click but used only by the four picture cases.
        Intent intent = new Intent(getActivity(), ChangePictureActivity.class);
        switch (id) {
            case R.id.iv_btn_praise:
                praise();
                break;
            case R.id.iv_btn_comment:
            case R.id.tv_comment:
                if (null != item) {
                    Intent commentIntent = new Intent();
                    commentIntent.setClass(getActivity(), AlbumsCommentAct2.class);
                    commentIntent.putExtra("album_item", item);
                    // Request code 105. onActivityResult only calls super, so nothing returned
                    // from the comment screen updates this fragment.
                    startActivityForResult(commentIntent, 105);
                }
                break;
            // Each picture case checks that its own index exists before reading it. Slot n needs
            // at least n addresses and a non-empty address at index n-1.
            case R.id.iv_picture1:
                // A missing item, a missing list or a list too short for this slot is treated
                // like an empty picture address.
                if (null == item || null == item.pictureUrlLists || item.pictureUrlLists.size() < 1 || StringUtils.isEmpty(item.pictureUrlLists.get(0))) {
                    Toast.show(getActivity(), "图片地址获取失败！", 0);
                } else {
                    intent.putExtra("check_file_path", item.pictureUrlLists.get(0));
                    // ChangePictureActivity receives the address under "check_file_path" and the
                    // mode string "only".
                    intent.putExtra("change_typeId", "only");
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.iv_picture2:
                if (null == item || null == item.pictureUrlLists || item.pictureUrlLists.size() < 2 || StringUtils.isEmpty(item.pictureUrlLists.get(1))) {
                    Toast.show(getActivity(), "图片地址获取失败！", 0);
                } else {
                    intent.putExtra("check_file_path", item.pictureUrlLists.get(1));
                    intent.putExtra("change_typeId", "only");
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.iv_picture3:
                if (null == item || null == item.pictureUrlLists || item.pictureUrlLists.size() < 3 || StringUtils.isEmpty(item.pictureUrlLists.get(2))) {
                    Toast.show(getActivity(), "图片地址获取失败！", 0);
                } else {
                    intent.putExtra("check_file_path", item.pictureUrlLists.get(2));
                    intent.putExtra("change_typeId", "only");
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.iv_picture4:
                if (null == item || null == item.pictureUrlLists || item.pictureUrlLists.size() < 4 || StringUtils.isEmpty(item.pictureUrlLists.get(3))) {
                    Toast.show(getActivity(), "图片地址获取失败！", 0);
                } else {
                    intent.putExtra("check_file_path", item.pictureUrlLists.get(3));
                    intent.putExtra("change_typeId", "only");
                    getActivity().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Sizing is deferred to the first pre-draw because layout params and screen size are read at
     * that point, after the view is attached. If the activity is gone by then, the params are set
     * back unchanged.
     */
    private void setHalfHeightWidth(final View v){
        ViewTreeObserver vto = v.getViewTreeObserver();
        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                if (getActivity() != null) {
                    lp.width = PhoneUtils.getResolution(getActivity())[0];
                    lp.height = (PhoneUtils.getResolution(getActivity())[1] - 250) / 2;
                }
                v.setLayoutParams(lp);
                ViewTreeObserver vto_tmp = v.getViewTreeObserver();
                // The observer is fetched again rather than reusing vto, because the one captured
                // at registration may no longer be alive. Removing the listener makes the resize
                // run once instead of on every frame.
                vto_tmp.removeOnPreDrawListener(this);
                v.invalidate();
                // Returning true lets the current draw pass proceed with the new params.
                return true;
            }

        };
        vto.addOnPreDrawListener(preDrawListener);
    }
    /**
     * Same one-shot pre-draw pattern as setHalfHeightWidth, giving full width and height of screen
     * height minus 250.
     */
    private void setScreenHeighAndWidth(final View v){
        ViewTreeObserver vto = v.getViewTreeObserver();
        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                if (getActivity() != null) {
                    lp.width = PhoneUtils.getResolution(getActivity())[0];
                    lp.height = PhoneUtils.getResolution(getActivity())[1] - 250;
                }
                v.setLayoutParams(lp);
                ViewTreeObserver vto_tmp = v.getViewTreeObserver();
                vto_tmp.removeOnPreDrawListener(this);
                v.invalidate();
                return true;
            }
        };
        vto.addOnPreDrawListener(preDrawListener);
    }
    /**
     * Same one-shot pre-draw pattern, giving half the screen width and screen height minus 250.
     */
    private void setHalfScreenWidth(final View v){
        ViewTreeObserver vto = v.getViewTreeObserver();
        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                if (getActivity() != null) {
                    lp.width = PhoneUtils.getResolution(getActivity())[0] / 2;
                    lp.height = (PhoneUtils.getResolution(getActivity())[1] - 250);
                }
                v.setLayoutParams(lp);
                ViewTreeObserver vto_tmp = v.getViewTreeObserver();
                vto_tmp.removeOnPreDrawListener(this);
                v.invalidate();
                return true;
            }
        };
        vto.addOnPreDrawListener(preDrawListener);
    }

    /**
     * Set when a request is sent and cleared only in onPostExecute.
     */
    private boolean praiseLock = false;

    /**
     * Sends a request that toggles the applaud state. The local state changes only after the task
     * reports success through Utils.isOK.
     */
    private void praise() {
        if (praiseLock)
            return;
        if (item == null)
            return;
        praiseLock = true;
        AlbumsReqApplaud req = new AlbumsReqApplaud();
        // Base request fields come from the current activity, so this must run while the fragment
        // is attached.
        req.initBaseParams(getActivity());
        // The user id comes from the "userinfo" entry in shared-preference storage. An empty
        // string is sent when that entry is absent.
        UserInfoModel userInfo = StorageFactory.getInstance()
                .getSharedPreference(getActivity())
                .getDao("userinfo", UserInfoModel.class);
        if (userInfo != null) {
            req.userId = userInfo.getUserId();
        } else {
            req.userId = "";
        }
        req.albumItemId = item.albumItemId;
        // The requested state is the opposite of the current one: 0 becomes 1, and any nonzero
        // value becomes 0.
        if (item.isApplaud == 0) {
            req.isApplaud = 1;
        } else {
            req.isApplaud = 0;
        }
        AlbumsApplaudTask task = new AlbumsApplaudTask();
        task.setOnTaskStatusListener(new OnTaskStatusListener<BaseResult>() {

            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPreExecute() {
                showProgressDialog("", "");
            }

            @Override
            public void onPostExecute(BaseResult t) {
                // The lock is released before the result is checked, so a failed reply allows the
                // user to tap again.
                praiseLock = false;
                if (Utils.isOK(t)) {
                    // For example, isApplaud 0 with count 5 becomes isApplaud 1 with count 6.
                    // Tapping again after success sends 0 and brings the count back to 5.
                    if (item.isApplaud == 0) {
                        item.isApplaud = 1;
                        item.applaudCount++;
                    } else {
                        item.isApplaud = 0;
                        item.applaudCount--;
                    }
                    had_praise = !had_praise;
                    iv_btn_praise.setSelected(had_praise);
                    tv_praise.setText("  " + item.applaudCount);
                }
                // The dialog shown in onPreExecute is dismissed whether or not the request
                // succeeded.
                dismissProgressDialog();
            }

        });
        // The request object's string form is the task's only parameter.
        task.execute(req.toString());
    }

    /**
     * Only delegates to super; the 105 result from the comment screen is not handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
