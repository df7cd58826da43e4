/*
 * Runs one product share on a background thread, passing WeiXinHelp the share data and whether
 * position was 1.
 */
package com.ixrarel.user.business.home;

import com.ixrarel.user.share.WeiXinHelp;

import java.io.IOException;

class ShareProductThread extends Thread {
    final int position;
    final ProductFragment.ShareBean shareBean;
    final ProductFragment fragment;

    ShareProductThread(ProductFragment fragment, int position, ProductFragment.ShareBean shareBean) {
        this.fragment = fragment;
        this.position = position;
        this.shareBean = shareBean;
    }

    @Override
    public void run() {
        super.run();
        try {
            // An IOException from the share is only printed, and the caller gets no result.
            WeiXinHelp.ShareProduct(position == 1, shareBean);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
