/*
 * Shows a paged list of recruitment records in a pull-to-refresh, load-more list. Pull-to-refresh
 * resets to page 1 and replaces the items, while load-more moves to the next page and appends.
 * Both paths set the shared `count` and `isLoadMore` before calling request(). The response
 * handlers read those fields when the result arrives, so the most recent trigger decides whether
 * items are replaced or appended and whether the page number is rolled back. The title-bar buttons
 * close the screen, or open the posting screen or the login screen depending on login state.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.RecruitModel;
import com.welnoto.shzx.ui.adapter.RecruitAdapter;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RecruitListActivity extends BaseActivity {

	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.ll_error)
	LinearLayout mLlError;
	@BindView(R.id.xRecyclerView)
	LRecyclerView mRecyclerView;

	private RecruitAdapter mAdapter;
	private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
	private Disposable disposable;
	/**
	 * Page number sent to queryRecruitList, starting at 1. Each load-more adds 1, and a failed or
	 * data-less load-more subtracts it again: with pages 1 and 2 shown, load-more asks for 3, and
	 * an error sets it back to 2, so the next attempt asks for 3 again.
	 */
	private int count = 1;
	/**
	 * True while the pending request came from load-more. onNext and onError use it to choose
	 * between appending and replacing, and to decide whether to undo the page increment.
	 */
	private boolean isLoadMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bazaar_list);
		ButterKnife.bind(this);
		mTvTitle.setText("招聘");
		initView();
	}

	private void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView.setLoadingMoreProgressStyle(22);
		mRecyclerView.setNestedScrollingEnabled(false);
		mAdapter = new RecruitAdapter(mContext);
		mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
		mRecyclerView.setAdapter(mLRecyclerViewAdapter);
		//设置头部加载颜色
		mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
		//设置底部加载颜色
		mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
		//设置底部加载文字提示
		mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

		mRecyclerView.setPullRefreshEnabled(true);

		mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				isLoadMore = false;
				// Reset together with the flag so a refresh always refetches the first page,
				// whatever was loaded before.
				count = 1;
				request();
			}
		});
		mRecyclerView.setLoadMoreEnabled(true);
		mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				isLoadMore = true;
				count = count + 1;
				request();
			}
		});
		// Called after the refresh listener is registered, so the first load takes the same page-1
		// path as a manual pull.
		mRecyclerView.forceToRefresh();
		mAdapter.setItemClickListener(new RecruitAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(RecruitModel.DataBean.RecordsBean recordsBean, int pos) {
				// Only the record id travels to the detail screen, as the "id" extra.
				startActivity(new Intent(mContext, RecruitDetailsActivity.class).putExtra("id", recordsBean.getId()));
			}
		});
	}

	private void request() {
		// Requests 10 records per page on the io scheduler and delivers on the main thread,
		// because the handlers update the adapter and views.
		WebFactory.getInstance1().queryRecruitList(count ,10)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<RecruitModel>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Only the latest subscription is kept, so onDestroy disposes just that one.
						disposable = d;
					}

					@Override
					public void onNext(RecruitModel model) {
						if (model != null && model.getData() != null) {
							if (!isLoadMore) {
								// The first page is empty: the adapter is cleared with the empty
								// list and the error view is shown instead of leaving stale rows.
								if (model.getData() != null && model.getData().getRecords().size() == 0) {
									mAdapter.update(model.getData().getRecords());
									mLlError.setVisibility(View.VISIBLE);
									complete();
									return;
								}
								mLlError.setVisibility(View.GONE);
								mRecyclerView.setVisibility(View.VISIBLE);
								mAdapter.update(model.getData().getRecords());
								mRecyclerView.refreshComplete();
							} else {
								if (model.getData().getRecords().size()>0) {
									// The old item count is the index of the first new row. With
									// 10 rows and 10 added, this scrolls to position 10.
									int position = mAdapter.getItemCount();
									mAdapter.add(model.getData().getRecords());
									mRecyclerView.scrollToPosition(position);
									complete();
								} else {
									// An empty later page marks the end of the list and keeps the
									// advanced page number.
									mRecyclerView.setNoMore(true);
								}
							}
						} else {
							// The response carried no data, so the page step taken for this
							// load-more is undone.
							if (isLoadMore) {
								count = count - 1;
							}
							complete();
							ToastUtil.getInstance(mContext).showToast(model.getMessage());
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						if (isLoadMore) {
							count = count - 1;
						}
						complete();
						ToastUtil.getInstance(mContext).showToast("请求错误，请稍后再试");
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@OnClick({R.id.fl_back, R.id.fl_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.fl_back:
				finish();
				break;
			case R.id.fl_right:
				// Posting requires an account, so logged-out users are sent to login instead.
				if (AccountManager.instance().isLogin())
					startActivity(new Intent(mContext, AddRecruitActivity.class));
				else
					startActivity(new Intent(mContext, LoginActivity.class));
				break;
		}
	}

	private void complete() {
		// Guards against a null list view before stopping the refresh indicator.
		if (null != mRecyclerView) {
			mRecyclerView.refreshComplete();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops pending callbacks from touching the list once the screen is gone.
		if (disposable != null)
			disposable.dispose();
	}
}
