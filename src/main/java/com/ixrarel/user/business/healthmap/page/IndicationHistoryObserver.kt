/*
 * Receives a page of history data and feeds it into the fragment's adapter. The first page
 * replaces the list and later pages are appended, then load-more is ended or kept enabled.
 */
package com.ixrarel.user.business.healthmap.page

import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.business.healthmap.bean.HealthMapHistoryBean

import io.reactivex.observers.DisposableObserver

class IndicationHistoryObserver(val fragment: UpdateInputFragment) :
    DisposableObserver<HealthMapHistoryBean>() {
    override fun onComplete() {
    }

    /**
     * Ends the adapter's load-more state and shows the error message as a toast.
     */
    override fun onError(e: Throwable) {
        fragment.mAdapter.loadMoreComplete()
        ToastUtil.showMessage(e.message)
    }

    override fun onNext(t: HealthMapHistoryBean) {
        if (fragment.pageIndex == 0) {
            fragment.mAdapter.setNewData(t.showDataList)
        } else {
            fragment.mAdapter.addData(t.showDataList)
            fragment.mAdapter.loadMoreComplete()
        }
        // Fewer than 10 items, counting a null list as 0, marks the end; for example, 7 items end
        // loading, while 10 keep load-more enabled.
        if ((t.showDataList?.size ?: 0) < 10) {
            fragment.mAdapter.loadMoreEnd()
        } else {
            fragment.mAdapter.setEnableLoadMore(true)
        }
    }
}
