/*
 * Keeps TechFrag's area tree, search and index behaviour but uses NewContactIndexerAdapter2 with
 * tick boxes, so each place the base class creates, selects or wires the adapter is overridden to
 * cast to the new type.
 */
package com.mellerex.njb.activity.newcontact;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

import com.mellerex.njb.activity.ChooseNjyActivity2;
import com.mellerex.njb.adpter.NewContactIndexerAdapter2;

/**
 * Missing from the first commit; written from its caller (ChooseNjyActivity2): the technician panel of
 * TechFrag with tick boxes (NewContactIndexerAdapter2) that add to or remove from the activity's
 * names/ids.
 */
@SuppressLint("ValidFragment")
public class TechFrag2 extends TechFrag {

	public TechFrag2() {
		super();
	}

	/**
	 * Requires ChooseNjyActivity2 because createContactAdapter casts mActivity to it.
	 */
	public TechFrag2(ChooseNjyActivity2 act) {
		super(act);
	}

	/** 仅选择技术员 */
	@Override
	protected BaseAdapter createContactAdapter() {
		// Mode 1 is passed through as given.
		return new NewContactIndexerAdapter2((ChooseNjyActivity2) mActivity, userListData, 1);
	}

	@Override
	protected void setSelPosition(int position) {
		((NewContactIndexerAdapter2) contactAdapter).setSelPosition(position);
	}

	/**
	 * Overloads the base method, since the listener type differs; it still builds the adapter
	 * lazily so it can run before onCreateView.
	 */
	public void setOnBtnClickListener(NewContactIndexerAdapter2.OnBtnClickListener onBtnListener) {
		if (contactAdapter == null) {
			contactAdapter = createContactAdapter();
		}
		((NewContactIndexerAdapter2) contactAdapter).setOnBtnClickListener(onBtnListener);
	}
}
