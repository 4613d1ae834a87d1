/*
 * Base fragment offering a loading dialog and a tap-to-dismiss image dialog, both attached to the
 * host activity. It also has an onResumeFrag hook that runs each time setUserVisibleHint reports
 * the fragment visible.
 */
package com.mellerex.njb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.view.MyCarLoadingAlert;

public class BaseFrament extends Fragment {
	// 图片控件
	protected ImageView iView;
	protected Dialog mydDialog;
	/**Dialog*/
	private MyCarLoadingAlert progressDialog;
	protected View view;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	private void initProgressDialog() {
        if (progressDialog == null) {
        	// Only showProgressDialog calls this, and it returns early while the fragment is not
        	// attached, so the dialog is always built on the host activity.
        	progressDialog = new MyCarLoadingAlert(getActivity());
        }
    }
	 /**
	  * Does nothing while the fragment is detached. Unlike the activity bases, a dialog that is
	  * already showing is left as it is rather than dismissed and shown again.
	  */
	 public void showProgressDialog(String title, String msg) {
	        if (getActivity() == null) {
	            return;
	        }
	        initProgressDialog();
	        if (title != null && !"".equals(title)) {
	        }
	        progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
	        if (!progressDialog.isShowing()) {
	            progressDialog.show();
	        }
	    }
	 public void dismissProgressDialog() {
	        // Needs an attached, non-finishing host and a visible dialog. The field is then
	        // cleared, so the next show builds a new dialog.
	        if ((getActivity() != null && !getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing())) {
	            progressDialog.dismiss();
	            progressDialog = null;
	        }
	    }
	 
	 /** 显示图片 */
		public void showImagDialog(int resid) {
			// Each call replaces view, iView and mydDialog with new ones inflated against the host
			// activity.
			view = LayoutInflater.from(getActivity()).inflate(R.layout.my_dialog, null);
			iView = (ImageView) view.findViewById(R.id.imageView1);
			mydDialog = new Dialog(getActivity(), R.style.mydialog);
			mydDialog.setContentView(view);
			iView.setImageResource(resid);
			iView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mydDialog.dismiss();
				}
			});
			mydDialog.show();
		}
		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			super.setUserVisibleHint(isVisibleToUser);
			// Only a change to visible triggers the hook; becoming hidden calls nothing.
			if (isVisibleToUser) {
				onResumeFrag();
			}
		}
		/**
		 * Empty by default; subclasses override it to act when they become visible.
		 */
		public void onResumeFrag() {
		}
	
}
