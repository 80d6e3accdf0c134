/*
 * Shows the details of one key site, passed in through Intent extras, and loads that site's images
 * from a server on a background thread. init reads the session fields from the application object,
 * shows a loading dialog that cannot be cancelled, fills the text views and calls queryImage.
 * queryImage posts the site and company ids, parses the JSON reply into a list and sends it to
 * mHandler. On any non-200 status or exception it instead dismisses the dialog and calls
 * errIntenet on the UI thread. mHandler writes each "path*base64" entry to a file and gives the
 * written paths to the banner; errIntenet's retry button reruns queryImage with the same stored
 * fields.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.leon.loopviewpagerlib.FunBanner;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.BaseActivity;
import com.xq.policesecurityexperts.ui.view.LoadingDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 关键部位详情页面
 */

public class KeySiteDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.fun_banner)
    FunBanner mFunBanner;
    @BindView(R.id.tv_keysite)
    TextView mTvKeysite;
    @BindView(R.id.textView3)
    TextView mTextView3;
    @BindView(R.id.tv_keysite_location)
    TextView mTvKeysiteLocation;
    @BindView(R.id.textView5)
    TextView mTextView5;
    @BindView(R.id.tv_keysite_coordinate)
    TextView mTvKeysiteCoordinate;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tv_keysite_person)
    TextView mTvKeysitePerson;
    @BindView(R.id.textView27)
    TextView mTextView27;
    @BindView(R.id.tv_protecte)
    TextView mTvProtecte;
    @BindView(R.id.tv_internet)
    TextView mTvInternet;
    @BindView(R.id.btn_in)
    Button mBtnIn;
    /**
     * Paths of the image files that were written successfully in handleMessage; rebuilt on each
     * non-empty response and handed to the banner.
     */
    private List<String> mUriList;
    private LoadingDialog.Builder loadBuilder;//等待加载框
    private LoadingDialog mDialog;//等待加载框
    /**
     * Set once in init and reused unchanged by the retry button in errIntenet, so init must run
     * before any retry.
     */
    private String mAuth, mToken, mUsr, mOid, mPrsn, mApi, mPk_criticalPort, mCompanyId;//服务端出入参所需


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_site_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // 全屏布局，浅色状态栏
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);


        MyApplication myApplication = (MyApplication) getApplication();
        mAuth = myApplication.getAuth();
        mToken = myApplication.getToken();
        mUsr = myApplication.getUsr();
        mOid = myApplication.getOid();
        mPrsn = myApplication.getPrsn();
        // Fixed api value sent in the query string of every image request.
        mApi = "22";

        //设置等待加载框
        loadBuilder = new LoadingDialog.Builder(this)
                .setMessage("正在加载...")
                .setCancelable(false);
        mDialog = loadBuilder.create();
        // Shown before the request starts; every outcome of queryImage dismisses it, either in
        // handleMessage or in a runOnUiThread block.
        mDialog.show();


        Intent intent = getIntent();
        int coordinate = intent.getIntExtra("coordinate", 0);
        // The returned value is not kept.
        intent.getIntExtra("type", 0);
        String people = intent.getStringExtra("person");
        String keysite = intent.getStringExtra("keysite");
        String location = intent.getStringExtra("location");
        String protecte = intent.getStringExtra("protecteQuipment");
        // Stored in fields rather than locals because a retry must send the same pid and orgid
        // again.
        mPk_criticalPort = intent.getStringExtra("pk_CriticalPort");
        mCompanyId = intent.getStringExtra("companyId");

        //获取图像列表
        queryImage(mPk_criticalPort, mCompanyId, mAuth, mToken, mUsr, mOid, mPrsn, mApi);

        // Drops one trailing comma, e.g. "A,B," becomes "A,B"; assumes the person extra is present
        // and non-empty, since substring(length - 1) needs at least one character.
        String lastChar = people.substring(people.length() - 1);
        if (lastChar.equals(",")) {
            String person = people.substring(0, people.length() - 1);
            mTvKeysitePerson.setText(person);
        } else {
            //说明不是以逗号结尾，直接显示
            mTvKeysitePerson.setText(people);
        }
        // Only 0 and 1 are mapped; a missing extra defaults to 0 and shows "无", while any other
        // value leaves the view's text as it is.
        if (coordinate == 0) {
            mTvKeysiteCoordinate.setText("无");
        } else if (coordinate == 1) {
            mTvKeysiteCoordinate.setText("有");
        }
        mTvProtecte.setText(protecte);
        mTvKeysiteLocation.setText(location);
        mTvKeysite.setText(keysite);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            //关闭等待加载框
            mDialog.dismiss();
            //隐藏 重试按钮
            mBtnIn.setVisibility(View.GONE);
            //隐藏 网络连接超时
            mTvInternet.setVisibility(View.GONE);

            // Gson parsed into a raw List, so each element is taken here to be a String entry.
            List<String> msgList = (List<String>) msg.obj;
            if (msgList != null && msgList.size() > 0) {
                mUriList = new ArrayList<>();
                List<String> strings = new ArrayList<>();
                List<String> names = new ArrayList<>();
                //外部存储根路径
                String fileUrl = Environment.getExternalStorageDirectory().getPath() + "/";
                for (String content : msgList) {
                    // 每项格式：文件路径*Base64图像数据
                    int starIndex = content.indexOf("*");
                    String imageBase64 = content.substring(starIndex + 1);

                    String name = content.substring(0, starIndex);
                    String[] pathParts = name.split("/");
                    name = pathParts[pathParts.length - 1];
                    // Only paths whose decode and write succeeded go to the banner.
                    if (base64ChangeImage(imageBase64, fileUrl + name)) {
                        mUriList.add(fileUrl + name);
                    }
                    strings.add(imageBase64);
                    names.add(name);
                }
                mFunBanner.setImageUrls(mUriList);
            } else {
                // A null obj (empty reply) or an empty list hides the banner.
                mFunBanner.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 根据地址和编号获取图像列表名
     */
    private void queryImage(final String pid, final String orgid, final String auth, final String tkn, final String usr, final String oid, final String prsn, final String api) {
        // Network work runs on a new thread; results reach the UI only through mHandler or
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call makes its own client, which the finally block closes.
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                // Session fields travel in the query string, while orgid and pid go in the
                // url-encoded form body built below.
                String url = "http://service.example/pse-pc/PSEMBServices?usr=" + usr + "&api=" + api + "&tkn=" + tkn + "&auth=" + auth + "&oid=" + oid + "&prsn=" + prsn;
                HttpPost post = new HttpPost(url);
                post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try {
                    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                    pairs.add(new BasicNameValuePair("orgid", orgid));
                    pairs.add(new BasicNameValuePair("pid", pid));
                    UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "utf-8");
                    post.setEntity(formEntity);
                    HttpResponse response = client.execute(post);
                    // Only a 200 reply is parsed; 404, 505 and every other status take the same
                    // error path as an exception.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String res = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // An empty body or the literal text "null" means there are no images, so
                        // an empty message is sent and the handler hides the banner.
                        if (!TextUtils.isEmpty(res) && !res.equals("null")) {
                            List list = new Gson().fromJson(res, List.class);
                            Message message = Message.obtain();
                            message.obj = list;
                            mHandler.sendMessage(message);
                        } else {
                            //无图像，关闭等待加载框并隐藏轮播
                            mHandler.sendEmptyMessage(0);
                        }
                    } else if(response.getStatusLine().getStatusCode() == 404){
                        // Views may only be touched on the main thread, so the dialog and prompt
                        // are updated through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //关闭等待加载框
                                mDialog.dismiss();
                                //网络连接超时，设置提示文字显示
                                errIntenet();
                            }
                        });
                    } else if(response.getStatusLine().getStatusCode() == 505){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //关闭等待加载框
                                mDialog.dismiss();
                                //网络连接超时，设置提示文字显示
                                errIntenet();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //关闭等待加载框
                                mDialog.dismiss();
                                //网络连接超时，设置提示文字显示
                                errIntenet();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Network and JSON parsing failures both end up here and show the same retry
                    // prompt.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //关闭等待加载框
                            mDialog.dismiss();
                            //网络连接超时，设置提示文字显示
                            errIntenet();
                        }
                    });
                    e.printStackTrace();
                } finally {
                    client.close();
                    post.abort();
                }
            }
        }).start();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        // The back arrow simply closes this screen.
        finish();
    }


    /**
     * 显示提示网络连接超时
     */
    public void errIntenet() {
        // Runs on the UI thread. Each call replaces the button's click listener; a click hides the
        // prompt, shows the dialog again and repeats queryImage with the fields set in init.
        mTvInternet.setVisibility(View.VISIBLE);
        //显示重试按钮
        mBtnIn.setVisibility(View.VISIBLE);
        mTvInternet.setText("网络连接超时，请重试!");

        mBtnIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏 网络连接超时
                mTvInternet.setVisibility(View.GONE);
                //隐藏 重试按钮
                mBtnIn.setVisibility(View.GONE);
                //重新进行网络访问
                mDialog.show();//显示等待框
                //请求服务端
                queryImage(mPk_criticalPort, mCompanyId, mAuth, mToken, mUsr, mOid, mPrsn, mApi);
            }
        });
    }

    /**
     * base64字符串转化成图片
     */
    public boolean base64ChangeImage(String imgBase64, String path) {   //对字节数组字符串进行Base64解码并生成图片
        // Null data returns false, so the handler leaves that path out of the banner.
        if (imgBase64 == null) { //图像数据为空
            return false;
        }

        try {
            //Base64解码
            byte[] b = Base64.decodeBase64(imgBase64.getBytes());
            //写入图片文件
            OutputStream out = new FileOutputStream(path);
            try {
                out.write(b);
                out.flush();
            } finally {
                // Closing in the inner finally releases the stream even when write fails; the
                // outer catch turns any failure, such as an unwritable path, into false.
                out.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
