/*
 * Picture picker. init reads the selection limit, the original-size flag and any preselected paths
 * from the intent, scans pictures with loadImages, and binds a picture grid and a folder list.
 * mDirPaths, currentImageFolder, selectedPicture, loader and options are public fields, and both
 * adapters are built with this activity. A folder tap switches currentImageFolder and refreshes
 * both adapters. Preview sends the selection to AlbumsSelPictureActivity and takes back only the
 * original flag. The right button returns "sel_list" and "album_yuantu" to the caller.
 */
package com.mellerex.njb.activity.albums;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.AlbumsFolderAdapter;
import com.mellerex.njb.adpter.AlbumsPictureAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.ImageFloder;
import com.mellerex.njb.model.ImageItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Missing from the first commit; written from its callers (TakePhotoUtils*, AgricMsgReleaseAct, AlbumsPictureAdapter, AlbumsFolderAdapter...): 相册选择, picks local pictures and hands back their paths ("sel_list"). */
public class AlbumsSelAct extends BaseTBFragmentAct implements View.OnClickListener {

	/** 全部相册，第0个是“全部照片” */
	public List<ImageFloder> mDirPaths = new ArrayList<ImageFloder>();
	/** 当前显示的相册 */
	public ImageFloder currentImageFolder;
	/** 已选中的图片路径 */
	public ArrayList<String> selectedPicture = new ArrayList<String>();
	public ImageLoader loader;
	public DisplayImageOptions options;
	public TextView id_tv_preview;

	private GridView id_gridview;
	private ListView id_list_dir;
	private TextView id_tv_dir_name;
	private AlbumsPictureAdapter pictureAdapter;
	private AlbumsFolderAdapter folderAdapter;
	/** 最多选择几张 */
	private int content = 9;
	/**
	 * Original-size flag, passed in and out under the "album_yuantu" extra.
	 */
	private boolean original;

	@Override
	public int getContentView() {
		return R.layout.albums_sel_act;
	}

	@Override
	public void findViews() {
		id_gridview = (GridView) findViewById(R.id.id_gridview);
		id_list_dir = (ListView) findViewById(R.id.id_list_dir);
		id_tv_dir_name = (TextView) findViewById(R.id.id_tv_dir_name);
		id_tv_preview = (TextView) findViewById(R.id.id_tv_preview);
	}

	@Override
	public void setListener() {
		id_tv_dir_name.setOnClickListener(this);
		id_tv_preview.setOnClickListener(this);
		id_list_dir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is always the all-pictures folder that loadImages adds first, so its
				// label comes from the string resource.
				currentImageFolder = mDirPaths.get(position);
				id_tv_dir_name.setText(position == 0 ? getString(R.string.albums_all_pic) : currentImageFolder.getName());
				id_list_dir.setVisibility(View.GONE);
				folderAdapter.notifyDataSetChanged();
				pictureAdapter.notifyDataSetChanged();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void init() {
		tv_title.setText(R.string.albums_albums);
		Intent intent = getIntent();
		// A missing or non-positive "selectContent" falls back to 9; for example, 0 or -1 both
		// become 9.
		content = intent.getIntExtra("selectContent", content);
		if (content <= 0) {
			content = 9;
		}
		original = intent.getBooleanExtra("album_yuantu", false);
		// The preselected paths are copied into selectedPicture with addAll, so the caller's list
		// object is not kept.
		ArrayList<String> selList = (ArrayList<String>) intent.getSerializableExtra("sel_list");
		if (selList != null) {
			selectedPicture.addAll(selList);
		}
		// This may be null; it is only handed on to the picture adapter.
		ArrayList<String> thumbSelList = (ArrayList<String>) intent.getSerializableExtra("thumb_sel_list");

		loader = ImageLoader.getInstance();
		// ImageLoader is a singleton, so it is initialised with the default configuration only
		// when nothing has initialised it yet.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		options = new DisplayImageOptions.Builder().cacheInMemory(true).build();

		// loadImages must run first, because mDirPaths.get(0) relies on the all-pictures folder it
		// always adds, even when no pictures are found.
		loadImages();
		currentImageFolder = mDirPaths.get(0);
		id_tv_dir_name.setText(R.string.albums_all_pic);

		id_bt_right.setVisibility(View.VISIBLE);
		id_bt_right.setText(R.string.albums_complete);
		// "Complete" starts enabled only when the intent brought a non-empty selection.
		id_bt_right.setEnabled(selectedPicture.size() > 0);
		id_tv_preview.setText(R.string.albums_preview);

		// content is passed as the selection limit.
		pictureAdapter = new AlbumsPictureAdapter(this, content, thumbSelList);
		id_gridview.setAdapter(pictureAdapter);
		folderAdapter = new AlbumsFolderAdapter(this);
		id_list_dir.setAdapter(folderAdapter);
		// The folder list starts hidden; tapping the folder name toggles it.
		id_list_dir.setVisibility(View.GONE);
	}

	/** 从媒体库和本应用的照片目录读出图片，按所在目录分组 */
	private void loadImages() {
		List<String> paths = new ArrayList<String>();
		Cursor cursor = null;
		try {
			// Only the file path column is read, newest first by modification time.
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Rows with no path, with a file that no longer exists, or with a path already
				// collected are skipped.
				if (path != null && new File(path).exists() && !paths.contains(path)) {
					paths.add(path);
				}
			}
		} catch (Exception e) {
			// On a query error the paths read so far are kept, and the finally block still closes
			// the cursor.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// listFiles returns null when the folder is missing or is not a directory, and the check
		// below handles that.
		File[] files = new File(Common.PHOTO_AUDIO_PATH).listFiles();
		if (files != null) {
			for (File f : files) {
				String name = f.getName().toLowerCase();
				// The match runs on the lower-cased name, so "A.JPG" counts; files already found
				// through the media store are not added twice.
				if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
						&& !paths.contains(f.getAbsolutePath())) {
					paths.add(f.getAbsolutePath());
				}
			}
		}

		// The all-pictures folder goes into mDirPaths before the per-directory folders, which
		// keeps it at index 0.
		ImageFloder all = new ImageFloder();
		all.setName(getString(R.string.albums_all_pic));
		mDirPaths.add(all);
		// LinkedHashMap keeps the folders in the order their first path appears in paths.
		LinkedHashMap<String, ImageFloder> dirs = new LinkedHashMap<String, ImageFloder>();
		for (String path : paths) {
			ImageItem item = new ImageItem();
			item.setPath(path);
			File dir = new File(path).getParentFile();
			// A path with no parent directory is grouped under the empty key.
			String dirPath = dir == null ? "" : dir.getAbsolutePath();
			ImageFloder floder = dirs.get(dirPath);
			if (floder == null) {
				floder = new ImageFloder();
				floder.setName(dir == null ? "" : dir.getName());
				floder.setFirstImagePath(path);
				dirs.put(dirPath, floder);
			}
			// The same ImageItem object is placed in both its own folder and the all-pictures
			// folder.
			floder.images.add(item);
			all.images.add(item);
		}
		if (paths.size() > 0) {
			// The all-pictures cover is the first path, which is the newest media-store picture
			// when there is one.
			all.setFirstImagePath(paths.get(0));
		}
		mDirPaths.addAll(dirs.values());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_tv_dir_name:
			id_list_dir.setVisibility(id_list_dir.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.id_tv_preview:
			if (selectedPicture.size() > 0) {
				Intent intent = new Intent(mActivity, AlbumsSelPictureActivity.class);
				// Preview always starts at the first selected picture, index 0.
				intent.putExtra("sel_sum_size", 0);
				intent.putExtra("sel_list", selectedPicture);
				intent.putExtra("album_yuantu", original);
				// Request code 109 is the one matched in onActivityResult.
				startActivityForResult(intent, 109);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 109 && resultCode == RESULT_OK && data != null) {
			// Only the original flag is taken from the preview result; "sel_list" is not read
			// back, so selectedPicture keeps its own contents.
			original = data.getBooleanExtra("album_yuantu", original);
		}
	}

	/** 完成：返回选中的图片路径 */
	@Override
	public void clickRight() {
		Intent intent = new Intent();
		intent.putExtra("sel_list", selectedPicture);
		intent.putExtra("album_yuantu", original);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open folder list first, and only a second press leaves the screen.
		if (id_list_dir.getVisibility() == View.VISIBLE) {
			id_list_dir.setVisibility(View.GONE);
			return;
		}
		super.onBackPressed();
	}
}
