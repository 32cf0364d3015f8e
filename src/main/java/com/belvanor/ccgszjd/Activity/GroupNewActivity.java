/*
 * Screen for creating a private chat group: the user enters a name and introduction, picks members
 * from an expert list fetched over HTTP, and then creates the group through the Hyphenate group
 * manager. Tapping rlUsers or addProuser reads the stored taxAuthorityId, shows dlg, and getUsers
 * fetches the experts, caches each one as a Book record and builds unchecked DialogBean rows for
 * the picker. The picker's confirm button (clickListener) turns the checked positions into
 * selectedImkeys and fills a grid of names that ends in an edit entry. save passes selectedImkeys
 * as members on a background thread. On success it finishes with RESULT_OK.
 */
package com.belvanor.ccgszjd.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.easeui.db.Book;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.belvanor.ccgszjd.Adapter.DialogAdapter;
import com.belvanor.ccgszjd.Base.FastJsonTools;
import com.belvanor.ccgszjd.Bean.DialogBean;
import com.belvanor.ccgszjd.Bean.GroupBean;
import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.Utils.SPUtils;
import com.belvanor.ccgszjd.Utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 创建群组
 */
public class GroupNewActivity extends BaseActivity {
	public static final String TAG = "GroupNewActivity";
	@Bind(R.id.save)
	Button save;
	@Bind(R.id.edit_group_name)
	EditText groupNameEditText;
	@Bind(R.id.edit_group_introduction)
	EditText introductionEditText;
	@Bind(R.id.add_prouser)
	Button addProuser;
	@Bind(R.id.recyclerview)
	RecyclerView recyclerview;
	@Bind(R.id.rl_users)
	RelativeLayout rlUsers;
	@Bind(R.id.tv)
	TextView tv;

	/**
	 * Positions in strs and in the picker adapter index straight into this list, so it has to stay
	 * the same between opening the picker and pressing confirm.
	 */
	List<GroupBean> alluserList;
	private List<DialogBean> strs = new ArrayList<DialogBean>();
	/**
	 * Member keys from the last confirmed selection, read by the save thread as the invitees. It
	 * stays empty if confirm was never pressed.
	 */
	private List<String> selectedImkeys = new ArrayList<>();
	private String usersString = null;
	public DialogAdapter adapter;
	/**
	 * Kept so the grid's edit entry can fetch the list again without reading preferences.
	 */
	String taxAuthorityId;
	private CommonAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_new_group);
		// Binding has to come after setContentView because the views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
		tv.setTypeface(fontFace);
		dlg = Utils.createProgressDialog(mActivity, mActivity.getString(R.string.chuangjianing));
		// The confirmed names are laid out four per row.
		recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
	}

	/**
	 * Loads the experts and opens the picker. The caller must already have shown dlg; both
	 * callbacks dismiss it.
	 */
	private void getUsers(String url) {
		Log.i(TAG, "getUsers: " + url);
		OkHttpUtils.get().url(url).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e(TAG, "onError:" + e.getMessage());
				dlg.dismiss();
			}

			@Override
			public void onResponse(String response, int id) {
				Log.i(TAG, "onResponse: " + response);
				// Clearing first makes a refetch replace the rows instead of adding to them.
				strs.clear();
				GroupBean msgjson = FastJsonTools.getUser(response, GroupBean.class);
				// Any msg other than "success" only dismisses dlg, and no picker is shown.
				if (msgjson.getMsg().equals("success")) {
					alluserList = FastJsonTools.getUserList(msgjson.getExperts(), GroupBean.class);
					// Each expert is saved as a Book built from its imkey and real name.
					for (int i = 0; i < alluserList.size(); i++) {//缓存到数据库中
						Book book = new Book(alluserList.get(i).getImkey(), alluserList.get(i).getRealName());
						book.save();
					}
					for (int i = 0; i < alluserList.size(); i++) {
						DialogBean pros = new DialogBean();
						pros.seteRealName(alluserList.get(i).getRealName());
						// Row colours alternate: i=0 uses colors[0], i=1 uses colors[1], i=2 uses
						// colors[0] again.
						pros.setColor(colors[i % 2]);
						// Every row starts unchecked, so reopening the picker does not show the
						// earlier choice.
						pros.setCheck(false);
						strs.add(pros);
					}
					dialog(strs);
				} else {
					dlg.dismiss();
				}
			}
		});
	}

	private void dialog(final List<DialogBean> strs) {

		// The field is replaced on each call, and clickListener reads the selected positions from
		// this newest adapter.
		adapter = new DialogAdapter(mActivity, false, strs);
		Holder holder = new ListHolder();
		final DialogPlus dialog = DialogPlus.newDialog(mActivity)
				.setContentHolder(holder)
				.setAdapter(adapter)
				.setHeader(R.layout.footer)
				.setOnItemClickListener(new com.orhanobut.dialogplus.OnItemClickListener() {
					@Override
					public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
						// The bean's check flag and the adapter's selection are flipped together.
						// Confirm reads only the adapter's selection.
						if (strs.get(position).isCheck()) {
							strs.get(position).setCheck(false);
						} else {
							strs.get(position).setCheck(true);
						}
						adapter.toggleSelection(position);
						adapter.notifyDataSetChanged();
					}
				})
				.setPadding(0, 0, 0, 80)
				.setOnClickListener(clickListener)
				.setGravity(Gravity.BOTTOM)
				.setExpanded(true)  // This will enable the expand feature
				.setContentHeight(100)  // This will set the height of the dialog
				.create();
		// Closes the spinner the caller showed, just before the picker appears.
		dlg.dismiss();
		dialog.show();
	}

	private void AddImGroups(String url) {
		dlg.show();
		Log.i(TAG, "AddImGroups: " + url);
		// Disabled while the request is in flight. It is turned back on only on failure, because
		// success finishes the activity.
		save.setClickable(false);
		OkHttpUtils.get().url(url).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				dlg.dismiss();
				Log.e(TAG, "onError:" + e.getMessage());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mActivity, "创建失败", Toast.LENGTH_SHORT).show();
					}
				});
				save.setClickable(true);
			}

			@Override
			public void onResponse(String response, int id) {
				Log.i(TAG, "onResponse: " + response);
				// An empty body counts as a failure. Any other body is taken as success.
				if (response.equals("")) {
					dlg.dismiss();
					save.setClickable(true);
					Toast.makeText(mActivity, "创建失败", Toast.LENGTH_LONG).show();
				} else {
					dlg.dismiss();
					finish();
				}
			}
		});
	}

	/**
	 * Closes the screen without creating anything.
	 */
	public void back(View view) {
		finish();
	}

	@OnClick({R.id.rl_users, R.id.add_prouser, R.id.save})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_users:
				// The default is "", so a missing id still yields a string for the request URL.
				taxAuthorityId = String.valueOf(SPUtils.get(mActivity, "taxAuthorityId", ""));
				dlg = Utils.createProgressDialog(mActivity, "请稍后...");
				dlg.show();
				getUsers(HttpUtils.GetUsers(taxAuthorityId));
				break;
			case R.id.add_prouser:
				taxAuthorityId = String.valueOf(SPUtils.get(mActivity, "taxAuthorityId", ""));
				dlg = Utils.createProgressDialog(mActivity, "请稍后...");
				dlg.show();
				getUsers(HttpUtils.GetUsers(taxAuthorityId));
				break;
			case R.id.save:
				String name = groupNameEditText.getText().toString();
				if (TextUtils.isEmpty(name)) {
					// With an empty name no thread is started, and save stays clickable.
					new EaseAlertDialog(this, R.string.Group_name_cannot_be_empty).show();
				} else {
					// createGroup blocks on the network, so it runs off the main thread. Results
					// go back through runOnUiThread. Repeat taps are blocked until it fails.
					save.setClickable(false);
					new Thread(new Runnable() {
						@Override
						public void run() {
							String groupName = groupNameEditText.getText().toString().trim();
							String desc = introductionEditText.getText().toString();
							// The array is built when the thread runs. If no selection was
							// confirmed, it is empty.
							String[] members = selectedImkeys.toArray(new String[selectedImkeys.size()]);
							try {
								EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
								// The group is capped at 200 members.
								option.maxUsers = 200;
								String reason = mActivity.getString(R.string.invite_join_group);
								// The invitation text is the current user's id, then the localized
								// invite string, then the trimmed group name.
								reason = EMClient.getInstance().getCurrentUser() + reason + groupName;
								option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;// 默认创建私有群，且邀请其他人进入群，不需要被邀请方确认
								// Failure surfaces as HyphenateException, handled by the catch
								// below.
								EMClient.getInstance().groupManager().createGroup(groupName, desc, members, reason, option);//创建群组
								runOnUiThread(new Runnable() {
									public void run() {
										// Tells the activity that started this screen that a group
										// was created.
										setResult(RESULT_OK);
										finish();
									}
								});
							} catch (HyphenateException e) {
								runOnUiThread(new Runnable() {
									public void run() {
										save.setClickable(true);
										Toast.makeText(mActivity, "创建失败", Toast.LENGTH_SHORT).show();
									}
								});
							}

						}
					}).start();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Handles clicks on the picker's views. Only the footer confirm button changes state.
	 */
	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(DialogPlus dialog, View view) {
			switch (view.getId()) {
				case R.id.footer_confirm_button:
					// These are positions in the adapter, which match the order of strs and
					// therefore of alluserList.
					List<Integer> selectedItems = adapter.getSelectedItems();
					Log.i(TAG, "onClick: " + selectedItems.toString());
					final List<String> porusers = new ArrayList<>();
					// Cleared so that confirming replaces the earlier selection instead of adding
					// to it.
					selectedImkeys.clear();
					for (int i = 0; i < selectedItems.size(); i++) {
						selectedImkeys.add(alluserList.get(selectedItems.get(i)).getImkey());
						porusers.add(alluserList.get(selectedItems.get(i)).getRealName());
					}
					// The appended text always takes the last position and becomes the edit link
					// in the grid.
					porusers.add("[修改]");

					Log.i(TAG, "onClick: " + selectedImkeys.toString());
					Log.i(TAG, "onClick: " + porusers.toString());
					usersString = JSON.toJSONString(selectedImkeys);//将数组存成string

					// Once a selection is confirmed, the grid takes the place of the add button.
					addProuser.setVisibility(View.GONE);
					mAdapter = new CommonAdapter<String>(mActivity, R.layout.simple_list_item, porusers) {
						@Override
						public void convert(ViewHolder holder, String poruser, int position) {
							// For example, with 3 experts selected porusers holds 4 items, and
							// position 3 is the edit entry, which fetches the experts again using
							// the cached taxAuthorityId.
							if (position == porusers.size() - 1) {
								holder.setText(R.id.text_view, poruser)
										.setTextColor(R.id.text_view, getMyColor(R.color.expertup))
										.setOnClickListener(R.id.text_view, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												getUsers(HttpUtils.GetUsers(taxAuthorityId));
											}
										});
							} else {
								holder.setText(R.id.text_view, poruser);
							}
						}
					};
					recyclerview.setAdapter(mAdapter);
					break;
				default:
					break;
			}
			// The picker is dismissed after any click it handles, whether or not confirm was
			// pressed.
			dialog.dismiss();
		}
	};
}
