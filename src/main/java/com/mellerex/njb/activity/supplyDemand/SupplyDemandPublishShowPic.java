/*
 * Shows the picture paths passed in as "sel_list" in a grid and returns the edited list, with the
 * "album_yuantu" (original upload) flag, as the activity result. The user can delete pictures,
 * long-press one to move it to the front as the cover, or add more through TakePhotoUtils3. New
 * pictures come back through onActivityResult. The field selList is the one shared list; every
 * change is pushed to the adapter with setSelList and the title count is refreshed. A
 * shared-preference flag "is_activity_reset" is written in onSaveInstanceState and read in init,
 * so a recreated screen rescans images instead of launching the picker again.
 */
package com.mellerex.njb.activity.supplyDemand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.albums.AlbumsSelPictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.SupplyDemandPublishShowPicAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.ImageScanner;
import com.mellerex.njb.util.TakePhotoUtils3;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MenuDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupplyDemandPublishShowPic extends BaseTBFragmentAct implements View.OnClickListener{

	private GridView grid_pics ;
	private SupplyDemandPublishShowPicAdapter adapter = null ;
	private ArrayList<String> selList = null ;
	private HashMap<String, String> pathMap = new HashMap<String,String>() ;
	private TakePhotoUtils3 utils ;
	private Button btnSave ;
	private boolean isActivityReset = false ;
	private int isAlbums ;//判断是拍照还是相册选择
	private boolean original;
	
	@Override
	public int getContentView() {
		// utils is created here, so the TakePhotoUtils3 instance exists before any listener or
		// init step uses it.
		utils = new TakePhotoUtils3(mActivity) ;
		return R.layout.supply_demand_publish_show_pic;
	}

	@Override
	public void findViews() {
		//不显示右边按钮
		id_bt_right.setVisibility(View.GONE);
		iv_back.setOnClickListener(this);
		tv_title.setOnClickListener(this) ;
		btnSave = (Button)findViewById(R.id.btn_save) ;
		btnSave.setOnClickListener(this) ;
		
		// This may be null when the caller sends no list; the title then shows 0 and init opens
		// the picker directly.
		selList = getIntent().getStringArrayListExtra("sel_list");
		
		tv_title.setText((null == selList ? 0 : selList.size()) + "张");
		grid_pics = (GridView) findViewById(R.id.grid_pics);
		adapter = new SupplyDemandPublishShowPicAdapter(this, selList);
		grid_pics.setAdapter(adapter);
		
	}

	@Override
	public void setListener() {
		//跳转到选择相册
		adapter.setOnItemClickListener(new SupplyDemandPublishShowPicAdapter.OnItemClickListener(){
			@Override
			public void onItemClick(View v,int position,String tag) {
				// A Button or LinearLayout inside an item is the delete control; an ImageView is
				// either a picture or the trailing add cell.
				if( (v instanceof Button) || (v instanceof LinearLayout) ){
					// Positions past the end of the list remove nothing, but the title and adapter
					// are still refreshed.
					if ( position < selList.size() ){
						selList.remove(position) ;
						// Emptying the list turns off original upload, so the next selection
						// starts without it.
						if (selList.size() <= 0) {
							original = false;
							utils.setOriginUpload(original);
						}
					}
					tv_title.setText(selList.size() + "张");
					adapter.setSelList(selList);
				}else if( v instanceof ImageView ){
					// A position inside the list opens the album preview at that index with
					// request 109. A position past the end is the add cell, which opens the
					// camera/album menu.
					if (position < adapter.getSelList().size())
					{
						if (!mActivity.isFinishing())
						{
							Intent intent = new Intent(mActivity,
									AlbumsSelPictureActivity.class);
							intent.putExtra("sel_sum_size", position);
							intent.putExtra("sel_list", selList);
							intent.putExtra("album_yuantu",original);
							mActivity.startActivityForResult(intent, 109);
						}
					}
					else
					{
						showMenuDialog() ;
					}
				}
			}
		}) ;
		
		adapter.setOnLongClickListener(new SupplyDemandPublishShowPicAdapter.OnLongClickListener(){
			@Override
			public void onLongClick(View v, final int position) {
				// A long press on a picture asks for confirmation before moving it to the front as
				// the cover.
				if( v instanceof ImageView ){
					if (position < selList.size())
					{
						final CommonAlertDialog changeDialog = 
							new CommonAlertDialog(mActivity);
						changeDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener(){
							@Override
							public void onMenuClick(int index) {
								// Index 1 is the confirm choice; the moved path goes to index 0
								// and the rest keep their order, e.g. [a,b,c] with position 2
								// becomes [c,a,b].
								if (1 == index)
								{
									String curPath = selList.get(position);
									selList.remove(curPath) ;
									selList.add(0, curPath);
									adapter.setSelList(selList);
								}
							}
						});
						changeDialog.show();
						changeDialog.setContent("您确定要设置这张图片为封面吗？");
					}
				}
			}
		}) ;
	}

	@Override
	public void init() {
		// The directories are created and the picker is launched only when no list arrived with
		// the intent.
		if (null == selList)
		{
			File DIR = new File(Common.STORAGE_PATH) ;
			if ( ! DIR.exists() ){
				DIR.mkdir();
			}
			
			DIR = new File(Common.PHOTO_AUDIO_PATH);
			if ( ! DIR.exists() ){
				DIR.mkdir();
			}
			
			// The flag is true when the activity is recreated after onSaveInstanceState. In that
			// case the images are rescanned and the method returns early, skipping both the picker
			// launch and the original-flag read below.
			isActivityReset = StorageFactory.getInstance().
					getSharedPreference(mActivity).getBoolean("is_activity_reset");
			if (isActivityReset){
				ImageScanner.reScan() ;
				isActivityReset = false ;
				return ;
			}
			
			// Mode 0 asks for a fixed 4 pictures. Modes 101 and 102 ask for getPhotoMaxCount(0)
			// minus the current size, which is the full maximum here because selList is null. Any
			// other value launches nothing.
			isAlbums = getIntent().getIntExtra("is_albums", 0);
			switch (isAlbums)
			{
				case 0:
					utils.getPicture(true,4,selList) ;
					break;
				case 101:
					utils.getPicture(true,utils.getPhotoMaxCount(0)-(null == selList ? 0 : selList.size()),selList);
					break;
				case 102:
					utils.getPicture(false,utils.getPhotoMaxCount(0)-(null == selList ? 0 : selList.size()),selList);
					break;

			}
		}
		original = getIntent().getBooleanExtra("album_yuantu",false);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2) ;
		switch (arg0) {
		case 101 : {
			if( RESULT_OK == arg1 ){
				// Request 101 returns a single picture, whose name comes from utils rather than
				// from the result intent.
				selList.add(utils.getPhotoName());
				adapter.setSelList(selList);
				tv_title.setText(selList.size() + "张");
			}
			break ;
		}
		case 102 :{
				if (RESULT_OK == arg1)
				{
					original = arg2.getBooleanExtra("album_yuantu",false);
					utils.setOriginUpload(original);
					// Paths already selected are removed from the returned list before appending,
					// so nothing is duplicated. For example, [a,b] plus a returned [b,c] gives
					// [a,b,c].
					List<String> newSubList = (ArrayList<String>) arg2.getSerializableExtra("sel_list");
					if (newSubList.size() > 0){
						for (int i = selList.size()-1;i>=0;i--)
						{
							newSubList.remove(selList.get(i));
						}
						selList.addAll(newSubList);
						adapter.setSelList(selList);
					}
					tv_title.setText(selList.size() + "张");
				}
			break ;
		}
		// The preview result only updates the original flag; the list itself is unchanged.
		case 109 :{
			if(arg1 == RESULT_OK){
				original = arg2.getBooleanExtra("album_yuantu",false);
			}
			break ;
		}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putStringArrayList("selList", selList) ;
		outState.putSerializable("pathMap", pathMap) ;
		// Persisting the flag lets init, after recreation, skip relaunching the picker.
		isActivityReset = true ;
		StorageFactory.getInstance().getSharedPreference(mActivity).
				saveBoolean("is_activity_reset", isActivityReset);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The restored list replaces the one read from the intent; the adapter is refreshed only
		// when the list is non-empty.
		selList = savedInstanceState.getStringArrayList("selList") ;
		pathMap = (HashMap<String, String>) savedInstanceState.getSerializable("pathMap") ;
		if (null != selList && selList.size() > 0 )
			adapter.setSelList(selList);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		isActivityReset = false ;
		// The flag is cleared in storage only when the activity is really finishing, so a destroy
		// for recreation keeps it for the next init.
		if (isFinishing()) {
			StorageFactory.getInstance().getSharedPreference(mActivity).
					saveBoolean("is_activity_reset", isActivityReset);
		}
	}
	
	@Override
	public void onBackPressed() {
		showExitDialog() ;
	}
	
	private void showExitDialog(){
		final CommonAlertDialog exitDialog = 
				new CommonAlertDialog(mActivity);
		exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener(){
			@Override
			public void onMenuClick(int index) {
				// Confirming exit clears the selection and the utils files, then still returns
				// RESULT_OK, now with an empty list.
				if (1 == index){
					selList.clear();
					utils.clearFiles();
					savePic();
				}
			}
		});
		exitDialog.show();
		exitDialog.setContent(R.string.exit_confirmation_prompt);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title :{
			showExitDialog();
			break ;
		}
		case R.id.btn_save:
		{
			savePic() ;
			break ;
		}
		}
	}
	
	/**
	 * Menu index 0 or 1 opens getPicture with true or false, asking only for the remaining
	 * capacity (max count minus current size).
	 */
	public void showMenuDialog(){
		final MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {
				switch (index) {
				case 0:
					utils.getPicture(true,utils.getPhotoMaxCount(0)-selList.size(),selList) ;
					break ;
				case 1:
					utils.getPicture(false,utils.getPhotoMaxCount(0)-selList.size(),selList) ;
					break ;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * The launching intent is reused as the result, so its original extras are returned along with
	 * the new ones.
	 */
	private void savePic(){
		Intent intent = getIntent();
		intent.putExtra("supply_demand_publish_sel", selList);
		intent.putExtra("album_yuantu", original);
		setResult(RESULT_OK, intent) ;
		finish() ;
	}
}
