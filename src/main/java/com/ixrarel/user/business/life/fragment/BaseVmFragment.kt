/*
 * Base fragment that inflates its layout once and keeps that view when the view is recreated. It
 * runs a one-shot delayed lazy load after the first resume, turns network events into toasts, and
 * asks for the permissions that speech output needs. The lifecycle order is: onCreate registers on
 * the event bus, onCreateView inflates and injects the view, onResume schedules the lazy load, and
 * onDestroy clears pending posts and unregisters. requestPower and onRequestPermissionsResult
 * share request code 1, and both start offline TTS with mainHandler as the result target.
 */
package com.ixrarel.user.business.life.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.support.annotation.StringRes
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import com.tbruyelle.rxpermissions2.RxPermissions
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.event.HttpEvent
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.voice.BaiDuTtsHelp

import de.greenrobot.event.Subscribe

import me.yokeyword.fragmentation.SupportFragment

abstract class BaseVmFragment : SupportFragment() {
    /**
     * Root view inflated on the first onCreateView and reused afterwards; it is null until then,
     * so findViewById returns null before the view exists.
     */
    protected var mContentView: View? = null
    protected var attachedActivity: Activity? = null

    /**
     * Handler on the creating thread that carries the delayed lazy load; onDestroy drops anything
     * still queued on it.
     */
    private val handler = Handler()
    /**
     * Stays true until the posted lazy load has run, which limits lazyLoadData to the first
     * resume; onCreate sets it back to true.
     */
    private var isFirst = true

    var TAG: String = ""

    /**
     * Receives the result of the offline TTS setup: what 0 logs success and any other value logs
     * failure.
     */
    @SuppressLint("HandlerLeak")
    var mainHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                Log.i("tag", "语音初始化成功")
            } else {
                Log.i("tag", "语音初始化失败")
            }
        }
    }

    /**
     * Called from onResume; posts lazyLoadData after lazyLoadTime milliseconds, e.g. 300 ms with
     * the default, only while isFirst is true and the lifecycle reports STARTED.
     */
    private fun onVisible() {
        val ls=lifecycle
        if(ls.currentState == Lifecycle.State.STARTED&&isFirst){
            handler.postDelayed({ lazyLoadData();isFirst=false},lazyLoadTime())
        }
    }
    fun findViewById(id: Int): View? {
        return if (mContentView != null) {
            mContentView!!.findViewById(id)
        } else null
    }

    /**
     * Does nothing when peekDecorView returns null because no decor view exists yet; forcing
     * activity non-null makes this throw while the fragment is detached.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun hideInput() {
        val inputMethodManager = activity!!
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v = activity!!.window.peekDecorView()
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(
                v.windowToken, 0
            )
        }
    }

    protected abstract fun getViewLayout(): Int

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attachedActivity = activity
    }

    protected fun playVoice(text:String?){

    }
    protected fun stopVoice(){

    }
    /**
     * RxPermissions emits true only when all three permissions are granted, so any refusal shows a
     * toast; errors are logged, and TTS is not started here.
     */
    @SuppressLint("CheckResult")
    protected fun initVoice(){
        RxPermissions(activity!!)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe({
                    if(!it){
                        ToastUtil.showMessage("请添加权限")
                    }
                },{
                    Log.e("tts",it.message)
                })
    }

    /**
     * Delay in milliseconds before lazyLoadData; subclasses override it to change the wait.
     */
    open fun lazyLoadTime():Long {
        return 300
    }

    abstract fun lazyLoadData()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = BaseVmFragment::class.java.simpleName
        isFirst=true
        Log.e("界面", TAG)
        // The isRegistered check stops a second registration when onCreate runs again on an
        // instance that is already registered.
        if (needRegisterEventBus() && !EventBusUtils.isRegistered(this)) {
            EventBusUtils.register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The first call inflates; later calls, e.g. when the fragment returns from the back
        // stack, reuse the same view.
        if (mContentView == null) {
            onCreateView(inflater, container)
        }
        // a freshly inflated view has no parent yet; only detach a reused one
        (mContentView?.parent as? ViewGroup)?.removeView(mContentView)
        onCreateView()
        return mContentView
    }



    override fun onDestroy() {
        super.onDestroy()
        // Removes a lazy load still inside its delay, so it cannot run on a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
        if (needRegisterEventBus()) {
            EventBusUtils.unregister(this)
        }
    }
    /**
     * Event bus callback: NONET and FAILD each show their own toast, while null and all other
     * values are ignored.
     */
    @Subscribe
    fun onEvent(event: HttpEvent?) {
        if (event != null) {
            when (event) {
                HttpEvent.NONET -> ToastUtil.showMessage("没有网络！")
                HttpEvent.FAILD -> ToastUtil.showMessage("请求失败！")
                else -> {
                }
            }
        }
    }

    /**
     * Request code 1 matches the request made in requestPower. At the first denied permission it
     * shows a toast and stops, so later denials are not reported. When all are granted, TTS is
     * initialised offline.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(activity, "权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT)
                                .show()
                        return
                    }
                }
                // A cancelled request delivers empty arrays, so the loop finds no denial; this
                // check keeps TTS from starting in that case.
                if (grantResults.isNotEmpty()) {
                    BaiDuTtsHelp.getInstance().initOffLine(mainHandler)
                }
            }
        }
    }

    protected fun needRegisterEventBus(): Boolean {
        return true
    }

    fun openSoftInput(view: EditText, acitivity: Activity) {
        // The focus flags are set first because requestFocus has no effect on a view that cannot
        // take focus.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.findFocus()
        val imm = acitivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    protected fun onCreateView() {}

    override fun onResume() {
        super.onResume()
        onVisible()
    }
    /**
     * Starts offline TTS at once when audio and both storage permissions are already held;
     * otherwise it requests all three with code 1, and onRequestPermissionsResult finishes the
     * job.
     */
    fun requestPower() {
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            BaiDuTtsHelp.getInstance().initOffLine(mainHandler)
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity!!,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                ToastUtil.showMessage("请添加权限")
            }
            // The fragment's own requestPermissions routes the result to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(
                arrayOf<String>(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1
            )
        }
    }
    /**
     * With attachToRoot false, the container only supplies layout params; the fragment machinery
     * adds the returned view.
     */
    private fun onCreateView(inflater: LayoutInflater, group: ViewGroup?) {
        mContentView = inflater.inflate(getViewLayout(), group, false)
        injectFragment(mContentView)
    }

    protected abstract fun injectFragment(rootView: View?)

    fun runOnUiThread(runnable: Runnable?) {
        activity!!.runOnUiThread(runnable)
    }

    fun showToast(content: CharSequence) {
        ToastUtil.showMessage(context, content.toString())
    }
    fun showToast(@StringRes resId: Int) {
        ToastUtil.showMessage(context, getString(resId))
    }

    fun showToast(@StringRes resId: Int, duration: Int) {
        ToastUtil.showMessage(context, getString(resId), duration)
    }

    fun showToast(content: CharSequence, duration: Int) {
        ToastUtil.showMessage(context, content.toString(), duration)
    }
}
