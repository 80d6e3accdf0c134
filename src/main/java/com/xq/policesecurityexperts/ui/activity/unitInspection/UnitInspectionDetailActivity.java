/*
 * Shows the entries of one patrol record as a list loaded from a web service, with
 * pull-to-refresh, a retry button after a failed load and a dialog that shows an entry's picture.
 * init reads patrolId, companyId and title from the intent and starts queryDetail, whose worker
 * thread either posts the parsed entries to mHandler with what 0 or runs failure handling on the
 * main thread. REFRESH_IN decides how results and failures are shown: 1 after a pull-down gives
 * short two-second hints, 0 on the first load or after retry gives the full error view. Row taps
 * arrive through click, which stores the record id and image name that showImage turns into a
 * picture address; uploadImage asks the service about an image and posts what 1 to the same
 * handler.
 */
package com.xq.policesecurityexperts.ui.activity.unitInspection;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.PatrolDetailsAdapter;
import com.xq.policesecurityexperts.core.bean.PatrolDetailsBean;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.utils.BitmapToBase64Util;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Receives row taps from the list adapter and pull-down gestures from the swipe layout.
 */
public class UnitInspectionDetailActivity extends BaseActivity implements PatrolDetailsAdapter.Callback, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.lv_patrol_detail)
    ListView mLvPatrolDetail;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    @BindView(R.id.pb_in)
    ProgressBar mPbIn;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.sr_sum_enterprise)
    SwipeRefreshLayout mSrSumEnterprise;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    private PatrolDetailsAdapter mPatrolDetailsAdapter;
    /**
     * The same list instance is held by the adapter, so it is cleared and refilled in place rather
     * than replaced; it is changed only on the main thread inside the handler.
     */
    private List<PatrolDetailsBean.PageEntitiesBean> mList = new ArrayList<>();
    private String mPatrolId;
    private String mCompanyId;
    private PatrolDetailsBean mPatrolDetailsBean;
    /**
     * Record id and image name of the last tapped row; they stay null until click sets them, and
     * showImage reads them to build the picture address.
     */
    private String mPatrolRecordId;
    private String mImageName;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can touch views; the worker threads only send messages to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message first hides the progress bar and the retry button, whatever its kind.
            mPbIn.setVisibility(View.GONE);
            mBtnIn.setVisibility(View.GONE);
            // Only results that follow a pull-down show "refresh succeeded"; the hint stays for
            // 2000 ms and is then hidden.
            if (REFRESH_IN == 1) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("刷新成功！");
                // The timer fires on its own background thread, so hiding the hint goes through
                // runOnUiThread; the task cancels its own timer so that thread ends after the
                // single run.
                final Timer mTimer = new Timer();
                final TimerTask mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        mTimer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.GONE);
                            }
                        });
                    }
                };
                mTimer.schedule(mTimerTask, 2000);
            }
            switch (msg.what) {
                // Sent by uploadImage with the trimmed reply text; the dialog itself loads the
                // picture from an address built out of mCompanyId, mPatrolRecordId and mImageName.
                case 1:
                    String result = (String) msg.obj;
                    Bitmap photo = BitmapToBase64Util.base64ToBitmap(result);
                    showImage(UnitInspectionDetailActivity.this);
                    break;
                // Sent by queryDetail with the parsed entries. Clearing first makes a refresh
                // replace the rows instead of adding to them; with three entries the list shows
                // three rows and the error text is hidden, while a null or empty list shows "no
                // data yet".
                case 0:
                    mList.clear();
                    List<PatrolDetailsBean.PageEntitiesBean> mList1 = (List<PatrolDetailsBean.PageEntitiesBean>) msg.obj;
                    if (mList1 != null && mList1.size() > 0) {
                        mTvInternet.setVisibility(View.GONE);
                        mList.addAll(mList1);
                    } else {
                        mTvInternet.setVisibility(View.VISIBLE);
                        mTvInternet.setText("暂无数据！");
                    }
                    mPatrolDetailsAdapter.notifyDataSetChanged();
                    // Stops the pull-down spinner whether or not entries arrived.
                    mSrSumEnterprise.setRefreshing(false);
                    break;
            }
        }
    };
    /**
     * 0 for the first load and after a retry, 1 once a pull-down has happened; it is only read on
     * the main thread and stays 1 until the retry button sets it back.
     */
    private int REFRESH_IN = 0;

    /**
     * Posts the record id, company id and image name as a form on a new thread. An HTTP 200 reply
     * that is empty or the literal "false" shows "no image to view"; any other 200 reply goes to
     * the handler as what 1. Another status shows "something went wrong, try again later", and an
     * exception shows "network timed out"; each hint disappears after two seconds.
     */
    private void uploadImage(final String patrolRecordId, final String companyId, final String imageName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh client is made for each call and closed in the finally block, so nothing
                // is shared between threads.
                AndroidHttpClient httpclient = AndroidHttpClient.newInstance("");
                HttpPost Request = new HttpPost("http://inspection-service.example/api/service23/api5");
                Request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("patrolRecordId", patrolRecordId));
                params.add(new BasicNameValuePair("companyId", companyId));
                params.add(new BasicNameValuePair("imageName", imageName));
                try {
                    // The form is encoded as UTF-8 to match the charset in the Content-Type header
                    // set above.
                    UrlEncodedFormEntity entity1 = new UrlEncodedFormEntity(params, HTTP.UTF_8);
                    Request.setEntity(entity1);
                    HttpResponse response = httpclient.execute(Request);
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        String resultString = EntityUtils.toString(response.getEntity(), "UTF-8");
                        String result = resultString.trim();
                        if (result == null || result.equals("") || result.equals("false")) {
                            // The worker thread may not touch views, so the hint and its timer are
                            // set up on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("没有可查看的图片！");
                                    final Timer mTimer = new Timer();
                                    final TimerTask mTimerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            mTimer.cancel();
                                            UnitInspectionDetailActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    };
                                    mTimer.schedule(mTimerTask, 2000);
                                }
                            });
                        } else {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = result;
                            mHandler.sendMessage(message);
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("开小差了，请稍后重试！");
                                final Timer mTimer = new Timer();
                                final TimerTask mTimerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        mTimer.cancel();
                                        UnitInspectionDetailActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                };
                                mTimer.schedule(mTimerTask, 2000);
                            }
                        });

                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvHint.setVisibility(View.VISIBLE);
                            mTvHint.setText("网络连接超时，请稍后重试！");
                            final Timer mTimer = new Timer();
                            final TimerTask mTimerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    mTimer.cancel();
                                    UnitInspectionDetailActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTvHint.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            };
                            mTimer.schedule(mTimerTask, 2000);
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Runs on success and on failure, so the client is always closed and the
                    // request released.
                    httpclient.close();
                    Request.abort();
                }
            }
        }).start();

    }

    /**
     * Opens a dialog holding one image loaded by Glide. The address is the service's file base
     * followed by the company id, "patrol", the record id and the image name; for company c1,
     * record r9 and image a.jpg the path ends in c1/patrol/r9/a.jpg.
     */
    private void showImage(Context context) {
        final Dialog dialog = new Dialog(context, R.style.edit_AlertDialog_style);
        dialog.setContentView(R.layout.activity_start_dialog);
        ImageView mImg = dialog.findViewById(R.id.start_img);
        String imageUrl = "http://inspection-service.example/file/" + mCompanyId + "/patrol/" + mPatrolRecordId + "/" + mImageName;
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(imageUrl).apply(options).into(mImg);
        // A tap outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        // 客户端拿到相应的window
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.x = 0;// 设置x坐标
        params.y = 40;// 设置y坐标
        // Applies offsets of 0 and 40 pixels to the dialog window before it is shown, moving it 40
        // pixels down from its default position.
        dialog.onWindowAttributesChanged(params);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_inspection_detail);
        // Binding must come after setContentView and before init, which uses the bound views
        // straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //实现全屏的效果
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSrSumEnterprise.setColorSchemeResources(R.color.colorPrimary);
        // Alpha 255 makes the hint's background fully opaque; this needs the hint view to have a
        // background set in the layout.
        mTvHint.getBackground().setAlpha(255);
        Intent intent = getIntent();
        mPatrolId = intent.getStringExtra("patrolId");
        mCompanyId = intent.getStringExtra("companyId");
        String title = intent.getStringExtra("title");
        // The screen title is the passed title followed by "details".
        mToolbarTitle.setText(title + "详情");
        // The progress bar stays visible until the first handler message or failure handler hides
        // it.
        mPbIn.setVisibility(View.VISIBLE);
        // Passing this as the callback routes row taps to click; the adapter shares mList with the
        // handler.
        mPatrolDetailsAdapter = new PatrolDetailsAdapter(mList, getBaseContext(), this);
        mLvPatrolDetail.setAdapter(mPatrolDetailsAdapter);
        // The first load starts before the refresh listener is set, so it always runs with
        // REFRESH_IN at 0.
        queryDetail(mPatrolId);
        mSrSumEnterprise.setOnRefreshListener(this);
    }

    /**
     * Requests page 1 with a page size of 1000000000 and an empty condition, so every entry of the
     * record comes back in one reply. Each call starts its own thread, so a pull-down during a
     * slow load can have two requests in flight, and each delivers its own message.
     */
    private void queryDetail(final String patrolId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AndroidHttpClient httpclient = AndroidHttpClient.newInstance("");
                HttpPost Request = new HttpPost("http://inspection-service.example/api/service23/api4");
                Request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("condition", ""));
                params.add(new BasicNameValuePair("pageno", "1"));
                params.add(new BasicNameValuePair("pagesize", "1000000000"));
                params.add(new BasicNameValuePair("patrolRecordId", patrolId));
                try {
                    UrlEncodedFormEntity entity1 = new UrlEncodedFormEntity(params, HTTP.UTF_8);
                    Request.setEntity(entity1);
                    HttpResponse response = httpclient.execute(Request);
                    // On HTTP 200 the trimmed body is parsed by Gson into PatrolDetailsBean and
                    // its page entities are sent to the handler as what 0. An empty body makes
                    // Gson return null, so the getPageEntities call throws and the catch block
                    // handles it.
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        String resultString = EntityUtils.toString(response.getEntity(), "UTF-8");
                        String result = resultString.trim();
                        Gson gson = new Gson();
                        PatrolDetailsBean patrolDetailsBean = gson.fromJson(result, PatrolDetailsBean.class);
                        List<PatrolDetailsBean.PageEntitiesBean> list = patrolDetailsBean.getPageEntities();
                        Message message = new Message();
                        message.obj = list;
                        message.what = 0;
                        mHandler.sendMessage(message);
                    } else if (response.getStatusLine().getStatusCode() == 404) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer mTimer = new Timer();
                                    final TimerTask mTimerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            mTimer.cancel();
                                            UnitInspectionDetailActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    };
                                    mTimer.schedule(mTimerTask, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else if (response.getStatusLine().getStatusCode() == 505) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer mTimer = new Timer();
                                    final TimerTask mTimerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            mTimer.cancel();
                                            UnitInspectionDetailActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    };
                                    mTimer.schedule(mTimerTask, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPbIn.setVisibility(View.GONE);
                                if (REFRESH_IN == 1) {
                                    mSrSumEnterprise.setRefreshing(false);
                                    mTvHint.setVisibility(View.VISIBLE);
                                    mTvHint.setText("刷新失败！");
                                    final Timer mTimer = new Timer();
                                    final TimerTask mTimerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            mTimer.cancel();
                                            UnitInspectionDetailActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mTvHint.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    };
                                    mTimer.schedule(mTimerTask, 2000);
                                } else {
                                    errIntenet();
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    // Network errors and parse failures end up here and get the same handling as a
                    // bad status code, with the stack trace printed after the UI update has been
                    // queued.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPbIn.setVisibility(View.GONE);
                            if (REFRESH_IN == 1) {
                                mSrSumEnterprise.setRefreshing(false);
                                mTvHint.setVisibility(View.VISIBLE);
                                mTvHint.setText("刷新失败！");
                                final Timer mTimer = new Timer();
                                final TimerTask mTimerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        mTimer.cancel();
                                        UnitInspectionDetailActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvHint.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                };
                                mTimer.schedule(mTimerTask, 2000);
                            } else {
                                errIntenet();
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    // Closes the client and releases the request whatever the outcome.
                    httpclient.close();
                    Request.abort();
                }
            }
        }).start();
    }


    /**
     * The toolbar back icon closes this screen.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * position indexes mList, which the adapter also displays, so it names the tapped row; its
     * record id and image name are stored before showImage reads them.
     */
    @Override
    public void click(View v, int position, int i) {
        mPatrolRecordId = mList.get(position).getPatrolRecordId();
        mImageName = mList.get(position).getImageName();
        showImage(this);
    }

    /**
     * Marks the load as a pull-down so success and failure show the short hints, then fetches
     * again; the handler replaces the rows and stops the spinner.
     */
    @Override
    public void onRefresh() {
        REFRESH_IN = 1;
        queryDetail(mPatrolId);
    }

    /**
     * Shows the full error state: spinner stopped, "network timed out, please retry" text and a
     * retry button. Each call installs a new listener, and a tap resets REFRESH_IN to 0, hides the
     * error views, shows the progress bar and loads again.
     */
    public void errIntenet() {
        mSrSumEnterprise.setRefreshing(false);
        mTvInternet.setVisibility(View.VISIBLE);
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");
        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                REFRESH_IN = 0;
                mTvInternet.setVisibility(View.GONE);
                mBtnIn.setVisibility(View.GONE);
                mPbIn.setVisibility(View.VISIBLE);
                queryDetail(mPatrolId);
            }
        });
    }
}
