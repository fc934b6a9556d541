/*
 * Adds nothing of its own; all behavior comes from the Umeng WXCallbackActivity.
 */
package com.welnoto.shzx.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
