/*
 * Builds a user detail page from three fixed sections, each a row holding a nested vertical
 * RecyclerView: position 0 is the personal profile, 1 the articles and 2 the recommended authors.
 * update stores the MicroUser and refreshes, and until then the item count is zero. Each bind
 * creates a new LinearLayoutManager and a new nested adapter for its section and fills it from the
 * MicroUser. Articles and authors are cut to the first three entries.
 */
package com.welnoto.shzx.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.MicroUserModel2;
import com.welnoto.shzx.model.NewsModel;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：用户详情分区adapter（个人简介、文章、推荐作者）
 */
public class UserDetailAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = UserDetailAdapter2.class.getSimpleName();
    private LayoutInflater mInflater;
    private MicroUserModel2.MicroUser microUser;
    private MicroUserDetailActivity2 mContext;
    private int authUserId;

    /**
     * @param context    所在的Activity
     * @param authUserId 用户id
     */
    public UserDetailAdapter2(MicroUserDetailActivity2 context, int authUserId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.authUserId = authUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    /**
     * viewType is ignored, so every section inflates the same micro_company_item layout.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
            View view = mInflater.inflate(R.layout.micro_company_item, parent, false);
            return new ViewHolder0(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder0 viewHolder0 = ((ViewHolder0) holder);
        //嵌套的RecyclerView不单独滚动，也不获取焦点
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        viewHolder0.micro_recyclerView.setLayoutManager(layoutManager);
        viewHolder0.micro_recyclerView.setFocusable(false);
        viewHolder0.micro_recyclerView.setFocusableInTouchMode(false);
        viewHolder0.micro_recyclerView.setNestedScrollingEnabled(false);
        //个人简介
        if (position == 0) {
            List<MicroUserModel2.AuthorDetail> personCenter = microUser.getPersonCenter();
            // A fresh UserDetailAdapter3 is created on every bind and gets the whole personCenter
            // list.
            UserDetailAdapter3 detailAdapter3 = new UserDetailAdapter3(mContext, authUserId);
            viewHolder0.micro_recyclerView.setAdapter(detailAdapter3);
            detailAdapter3.update(personCenter);
        //文章
        } else if (position == 1) {
            List<NewsModel> article = new ArrayList<>();
            List<NewsModel> articleList = microUser.getArticleList();
            if (null != articleList && articleList.size() != 0) {
                for (int i = 0; i < articleList.size(); i++) {
                    // The check size <= 2 admits items until the list holds three. With 5
                    // articles, indices 0 to 2 are copied, and the loop still runs for 3 and 4
                    // without adding anything.
                    if (article.size() <= 2) {
                        article.add(articleList.get(i));
                    }
                }
            }
            UserDetailArticAdapter articleAdapter = new UserDetailArticAdapter(mContext, authUserId, true);
            viewHolder0.micro_recyclerView.setAdapter(articleAdapter);
            articleAdapter.update(article);
        //推荐作者
        } else if (position == 2) {

            List<MicroUserModel2.AuthorModel> authorList = new ArrayList<>();
            List<MicroUserModel2.AuthorModel> authorList1 = microUser.getAuthorList();
            if (null != authorList1 && authorList1.size() != 0) {
                for (int i = 0; i < authorList1.size(); i++) {
                    // Same limit of three as the article section. A null or empty author list
                    // leaves the section empty.
                    if (authorList.size() <= 2) {
                        authorList.add(authorList1.get(i));
                    }
                }
            }
            List<MicroUserModel2.AuthorDetail> personCenter = microUser.getPersonCenter();
            // The author adapter also receives the personCenter list that section 0 shows.
            UserDetailAuthorAdapter authorAdapter = new UserDetailAuthorAdapter(mContext, authUserId, true, personCenter);
            viewHolder0.micro_recyclerView.setAdapter(authorAdapter);
            authorAdapter.update(authorList);
        }
    }

    @Override
    public int getItemCount() {
        // Exactly three sections once a user is set. Nothing is shown before the first update.
        return microUser == null ? 0 : 3;
    }

    public void update(MicroUserModel2.MicroUser microUser) {
        this.microUser = microUser;
        // microUser must be non-null here because getAuthorList is called on it. A null author
        // list is replaced by an empty one.
        if (this.microUser.getAuthorList() == null) {
            this.microUser.setAuthorList(new ArrayList<MicroUserModel2.AuthorModel>());
        }
        notifyDataSetChanged();
    }

    public class ViewHolder0 extends RecyclerView.ViewHolder{
        RecyclerView micro_recyclerView ;
        public  ViewHolder0(View view) {
            super(view);
            micro_recyclerView = (RecyclerView) view.findViewById(R.id.micro_recyclerView);
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A separate view type for each position gives each of the three sections its own holder.
        return position ;
    }
}
