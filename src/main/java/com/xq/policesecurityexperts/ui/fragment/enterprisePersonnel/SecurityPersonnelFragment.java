/*
 * Shows a company's personnel, filtered by a fixed job value, in a pull-to-refresh list loaded
 * from a server. init reads the company id from the host activity's intent and the session values
 * from the application, wires the adapter and click handling, then starts the first query.
 * querySecurityPersonnel sends a form POST on a background thread. It returns results through
 * mHandler on success, or through Runnables posted to it on failure. REFRESH_IN, read by all of
 * these paths, chooses between the swipe-refresh feedback (a hint hidden after two seconds) and
 * the full-screen retry message.
 */
package com.xq.policesecurityexperts.ui.fragment.enterprisePersonnel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.EnterprisePersonnelAdapter;
import com.xq.policesecurityexperts.core.bean.EnterprisePersonnelBean;
import com.xq.policesecurityexperts.ui.activity.enterprisePersonnel.EnterprisePersonnelDetailActivity;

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

public class SecurityPersonnelFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 *企业人员：保安人员
	 */
	@BindView(R.id.lv_enterprise_personnel)
	ListView mLvEnterprisePersonnel;
	@BindView(R.id.sr_messenger)
	SwipeRefreshLayout mSrMessenger;
	Unbinder unbinderSecond;
	@BindView(R.id.tv_internet)
	TextView mTvInternet;
	@BindView(R.id.btn_in)
	Button mBtnIn;
	@BindView(R.id.tv_hint)
	TextView mTvHint;
	@BindView(R.id.pb_in)
	ProgressBar mPbIn;
	Unbinder unbinder;
	private View mView;
	/**
	 * The adapter holds this same list instance, so it is cleared and refilled in place rather
	 * than reassigned, followed by notifyDataSetChanged.
	 */
	private List<EnterprisePersonnelBean.PageEntitiesBean> mList = new ArrayList<>();
	private EnterprisePersonnelAdapter mEnterprisePersonnelAdapter;
	private String mAuth;
	private String mToken;
	private String mUsr;
	private String mOid;
	private String mPrsn;
	private String mCompanyId;
	private String mJob;
	private String mApi;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			mPbIn.setVisibility(View.GONE);
			// The list is cleared before the payload is checked, so a null or empty result leaves
			// no stale rows and shows the no-data text instead.
			mList.clear();
			mBtnIn.setVisibility(View.GONE);
			// Only a swipe refresh sets REFRESH_IN to 1, so the initial load and retry-button
			// loads show no success hint.
			if (REFRESH_IN == 1){
				mTvHint.setVisibility(View.VISIBLE);
				mTvHint.setText("刷新成功！");
				// The TimerTask runs on the timer's own thread, so the hint is hidden through
				// runOnUiThread, and skipped if the fragment has lost its activity within the two
				// seconds.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						if (getActivity() == null){
							return;
						}else {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mTvHint.setVisibility(View.GONE);
								}
							});
						}
					}
				},2000);
			}
			// This is whatever getPageEntities returned, which can be null if the response lacked
			// that data.
			List<EnterprisePersonnelBean.PageEntitiesBean> list = (List<EnterprisePersonnelBean.PageEntitiesBean>) msg.obj;
			if (list != null&&list.size()>0){//判断服务器是否有相应的数据
				mTvInternet.setVisibility(View.GONE);
				mList.addAll(list);
			}else {
				mTvInternet.setVisibility(View.VISIBLE);
				mTvInternet.setText("暂无数据！");
			}
			// The adapter is notified even when nothing was added, so rows shown before are
			// removed from the screen.
			mEnterprisePersonnelAdapter.notifyDataSetChanged();
			mSrMessenger.setRefreshing(false);
		}
	};
	/**
	 * Load mode: 0 for the initial and retry-button loads, 1 after a swipe refresh. onRefresh sets
	 * it to 1 and only the retry button sets it back to 0.
	 */
	private int REFRESH_IN = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// mView survives view destruction. When the view is created again, it is detached from its
		// previous parent first, because a view can have only one parent. Binding and init run
		// only on the first creation, so the query is not repeated.
		if (mView != null) {
			ViewGroup viewGroup=(ViewGroup)mView.getParent();
			if (viewGroup!=null){
				viewGroup.removeView(mView);
			}
		} else {
			mView = inflater.inflate(R.layout.fragment_security_personnel, container, false);
			ButterKnife.bind(this, mView);
			init();
		}
		return mView;
	}

	private void init() {
		mSrMessenger.setColorSchemeResources(R.color.colorPrimary);
		// 255 makes the hint's background fully opaque.
		mTvHint.getBackground().setAlpha(255);
		// The company id comes from the host activity's "companyId" extra and is sent as orgId; it
		// is null if the extra is absent.
		mCompanyId = getActivity().getIntent().getStringExtra("companyId");
		MyApplication application = (MyApplication) getActivity().getApplication();
		mAuth = application.getAuth();
		mToken = application.getToken();
		mUsr = application.getUsr();
		mOid = application.getOid();
		mPrsn = application.getPrsn();
		// The api value and job filter are fixed for this fragment; the other query values come
		// from the logged-in session held by the application.
		mApi = "16";
		mJob = "保安";
		// The progress bar stays visible until the first response or failure hides it.
		mPbIn.setVisibility(View.VISIBLE);
		mEnterprisePersonnelAdapter = new EnterprisePersonnelAdapter(mList,getContext());
		mLvEnterprisePersonnel.setAdapter(mEnterprisePersonnelAdapter);
		mLvEnterprisePersonnel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position indexes mList directly, which matches the rows because the
				// adapter shows this same list.
				EnterprisePersonnelBean.PageEntitiesBean pageEntitiesBean = mList.get(position);
				Intent intent = new Intent(getActivity(), EnterprisePersonnelDetailActivity.class);
				intent.putExtra("id",pageEntitiesBean.getUser().getId());
				intent.putExtra("job",mJob);
				startActivity(intent);
			}
		});
		// Page 1 with size 1000 fetches up to 1000 entries in one request; no further pages are
		// requested.
		querySecurityPersonnel(mCompanyId,mJob,"1","1000",mAuth,mToken,mUsr,mOid,mPrsn,mApi);
		mSrMessenger.setOnRefreshListener(this);
	}

	/**
	 * Session values go in the query string; paging, orgId and job go in the form body. Each call
	 * starts its own thread and client, and overlapping calls are not cancelled, so each delivers
	 * its own result to the UI.
	 */
	private void querySecurityPersonnel(final String companyId, final String job, final String pageNum, final String pageSize, final String auth, final String token, final String usr, final String oid, final String prsn, final String api) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				AndroidHttpClient mClient = AndroidHttpClient.newInstance("");
				String url = "http://server.example/xq-pse-pc/PSEMBServices?usr="+usr+"&api="+api+"&tkn="+token+"&auth="+auth+"&oid="+oid+"&prsn="+prsn;
				HttpPost mHttpPost = new HttpPost(url);
				mHttpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
				try {
					// 添加请求参数
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					nvps.add(new BasicNameValuePair("pageNum", pageNum));
					nvps.add(new BasicNameValuePair("pageSize", pageSize));
					nvps.add(new BasicNameValuePair("orgId", companyId));
					nvps.add(new BasicNameValuePair("job", job));

					mHttpPost.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));
					// 发送http/https请求
					HttpResponse mHttpResponse = mClient.execute(mHttpPost);
					// Only a 200 response parses the body; 404, 505 and any other status run the
					// same failure UI.
					if (mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String response = EntityUtils.toString(mHttpResponse.getEntity(), "UTF-8").trim();
						// 得到返回结果
						Gson gson = new Gson();
						// A malformed body makes Gson throw, which lands in the catch block and
						// shows the failure UI.
						EnterprisePersonnelBean enterprisePersonnelBean = gson.fromJson(response, EnterprisePersonnelBean.class);
						List<EnterprisePersonnelBean.PageEntitiesBean> pageEntitiesBeans = enterprisePersonnelBean.getPageEntities();

						Message mMessage = Message.obtain();
						mMessage.obj = pageEntitiesBeans;
						mHandler.sendMessage(mMessage);
					} else if(mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND){//处于返回码之间的数值时，这里判断是否是404错误
						// Posting to mHandler moves the failure handling onto the handler's thread
						// so the views can be changed.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								mPbIn.setVisibility(View.GONE);//隐藏加载界面
								if (REFRESH_IN == 1){
									mSrMessenger.setRefreshing(false);
									mTvHint.setVisibility(View.VISIBLE);
									mTvHint.setText("刷新失败！");

									final Timer timer = new Timer();
									timer.schedule(new TimerTask() {
										@Override
										public void run() {
											timer.cancel();
											if (getActivity() == null){
												return;
											}
											getActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {
													mTvHint.setVisibility(View.GONE);
												}
											});
										}
									},2000);
								}else {
									// The full-screen error with a retry button appears only when
									// the failed load was not a swipe refresh.
									errIntenet();
								}
							}
						});
					}else if(mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_HTTP_VERSION_NOT_SUPPORTED){//处于返回码之间的数值时，这里判断是否是505版本错误
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								mPbIn.setVisibility(View.GONE);//隐藏加载界面
								if (REFRESH_IN == 1){
									mSrMessenger.setRefreshing(false);
									mTvHint.setVisibility(View.VISIBLE);
									mTvHint.setText("刷新失败！");

									final Timer timer = new Timer();
									timer.schedule(new TimerTask() {
										@Override
										public void run() {
											timer.cancel();
											if (getActivity() == null){
												return;
											}
											getActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {
													mTvHint.setVisibility(View.GONE);
												}
											});
										}
									},2000);
								}else {
									errIntenet();
								}
							}
						});
					}else {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								mPbIn.setVisibility(View.GONE);//隐藏加载界面
								if (REFRESH_IN == 1){
									mSrMessenger.setRefreshing(false);
									mTvHint.setVisibility(View.VISIBLE);
									mTvHint.setText("刷新失败！");

									final Timer timer = new Timer();
									timer.schedule(new TimerTask() {
										@Override
										public void run() {
											timer.cancel();
											if (getActivity() == null){
												return;
											}
											getActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {
													mTvHint.setVisibility(View.GONE);
												}
											});
										}
									},2000);
								}else {
									errIntenet();
								}
							}
						});
					}
				} catch (Exception e) {
					// Any exception, such as a connection failure or a parse error, gets the same
					// UI handling as a non-200 status.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mPbIn.setVisibility(View.GONE);//隐藏加载界面
							if (REFRESH_IN == 1){
								mSrMessenger.setRefreshing(false);
								mTvHint.setVisibility(View.VISIBLE);
								mTvHint.setText("刷新失败！");

								final Timer timer = new Timer();
								timer.schedule(new TimerTask() {
									@Override
									public void run() {
										timer.cancel();
										if (getActivity() == null){
											return;
										}
										getActivity().runOnUiThread(new Runnable() {
											@Override
											public void run() {
												mTvHint.setVisibility(View.GONE);
											}
										});
									}
								},2000);
							}else {
								errIntenet();
							}
						}
					});
					e.printStackTrace();
				} finally {
					// The finally block closes the client on every path, whether success, error
					// status or exception.
					mClient.close();
					mHttpPost.abort();
				}
			}
		}).start();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onRefresh() {
		// The flag is set before the query starts so that the handler and the failure paths read
		// 1.
		REFRESH_IN = 1;
		querySecurityPersonnel(mCompanyId,mJob,"1","1000",mAuth,mToken,mUsr,mOid,mPrsn,mApi);
	}
	/**
	 * Shows the timeout text and the retry button and replaces the button's listener each time.
	 * The retry resets REFRESH_IN to 0, so the retry behaves like the first load, with the
	 * progress bar and, on failure, this screen again.
	 */
	public void errIntenet() {
		mSrMessenger.setRefreshing(false);
		mTvInternet.setVisibility(View.VISIBLE);
		mBtnIn.setVisibility(View.VISIBLE);
		mTvInternet.setText("网络连接超时，请重试!");
		mBtnIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				REFRESH_IN = 0;
				//再次重新加载
				mTvInternet.setVisibility(View.GONE);
				mBtnIn.setVisibility(View.GONE);
				mPbIn.setVisibility(View.VISIBLE);
				querySecurityPersonnel(mCompanyId,mJob,"1","1000",mAuth, mToken,mUsr,mOid, mPrsn,mApi);
			}
		});
	}
}
