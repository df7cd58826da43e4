package com.ixrarel.user

import com.ixrarel.user.business.api.HomeApiHelper
import io.reactivex.observers.DisposableObserver

class UserSwitchConfig private constructor(){
    var userSwitchConfigBean: UserSwitchConfigBean? = null
    private var repeatCount = 0

    fun freshFromNet(callback: (Boolean) -> Unit){
        // Cleared first so that readers see null until a fresh response arrives, rather than stale
        // values.
        userSwitchConfigBean = null
        HomeApiHelper.INSTANCE.getUserSwitchConfig().subscribe(object : DisposableObserver<UserSwitchConfigBean>() {
            override fun onComplete() {

            }
            override fun onNext(bean: UserSwitchConfigBean) {
                userSwitchConfigBean = bean
                repeatCount = 0
                callback(true)
            }
            // Only a successful onNext resets repeatCount, so the limit of 10 counts failures in a
            // row. The callback is called with false once the limit is reached.
            override fun onError(e: Throwable) {
                // retry after a second, at most 10 times in a row
                if (repeatCount < 10) {
                    // The retry sleeps on its own new thread, so the subscriber's thread is not
                    // blocked.
                    Thread{
                        Thread.sleep(1000)
                        freshFromNet(callback)
                        repeatCount++

                    }.start()
                } else {
                    callback(false)
                }
            }
        })
    }

    companion object {
        /**
         * There is one shared instance, and its creation is synchronized across threads.
         */
        val instance: UserSwitchConfig by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserSwitchConfig()
        }
    }
}
