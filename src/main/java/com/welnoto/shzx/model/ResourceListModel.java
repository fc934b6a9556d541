package com.welnoto.shzx.model;

/**
 * Answer of the resource calls whose content the app does not read (book_list, sameAuthor,
 * getVideoDetail, addBookComments): code and msg only.
 */
public class ResourceListModel extends Model {
}
