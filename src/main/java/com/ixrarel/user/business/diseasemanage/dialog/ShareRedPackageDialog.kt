/*
 * Shows a full-screen sharing dialog for the link in shareUrl. The user can send the link to
 * WeChat as a chat message or a moments post, copy it, or switch to a phone-number form that sends
 * an invitation through DiseaseApiHelper. onCreate sets the content view before it calls initView,
 * because every findViewById in initView needs the inflated layout. A successful invitation
 * dismisses the dialog, while a failed one leaves it open and shows the error text in a TipDialog.
 */
package com.ixrarel.user.business.diseasemanage.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.norravex.kits.utils.PreferencesUtil
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.DiseaseApiHelper
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.dialog.TipDialog
import com.ixrarel.user.share.WeiXinHelp
import com.ixrarel.user.utils.ClipboardUtils
import io.reactivex.observers.DisposableObserver

class ShareRedPackageDialog(context: Context, private val shareUrl:String) : Dialog(context) {

    private fun initView(){
        val window = window
        if (window != null) {
            // Matching the parent on both axes lets the layout cover the whole screen instead of
            // the default dialog width, and the transparent background set in onCreate leaves only
            // the layout visible.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // isPy: true shares to the moments feed, false to a chat
        val shareWeChat = {isPy:Boolean->
            try {
                val userInfoConfig = UserInfoConfig.instance()
                // The description embeds the current user's nickname from UserInfoConfig, and isPy
                // passes straight through to shareGeneric; an exception from either call is caught
                // here, so the dialog stays open with no message.
                WeiXinHelp.shareGeneric("参与青禾SDM健康保障计划，个性化管理健康！", "您的亲友" + userInfoConfig.userInfo.nickName + "邀请您参与青禾SDM健康保障计划，个性化管理健康，还可赚现金红包！", shareUrl, "", isPy)
            } catch (e: Exception) {
            }
        }
        findViewById<TextView>(R.id.tvWeChat).setOnClickListener {
            shareWeChat.invoke(false)
        }
        findViewById<TextView>(R.id.tvPy).setOnClickListener {
            shareWeChat.invoke(true)
        }
        findViewById<TextView>(R.id.tvDoctor).setOnClickListener {
            // Hides both share rows and reveals the phone field and its confirm button; nothing in
            // this class switches back, so the dialog stays in invite mode until it is dismissed.
            findViewById<LinearLayout>(R.id.llShare1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llShare2).visibility = View.GONE
            findViewById<ShapeEditText>(R.id.etInviteNumber).visibility = View.VISIBLE
            findViewById<ShapeTextView>(R.id.tvInviteSure).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tvCopy).setOnClickListener {
            ClipboardUtils.putTextIntoClip(context,shareUrl)
            // Besides going to the clipboard, the link is stored under the preference key
            // sharedRedKey, overwriting any earlier value; the dialog stays open after copying.
            PreferencesUtil.putString(context, "sharedRedKey", shareUrl)
        }
        findViewById<ShapeTextView>(R.id.tvInviteSure).setOnClickListener {
            // Only the length is checked: exactly 11 characters, such as 13800000000, go to
            // invitationApp, while 10 or 12 characters show a toast and send nothing.
            if(findViewById<ShapeEditText>(R.id.etInviteNumber).text.length==11){
                invitationApp(findViewById<ShapeEditText>(R.id.etInviteNumber).text.toString())
            }else{
                ToastUtil.showMessage("请输入正确的手机号")
            }
        }
    }

    private fun invitationApp(phone:String){
        // Any value emitted counts as success, so onNext toasts and dismisses; onError keeps the
        // dialog open and shows the throwable's message in a TipDialog whose confirm listener does
        // nothing more.
        DiseaseApiHelper.INSTANCE.invitationApp(phone).subscribe(object : DisposableObserver<Any>(){
            override fun onNext(t: Any) {
                ToastUtil.showMessage("邀请成功")
                dismiss()
            }

            override fun onError(e: Throwable) {
                TipDialog.show(context,e.message,"好的", TipDialog.OnConfirmListener {

                })
            }

            override fun onComplete() {
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_share_read_package)
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setCanceledOnTouchOutside(true)
        initView()
    }
}
