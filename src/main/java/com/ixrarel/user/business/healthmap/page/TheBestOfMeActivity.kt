/*
 * Lets a member view and set a single image on the screen titled 想要的我. On open, initData reads
 * memberId and asks the server for the current image URL. A non-empty URL hides the upload
 * placeholder and shows the image. Both buttons start the same flow: request storage and camera
 * permission, open a one-image picker that can also take a photo, then in onActivityResult upload
 * the chosen file and pass the string it returns to subBestMe. On success that same string is
 * loaded into the image view, and each network call's progress dialog is closed by its onNext or
 * onError.
 */
package com.ixrarel.user.business.healthmap.page

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.request.RequestOptions
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.norravex.base.activity.BaseTitlebarActivity
import com.norravex.common.UploadImageUtil
import com.norravex.glide.GlideApp
import com.norravex.kits.BaseApp
import com.norravex.kits.utils.IntentUtils
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.utils.StatusBarUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver

class TheBestOfMeActivity : BaseTitlebarActivity() {
    private lateinit var slUnload: ShapeLinearLayout
    private lateinit var tvAddImage: ShapeTextView
    private lateinit var llBestMe: LinearLayout
    private lateinit var tvUpload: ShapeTextView
    private lateinit var ivBaseMe: ImageView
    private var memberId: String = ""
    private var imagePath: String = ""
    /**
     * Request code that links the picker result in onActivityResult back to chooseImage.
     */
    private val CHOOSE_HEAD = 279
    private fun chooseImage() {
        // When BaseApp.isUserApp() is false, nothing happens and the buttons do not react.
        if (BaseApp.isUserApp()) {
            // RxPermissions combines both permissions into one Boolean, which is true only when
            // every requested permission is granted.
            RxPermissions(this).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
                .subscribe(
                    object : Consumer<Boolean?> {
                        override fun accept(integer: Boolean?) {
                            if (integer!!) {
                                // The picker allows one image or a camera shot. Captured photos
                                // are saved through the FileProvider whose authority is built from
                                // the app id, and the result comes back with CHOOSE_HEAD.
                                Matisse.from(this@TheBestOfMeActivity)
                                    .choose(MimeType.ofImage())
                                    .capture(true)//是否像 调用相机
                                    .maxSelectable(1)
                                    .imageEngine(GlideEngine())
                                    .captureStrategy(
                                        CaptureStrategy(
                                            true,
                                            BaseApp.CURRENT_APP_ID + ".MyMatisseFileProvider"
                                        )
                                    ) //拍摄照片保存到指定路径
                                    .forResult(CHOOSE_HEAD)
                            } else {
                                // A denial and an error in the permission stream both show the
                                // same camera-permission message.
                                IntentUtils.showMessageOKCancel(
                                    this@TheBestOfMeActivity,
                                    getString(R.string.dialog_permission_camera),
                                    false
                                )
                            }
                        }

                    },
                    object : Consumer<Throwable?> {
                        override fun accept(throwable: Throwable?) {
                            IntentUtils.showMessageOKCancel(
                                this@TheBestOfMeActivity,
                                getString(R.string.dialog_permission_camera),
                                false
                            )
                        }
                    })

        }
    }

    private fun getNetData() {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.getBestMe(memberId).subscribe(object : DisposableObserver<String>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                showToast(e.message)
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onNext(t: String) {
                // An empty string means no image is stored yet, so the upload placeholder stays
                // visible.
                if (t.isNotEmpty()) {
                    llBestMe.visibility = View.VISIBLE
                    slUnload.visibility = View.GONE
                    GlideApp.with(activity).load(t).apply(RequestOptions().centerInside())
                        .into(ivBaseMe)

                }
                ProgressDialogUtil.closeProgressDialog()
            }

        })
    }

    private fun initView() {


    }

    private fun initData() {
        // A missing extra becomes an empty string, which is still sent to getBestMe.
        memberId = intent.getStringExtra("memberId") ?: ""
        getNetData()
    }

    private fun setListener() {
        // Both buttons run the same permission and picker flow.
        tvAddImage.setOnClickListener {
            chooseImage()
        }
        tvUpload.setOnClickListener {
            chooseImage()
        }
    }

    /**
     * path is the string from the upload callback, not the local file. onNext ignores the response
     * body and loads that same string into ivBaseMe.
     */
    private fun submitData(path: String) {
        ProgressDialogUtil.showProgressDialog(activity)
        HealthMapApiHelper.INSTANCE.subBestMe(memberId, path)
            .subscribe(object : DisposableObserver<Any>() {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    showToast(e.message)
                    ProgressDialogUtil.closeProgressDialog()
                }

                override fun onNext(t: Any) {
                    llBestMe.visibility = View.VISIBLE
                    slUnload.visibility = View.GONE
                    GlideApp.with(activity).load(path).apply(RequestOptions().centerInside())
                        .into(ivBaseMe)
                    ProgressDialogUtil.closeProgressDialog()
                }

            })
    }

    private fun upLoadImage(imagePath: String) {
        // The server record is updated only after the upload hands its result string to this
        // callback.
        UploadImageUtil.uploadNew(this, imagePath, "userBase", -1, object : Consumer<String> {
            @Throws(Exception::class)
            override fun accept(s: String) {
                submitData(s)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_HEAD) {
                // With maxSelectable(1), the first path is the chosen image. A cancelled picker
                // never gets here because resultCode is checked first.
                imagePath = Matisse.obtainPathResult(data)[0]
                upLoadImage(imagePath)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_the_best_of_me)
        StatusBarUtils.setStatusColor(window, ContextCompat.getColor(this, R.color.color_F3F6F5))
        navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F3F6F5))
        // The views are bound before initData so that getNetData's callbacks can reach these
        // lateinit fields.
        slUnload = findViewById(R.id.slUnload)
        tvAddImage = findViewById(R.id.tvAddImage)
        llBestMe = findViewById(R.id.llBestMe)
        tvUpload = findViewById(R.id.tvUpload)
        ivBaseMe = findViewById(R.id.ivBaseMe)
        title = "想要的我"

        initView()
        initData()
        setListener()
    }

    companion object {
        public fun start(context: Context, memberId: String) {
            context.startActivity(Intent(context, TheBestOfMeActivity::class.java).apply {
                putExtra("memberId", memberId)
            })
        }
    }

}
