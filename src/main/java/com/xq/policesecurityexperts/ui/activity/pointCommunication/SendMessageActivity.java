/*
 * Lets the user write a text message, choose recipients in RecipientActivity and post one copy of
 * the message per recipient to a server. The recipient list mList is replaced in onActivityResult,
 * which also rebuilds a table of rows; tapping a row drops that recipient from both the list and
 * the table. Pressing the enter button builds SpotSendMessage objects from the trimmed text, the
 * signed-in user data held by MyApplication and each recipient, turns them into a JSON array with
 * Gson, and sendMessage posts it on a background thread. Each outcome is shown in mTvHint, which a
 * Timer hides again after a delay, and only a success also finishes the activity.
 */
package com.xq.policesecurityexperts.ui.activity.pointCommunication;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.shamanland.fonticon.FontIconTextView;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.RecipientBean;
import com.xq.policesecurityexperts.core.bean.SpotSendMessage;
import com.xq.policesecurityexperts.core.fonts.FontManager;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class SendMessageActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.textView46)
    TextView mTextView46;
    @BindView(R.id.tableLayout)
    TableLayout mTableLayout;
    @BindView(R.id.btn_add_recipient)
    Button mBtnAddRecipient;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    /**
     * Sent with the recipient picker request and checked in onActivityResult, so only that
     * activity's result rebuilds the list.
     */
    private static final int REQUEST_CODE = 6;

    /**
     * Loaded once in init and applied to the remove icon drawn in each recipient row.
     */
    private Typeface mTypeface;
    /**
     * Recipients currently selected; it must be non-empty before a send, is handed to the picker
     * as its starting selection, and shrinks when a row is tapped.
     */
    private List<RecipientBean.PageEntitiesBean> mList = new ArrayList<>();
    /**
     * Holds the list exactly as the picker returned it; mList is filled from it element by
     * element, so later removals from mList leave this list unchanged.
     */
    private List<RecipientBean.PageEntitiesBean> mList1 = new ArrayList<>();
    /**
     * Cached so the send path can read auth, token, login user and oid without casting again.
     */
    private MyApplication mMyApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_message);
        // Must follow setContentView, because binding looks the annotated ids up in the inflated
        // layout and fails if they are absent.
        ButterKnife.bind(this);
        init();

    }

    @SuppressLint("ResourceAsColor")
    private void init() {

        View decorView = getWindow().getDecorView();
        // Dark status bar icons, with the content laid out under the status bar.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);

        //init Font
        mTypeface = FontManager.getTypeface(this, "fonts/fa-solid-900.ttf");

        mMyApplication = ((MyApplication) getApplication());

    }

    /**
     * One handler serves the three bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.toolbar_back, R.id.btn_enter, R.id.btn_add_recipient})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_enter:
                // Trimming makes whitespace-only input count as empty; sending needs both text and
                // at least one recipient.
                String content = mEtMessage.getText().toString().trim();
                if (!content.isEmpty() && !mList.isEmpty()) {
                    String auth = mMyApplication.getAuth();
                    String tkn = mMyApplication.getToken();
                    String userId = mMyApplication.getLogin().getUser().getId();
                    // Surname and given name are joined by string concatenation, so a missing part
                    // becomes the text "null", which the next line strips: surname "Li" and a null
                    // given name give "Linull", then "Li".
                    String userName = mMyApplication.getLogin().getUser().getSurname() + mMyApplication
                            .getLogin().getUser().getGivenname();
                    userName = userName.replace("null", "");
                    String oid = mMyApplication.getOid();
                    List<SpotSendMessage> mMessageList = new ArrayList<>();
                    // Each recipient gets its own message with the same content and sender fields,
                    // so three recipients give a three-element JSON array.
                    for (RecipientBean.PageEntitiesBean recipient : mList) {
                        SpotSendMessage message = new SpotSendMessage();
                        message.setContent(content);
                        message.setEnterpriseId(oid);
                        message.setUserId(userId);
                        message.setUserName(userName);
                        // Recipient fields map as written: Pk_User to recipientId, Pk_Position to
                        // recipientJid, NameLocal to RpositionName and Organization to NameLocal.
                        message.setRecipientId(recipient.getPk_User());
                        message.setRecipientJid(recipient.getPk_Position());
                        String recipientName = recipient.getFullName();
                        recipientName = recipientName.replace("null", "");
                        message.setRecipientName(recipientName);
                        message.setRpositionName(recipient.getNameLocal());
                        message.setNameLocal(recipient.getOrganization());
                        mMessageList.add(message);
                    }
                    // Converted to an array so Gson writes a plain JSON array of message objects.
                    String sendMessage = new Gson().toJson(mMessageList.toArray(new SpotSendMessage[mMessageList
                            .size()]));
                    // The two literal values pass through unchanged as the prsn and api query
                    // parameters.
                    sendMessage(sendMessage, auth, tkn, userId, oid, "0000100001", "7");
                } else {
                    // The validation hint appears for 2000 ms; the TimerTask runs on the Timer's
                    // own thread, so hiding the view is posted back through runOnUiThread, and
                    // cancelling the Timer ends its thread after this single run.
                    mTvHint.setVisibility(View.VISIBLE);
                    mTvHint.setText("消息和联系人不能为空！");
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 2000);
                }
                break;
            case R.id.btn_add_recipient:
                // The current selection travels as a Serializable extra, and the picker's answer
                // returns through onActivityResult with REQUEST_CODE.
                Intent intent = new Intent(this, RecipientActivity.class);
                intent.putExtra("recipientList", (Serializable) mList);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    //发送信息
    private void sendMessage(final String messagesJson, final String auth, final String tkn, final String usr, final String
            oid, final String prsn, final String api) {
        // The request runs on a new thread because Android forbids network calls on the main
        // thread; every view change below is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient httpClient = AndroidHttpClient.newInstance("");
                // Sender, token, auth and enterprise ids go in the query string; the message array
                // goes in the POST body.
                String url = "http://pse.example/pse-pc/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn=" +
                        tkn + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost httppost = new HttpPost(url);

                try {
                    // The whole JSON array is sent as a single form field named sendMessage,
                    // encoded as UTF-8.
                    httppost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("sendMessage", messagesJson));
                    httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

                    HttpResponse response = httpClient.execute(httppost);

                    // The status code picks the hint: 200 means success, 404 and 505 each have
                    // their own text, and any other code gets a general retry message.
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        // The response body is read but its result is not evaluated
                        EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // On success the hint stays for only 1000 ms, after which the activity
                        // finishes and the user returns to the previous screen.
                        SendMessageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("发送成功");
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                                finish();
                                            }
                                        });
                                    }
                                }, 1000);
                            }
                        });
                    } else if (response.getStatusLine().getStatusCode() == 404) {
                        // Same show-then-hide pattern as the other failure branches: the hint is
                        // visible for 2000 ms and the screen stays open so the user can retry.
                        SendMessageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("服务器忙，请稍后重试！");
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }, 2000);
                            }
                        });

                    } else if (response.getStatusLine().getStatusCode() == 505) {//网络信号不稳定
                        // Shown for 2000 ms, like the other failures.
                        SendMessageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("网络信号不稳定，请稍后重试！");
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }, 2000);
                            }
                        });
                    } else {
                        // Any status other than 200, 404 or 505 ends here, again shown for 2000
                        // ms.
                        SendMessageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("开小差了，请稍后重试！");
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }, 2000);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception from building or executing the request, such as a timeout or
                    // I/O error, is reported with this hint instead of crashing the thread.
                    SendMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvHint.setVisibility(View.VISIBLE);
                            mTvHint.setText("网络连接超时，请稍后重试！");
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTvHint.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }, 2000);
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs on every path, so the client is closed and the request released whether
                    // the send succeeded, failed or threw.
                    httpClient.close();
                    httppost.abort();
                }
            }

        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Existing rows are cleared first so the table shows only the list just returned.
            mTableLayout.removeAllViews();
            //从为传来的intent中获得携带数据
            mList1 = (List<RecipientBean.PageEntitiesBean>) data.getSerializableExtra("recipientList");
            // A fresh list is built from the returned one, and each element added gets one table
            // row.
            mList = new ArrayList<>();
            for (final RecipientBean.PageEntitiesBean recipientBean : mList1) {
                mList.add(recipientBean);
                final TableRow mTableRow = new TableRow(this);
                final RelativeLayout relativeLayout = new RelativeLayout(this);
                // Every row reuses the same two ids; the icon's layout rules refer only to the
                // text view inside its own RelativeLayout.
                relativeLayout.setId(R.id.rl_recipient);
                relativeLayout.setPadding(5, 5, 5, 5);
                TextView mTextView = new TextView(this);
                // The row reads the position name, a colon, then the full name with any "null"
                // text removed.
                String recipientName = recipientBean.getNameLocal() + "：" + recipientBean.getFullName().replace("null", "");
                mTextView.setText(recipientName);
                mTextView.setTextSize(15);
                mTextView.setGravity(Gravity.CENTER_VERTICAL);
                mTextView.setId(R.id.text_recipient_name);
                relativeLayout.addView(mTextView);
                relativeLayout.setBackgroundResource(R.drawable.message_rl_line2);
                final FontIconTextView fontIconTextView = new FontIconTextView(this);
                FontManager.markAsIconContainer(fontIconTextView, mTypeface);
                fontIconTextView.setText(R.string.fa_times);
                fontIconTextView.setGravity(Gravity.CENTER_VERTICAL);
                relativeLayout.addView(fontIconTextView);
                // This cast works only because addView above gave the icon
                // RelativeLayout.LayoutParams; fetching the params before adding would return
                // null.
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) fontIconTextView.getLayoutParams();
                rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The icon sits top-aligned just after the name; END_OF and RIGHT_OF are both set
                // so it lands after the name in either rule system.
                rl.addRule(RelativeLayout.END_OF, mTextView.getId());
                rl.addRule(RelativeLayout.RIGHT_OF, mTextView.getId());
                rl.setMargins(15, 2, 5, 0);
                mTableRow.addView(relativeLayout);
                // Likewise, adding the RelativeLayout to the TableRow first is what makes these
                // params TableRow.LayoutParams.
                TableRow.LayoutParams lp = (TableRow.LayoutParams) relativeLayout.getLayoutParams();
                lp.setMargins(15, 15, 15, 15);//设置边距
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;//设置宽度
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置高度

                mTableLayout.addView(mTableRow);
                // Tapping anywhere on the row removes that recipient object from mList and its row
                // from the table; the captured final variables tie each listener to its own row.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mList.remove(recipientBean);
                        mTableLayout.removeView(mTableRow);
                    }
                });
            }
        }
    }
}
