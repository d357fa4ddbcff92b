/*
 * Shows the members of one group or discussion group as a list. onCreate sets the layout and calls
 * initData. initData reads "type" and "groupId" from the launching intent, fills memberList from
 * the local database, binds MyAdapter and starts GroupMembersTask. The task reports back through
 * refresh: a true result reloads the same query into the same list object and notifies the
 * adapter, and a false one shows a failure toast. Tapping a row maps the member id to a user id,
 * loads that user's info and opens the contact detail screen.
 */
package com.quaralia.mobileim.actys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.MessageUtil;
import com.quaralia.frame.core.task.AsyncCallbacks;
import com.quaralia.mobileim.task.GroupMembersTask;
import com.quaralia.mobileim.db.IMGroupDbUtil;
import com.quaralia.mobileim.model.IMGroupMemberModel;
import com.quaralia.mobileoa.action.MOAUserInfoAction;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.actys.MOAContactsDetailActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 列表，展示人员。
 */

public class IMGroupsMemberActivity extends MOABaseActivity implements
		AsyncCallbacks.RefreshCallback {

	/**
	 * Backing list read by MyAdapter; refresh clears and refills this same instance instead of
	 * replacing it, so the adapter keeps seeing current data.
	 */
	private List<IMGroupMemberModel> memberList;
	private String groupId, type;

	private MyAdapter adapter;

	/***************************************** 异步Id **************************************/
	public final int GetGroupMembers_TaskId = 0;

	// 获取群成员
	private void getGroupMembers() {
		// groupId and type must already be set by initData, because they are copied onto the task
		// before it starts.
		GroupMembersTask task = new GroupMembersTask(GetGroupMembers_TaskId,
				this);
		task.groupId = groupId;
		task.type = type;
		task.start();
	}

	/****************************************
	 * UI/数据层方法 *
	 **************************************/

	/** 点击列表 进入详情 */
	@OnItemClick(R.id.im_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes memberList directly, as MyAdapter.getItem does. An empty map from
		// getUserInfo means local user data is missing, so the user is asked to sync instead of
		// being sent to details.
		String userId = IMGroupDbUtil.getUserIdByMemberId(memberList
				.get(position).memberid);
		HashMap<String, Object> userMap = new MOAUserInfoAction(this)
				.getUserInfo(userId);
		if (!userMap.isEmpty()) {
			Intent intent = new Intent(getActivity(),
					MOAContactsDetailActivity.class);
			intent.putExtra("userMap", userMap);
			startActivity(intent);
		} else {
			MessageUtil.showToast(getContext(),"个人信息异常,请先同步数据!");
		}
	}

	// 初始化数据
	@InjectView(R.id.im_lv)
	ListView lv;

	private void initData() {
		type = getIntent().getStringExtra("type");
		groupId = getIntent().getStringExtra("groupId");
		// The list is first shown from local data; the task started below then refreshes it.
		memberList = IMGroupDbUtil.queryGroupMembers(groupId, type);
		adapter = new MyAdapter(this);
		lv.setAdapter(adapter);
		// "1" titles the screen as group members and "2" as discussion group members; any other
		// type keeps the default title.
		if ("1".equals(type)) {
			getNbBar().setNBTitle("群成员");
		} else if ("2".equals(type)) {
			getNbBar().setNBTitle("讨论组成员");
		}
		getGroupMembers();
	}

	public final class ViewHolder {
		public ImageView img;
		public TextView title;
	}

	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return memberList.size();
		}

		@Override
		public Object getItem(int i) {
			return memberList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		/**
		 * Reassigned on every getView call, either to a new holder for a fresh row or to the one
		 * tagged on a recycled row.
		 */
		ViewHolder holder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A null convertView means a new row: inflate it and keep its child views in a tag.
			// Recycled rows reuse the tag and skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.im_groups_item_view,
						null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.iv_icon);
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.img.setBackgroundResource(R.drawable.img_im_person);

			String username = memberList.get(position).name;
			String ismanager = memberList.get(position).ismanager;
			// ismanager "1" appends the admin marker, e.g. name "A" is shown as "A(管理员)"; any
			// other value shows the plain name.
			if ("1".equals(ismanager)) {
				username = username + "(管理员)";
			}
			holder.title.setText(username);
			return convertView;
		}

	}

	/** 刷新方法 */
	@Override
	public void refresh(int what, Object obj) {
		switch (what) {
			case GetGroupMembers_TaskId :
				// obj is cast to Boolean, so the task must deliver a Boolean for this id; a null
				// would fail when unboxed.
				boolean b = (Boolean) obj;
				if (b) {
					memberList.clear();
					memberList.addAll(IMGroupDbUtil.queryGroupMembers(
							groupId, type));
					adapter.notifyDataSetChanged();
				} else {
					MessageUtil.showToast(getContext(),
							"成员信息刷新失败!");
				}
				break;

			default :
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initData because initData uses lv.
		setLayout(R.layout.im_currentfriends_activity);
		initData();
	}

}
