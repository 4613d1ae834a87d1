/*
 * Shows the photos of one album in a swipeable pager, with the owner's name and avatar, the photo
 * date, a position counter and praise, comment and download buttons. init reads the intent extras
 * and, when a photo extra is present, fetches the item list through an async task, then rebuilds
 * the pager adapter over albumItemList. The page listener and the load callback both keep
 * position, the date text and the praise button in step with the selected item. Praising sends a
 * toggle request guarded by praiseLock and, on success, flips the item locally and rebuilds the
 * adapter at the same page.
 */
package com.mellerex.njb.activity.albums;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFragmentActivity;
import com.mellerex.njb.adpter.AlbumsDetailFragAdapter;
import com.mellerex.njb.model.Album;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.PhotoModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AlbumsReqAlbumItemList;
import com.mellerex.njb.model.requestmodel.AlbumsReqApplaud;
import com.mellerex.njb.model.response.AlbumsItemResp;
import com.mellerex.njb.task.AlbumsApplaudTask;
import com.mellerex.njb.task.AlbumsGetAlbumItemListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.RemoteImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册详情页DetailFrag
 */
public class AlbumsDetailFragAct extends BaseFragmentActivity implements View.OnClickListener {

    private RemoteImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_time_creat;
    private ViewPager viewpager;
    /**
     * Item list backing the pager; reqData replaces the reference, so the adapter is rebuilt over
     * the new list rather than notified of a change.
     */
    private List<AlbumItem> albumItemList = new ArrayList<AlbumItem>();
    @SuppressWarnings({"rawtypes"})
    private AlbumsDetailFragAdapter adapter;

    /**
     * Index of the selected pager page, used by the counter, the praise request and the comment
     * screen.
     */
    private int position = 0;
    private Button btn_share;
    private Album album;
    private ImageView iv_btn_praise;
    private ImageView iv_btn_comment;
    private ImageView iv_btn_download;
    /**
     * Mirrors the selected state of the praise button for the current item; true when that item's
     * isApplaud is nonzero.
     */
    private boolean had_praise = false;
    /**
     * Page number sent with the item-list request, which asks for ten items per page.
     */
    private int pageNo = 0;
    private PhotoModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init looks up every view with findViewById, so the layout has to be set before init can
        // use them.
        setContentView(R.layout.albums_detail_frag_act);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViews() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void init() {

        Bundle bundle = getIntent().getExtras();
        // The album extra may be absent; later code checks album for null, and reqData then sends
        // an empty album id.
        album = (Album) bundle.getSerializable("album");
        // Only a photo extra triggers the load; without it the pager stays on the empty list and
        // the share button stays invisible.
        if (bundle.getSerializable("album_item") != null) {
            model = (PhotoModel) bundle.getSerializable("album_item");
            reqData();
        }
        position = 0;
        ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.albums_detail);
        tv_title.setOnClickListener(this);

        btn_share = (Button) findViewById(R.id.id_bt_right);
        // The counter button stays hidden until a load returns a non-empty list.
        btn_share.setVisibility(View.INVISIBLE);
        btn_share.setOnClickListener(this);

        iv_avatar = (RemoteImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time_creat = (TextView) findViewById(R.id.tv_time_creat);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new AlbumsDetailFragAdapter(this, getSupportFragmentManager(),
                albumItemList);
        viewpager.setAdapter(adapter);

        // Each page change updates position, the counter, the date and the praise state from the
        // selected item; the size check skips indexes the list does not hold.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int page) {
                position = page;
                setBtnRightText(page);
                if (albumItemList.size() > position) {
                    AlbumItem tmp = albumItemList.get(position);
                    tv_time_creat.setText(DateUtils.formatDateYMD(tmp.createTime));
                    // isApplaud 0 means the item is not yet praised; any other value counts as
                    // praised.
                    if (tmp.isApplaud == 0) {
                        had_praise = false;
                        iv_btn_praise.setSelected(had_praise);
                    } else {
                        had_praise = true;
                        iv_btn_praise.setSelected(had_praise);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // These are looked up after the page listener is attached but before any page event can
        // reach it, so the listener can use iv_btn_praise.
        iv_btn_praise = (ImageView) findViewById(R.id.iv_btn_praise);
        iv_btn_comment = (ImageView) findViewById(R.id.iv_btn_comment);
        iv_btn_download = (ImageView) findViewById(R.id.iv_btn_download);
        iv_btn_praise.setOnClickListener(this);
        iv_btn_comment.setOnClickListener(this);
        iv_btn_download.setOnClickListener(this);

        // The name comes from the album, but the avatar is taken from the signed-in user's own
        // picture URL.
        if (album != null) {
            if (album.userName != null)
                tv_name.setText(album.userName);
            UserInfoModel model = getUserInfo();
            if (model != null && model.getPictureURL() != null) {
                iv_avatar.setDefaultImage(R.drawable.default_user_photo);
                ImageLoader.getInstance().displayImage(model.getPictureURL(), iv_avatar,
                        new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // The corner radius is 20% of the bitmap width, so a 100 px wide
                                // avatar gets 20 px corners. An empty picture URL completes with
                                // no bitmap (as in AlbumsPersonalFrag.getHeadBitmap).
                                if (loadedImage == null) return;
                                Bitmap roundCornerBitmap = ImageUtils.toRoundCorner(loadedImage, Math.round(loadedImage.getWidth() *
                                        0.2f));
                                iv_avatar.setImageBitmap(roundCornerBitmap);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
            }

        }
    }

    /**
     * Loads the album items asynchronously; the progress dialog opens before the request and
     * closes after it whether or not the result is OK.
     */
    private void reqData() {
        final AlbumsReqAlbumItemList req = new AlbumsReqAlbumItemList();
        req.initBaseParams(this);
        if (album != null) {
            req.albumId = album.albumId;
        } else {
            req.albumId = "";
        }
        req.pageNo = pageNo;
        req.pageSize = 10;
        AlbumsGetAlbumItemListTask task = new AlbumsGetAlbumItemListTask();
        task.setOnTaskStatusListener(new OnTaskStatusListener<AlbumsItemResp>() {

            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPreExecute() {
                showProgressDialog("", "");
            }

            @Override
            public void onPostExecute(AlbumsItemResp t) {
                if (Utils.isOK(t)) {
                    // On success the pager is rebuilt from the item list carried by the PhotoModel
                    // extra, then returns to the saved position.
                    albumItemList = model.albumItems;
                    adapter = new AlbumsDetailFragAdapter(AlbumsDetailFragAct.this, getSupportFragmentManager(),
                            albumItemList);
                    viewpager.setAdapter(adapter);
                    viewpager.setCurrentItem(position);
                    // With 10 items and position 0, for example, the counter becomes visible and
                    // reads 1/10.
                    if (albumItemList != null && albumItemList.size() > 0) {
                        btn_share.setVisibility(View.VISIBLE);
                        setBtnRightText(position);
                        if (albumItemList.size() > position) {
                            AlbumItem tmp = albumItemList.get(position);
                            tv_time_creat.setText(DateUtils.formatDateYMD(tmp.createTime));
                            if (tmp.isApplaud == 0) {
                                had_praise = false;
                                iv_btn_praise.setSelected(had_praise);
                            } else {
                                had_praise = true;
                                iv_btn_praise.setSelected(had_praise);
                            }
                        }

                    }

                }
                dismissProgressDialog();

            }
        });
        task.execute(req.toString());

    }

    /**
     * Shows a one-based counter, so position 2 of 10 items reads 3/10; it does nothing before
     * btn_share has been found.
     */
    public void setBtnRightText(int position) {
        if (btn_share != null)
            btn_share.setText((position + 1) + "/" + albumItemList.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_title_back:
                onBackPressed();
                break;
            case R.id.tv_title:
                onBackPressed();
                break;
            case R.id.iv_btn_praise:
                praise(position);
                break;
            case R.id.iv_btn_comment:
                // Opens the comment screen for the current item with request code 105;
                // onActivityResult only forwards to the superclass, so nothing here refreshes on
                // return.
                if (albumItemList != null && albumItemList.size() > 0 && albumItemList.size() > position) {
                    AlbumItem albumItem = albumItemList.get(position);
                    Intent intent = new Intent();
                    intent.setClass(this, AlbumsCommentAct2.class);
                    intent.putExtra("album_item", albumItem);
                    startActivityForResult(intent, 105);
                }
                break;
            case R.id.iv_btn_download:
                break;

            default:
                break;
        }

    }

    /**
     * Set while a praise request is in flight so that further taps are ignored; onPostExecute
     * clears it whatever the result.
     */
    private boolean praiseLock = false;

    private void praise(int position) {

        if (praiseLock) {
            return;
        }

        // An empty list returns before the lock is taken, so the lock is not left set.
        if (albumItemList == null || albumItemList.size() <= 0) {
            return;
        }

        praiseLock = true;

        // The item is captured at tap time, so the reply is applied to it even if the user swipes
        // to another page meanwhile.
        final AlbumItem item = albumItemList.get(position);

        final AlbumsReqApplaud req = new AlbumsReqApplaud();
        req.initBaseParams(this);

        UserInfoModel userinfo = getUserInfo();
        if (userinfo != null) {
            req.userId = userinfo.getUserId();

        } else {
            req.userId = "";
        }

        req.albumItemId = item.albumItemId;
        // Requests the opposite of the current state: isApplaud 0 sends 1 to praise, and any other
        // value sends 0 to withdraw.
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
                praiseLock = false;
                if (Utils.isOK(t)) {
                    // Local state changes only after a successful reply, e.g. an unpraised item
                    // with count 5 becomes praised with count 6, and a praised one with 6 drops
                    // back to 5.
                    if (item.isApplaud == 0) {
                        item.isApplaud = 1;
                        item.applaudCount += 1;
                    } else {
                        item.isApplaud = 0;
                        item.applaudCount -= 1;
                    }
                    // Flipped along with the item so the button shows the new state without
                    // reloading.
                    had_praise = !had_praise;
                    iv_btn_praise.setSelected(had_praise);
                    // Rebuilding the adapter redraws the pages with the new count; it is skipped
                    // once the activity is finishing, and the pager returns to the field position,
                    // which may have moved during the request.
                    if (!AlbumsDetailFragAct.this.isFinishing()) {
                        adapter = new AlbumsDetailFragAdapter(AlbumsDetailFragAct.this, getSupportFragmentManager(),
                                albumItemList);
                        viewpager.setAdapter(adapter);
                        viewpager.setCurrentItem(AlbumsDetailFragAct.this.position);
                    }
                }
                dismissProgressDialog();
            }
        });
        task.execute(req.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
