/*
 * Shows one page of contacts in a ListView built in code. allContacts holds everything set last;
 * contacts holds the filtered subset that the adapter displays. setContacts replaces allContacts
 * and reruns an empty search, and search refills contacts in place and resets the selection. A row
 * button click turns a position in the filtered list into its ContactModel for the
 * ContactActionListener; a plain row tap only moves the highlight. Data may be set before the view
 * exists, because the adapter is later created over the same contacts list.
 */
package com.mellerex.njb.activity.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mellerex.njb.adapter.ContactActionListener;
import com.mellerex.njb.adpter.ContactAdapter;
import com.mellerex.njb.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its caller (ContactFragActivity) and ContactActivity's
 * list: one page of contacts (农技员 or 农户), filtered by name or phone; a row's buttons go to the
 * activity's ContactActionListener.
 */
@SuppressLint("ValidFragment")
public class ContactListFragment extends Fragment {

	private Activity context;
	private ListView listView;
	private ContactAdapter adapter;
	private ContactActionListener actionListener;
	/** 全部联系人 */
	private List<ContactModel> allContacts = new ArrayList<ContactModel>();
	/** 显示的联系人 */
	private List<ContactModel> contacts = new ArrayList<ContactModel>();

	/**
	 * The framework uses this constructor when it recreates the fragment; context then comes from
	 * getActivity in onCreateView.
	 */
	public ContactListFragment() {
	}

	public ContactListFragment(Activity context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (context == null) {
			context = getActivity();
		}
		listView = new ListView(context);
		// The adapter holds this same contacts list, so search must clear and refill it rather
		// than assign a new list, or the adapter would keep the old rows.
		adapter = new ContactAdapter(context, contacts);
		adapter.setOnBtnClickListener(new ContactAdapter.OnBtnClickListener() {
			@Override
			public void onClick(int position, int action) {
				// The position is checked against the filtered list, which a search may have
				// shortened since the row was drawn.
				if (actionListener != null && position >= 0 && position < contacts.size()) {
					actionListener.onItemAction(contacts.get(position), action);
				}
			}
		});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap only marks the row as selected and redraws; it never calls the action
				// listener.
				adapter.setSelPosition(position);
				adapter.notifyDataSetChanged();
			}
		});
		return listView;
	}

	public void setActionListener(ContactActionListener listener) {
		this.actionListener = listener;
	}

	/** 设置联系人，null为清空 */
	public void setContacts(List<ContactModel> list) {
		// The given list is copied, so later changes to the caller's list do not show until
		// setContacts is called again.
		allContacts.clear();
		if (list != null) {
			allContacts.addAll(list);
		}
		search("");
	}

	/** 按姓名或号码过滤，空则显示全部 */
	public void search(String keyword) {
		// Matching is a case-sensitive substring test on name or phone: "138" keeps any contact
		// whose number contains 138, while a null or empty keyword keeps everyone.
		contacts.clear();
		for (ContactModel c : allContacts) {
			if (keyword == null || "".equals(keyword)
					|| (c.getUserName() != null && c.getUserName().contains(keyword))
					|| (c.getMobileNo() != null && c.getMobileNo().contains(keyword))) {
				contacts.add(c);
			}
		}
		// Before onCreateView the adapter is null and only the list changes. The selection resets
		// to -1 because old positions pointed into the previous filtered list.
		if (adapter != null) {
			adapter.setSelPosition(-1);
			adapter.notifyDataSetChanged();
		}
	}

	/** 翻页时调用；这个列表没有浮层要收起 */
	public void onPagerScrolled() {
	}
}
