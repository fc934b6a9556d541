/*
 * Lists the agencies carried by a UserDetailModel in the "data2" extra and returns the one the
 * user taps. The adapter is filled from getAllAgency. A tap puts that item under "data" in a
 * result Intent with RESULT_OK and closes the screen, so the caller receives it in
 * onActivityResult.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.ui.adapter.UserDetailInstitutionAdapter;

import java.io.Serializable;

public class MyUserDetailInstitutionActivity extends BaseActivity {
	@BindView(R.id.re_recyclerView) RecyclerView re_url_recyclerView;
	private UserDetailInstitutionAdapter institutionAdapter;
	private UserDetailModel2.UserDetailModel userDetailModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_user_detail_institution);
		ButterKnife.bind(this);
		// This is read before initView, which dereferences it to fill the list.
		userDetailModel = (UserDetailModel2.UserDetailModel) getIntent().getSerializableExtra("data2");
		initView();
	}

	private void initView() {
		institutionAdapter = new UserDetailInstitutionAdapter(mContext);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
		re_url_recyclerView.setLayoutManager(linearLayoutManager);
		re_url_recyclerView.setAdapter(institutionAdapter);
		// The listener is attached before the data is loaded, so every row is clickable from the
		// start.
		institutionAdapter.setItemClickListener(new UserDetailInstitutionAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Intent intent= new Intent();
				// The position indexes the adapter's own list, and the item is cast to
				// Serializable so it can be placed in the Intent.
				intent.putExtra("data", (Serializable) institutionAdapter.getmDatas().get(position));
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		institutionAdapter.update(userDetailModel.getAllAgency());
	}
}
