/*
 * Collects a new project's title, company name, description, deadline and member list, and posts
 * them to the server. Tapping the date row opens a calendar dialog whose button writes the chosen
 * day into deadline and the date label. The users row and the add button both open
 * ProPickUsersActivity, whose result fills taxUserString and the four-column member grid. The
 * submit button reads the three text boxes, checks that every field is filled, and only then calls
 * PostProject, which closes the screen on a success reply. These string fields are shared state
 * filled by separate steps, so submitting works only after a date and members have been picked.
 */
package com.belvanor.ccgszjd.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.squareup.timessquare.CalendarPickerView;
import com.belvanor.ccgszjd.Adapter.DialogAdapter;
import com.belvanor.ccgszjd.Base.FastJsonTools;
import com.belvanor.ccgszjd.Bean.DialogBean;
import com.belvanor.ccgszjd.Bean.MainJsonBean;
import com.belvanor.ccgszjd.Bean.ProBean;
import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.Utils.SPUtils;
import com.belvanor.ccgszjd.Utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class ProjectNewActivity extends BaseActivity {
    public static final String TAG = "ProjectNewActivity";
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.ed_titel)
    EditText edTitel;
    @Bind(R.id.ed_companyName)
    EditText edCompanyName;
    @Bind(R.id.ll_date)
    LinearLayout llDate;
    @Bind(R.id.ed_reply)
    EditText edReply;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.rl_users)
    RelativeLayout rlUsers;
    @Bind(R.id.add_prouser)
    Button addProuser;
    /**
     * Read from saved preferences in initView; an empty value makes the submit check fail.
     */
    private String createId = null;
    private String proName=null;//项目名称
    private String description=null;//项目描述
    /**
     * Set only when the calendar dialog's button is pressed, in the yyyy-MM-dd form.
     */
    private String deadline = null;//项目截止时间
    /**
     * JSON array of the picked member ids, set only when the picker screen returns RESULT_OK.
     */
    private String taxUserString=null;
    private String companyName = null;
    private CalendarPickerView dialogView;
    private AlertDialog theDialog;
    public DialogAdapter adapter;
    private List<DialogBean> strs = new ArrayList<>();
    private CommonAdapter<String> mAdapter;
    protected List<ProBean> list;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectnew);
        ButterKnife.bind(this);
        initView();
        setUpView();
    }

    protected void initView() {
        // String.valueOf turns the stored value, or the empty default, into text for the createId
        // request parameter.
        createId = String.valueOf(SPUtils.get(mActivity,"id",""));
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        // Four columns, so picked member names fill rows of four.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
    }

    protected void setUpView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation is followed by an explicit finish so the screen closes even if
                // onBackPressed does not.
                onBackPressed();
                mActivity.finish();
            }

        });
        // The picker range runs from today to four months ahead.
        final Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.MONTH, 4);
        final Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.MONTH, 0);

        //选择日期
        initButtonListeners(maxDate,minDate);
    }

    /**
     * The calendar bounds are passed in and captured by the click listener, so every opening of
     * the dialog reuses the range computed in setUpView.
     */
    private void initButtonListeners(final Calendar maxDate, final Calendar minDate) {
        Log.i(TAG, "initButtonListeners: 请选择预约日期");
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Utils.isFastDoubleClick guards against opening two calendar dialogs from a quick
                // double tap.
                if (!Utils.isFastDoubleClick()) {
                    String title = "请选择预约日期";
                    showCalendarInDialog(title, R.layout.dialog);
                    // init must follow showCalendarInDialog, because that call creates the
                    // dialogView being configured; the picker starts with today selected, which is
                    // also its lower bound.
                    dialogView.init(minDate.getTime(), maxDate.getTime())
                            .withSelectedDate(new Date());
                }
            }
        });
    }

    /**
     * Each call inflates a fresh picker and dialog, replacing the previous dialogView and
     * theDialog references.
     */
    private void showCalendarInDialog(String title, int layoutResId) {
        dialogView = (CalendarPickerView) getLayoutInflater().inflate(
                layoutResId, null, false);
        theDialog = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setView(dialogView)
                .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The selected day's milliseconds are formatted as yyyy-MM-dd, always ten
                        // characters since single-digit months and days get a leading zero.
                        long selected = dialogView.getSelectedDate().getTime();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//可以方便地修改日期格式
                        String time = dateFormat.format(selected);
                        Log.i(TAG, "onClick: " + time);
                        try {
                                date.setText(time);
                                // Storing the text here is what later lets the submit check see a
                                // deadline; cancelling the dialog another way leaves deadline
                                // unchanged.
                                deadline = time;
                                dialogInterface.dismiss();
                        } catch (Exception e) {
                            Log.e(TAG, "onClick: " + e.getMessage());
                        }
                    }
                })
                .create();
        // fixDialogDimens runs from the show listener, once the dialog is on screen and the picker
        // can size itself inside it.
        theDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Log.d(TAG, "onShow: fix the dimens!");
                dialogView.fixDialogDimens();
            }
        });
        theDialog.show();
    }


    /**
     * Posts the collected fields to the given url and closes the screen only when the reply msg
     * equals "success"; otherwise it says that creating failed.
     */
    private void PostProject(String url) {
        // The inherited progress dialog is shown before the request and dismissed in both onError
        // and onResponse.
        dlg = Utils.createProgressDialog(mActivity, "提交中...");
        dlg.show();
        Log.i(TAG, "PostProject: " + url);
        Log.i(TAG, "Postbooking: " + createId + "  " + description + "  " + deadline + "  "+proName+" "+taxUserString);
        // All six fields go as form parameters in one POST; the submit check ensures five of them
        // are non-empty before this runs.
        OkHttpUtils.post().url(url)
                .addParams("proName",proName)
                .addParams("deadline", deadline)
                .addParams("description", description)
                .addParams("createId", createId)
                .addParams("taxUserString",taxUserString)
                .addParams("companyName",companyName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or server failure ends here: the dialog closes, the screen
                        // stays open and the user sees the failure message.
                        dlg.dismiss();
                        Log.e(TAG, "onError:" + e.getMessage());
                        toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "创建项目失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The progress dialog is dismissed on both outcomes; any reply other than
                        // success, unreadable ones included, leaves the screen open with a message.
                        dlg.dismiss();
                        Log.i(TAG, "onResponse: " + response);
                        MainJsonBean listbean = null;
                        try {
                            listbean = FastJsonTools.getUser(response, MainJsonBean.class);
                        } catch (JSONException e) {
                            Log.e(TAG, "onResponse: " + e.getMessage());
                        }
                        if (listbean != null && "success".equals(listbean.getMsg())) {
                            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "创建项目成功！");
                            mActivity.finish();
                        } else {
                            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "创建项目失败！");
                        }
                    }
                });
    }

    @OnClick({R.id.btn, R.id.rl_users,R.id.add_prouser})
    public void onClick(View view) {
        // The view id decides the action; both member-picking views lead to the same screen.
        switch (view.getId()) {
            case R.id.btn:
                // The stored values keep their surrounding spaces; only the emptiness test below
                // uses trimmed text.
                description = edReply.getText().toString();
                proName = edTitel.getText().toString();
                companyName = edCompanyName.getText().toString();
                // Every text box must hold non-blank text and createId, deadline and taxUserString
                // must be non-null and non-empty; for example a title of only spaces trims to
                // nothing and shows the fill-in message.
                if (!"".equals(edReply.getText().toString().trim()) && !"".equals(edTitel.getText().toString().trim())
                        && !"".equals(edCompanyName.getText().toString().trim()) && createId != null&& createId.length() != 0
                        && deadline != null && deadline.length() != 0 && taxUserString != null&& taxUserString.length() != 0) {
                    Log.i(TAG, "Postbooking: " + createId + "  " + description + "  " + deadline + "  "+proName);
                    PostProject(HttpUtils.AddProject());
                }else {
                    Log.i(TAG, "Postbooking: " + createId + "  " + description + "  " + deadline + "  "+proName);
                    toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "请完整填写信息！");
                }
                break;
            case R.id.rl_users:
                Intent intent = new Intent(this, ProPickUsersActivity.class);
                // Request code 0 is the only one this screen uses, and onActivityResult reads the
                // returned members from the resulting intent.
                startActivityForResult(intent, 0);
                break;
            case R.id.add_prouser:
                Intent intenttwo = new Intent(this, ProPickUsersActivity.class);
                startActivityForResult(intenttwo, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked; a cancelled pick leaves the previous members and
        // taxUserString unchanged.
        if (resultCode == RESULT_OK) {
            int[] newmembers = data.getIntArrayExtra("newmembers");
            // The int array is serialized as a JSON array, so ids 3 and 7 become the text [3,7]
            // sent as taxUserString.
            taxUserString = JSON.toJSONString(newmembers);
            Log.i(TAG, "onActivityResult: " + taxUserString);
            String[] newmembernames = data.getStringArrayExtra("newmembernames");
            List<String> porusers = Arrays.asList(newmembernames);
            // Once members are picked the add button is hidden, and the users row remains the way
            // to pick again.
            addProuser.setVisibility(View.GONE);
            // Each successful pick builds a new adapter over the returned names, replacing the
            // previous list rather than adding to it.
            mAdapter = new CommonAdapter<String>(mActivity, R.layout.pro_list_item, porusers) {
                @Override
                protected void convert(ViewHolder holder, final String name, final int position) {
                    holder.setText(R.id.text_view, name);
                }
            };

            recyclerview.setAdapter(mAdapter);
        }
    }

}
