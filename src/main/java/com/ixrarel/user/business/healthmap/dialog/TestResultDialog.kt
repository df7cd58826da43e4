/*
 * Shows a non-cancellable progress dialog whose bar a background thread advances while a result is
 * pending, then hands control to a callback. The caller reports the outcome through setHaveResult,
 * which supplies both the callback and a flag. The thread reads that flag to decide whether to
 * finish the bar to 100 or stop early. Either way it invokes the callback on that background
 * thread.
 */
package com.ixrarel.user.business.healthmap.dialog

import android.content.Context
import android.os.Build
import android.widget.ProgressBar
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.dialog.BaseNewDialog

class TestResultDialog(context: Context) : BaseNewDialog(context) {

    private var progress = 0


    override fun initView() {
        setMyCancelable(false)
        setMyCanceledOnTouchOutside(false)

        Thread {
            // Steps of 2 every 50 ms reach 80 after 40 iterations, about two seconds. A false
            // result breaks out after the current step.
            while (progress < 80) {
                progress += 2
                findViewById<ProgressBar>(R.id.progressBar).post {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        findViewById<ProgressBar>(R.id.progressBar).setProgress(progress, true)
                    } else {
                        findViewById<ProgressBar>(R.id.progressBar).progress = progress
                    }
                }

                Thread.sleep(50)
                if (haveResult == false) {
                    break
                }
            }
            // wait until a result has been reported
            while (haveResult == null){

            }
            if (haveResult != false) {
                progress = 90
                findViewById<ProgressBar>(R.id.progressBar).post {
                    findViewById<ProgressBar>(R.id.progressBar).progress = progress
                }
                Thread.sleep(200)

                progress = 100
                findViewById<ProgressBar>(R.id.progressBar).post {
                    findViewById<ProgressBar>(R.id.progressBar).progress = progress
                }
                Thread.sleep(40)
            }

            unit.invoke()
        }.start()
    }

    @Volatile
    private var haveResult: Boolean? = null
    private lateinit var unit: () -> Unit
    fun setHaveResult(b: Boolean, unit: () -> Unit) {
        // Assigned before the volatile flag, so the thread also sees the callback once it sees a
        // non-null flag.
        this.unit = unit
        haveResult = b
    }

    override fun getLayoutId(): Int = R.layout.dialog_test_result_layout
}
