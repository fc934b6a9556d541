/*
 * Converts several list-entry models (order, subscription, like, more-list, banner and author
 * entries) into the common BookListModel.BookModel, turns resource lists into play lists, and
 * formats short durations. Most getBookModel overloads follow the same path. They copy id, image
 * and name, then copy the user info into a fresh UserInfoModel when one is present. Each
 * extend-info entry is then copied into a new ExtendInfoModel inside a new ArrayList. The nested
 * objects in the result are therefore new, so setting fields on them leaves the source's nested
 * objects untouched. All methods are static and keep no state.
 */
package com.welnoto.shzx.utils;

import android.text.TextUtils;

import com.welnoto.shzx.model.BookListModel;
import com.welnoto.shzx.model.BookListMoreModel;
import com.welnoto.shzx.model.DingGouModel;
import com.welnoto.shzx.model.DingYueModel;
import com.welnoto.shzx.model.LikeModel;
import com.welnoto.shzx.model.MicroUserModel2;
import com.welnoto.shzx.model.ResourceModel;
import com.lornevik.media.audio.MusicPlayService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DataTransUtils {
    /**
     * Formats a millisecond count as minutes and seconds, so 125000 yields "02:05". Only the
     * minute within the hour is shown, so 3725000 ms also yields "02:05".
     */
    public static String getTime(int time) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");//初始化Formatter的转换格式。
        // UTC keeps the device zone offset out, so the time value is treated as a plain duration
        // rather than a local clock time.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(time));
    }

    /**
     * Converts an order-list entry. The BookModel id comes from book_id, not from the entry's own
     * id. When the source has no user info, the BookModel's user info is left unset.
     */
    public static BookListModel.BookModel getBookModel(DingGouModel model) {
        BookListModel.BookModel bookModel = new BookListModel.BookModel();
        bookModel.setId(model.getBook_id());
        bookModel.setImg(model.getImg());
        bookModel.setName(model.getName());
        DingGouModel.UserInfoBean userInfo = model.getUserInfo();
        if (userInfo != null) {
            BookListModel.UserInfoModel userInfoModel = new BookListModel.UserInfoModel();
            userInfoModel.setBalance(userInfo.getBalance());
            userInfoModel.setFens_num(userInfo.getFens_num());
            userInfoModel.setId(userInfo.getId());
            userInfoModel.setImage(userInfo.getImage());
            userInfoModel.setNickname(userInfo.getNickname());
            userInfoModel.setSign(userInfo.getSign());

            bookModel.setUserInfo(userInfoModel);

        }
        // Each detail entry becomes one ExtendInfoModel, in the same order. A null list leaves
        // extend info unset, while an empty list sets an empty one.
        List<DingGouModel.BookDetailBean> bookDetail = model.getBookDetail();
        if (bookDetail != null) {
            ArrayList<BookListModel.ExtendInfoModel> extendInfoModelList = new ArrayList<>();
            for (int i = 0; i < bookDetail.size(); i++) {
                DingGouModel.BookDetailBean sourceModel = bookDetail.get(i);
                BookListModel.ExtendInfoModel model_ = new BookListModel.ExtendInfoModel();
                model_.setBook_id(sourceModel.getBook_id());
                model_.setCreated_at(sourceModel.getCreated_at());
                model_.setId(sourceModel.getId());
                // Price arrives as text, so "3.5" becomes 3.5. A null price throws
                // NullPointerException and a non-numeric one throws NumberFormatException; either
                // way the exception leaves the method and no BookModel is returned.
                model_.setPrice(Double.parseDouble(sourceModel.getPrice()));
                model_.setStatus(sourceModel.getStatus());
                model_.setType(sourceModel.getType());
                model_.setUpdated_at(sourceModel.getUpdated_at());
                extendInfoModelList.add(model_);
            }
            bookModel.setExtendInfo(extendInfoModelList);
        }
        return bookModel;
    }

    /**
     * Converts a subscription entry with the same steps as the order-entry overload, but reads the
     * bookType list. The id again comes from book_id.
     */
    public static BookListModel.BookModel getBookModel(DingYueModel model) {
        BookListModel.BookModel bookModel = new BookListModel.BookModel();
        bookModel.setId(model.getBook_id());
        bookModel.setImg(model.getImg());
        bookModel.setName(model.getName());
        DingYueModel.UserInfoBean userInfo = model.getUserInfo();
        if (userInfo != null) {
            BookListModel.UserInfoModel userInfoModel = new BookListModel.UserInfoModel();
            userInfoModel.setBalance(userInfo.getBalance());
            userInfoModel.setFens_num(userInfo.getFens_num());
            userInfoModel.setId(userInfo.getId());
            userInfoModel.setImage(userInfo.getImage());
            userInfoModel.setNickname(userInfo.getNickname());
            userInfoModel.setSign(userInfo.getSign());

            bookModel.setUserInfo(userInfoModel);

        }

        List<DingYueModel.BookTypeBean> bookType = model.getBookType();
        if (bookType != null) {
            ArrayList<BookListModel.ExtendInfoModel> extendInfoModelList = new ArrayList<>();
            for (int i = 0; i < bookType.size(); i++) {
                DingYueModel.BookTypeBean sourceModel = bookType.get(i);
                BookListModel.ExtendInfoModel model_ = new BookListModel.ExtendInfoModel();
                model_.setBook_id(sourceModel.getBook_id());
                model_.setCreated_at(sourceModel.getCreated_at());
                model_.setId(sourceModel.getId());
                // This is the same unguarded parse, so an empty price string throws here. The
                // banner overload, by contrast, skips empty prices.
                model_.setPrice(Double.parseDouble(sourceModel.getPrice()));
                model_.setStatus(sourceModel.getStatus());
                model_.setType(sourceModel.getType());
                model_.setUpdated_at(sourceModel.getUpdated_at());
                extendInfoModelList.add(model_);
            }
            bookModel.setExtendInfo(extendInfoModelList);
        }
        return bookModel;
    }

    /**
     * Converts a liked entry. Unlike the order and subscription overloads, the BookModel id is the
     * entry's own id.
     */
    public static BookListModel.BookModel getBookModel(LikeModel model) {
        BookListModel.BookModel bookModel = new BookListModel.BookModel();
        bookModel.setId(model.getId());
        bookModel.setImg(model.getImg());
        bookModel.setName(model.getName());
        LikeModel.UserInfoBean userInfo = model.getUserInfo();
        if (userInfo != null) {
            BookListModel.UserInfoModel userInfoModel = new BookListModel.UserInfoModel();
            userInfoModel.setBalance(userInfo.getBalance());
            userInfoModel.setFens_num(userInfo.getFens_num());
            userInfoModel.setId(userInfo.getId());
            userInfoModel.setImage(userInfo.getImage());
            userInfoModel.setNickname(userInfo.getNickname());
            userInfoModel.setSign(userInfo.getSign());

            bookModel.setUserInfo(userInfoModel);

        }

        List<LikeModel.BookTypeBean> bookType = model.getBookType();
        if (bookType != null) {
            ArrayList<BookListModel.ExtendInfoModel> extendInfoModelList = new ArrayList<>();
            for (int i = 0; i < bookType.size(); i++) {
                LikeModel.BookTypeBean sourceModel = bookType.get(i);
                BookListModel.ExtendInfoModel model_ = new BookListModel.ExtendInfoModel();
                model_.setBook_id(sourceModel.getBook_id());
                model_.setCreated_at(sourceModel.getCreated_at());
                model_.setId(sourceModel.getId());
                model_.setPrice(Double.parseDouble(sourceModel.getPrice()));
                model_.setStatus(sourceModel.getStatus());
                model_.setType(sourceModel.getType());
                model_.setUpdated_at(sourceModel.getUpdated_at());
                extendInfoModelList.add(model_);
            }
            bookModel.setExtendInfo(extendInfoModelList);
        }
        return bookModel;
    }

    /**
     * Builds the list handed to MusicPlayService. ResourceDataBean entries are added directly, so
     * each one is a MusicBean. When the album is bought, every entry is kept. Otherwise an entry
     * is kept if isFree is 0, or if isFree is 2 and isBuy is 1. For example, isFree 2 with isBuy 0
     * is dropped, and so is any other isFree value. Input order is preserved.
     */
    public static ArrayList<MusicPlayService.MusicBean> getPlayList(List<ResourceModel.ResourceDetail.ResourceDataBean> dataModelList, boolean isBuyZhuanJi) {

        if (dataModelList != null) {
            ArrayList<MusicPlayService.MusicBean> playList = new ArrayList<>();
            for (int i = 0; i < dataModelList.size(); i++) {
                ResourceModel.ResourceDetail.ResourceDataBean resourceDataBean = dataModelList.get(i);
                if (isBuyZhuanJi) {
                    //购买了专辑
                    playList.add(resourceDataBean);
                } else if (resourceDataBean.getIsFree() == 0) {
                    //免费同样加入列表
                    playList.add(resourceDataBean);
                } else if (resourceDataBean.getIsFree() == 2 && resourceDataBean.getIsBuy() == 1) {
                    playList.add(resourceDataBean);
                }
            }
            return playList;
        }

        // A null input returns null rather than an empty list, so callers must check before use.
        // An empty input gives an empty list.
        return null;
    }

    /**
     * Converts a more-list entry. The source already holds BookListModel.UserInfoModel and
     * ExtendInfoModel objects, yet each is copied into new instances, so the result shares no
     * nested model object with the source.
     */
    public static BookListModel.BookModel getBookModel(BookListMoreModel.BookDataModel sourceModel) {
        BookListModel.BookModel bookModel = new BookListModel.BookModel();
        bookModel.setId(sourceModel.getId());
        bookModel.setImg(sourceModel.getImg());
        bookModel.setName(sourceModel.getName());
        BookListModel.UserInfoModel userInfo = sourceModel.getUserInfo();
        if (userInfo != null) {
            BookListModel.UserInfoModel userInfoModel = new BookListModel.UserInfoModel();
            userInfoModel.setBalance(userInfo.getBalance());
            userInfoModel.setFens_num(userInfo.getFens_num());
            userInfoModel.setId(userInfo.getId());
            userInfoModel.setImage(userInfo.getImage());
            userInfoModel.setNickname(userInfo.getNickname());
            userInfoModel.setSign(userInfo.getSign());

            bookModel.setUserInfo(userInfoModel);

        }

        List<BookListModel.ExtendInfoModel> extendInfoModelList = sourceModel.getExtendInfo();
        if (extendInfoModelList != null) {
            ArrayList<BookListModel.ExtendInfoModel> extendInfoModelList_ = new ArrayList<>();
            for (int i = 0; i < extendInfoModelList.size(); i++) {
                BookListModel.ExtendInfoModel sourceModel_ = extendInfoModelList.get(i);
                BookListModel.ExtendInfoModel model_ = new BookListModel.ExtendInfoModel();
                model_.setBook_id(sourceModel_.getBook_id());
                model_.setCreated_at(sourceModel_.getCreated_at());
                model_.setId(sourceModel_.getId());
                // Price is already numeric here, so it is copied without parsing and cannot fail.
                model_.setPrice(sourceModel_.getPrice());
                model_.setStatus(sourceModel_.getStatus());
                model_.setType(sourceModel_.getType());
                model_.setUpdated_at(sourceModel_.getUpdated_at());
                extendInfoModelList_.add(model_);
            }
            bookModel.setExtendInfo(extendInfoModelList_);
        }
        return bookModel;
    }

    /**
     * Converts a banner, mapping book_id, image_url and title onto id, img and name. No user info
     * is set on the result.
     */
    public static BookListModel.BookModel getBookModel(BookListModel.BookBanner sourceModel) {
        BookListModel.BookModel bookModel = new BookListModel.BookModel();
        bookModel.setId(sourceModel.getBook_id());
        bookModel.setImg(sourceModel.getImage_url());
        bookModel.setName(sourceModel.getTitle());

        List<BookListModel.BookBanner.BookType> bookTypeList = sourceModel.getBookType();
        if (bookTypeList != null) {
            ArrayList<BookListModel.ExtendInfoModel> extendInfoModelList = new ArrayList<>();
            for (int i = 0; i < bookTypeList.size(); i++) {
                BookListModel.BookBanner.BookType sourceModel_ = bookTypeList.get(i);
                BookListModel.ExtendInfoModel model_ = new BookListModel.ExtendInfoModel();
                model_.setBook_id(sourceModel_.getBook_id());
                model_.setCreated_at(sourceModel_.getCreated_at());
                model_.setId(sourceModel_.getId());
                // A null or empty price skips the parse instead of throwing. The ExtendInfoModel
                // price then stays at whatever default that model has.
                if (!TextUtils.isEmpty(sourceModel_.getPrice()))
                    model_.setPrice(Double.parseDouble(sourceModel_.getPrice()));
                model_.setStatus(sourceModel_.getStatus());
                model_.setType(sourceModel_.getType());
                model_.setUpdated_at(sourceModel_.getUpdated_at());
                extendInfoModelList.add(model_);
            }
            bookModel.setExtendInfo(extendInfoModelList);
        }
        return bookModel;
    }

    /**
     * Converts an author entry; the id comes from the entry's own id.
     */
    public static BookListModel.BookModel getBookModel(MicroUserModel2.AuthorModel sourceModel) {
        BookListModel.BookModel bookModel = new BookListModel.BookModel();
        bookModel.setId(sourceModel.getId());
        bookModel.setImg(sourceModel.getImg());
        bookModel.setName(sourceModel.getName());

        MicroUserModel2.AuthorModel.UserInfoBean userInfo = sourceModel.getUserInfo();
        // The UserInfoModel is built up front but attached only when the source has user info.
        // Balance is not copied, so it keeps the model's default.
        BookListModel.UserInfoModel _userInfo = new BookListModel.UserInfoModel();
        if (userInfo != null) {

            _userInfo.setFens_num(userInfo.getFens_num());
            _userInfo.setId(userInfo.getId());
            _userInfo.setImage(userInfo.getImage());
            _userInfo.setNickname(userInfo.getNickname());
            _userInfo.setSign(userInfo.getSign());
            bookModel.setUserInfo(_userInfo);

        }
        List<MicroUserModel2.AuthorModel.BookTypeBean> bookTypeList = sourceModel.getBookType();
        if (bookTypeList != null) {
            ArrayList<BookListModel.ExtendInfoModel> extendInfoModelList = new ArrayList<>();
            for (int i = 0; i < bookTypeList.size(); i++) {
                MicroUserModel2.AuthorModel.BookTypeBean sourceModel_ = bookTypeList.get(i);
                BookListModel.ExtendInfoModel model_ = new BookListModel.ExtendInfoModel();
                model_.setBook_id(sourceModel_.getBook_id());
                model_.setCreated_at(sourceModel_.getCreated_at());
                model_.setId(sourceModel_.getId());
                // Price is numeric here and is copied as is.
                model_.setPrice(sourceModel_.getPrice());
                model_.setStatus(sourceModel_.getStatus());
                model_.setType(sourceModel_.getType());
                model_.setUpdated_at(sourceModel_.getUpdated_at());
                extendInfoModelList.add(model_);
            }
            bookModel.setExtendInfo(extendInfoModelList);
        }
        return bookModel;
    }
}
