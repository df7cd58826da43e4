/*
 * Abstract base for full-screen dialogs. Subclasses supply a layout through getLayoutId and wire
 * their views in initView, which onCreate calls after setting that layout and stretching the
 * window to the display size. Two flags kept here decide whether the back key can cancel the
 * dialog and whether touches outside the first content view dismiss it.
 */
package com.ixrarel.user.business.diseasemanage.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.ixrarel.user.R

/**
 * 基础Dialog
 */
abstract class BaseNewDialog(context: Context) : Dialog(context,R.style.DialogStyleTips) {
    private var mCanceledOnTouchOutside=true;
    /**
     * Applied only inside onCreate, so setMyCancelable has to be called before the dialog is first
     * shown to take effect.
     */
    private var mCancelable =true;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Any exception while hiding the navigation bar or resizing is caught and ignored, so
        // initView still runs.
        try {
            hideNavigationBar()
            val layoutParams = window!!.attributes
            layoutParams.width = context.resources.displayMetrics.widthPixels
            layoutParams.height = context.resources.displayMetrics.heightPixels
            window?.attributes = layoutParams
        }catch (e:Exception){

        }


        initView()
        setCancelable(mCancelable)
    }

    abstract fun getLayoutId() :Int
    /**
     * 隐藏虚拟按键
     */
    private fun hideNavigationBar() {
            window?.decorView?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }
    abstract fun  initView();

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The flag is read on every touch, so setMyCanceledOnTouchOutside can change the behaviour
        // while the dialog is showing.
        if(mCanceledOnTouchOutside){
            val child=window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
            try {

                val childView=child?.getChildAt(0)
                if(childView!=null){
                    // The bounds of the first content child are widened by 10 px on each side. For
                    // a child at x=40 with width 200, touches left of 30 or right of 250 dismiss
                    // the dialog and consume the event.
                    var  x= childView.x-10
                    var width=childView.x+ childView.width+10
                    var  y= childView.y-10
                    var height=childView.y+ childView.height+10
                    if((event.x <x) || event.x >width|| event.y<y || event.y>height){
                        dismiss()
                        return true
                    }
                }
            }catch (e:Exception){

            }




        }
        return super.onTouchEvent(event)
    }
    /**
     * 是否能点击返回
     */
    fun setMyCancelable(cancelable:Boolean){
        mCancelable=cancelable
    }
    /**
     * 是否可以取消弹窗点击外的
     */
    fun setMyCanceledOnTouchOutside(canceledOnTouchOutside:Boolean){
        mCanceledOnTouchOutside=canceledOnTouchOutside
    }
}
