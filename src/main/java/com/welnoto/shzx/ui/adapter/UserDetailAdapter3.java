/*
 * Renders a profile page as one RecyclerView whose rows are chosen by each row's news type: a
 * company or personal header, scores, relation and link lists, regulation entries, tabbed
 * environments, an ad carousel, comments, labels and descriptions. getItemViewType returns the
 * news type, createViewHolder picks a layout and holder for it, and bindView fills that holder,
 * often by building a nested adapter. Several fields are shared between rows and callbacks:
 * collect holds the follow state read by the header click, isShow carries the ad row's data state
 * to the comment row, and isReplay and comName shape the next input dialog. The ad carousel's
 * 5-second timer runs only while its row is attached to the window. Follow, comment and delete
 * requests go through WebFactory and report results by toast or by posting events on RxBus.
 */
package com.welnoto.shzx.ui.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.CommentModel;
import com.welnoto.shzx.model.DetailInfo;
import com.welnoto.shzx.model.MicroUserModel2;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.MicroMoreCommentActivity;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.CustomDecoration;
import com.welnoto.shzx.widget.FlowLayout;
import com.welnoto.shzx.utils.HiddenSoftInputUtil;
import com.welnoto.shzx.widget.MyTextWatcher;
import com.welnoto.shzx.widget.PagerSlidingTabStrip;
import com.welnoto.shzx.widget.RoundImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps its rows in mDatas in display order. It has one follow state, one carousel timer and one
 * pair of dialog fields for the whole adapter, so two header rows or two ad rows share them.
 */
public class UserDetailAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = UserDetailAdapter3.class.getSimpleName();
    /**
     * View-type ids compared with each row's news type in createViewHolder and bindView. Types 80
     * to 89 use company_item layouts, 90 and 91 use personal layouts, and any other value falls
     * through to a bare default holder.
     */
    private final int TYPE_80=80;   // 头部2
    private final int TYPE_81=81;
    private final int TYPE_82=82;
    private final int TYPE_83=83;
    private final int TYPE_84=84;
    private final int TYPE_85=85;
    private final int TYPE_86=86;
    private final int TYPE_87=87;
    private final int TYPE_88=88;
    private final int TYPE_89=89;
    private final int TYPE_90=90;   // 个人的头部
    private final int TYPE_91=91;   // 个人item
    private List<MicroUserModel2.AuthorDetail> mDatas;
    private LayoutInflater mInflater;
    private MicroUserDetailActivity2 mContext;
    private OnItemClickListener mItemClickListener;
    /**
     * Id given at construction. Every comment request and the more-comments screen use it, while
     * follow requests use the auth id of the header row instead.
     */
    private int authUserId;
    /**
     * Follow state copied from a header row during binding, where 2 means not followed. The header
     * click reads it to choose the request, and a successful requestFollow flips it between 2 and
     * 1.
     */
    private int collect = 2;
    private Resources mResources;

    /**
     * The list starts empty, so rows appear only after add or update. Resources are cached for the
     * drawables used by levels, sex icons and carousel dots.
     */
    public UserDetailAdapter3(MicroUserDetailActivity2 context, int id){
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
        this.authUserId = id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType,parent);
    }

    /**
     * Holder numbers do not follow type numbers: TYPE_89 builds ViewHolder11, TYPE_90 builds
     * ViewHolder9 and TYPE_91 builds ViewHolder10. An unknown type gets ViewHolder12 with the
     * default layout, and bindView leaves it untouched.
     */
    private RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType){
            case TYPE_80:
                viewHolder = new ViewHolder0(mInflater.inflate(R.layout.company_item_0,parent,false));
                break;
            case TYPE_81:
                viewHolder = new ViewHolder1(mInflater.inflate(R.layout.company_item_1,parent,false));
                break;
            case TYPE_82:
                viewHolder = new ViewHolder2(mInflater.inflate(R.layout.company_item_2,parent,false));
                break;
            case TYPE_83:
                viewHolder = new ViewHolder3(mInflater.inflate(R.layout.company_item_3,parent,false));
                break;
            case TYPE_84:
                viewHolder = new ViewHolder4(mInflater.inflate(R.layout.company_item_4,parent,false));
                break;
            case TYPE_85:
                viewHolder = new ViewHolder5(mInflater.inflate(R.layout.company_item_5,parent,false));
                break;
            case TYPE_86:
                viewHolder = new ViewHolder6(mInflater.inflate(R.layout.company_item_6,parent,false));
                break;
            case TYPE_87:
                viewHolder = new ViewHolder7(mInflater.inflate(R.layout.company_item_7,parent,false));
                break;
            case TYPE_88:
                viewHolder = new ViewHolder8(mInflater.inflate(R.layout.company_item_8,parent,false));
                break;
            case TYPE_89:
                viewHolder = new ViewHolder11(mInflater.inflate(R.layout.company_item_9,parent,false));
                break;
            case TYPE_90:
                viewHolder = new ViewHolder9(mInflater.inflate(R.layout.personal_item_0,parent,false));
                break;
            case TYPE_91:
                viewHolder = new ViewHolder10(mInflater.inflate(R.layout.person_item_9,parent,false));
                break;
            default:
                viewHolder = new ViewHolder12(mInflater.inflate(R.layout.company_item_default,parent,false));
                break;
        }
        return viewHolder;
    }

    /**
     * The row's news type is used directly as the view type, so it has to agree with the casts in
     * bindView. For example, a row of type 84 is built as a ViewHolder4 and cast back to
     * ViewHolder4 when bound.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getNews_type();
    }

    /**
     * Looks up the row and passes it with its holder to bindView. bindView switches on the same
     * news type that getItemViewType returned, so its cast matches the holder built for this
     * position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MicroUserModel2.AuthorDetail  authorDetail = mDatas.get(position);
        holder.itemView.setTag(position);
        bindView(holder,authorDetail,position);
    }

    /**
     * Fills one holder from one row. Holders are recycled, so a branch that skips a view because
     * its data is null or empty leaves whatever an earlier row put in that view.
     */
    private void bindView(RecyclerView.ViewHolder holder, MicroUserModel2.AuthorDetail dataNews, final int i) {
        switch (dataNews.getNews_type()){
            case TYPE_80:
                final ViewHolder0 holder0 = (ViewHolder0) holder;
                // The back area posts a Close event on RxBus. Nothing in this adapter finishes the
                // activity directly.
                holder0.fl_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RxBus.get().post(new Event.Close());
                    }
                });
                Glide.with(mContext).load(dataNews.getImage())
                        .dontAnimate()
                        .error(R.drawable.default_head)
                        .into(holder0.img_micro_user_head);
                showLevel(holder0.img_micro_level,holder0.tv_micro_level_name,dataNews.getLevel());
                holder0.tv_micro_nickName.setText(dataNews.getNickname());
                // An empty establish time or country is shown as "--" after its prefix.
                holder0.tv_micro_start_time.setText("成立时间: "+(TextUtils.isEmpty(dataNews.getCompany_establish_time())?"--":dataNews.getCompany_establish_time()));
                holder0.tv_micro_country.setText("所属国家: "+(TextUtils.isEmpty(dataNews.getCompany_country())?"--":dataNews.getCompany_country()));
                // Copies this row's follow state into the shared field before setting the label,
                // so the click below starts from the state the label shows. For example,
                // is_collection 2 gives the follow label, and a click then sends status 2.
                this.collect = dataNews.getIs_collection();
                if (dataNews.getIs_collection() == 2){
                    holder0.tv_follow_status.setText("+ 关注");
                }else{
                    holder0.tv_follow_status.setText("已关注");
                }
                holder0.tv_follow_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Users who are not logged in are sent to LoginActivity, and no request is
                        // made.
                        if(!AccountManager.instance().isLogin()){
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        // Reads the shared field at click time rather than dataNews. After a
                        // successful follow sets collect to 1, the next click sends status 1
                        // without the row being rebound.
                        if (UserDetailAdapter3.this.collect==2){
                            requestFollow(2,holder0.tv_follow_status,dataNews.getAuth_id());
                        }else{
                            requestFollow(1,holder0.tv_follow_status,dataNews.getAuth_id());
                        }
                    }
                });
                break;
            case TYPE_81:
                ViewHolder1 holder1 = (ViewHolder1) holder;
                holder1.tv_item_1_score.setText(dataNews.getOverall());
                List<DetailInfo> gradeArr = dataNews.getGradeArr();
                // Shows up to four other scores, each as "name  score". Rows 2 to 4 are made
                // visible first, and then the size case hides the ones not used; for example,
                // three entries fill rows 1 to 3 and hide row 4. A list longer than four matches
                // no case, so all four rows stay visible with their earlier text, and a null or
                // empty list changes nothing.
                if (gradeArr!=null && gradeArr.size()>0){
                    holder1.tv_other_2.setVisibility(View.VISIBLE);
                    holder1.tv_other_3.setVisibility(View.VISIBLE);
                    holder1.tv_other_4.setVisibility(View.VISIBLE);
                    switch (gradeArr.size()){
                        case 1:
                            holder1.tv_other_1.setText(gradeArr.get(0).getCompany_name()+"  "+gradeArr.get(0).getScore());
                            holder1.tv_other_2.setVisibility(View.GONE);
                            holder1.tv_other_3.setVisibility(View.GONE);
                            holder1.tv_other_4.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder1.tv_other_1.setText(gradeArr.get(0).getCompany_name()+"  "+gradeArr.get(0).getScore());
                            holder1.tv_other_2.setText(gradeArr.get(1).getCompany_name()+"  "+gradeArr.get(1).getScore());
                            holder1.tv_other_3.setVisibility(View.GONE);
                            holder1.tv_other_4.setVisibility(View.GONE);
                            break;
                        case 3:
                            holder1.tv_other_1.setText(gradeArr.get(0).getCompany_name()+"  "+gradeArr.get(0).getScore());
                            holder1.tv_other_2.setText(gradeArr.get(1).getCompany_name()+"  "+gradeArr.get(1).getScore());
                            holder1.tv_other_3.setText(gradeArr.get(2).getCompany_name()+"  "+gradeArr.get(2).getScore());
                            holder1.tv_other_4.setVisibility(View.GONE);
                            break;
                        case 4:
                            holder1.tv_other_1.setText(gradeArr.get(0).getCompany_name()+"  "+gradeArr.get(0).getScore());
                            holder1.tv_other_2.setText(gradeArr.get(1).getCompany_name()+"  "+gradeArr.get(1).getScore());
                            holder1.tv_other_3.setText(gradeArr.get(2).getCompany_name()+"  "+gradeArr.get(2).getScore());
                            holder1.tv_other_4.setText(gradeArr.get(3).getCompany_name()+"  "+gradeArr.get(3).getScore());
                            break;
                    }
                }
                break;
            case TYPE_82:
                ViewHolder2 holder2 = (ViewHolder2) holder;
                // Each bind gives the inner list a new vertical layout manager. Turning off focus
                // and nested scrolling lets the outer RecyclerView handle all scrolling, with the
                // inner list laid out inside the row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
                holder2.re_item_2_recyclerView.setLayoutManager(layoutManager);
                holder2.re_item_2_recyclerView.setFocusable(false);
                holder2.re_item_2_recyclerView.setFocusableInTouchMode(false);
                holder2.re_item_2_recyclerView.setNestedScrollingEnabled(false);
                List<DetailInfo> relationArr = dataNews.getRelationArr();
                // A new RelationAdapter is built on every bind, with 1 here and 2 for the link row
                // below. With null or empty data no adapter is set, so a recycled holder keeps its
                // previous inner adapter.
                if (relationArr!=null && relationArr.size()>0){
                    RelationAdapter relationAdapter = new RelationAdapter(mContext, 1);
                    holder2.re_item_2_recyclerView.setAdapter(relationAdapter);
                    relationAdapter.update(relationArr);
                }
                break;
            case TYPE_83:
                ViewHolder3 holder3 = (ViewHolder3) holder;
                LinearLayoutManager layoutManager3 = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
                holder3.re_item_3_recyclerView.setLayoutManager(layoutManager3);
                holder3.re_item_3_recyclerView.setFocusable(false);
                holder3.re_item_3_recyclerView.setFocusableInTouchMode(false);
                holder3.re_item_3_recyclerView.setNestedScrollingEnabled(false);
                List<DetailInfo> urlArr = dataNews.getUrlArr();
                if (urlArr!=null && urlArr.size()>0){
                    RelationAdapter relationAdapter = new RelationAdapter(mContext, 2);
                    holder3.re_item_3_recyclerView.setAdapter(relationAdapter);
                    relationAdapter.update(urlArr);
                }
                break;
            case TYPE_84:
                ViewHolder4 holder4 = (ViewHolder4) holder;
                // The section title comes from the row's type name, and the regulation list
                // follows the same nested-list pattern as the relation rows.
                holder4.tv_trading_environment.setText(dataNews.getType_name());
                LinearLayoutManager layoutManager4 = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
                holder4.re_item_4_recyclerView.setLayoutManager(layoutManager4);
                holder4.re_item_4_recyclerView.setFocusable(false);
                holder4.re_item_4_recyclerView.setFocusableInTouchMode(false);
                holder4.re_item_4_recyclerView.setNestedScrollingEnabled(false);
                List<UserDetailModel2.Regulatory> regulationArr = dataNews.getRegulationArr();
                // A new SuperviseShowAdapter is made on each bind. It is skipped for null or empty
                // data, which leaves any adapter a recycled holder already had.
                if (regulationArr!=null && regulationArr.size()>0){
                    SuperviseShowAdapter superviseShowAdapter = new SuperviseShowAdapter(mContext);
                    holder4.re_item_4_recyclerView.setAdapter(superviseShowAdapter);
                    superviseShowAdapter.update(regulationArr);
                }
                break;
            case TYPE_85:
                final ViewHolder5 holder5 = (ViewHolder5) holder;
                List<UserDetailModel2.Environment> environmentArr = dataNews.getEnvironmentArr();
                // Only null is checked here, so an empty environment list still gets an adapter
                // and an offscreen limit of 0. The pages use the activity's support
                // FragmentManager. The tab strip is linked only after the adapter is set, and a
                // single tap on a tab selects its page while a double tap does nothing.
                if (environmentArr!=null){
                    UserDetailTradeAdapter userDetailTradeAdapter = new UserDetailTradeAdapter(mContext.getSupportFragmentManager(),environmentArr,1);
                    holder5.vp_viewPage.setAdapter(userDetailTradeAdapter);
                    holder5.vp_viewPage.setOffscreenPageLimit(environmentArr.size());      // 保留所有页面不销毁
                    holder5.tabs.setViewPager(holder5.vp_viewPage);
                    holder5.vp_viewPage.setCurrentItem(0);
                    holder5.tabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {
                        @Override
                        public void onSingleClickItem(int pos) {
                            holder5.vp_viewPage.setCurrentItem(pos);
                        }

                        @Override
                        public void onDoubleClickItem(int i) {

                        }
                    });
                    userDetailTradeAdapter.notifyDataSetChanged();
                }
                break;
            case TYPE_86:
                final ViewHolder6 holder6 = (ViewHolder6) holder;
                List<UserDetailModel2.AdModel> advertArr = dataNews.getAdvertArr();
                // Records whether the ad list is non-null, for the comment row to read. updateAd
                // returns early for a null or empty list, so an empty but non-null list still
                // counts as shown.
                if (advertArr==null){
                    isShow = false;
                }else{
                    isShow = true;
                }
                updateAd(holder6.vp_ad_viewpager,holder6.ll_cursor_layout,advertArr);
                break;
            case TYPE_87:
                final ViewHolder7 holder7 = (ViewHolder7) holder;
                holder7.tv_comment_name.setText(dataNews.getType_name());
                // The write button requires login. It clears isReplay before createDialog so the
                // hint is the general one, and it passes 0 as the comment id instead of an
                // existing comment's id.
                holder7.tv_at_once_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!AccountManager.instance().isLogin()){
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        isReplay = false;
                        Dialog dialog = createDialog(authUserId,0);
                        dialog.show();
                    }
                });
                final List<CommentModel> commentArr = dataNews.getCommentArr();
                // Opens MicroMoreCommentActivity with authUserId under the key
                // "micro_auth_user_id".
                holder7.tv_comment_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MicroMoreCommentActivity.class);
                        intent.putExtra("micro_auth_user_id",authUserId);
                        mContext.startActivity(intent);
                    }
                });
                // The more link is hidden only for a non-null empty list. A null list leaves it
                // visible.
                if (commentArr!=null && commentArr.size()==0){
                    holder7.tv_comment_more.setVisibility(View.GONE);
                }else{
                    holder7.tv_comment_more.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager layoutManager7 = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
                holder7.re_user_recyclerview.setLayoutManager(layoutManager7);
                holder7.re_user_recyclerview.setFocusable(false);
                holder7.re_user_recyclerview.setFocusableInTouchMode(false);
                holder7.re_user_recyclerview.setNestedScrollingEnabled(false);
                // A new comment adapter is created and filled on each bind. Taps on a comment are
                // handled by the listener set below.
                final MicroCommentAdapter microCommentAdapter = new MicroCommentAdapter(mContext);
                holder7.re_user_recyclerview.setAdapter(microCommentAdapter);
                microCommentAdapter.update(commentArr);
                // Tapping your own comment, meaning its comment_auth equals the logged-in uid,
                // opens the reply-or-delete dialog. Tapping anyone else's sets isReplay and
                // comName first and then opens the input dialog, because createDialog reads both
                // to build the "reply to" hint.
                microCommentAdapter.setItemClickListener(new MicroCommentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        if(!AccountManager.instance().isLogin()){
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        int accountUid = AccountManager.instance().getAccountUid();
                        CommentModel data = microCommentAdapter.getData(pos);
                        if (data.getComment_auth() == accountUid){
                            Dialog dialog = createRepalyDialog(pos,data);
                            dialog.show();
                        }else{
                            isReplay = true;
                            comName = data.getNickname();
                            Dialog dialog = createDialog(authUserId,data.getId());
                            dialog.show();
                        }
                    }
                });
                // isShow was written when the ad row was bound, so the result depends on that row
                // having been bound earlier. Before any ad row is bound isShow is false and tv_3
                // stays visible.
                if (isShow){
                    holder7.tv_3.setVisibility(View.GONE);
                }else{
                    holder7.tv_3.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_88:
                ViewHolder8 holder8 = (ViewHolder8) holder;
                if (!TextUtils.isEmpty(dataNews.getAttestation_tag())){
                    String attestation_tag = dataNews.getAttestation_tag();
                    // String.split takes a regular expression, so the bar is escaped; for example,
                    // "a|b|c" gives three labels. An empty tag skips the whole block, including
                    // the removeAllViews call.
                    String[] split = attestation_tag.split("\\|");
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    holder8.fl_label.removeAllViews();      // 避免复用时重复添加标签
                    for (String s : split) {
                        TextView textView = (TextView) inflater.inflate(R.layout.search_label_tv2, holder8.fl_label,false);
                        textView.setText(s);
                        holder8.fl_label.addView(textView);
                    }
                }
                break;
            case TYPE_89:
                ViewHolder11 holder11 = (ViewHolder11)holder;
                holder11.desContent.setText(dataNews.getDesc());
                break;
            case TYPE_90:
                ViewHolder9 holder9 = (ViewHolder9) holder;
                // The personal header repeats the company header's back, avatar, level, name and
                // follow handling, and it also writes the shared collect field. If both headers
                // are bound, the last one bound sets the state.
                holder9.fl_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RxBus.get().post(new Event.Close());
                    }
                });
                Glide.with(mContext).load(dataNews.getImage())
                        .dontAnimate()
                        .error(R.drawable.default_head)
                        .into(holder9.img_micro_user_head);
                showLevel(holder9.img_micro_level,holder9.tv_micro_level_name,dataNews.getLevel());
                holder9.tv_micro_nickName.setText(dataNews.getNickname());
                this.collect = dataNews.getIs_collection();
                // Sex value 1 shows the male icon and text. Every other value, 0 included, shows
                // the female ones.
                if (dataNews.getSex() == 1){
                    holder9.img_sex_choose.setBackground(mResources.getDrawable(R.drawable.male_icon));
                    holder9.tv_user_sex.setText("男");
                }else{
                    holder9.img_sex_choose.setBackground(mResources.getDrawable(R.drawable.female_icon));
                    holder9.tv_user_sex.setText("女");
                }
                holder9.tv_user_introduce.setText(dataNews.getDesc());
                if (dataNews.getIs_collection() == 2){
                    holder9.tv_follow_status.setText("+ 关注");
                }else{
                    holder9.tv_follow_status.setText("已关注");
                }
                holder9.tv_follow_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Like the company header, this click checks login before sending the
                        // request.
                        if(!AccountManager.instance().isLogin()){
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        if (UserDetailAdapter3.this.collect==2){
                            requestFollow(2,holder9.tv_follow_status,dataNews.getAuth_id());
                        }else{
                            requestFollow(1,holder9.tv_follow_status,dataNews.getAuth_id());
                        }
                    }
                });
                break;
            case TYPE_91:
                ViewHolder10 holder10 = (ViewHolder10)holder;
                // Fills the three attestation texts as they are, with no fallback for empty
                // values.
                holder10.tv_customer_name.setText(dataNews.getAttestation_name());
                holder10.tv_job.setText(dataNews.getAttestation_job());
                holder10.tv_company_name.setText(dataNews.getAttestation_company());
                break;
            default:
                break;
        }
    }

    /**
     * Written when the ad row is bound and read when the comment row is bound. It starts as false.
     */
    private boolean isShow;

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Returns the position as the id, so an id belongs to a slot in the list rather than to a
     * row's data.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 追加列表数据
     */
    public void add(List<MicroUserModel2.AuthorDetail> data){
        // Appends after the existing rows and refreshes the whole list. data must not be null,
        // because ArrayList.addAll throws on null.
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces every row, in the order given, and refreshes the whole list.
     */
    public void update(List<MicroUserModel2.AuthorDetail> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.mItemClickListener = listener;
    }

    public static interface OnItemClickListener{
        void onItemClick(int pos);
    }

    public  class ViewHolder0 extends RecyclerView.ViewHolder{

        FrameLayout fl_back;
        RoundImageView img_micro_user_head;
        ImageView img_micro_level;
        TextView tv_micro_level_name;
        TextView tv_micro_nickName;
        TextView tv_micro_start_time;   // 成立时间
        TextView tv_micro_country;      // 所属国家
        TextView tv_follow_status;      // 关注状态

        public ViewHolder0(View itemView) {
            super(itemView);
            fl_back = (FrameLayout) itemView.findViewById(R.id.fl_back);
            img_micro_user_head = (RoundImageView) itemView.findViewById(R.id.img_micro_user_head);
            img_micro_level = (ImageView) itemView.findViewById(R.id.img_micro_level);
            tv_micro_level_name = (TextView) itemView.findViewById(R.id.tv_micro_level_name);
            tv_micro_nickName = (TextView) itemView.findViewById(R.id.tv_micro_nickName);
            tv_micro_start_time = (TextView) itemView.findViewById(R.id.tv_micro_start_time);
            tv_micro_country = (TextView) itemView.findViewById(R.id.tv_micro_country);
            tv_follow_status = (TextView) itemView.findViewById(R.id.tv_follow_status);
        }
    }

    public  class ViewHolder1 extends RecyclerView.ViewHolder{

        TextView tv_item_1_score;       // 综合评分
        TextView tv_other_1;    // 其他的
        TextView tv_other_2;
        TextView tv_other_3;
        TextView tv_other_4;

        public ViewHolder1(View itemView) {
            super(itemView);

            tv_item_1_score = (TextView) itemView.findViewById(R.id.tv_item_1_score);
            tv_other_1 = (TextView) itemView.findViewById(R.id.tv_other_1);
            tv_other_2 = (TextView) itemView.findViewById(R.id.tv_other_2);
            tv_other_3 = (TextView) itemView.findViewById(R.id.tv_other_3);
            tv_other_4 = (TextView) itemView.findViewById(R.id.tv_other_4);
        }
    }

    public  class ViewHolder2 extends RecyclerView.ViewHolder{

        RecyclerView re_item_2_recyclerView;

        public ViewHolder2(View itemView) {
            super(itemView);
            re_item_2_recyclerView = (RecyclerView)itemView. findViewById(R.id.re_item_2_recyclerView);
            // The divider is added once, in the constructor. Adding it on every bind would stack a
            // new decoration on each rebind.
            re_item_2_recyclerView.addItemDecoration(new CustomDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.custom_divider2, 0));

        }
    }

    public  class ViewHolder3 extends RecyclerView.ViewHolder{
        RecyclerView re_item_3_recyclerView;

        public ViewHolder3(View itemView) {
            super(itemView);
            re_item_3_recyclerView = (RecyclerView) itemView.findViewById(R.id.re_item_3_recyclerView);
            re_item_3_recyclerView.addItemDecoration(new CustomDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.custom_divider2, 0));
        }
    }

    public  class ViewHolder4 extends RecyclerView.ViewHolder{
        TextView tv_trading_environment;
        RecyclerView re_item_4_recyclerView;

        public ViewHolder4(View itemView) {
            super(itemView);
            tv_trading_environment = (TextView) itemView.findViewById(R.id.tv_trading_environment);
            re_item_4_recyclerView = (RecyclerView) itemView.findViewById(R.id.re_item_4_recyclerView);
            re_item_4_recyclerView.addItemDecoration(new CustomDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.custom_divider2, 0));
        }
    }

    public  class ViewHolder5 extends RecyclerView.ViewHolder{
        PagerSlidingTabStrip tabs;
        ViewPager vp_viewPage;

        public ViewHolder5(View itemView) {
            super(itemView);
            tabs = (PagerSlidingTabStrip) itemView.findViewById(R.id.tabs);
            vp_viewPage = (ViewPager) itemView.findViewById(R.id.vp_viewPage);
        }
    }

    public  class ViewHolder6 extends RecyclerView.ViewHolder{

        ViewPager vp_ad_viewpager;
        LinearLayout ll_cursor_layout;

        public ViewHolder6(View itemView) {
            super(itemView);
            vp_ad_viewpager = (ViewPager) itemView.findViewById(R.id.vp_ad_viewpager);
            ll_cursor_layout = (LinearLayout) itemView.findViewById(R.id.ll_cursor_layout);
        }
    }

    public  class ViewHolder7 extends RecyclerView.ViewHolder{

        TextView tv_comment_name;   // 评论和咨询
        TextView tv_at_once_comment;    // 立即评论
        RecyclerView re_user_recyclerview;  // 各个问题的点评
        TextView tv_comment_more;   // 更多评论
        TextView tv_3;  // 广告的底部
        TextView tv_4;  // recyclerview的底部

        public ViewHolder7(View itemView) {
            super(itemView);
            tv_comment_name = (TextView) itemView.findViewById(R.id.tv_comment_name);
            tv_at_once_comment = (TextView) itemView.findViewById(R.id.tv_at_once_comment);
            re_user_recyclerview = (RecyclerView) itemView.findViewById(R.id.re_user_recyclerview);
            tv_comment_more = (TextView) itemView.findViewById(R.id.tv_comment_more);
            tv_3 = (TextView) itemView.findViewById(R.id.tv_3);
            tv_4 = (TextView) itemView.findViewById(R.id.tv_4);
        }
    }

    public  class ViewHolder8 extends RecyclerView.ViewHolder{

        FlowLayout fl_label;

        public ViewHolder8(View itemView) {
            super(itemView);
            fl_label = (FlowLayout)itemView. findViewById(R.id.fl_label);

        }
    }

    /**
     * 个人头部
     */
    public  class ViewHolder9 extends RecyclerView.ViewHolder{

        FrameLayout fl_back;
        RoundImageView img_micro_user_head;
        ImageView img_micro_level;
        TextView tv_micro_level_name;
        TextView tv_micro_nickName;
        ImageView img_sex_choose;   // 性别（男女）
        TextView tv_user_sex;       // 显示性别
        TextView tv_user_introduce; //个人介绍
        TextView tv_follow_status;

        public ViewHolder9(View itemView) {
            super(itemView);
            fl_back = (FrameLayout) itemView.findViewById(R.id.fl_back);
            img_micro_user_head = (RoundImageView) itemView.findViewById(R.id.img_micro_user_head);
            img_micro_level = (ImageView) itemView.findViewById(R.id.img_micro_level);
            tv_micro_level_name = (TextView) itemView.findViewById(R.id.tv_micro_level_name);
            tv_micro_nickName = (TextView) itemView.findViewById(R.id.tv_micro_nickName);
            img_sex_choose = (ImageView) itemView.findViewById(R.id.img_sex_choose);
            tv_user_sex = (TextView) itemView.findViewById(R.id.tv_user_sex);
            tv_user_introduce = (TextView) itemView.findViewById(R.id.tv_user_introduce);
            tv_follow_status = (TextView) itemView.findViewById(R.id.tv_follow_status);
        }
    }

    /**
     * 个人界面item
     */
    public class ViewHolder10 extends RecyclerView.ViewHolder {
        TextView tv_customer_name;  // 客户名字和介绍
        TextView tv_job;
        TextView tv_company_name;
        public ViewHolder10(View itemView) {
            super(itemView);
            tv_customer_name = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tv_job = (TextView) itemView.findViewById(R.id.tv_job);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
        }
    }

    // 公司介绍
    public class ViewHolder11 extends RecyclerView.ViewHolder {
        TextView desContent;

        public ViewHolder11(View itemView) {
            super(itemView);
            desContent = (TextView) itemView.findViewById(R.id.tv_des_content);
        }
    }

    /**
     * Holder for unknown view types. It has no fields, and bindView's default case binds nothing.
     */
    public class ViewHolder12 extends  RecyclerView.ViewHolder{

        public ViewHolder12(View itemView) {
            super(itemView);
        }
    }

    /**
     * Levels 0 to 4 map to the five level drawables and their tier names in order. Any other
     * value, whether negative or 5 and above, gets the same look as level 0.
     */
    private void showLevel(ImageView imageView, TextView tvl, int level) {
        switch (level){
            case 0:
                imageView.setBackground(mResources.getDrawable(R.drawable.mircro_level_1));
                tvl.setText("普通会员");
                break;
            case 1:
                imageView.setBackground(mResources.getDrawable(R.drawable.mircro_level_2));
                tvl.setText("白银会员");
                break;
            case 2:
                imageView.setBackground(mResources.getDrawable(R.drawable.mircro_level_3));
                tvl.setText("黄金会员");
                break;
            case 3:
                imageView.setBackground(mResources.getDrawable(R.drawable.mircro_level_4));
                tvl.setText("铂金会员");
                break;
            case 4:
                imageView.setBackground(mResources.getDrawable(R.drawable.mircro_level_5));
                tvl.setText("钻石会员");
                break;
            default:
                imageView.setBackground(mResources.getDrawable(R.drawable.mircro_level_1));
                tvl.setText("普通会员");
                break;
        }
    }

    //-----------------------广告----------------------------
    /**
     * 控制轮播的时间
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);
    /**
     * Subscription of the one active carousel timer. startTime disposes of it before subscribing
     * again, so two ad rows cannot run two timers at once.
     */
    private Disposable mDisposable;
    /**
     * Written by the page scroll-state listener and read on each timer tick. The pager advances
     * automatically only while it is true.
     */
    private boolean isAutoPlay ;//是否播放转换的标记
    /**
     * Index of the dot that is highlighted now. updateAd resets it to 0 because it also highlights
     * dot 0.
     */
    private int previousSelectedPosition = 0;//原位置
    private int newPosition = 0;
    /**
     * Used only to run dialog work after a delay: hiding the keyboard and reopening the input
     * dialog.
     */
    private Handler handler;
    {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    /**
     * The carousel timer starts when an ad row is attached and stops when one is detached. Since
     * there is one shared subscription, detaching any ad holder stops it.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ViewHolder6){
            // 重启计时器
            Log.d("devtag","TYPE_86==可见");
            ViewPager vp_ad_viewpager = ((ViewHolder6)holder).vp_ad_viewpager;
            startTime(vp_ad_viewpager);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ViewHolder6){
            // 关闭计时器
            Log.d("devtag","TYPE_86==不可见");
            closeTimer();
        }
    }

    /**
     * 更新广告界面
     */
    private void updateAd(final ViewPager vp_ad_viewpager, final LinearLayout ll_cursor_layout, List<UserDetailModel2.AdModel> datas) {
        // A null or empty list returns before anything changes, so the pager keeps its previous
        // pages. Otherwise each ad gets one inflated page and one 10 by 10 dot with a 10 left
        // margin, both in pixels because LayoutParams take pixels, and the first dot is drawn as
        // selected.
        if (datas==null||datas.size()<=0){
            return;
        }
        final List<View> viewList = new ArrayList<>();
        // 首先移除所有，然后添加新的
        if (ll_cursor_layout!=null)ll_cursor_layout.removeAllViews();
        previousSelectedPosition = 0;
        if (datas!=null&&datas.size()>0){
            for (int i = 0; i < datas.size() ; i++) {
                viewList.add(LayoutInflater.from(mContext).inflate(R.layout.ad_item_content,null));
                // 底部小圆点
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
                lp.leftMargin= 10;
                imageView.setLayoutParams(lp);
                //默认选中第一个点
                if(i==0){
                    imageView.setBackground(mResources.getDrawable(R.drawable.circle_first_bg));
                }else{
                    imageView.setBackground(mResources.getDrawable(R.drawable.circle_first_bg3));
                }
                ll_cursor_layout.addView(imageView);
            }
        }
        // 设置轮播图
        UserDetailAdAdapter accountAdAdapter = new UserDetailAdAdapter(mContext,viewList,datas);
        vp_ad_viewpager.setAdapter(accountAdAdapter);

        // 设置监听事件
        // Listeners added when the ads were built before are removed first.
        vp_ad_viewpager.clearOnPageChangeListeners();
        // With a single ad, the touch listener consumes every touch so the page cannot be swiped.
        // No page listener is added here and isAutoPlay is not changed by this branch.
        if (viewList.size() == 1){
            // 如果只有1个，则固定第一个item
            vp_ad_viewpager.setCurrentItem(0);
            // 设置不可滑动
            vp_ad_viewpager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }else{
            // Returning false passes touches on to the pager. This replaces a blocking listener
            // left over from a time when this pager showed only one ad.
            vp_ad_viewpager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
            vp_ad_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo turns a pager position into an ad index and a dot index. For
                    // example, with 3 ads, position 30001 gives 1, so dot 0 is dimmed and dot 1 is
                    // highlighted. The null checks cover indices that have no dot.
                    newPosition  = position % viewList.size();
                    if (ll_cursor_layout.getChildAt(previousSelectedPosition)!=null){
                        ll_cursor_layout.getChildAt(previousSelectedPosition).setBackground(mResources.getDrawable(R.drawable.circle_first_bg3));
                    }
                    if (ll_cursor_layout.getChildAt(newPosition)!=null){
                        ll_cursor_layout.getChildAt(newPosition).setBackground(mResources.getDrawable(R.drawable.circle_first_bg));
                    }
                    previousSelectedPosition = newPosition;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // 拖动时停止播放，直到抬手为止
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            //空闲状态
                            isAutoPlay =true;
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            //开始滑动
                            isAutoPlay=false;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            // 滚动状态
                            isAutoPlay=false;
                            break;
                    }
                }
            });

            // 开启轮播
            isAutoPlay =true;
            // Starts far from position 0 so that the index maps back to the first ad. For example,
            // with 3 ads the pager starts at 30000, and 30000 % 3 = 0 matches the dot highlighted
            // above.
            vp_ad_viewpager.setCurrentItem(datas.size() * 10000); // 默认从中间开始
        }

        accountAdAdapter.notifyDataSetChanged();

    }

    /**
     * 销毁解除订阅
     */
    public void closeTimer(){
        // Disposes of the subscription but does not clear the field. Disposing an already disposed
        // subscription again does nothing in RxJava, so repeated calls are harmless.
        if (mDisposable!=null){
            mDisposable.dispose();
        }
    }

    /**
     * 开启计时器
     */
    public void startTime(final ViewPager viewpager) {
        // 开启计时器之前先关闭计时器
        closeTimer();
        // The interval emits every 5 seconds and is observed on the main thread, because onNext
        // changes the pager. Each tick moves one page forward when autoplay is on; for example,
        // 30000 becomes 30001. The pager used is the one passed when the row was attached.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isAutoPlay&&viewpager!=null){
                            viewpager.setCurrentItem(viewpager.getCurrentItem()+1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    //-------------------回复-----------------------
    private Dialog inputDialog;
    private Dialog replayDialog;
    private boolean isReplay;
    private String comName;

    /**
     * Builds a new dialog on each call and stores it in inputDialog. It reads isReplay and comName
     * while building, so callers set those first. The window sits at the bottom at full width,
     * with a dimmed background behind it.
     */
    public Dialog createDialog(final int authUserId, int commentId) {
        inputDialog = new Dialog(mContext, R.style.inputDialog);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_input, null);
        inputDialog.setContentView(view);
        inputDialog.setCanceledOnTouchOutside(true);

        Window window = inputDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tvLeftCancel = (TextView) view.findViewById(R.id.tv_left_cancel);
        final EditText et_submit_content = (EditText) view.findViewById(R.id.et_submit_content);
        // The hint names the commenter only when replying and comName is not empty. In every other
        // case it shows the general prompt.
        if (isReplay && !TextUtils.isEmpty(comName)) {
            et_submit_content.setHint("回复 " + comName + " :");
        } else {
            et_submit_content.setHint("有何见解，展开聊聊...");
        }
        final TextView id_editor_detail_font_count = (TextView) view.findViewById(R.id.id_editor_detail_font_count);
        final TextView tvRightSubmit = (TextView) view.findViewById(R.id.tv_right_submit);

        tvLeftCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                isReplay = false;
            }
        });
        // Dismisses the dialog, then sends the trimmed text. The comment id is 0 from the write
        // button, or the id of the comment being answered when replying.
        tvRightSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                isReplay = false;
                Log.d(TAG, "authUserId===" + authUserId);
                Log.d(TAG, "commentId===" + commentId);
                addComment(et_submit_content.getText().toString().trim(), authUserId, commentId);
            }
        });
        // Shows the length against 120; for example, 45 characters display "45/120". Above 120 it
        // shows a toast on every change and the counter keeps its last value. Nothing here
        // shortens the text.
        et_submit_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String s = editable.toString();
                int length = s.length();
                if (length > 120) {
                    ToastUtil.getInstance(mContext).showToast("最多输入120个字符");
                    return;
                }
                id_editor_detail_font_count.setText(length + "/120");
            }
        });
        // Gives the text field focus so that it is the active input when the dialog appears.
        et_submit_content.setFocusable(true);
        et_submit_content.setFocusableInTouchMode(true);
        et_submit_content.requestFocus();
        // Whatever way the dialog closes, isReplay is reset and the soft keyboard is hidden 100 ms
        // later, through the handler.
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplay = false;
                        HiddenSoftInputUtil.hideSoftInput(mContext);
                    }
                }, 100);// 延迟100毫秒
            }
        });
        return inputDialog;
    }

    /**
     * 删除或者回复dialog
     */
    private Dialog createRepalyDialog(final int index, final CommentModel data) {
        // Offered only for the user's own comment. It uses the same bottom, full-width and dimmed
        // window setup as the input dialog, with reply, delete and cancel actions.
        replayDialog = new Dialog(mContext, R.style.replayDialog);
        replayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_input2, null);
        replayDialog.setContentView(view);
        replayDialog.setCanceledOnTouchOutside(true);

        Window window = replayDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tvReplay = (TextView) view.findViewById(R.id.tv_detail_replay);
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_detail_delete);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_detail_cancel);
        tvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
                // Waits 200 ms after dismissing before opening the input dialog. The
                // keyboard-hiding runnable from this dialog's dismissal, posted for 100 ms, runs
                // first. isReplay and comName are set just before createDialog so the hint names
                // the commenter.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplay = true;
                        comName = data.getNickname();
                        Dialog dialog = createDialog(authUserId, data.getId());
                        dialog.show();
                    }
                }, 200);// 延迟200毫秒
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open while the delete request runs. deleteComment closes it
                // when a response arrives.
                deleteComment(index, data.getId());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
            }
        });
        replayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HiddenSoftInputUtil.hideSoftInput(mContext);
                    }
                }, 100);// 延迟100毫秒
            }
        });
        return replayDialog;
    }

    /**
     * Returns without a request when the trimmed text is empty. The comment is sent under the
     * logged-in uid.
     */
    private void addComment(String trim, final int authId, int commentId) {
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        int accountUid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance()
                .addComment(accountUid, authId, trim, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Any response posts Update with the auth id so listeners can reload. The
                        // response code is only logged, not checked.
                        Log.d(TAG, "发布评论成功:::" + model.getCode());
                        RxBus.get().post(new Event.Update(authId));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the status as given. Only code 1 counts as success, in which case the shared collect
     * and the tapped label both flip; for example, status 2 succeeding sets collect to 1 and shows
     * the followed label. Any other code shows the server message and leaves the state as it was.
     */
    private void requestFollow(final int status, final TextView tv_user_detail_follow, final int authId) {
        WebFactory.getInstance()
                .attention(AccountManager.instance().getAccountUid(), authId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (model!=null&&model.getCode()==1){
                            if (status == 2){
                                collect = 1;
                                tv_user_detail_follow.setText("已关注");
                            }else{
                                collect=2;
                                tv_user_detail_follow.setText("+ 关注");
                            }
                        }else{
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes by comment id under the logged-in uid. Any response closes the reply dialog and
     * posts Update with the comment id. On error a fixed retry toast is shown and the dialog stays
     * open.
     */
    private void deleteComment(int index, int cid) {
        WebFactory.getInstance()
                .delComment(AccountManager.instance().getAccountUid(), cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (replayDialog != null && replayDialog.isShowing()) {
                            replayDialog.dismiss();
                        }
                        RxBus.get().post(new Event.Update(cid));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast("请求失败，稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
