/*
 * Runs the album screen: a title bar, two tab buttons, a pager that holds an album fragment, and a
 * photo button that opens a menu for launching the share screen. Tab clicks, title clicks, back
 * presses and page selection all keep the shared index field in step with the pager's position.
 * When the share screen returns RESULT_OK, the reload and delete flags are set, and onResume then
 * posts a delayed refresh or delete of the returned item on the fragment. setListener and init use
 * views that findViews looks up, so findViews must run before them.
 */
package com.mellerex.njb.activity.albums;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.view.MenuDialog;
import com.mellerex.njb.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;

public class AlbumsAct extends BaseTBFragmentAct implements View.OnClickListener {

    private TextView tv_title;
    private Button bt_right;

    private Button btn_albums;
    private Button btn_photograph;
    private Button btn_personal_album;
    public MyViewPager mViewPager;

    /**
     * Position of the page now shown: 0 is the album square and 1 is the personal album; back
     * navigation treats 0 as the exit point.
     */
    private int index = 0;

    public MyPagerAdapter mPagerAdapter;
    /**
     * Title string for page 0; init sets it and onPageSelected applies it again whenever page 0 is
     * selected.
     */
    private int title_res_id;

    @Override
    public int getContentView() {
        return R.layout.albums_act;
    }

    @Override
    public void onClick(View v) {
        // The title text and the back icon act alike: on any page other than 0 they jump to page
        // 0, and only on page 0 do they run onBackPressed.
        int id = v.getId();
        switch (id) {
            case R.id.id_img_title_back:
            case R.id.tv_title:
                if (index != 0) {
                    index = 0;
                    mViewPager.setCurrentItem(index);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.id_bt_right:
            	NetStatUtil.onEvent("0760020812", "点击田园相册-相册广场-新增相片", null);
            	// Both ways into the share screen, this one and getPicture, write false to
            	// is_activity_reset before starting it, so the stored flag is the same whichever
            	// way the screen is opened.
            	StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", false);
            	Intent intent = new Intent();
            	intent.setClass(this, AlbumsShareAct.class);
            	// Request code 104 is the code onActivityResult checks before logging the return
            	// event.
            	startActivityForResult(intent, 104);
                break;
            case R.id.btn_albums:
                if (index != 0) {
                    index = 0;
                    mViewPager.setCurrentItem(index);
                }
                break;
            case R.id.btn_personal_album:
                if (1 != index) {
                    index = 1;
                    mViewPager.setCurrentItem(index);
                }
                break;
            case R.id.btn_photograph:

                NetStatUtil.onEvent("0760020805", "点击田园相册-拍照图标", null);


                // Menu positions map as 0 to camera, 1 to gallery and 2 to cancel, and every
                // choice ends by dismissing the dialog; the callback's index parameter hides the
                // field, so the pager position is not touched.
                MenuDialog dialog1 = new MenuDialog(this);
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
                    @Override
                    public void onMenuClick(int index) {
                        switch (index) {
                            case 0:
                                NetStatUtil.onEvent("0760020806", "点击田园相册-拍照图标-选择拍照", null);
                                getPicture(true);
                                break;
                            case 1:
                                NetStatUtil.onEvent("0760020807", "点击田园相册-拍照图标-选择从相册选择", null);
                                getPicture(false);
                                break;
                            case 2:
                                NetStatUtil.onEvent("0760020808", "点击田园相册-拍照图标-选择取消", null);
                                break;
                            default:
                                break;
                        }
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;
            default:
                break;
        }
    }

    /**
     * Set to true by findViews and cleared at the end of every onResume, so the first resume after
     * the views are built never runs the delayed refresh.
     */
    private boolean isNeedReset = false;

    @Override
    public void findViews() {
    	isNeedReset = true;
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);

        bt_right = (Button) findViewById(R.id.id_bt_right);
        bt_right.setText("发布");

        bt_right.setOnClickListener(this);

        btn_albums = (Button) findViewById(R.id.btn_albums);
        btn_photograph = (Button) findViewById(R.id.btn_photograph);
        btn_personal_album = (Button) findViewById(R.id.btn_personal_album);
        mViewPager = (MyViewPager) findViewById(R.id.viewPager1);
    }

    /**
     * Moves the pager straight to position 1 without writing index; index follows only when the
     * pager reports the selection through mPageChangeListener.
     */
    public void onButton() {
        mViewPager.setCurrentItem(1);
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Recorded first so that back presses and tab clicks compare against the page that is
            // actually showing.
            index = position;
            switch (position) {
                case 0:
                    // 田园广场

                    NetStatUtil.onEvent("0760020803", "点击田园相册-相册广场", null);

                    tv_title.setText(title_res_id);
                    btn_albums.setSelected(true);
                    btn_personal_album.setSelected(false);
                    break;
                case 1:

                    NetStatUtil.onEvent("0760020801", "点击田园相册-个人相册", null);

                    // 个人相册
                    tv_title.setText(R.string.albums_personal);
                    btn_albums.setSelected(false);
                    btn_personal_album.setSelected(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    public void setListener() {

        mViewPager.setOnPageChangeListener(mPageChangeListener);
        btn_albums.setOnClickListener(this);
        btn_photograph.setOnClickListener(this);
        btn_personal_album.setOnClickListener(this);
        // Touches are consumed, so pages change only through the setCurrentItem calls in this
        // class.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截触摸，禁止手动滑动翻页
                return true;
            }
        });
    }

    @Override
    public void init() {
        // Sets the title and tab selection for page 0 directly, matching the page-0 branch of
        // onPageSelected instead of relying on the listener to fire.
        title_res_id = R.string.albums_square;
        btn_albums.setText(R.string.albums_square);
        btn_personal_album.setText(R.string.albums_personal);
        tv_title.setText(title_res_id);
        btn_albums.setSelected(true);
        btn_personal_album.setSelected(false);

        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(index);
    }

    /**
     * Creates a single AlbumsFrag2 in its constructor and returns that same instance from getItem,
     * so the activity can call frag_albums directly from onBackPressed and onResume.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public AlbumsFrag2 frag_albums;
        public AlbumsPersonalFrag frag_albums_personal;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            frag_albums = new AlbumsFrag2();
        }

        @Override
        public Fragment getItem(int position) {

            Fragment frag = null;

            switch (position) {
                case 1:
                    frag = frag_albums;
                    break;
                case 0:
                default:
                    frag = frag_albums;
                    break;
            }

            return frag;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    /**
     * Logs the event on every press, including presses routed here from the title bar. On page 0
     * the fragment decides: if canBack is true the activity closes through super, otherwise the
     * fragment hides its comment layout, so one press closes the comment panel and the next press
     * leaves. On any other page it only returns to page 0.
     */
    @Override
    public void onBackPressed() {

        NetStatUtil.onEvent("0760020809", "点击田园相册-返回", null);

        if (index == 0 && mPagerAdapter.frag_albums != null) {
            if (mPagerAdapter.frag_albums.canBack()) {
                super.onBackPressed();
            } else {
                mPagerAdapter.frag_albums.hideCommentLayout();
            }
        } else {
            index = 0;
            mViewPager.setCurrentItem(index);
        }
    }

    private void getPicture(boolean isCamera) {

    	StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", false);
    	
    	Intent intent = new Intent();
        intent.setClass(this, AlbumsShareAct.class);
        if (isCamera) {
            intent.putExtra("is_albums", 101);
        } else {
            intent.putExtra("is_albums", 102);
        }
        startActivityForResult(intent, 104);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The inner check only narrows to request 104; the reload flag is set
        // for any OK result, with or without data.
        if (RESULT_OK == resultCode) {
            if (requestCode == 104 && resultCode == RESULT_OK) {
                NetStatUtil.onEvent("0760020813", "点击田园相册-相册广场-新增相片-返回", null);
            }
            if (data != null) {
                // Both extras fall back to false and null when absent; if data is null, the values
                // from an earlier result stay in place.
                isRelDelete = data.getBooleanExtra("key_albumdetail_to_album_delete", false);
                curItem = (AlbumItem) data.getSerializableExtra("key_albumdetail_to_album");
            }
            isReloadData = true;
            Log.i("ABC", "activity onActivityResult");

        }
    }

    boolean isReloadData = false;
    boolean isRelDelete = false;
    AlbumItem curItem = null;

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        // Counts the resumes of this instance; the event is sent only on the first one, so a count
        // of 1 sends it and counts of 2 or 3 do not.
        ++YouMengTiems;//友盟统计进入田园相册次数
        if (YouMengTiems == 1) {
            MobclickAgent.onEvent(mActivity, "enter_album_n");
        }
        // The reload happens only when a result set the flag and this is not the first resume
        // after findViews. The flag is cleared before posting, so a later resume does not repeat
        // the reload.
        if (isReloadData && isNeedReset == false) {
            isReloadData = false;
            // The Handler is created on the main thread in onResume, and the work runs 800 ms
            // later; run re-checks frag_albums before calling into it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPagerAdapter.frag_albums != null) {
                        if (isRelDelete)
                            mPagerAdapter.frag_albums.deleteCurAlbumItem(curItem);
                        else
                            mPagerAdapter.frag_albums.refreshCurAlbumItem(curItem);
                    }
                }
            }, 800);
        }
        isNeedReset = false;
    }
    int YouMengTiems = 0; //友盟统计次数

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
