/*
 * Shows a status card built from an inflated layout and styled by the status_type XML attribute.
 * Values 1, 2 and 3 each pick a color, a label and an action text, which are applied to the
 * stripe, the logo and two text views. The styling runs only once in the constructor, so the
 * status cannot change afterwards. setNumber fills in a count and also shows or hides the whole
 * card.
 */
package com.ixrarel.user.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixrarel.user.R

class HealthMapStatusView:LinearLayout{
    private val mViewContext:Context
    private var statusType:Int
    private var mView: View
    private var textView10: TextView?=null
    /**
     * There is only the attribute-set constructor, so code that builds the view directly must pass
     * null for attributeSet.
     */
    constructor(context:Context,attributeSet: AttributeSet?):super(context,attributeSet){
        mViewContext=context
        statusType=1
        // The layout is inflated with no parent and then added by hand, so the layout root's own
        // layout_ parameters are ignored.
        mView=LayoutInflater.from(mViewContext).inflate(R.layout.view_health_map_status,null,true)
        addView(mView)
        // The lookup comes after addView so that findViewById can reach the inflated child.
        textView10=findViewById(R.id.textView10)
        attributeSet?.let {
            val typedArray=context.obtainStyledAttributes(attributeSet, R.styleable.HealthMapStatusView)
            // Without the attribute, or when attributeSet is null, statusType stays 1.
            statusType=typedArray.getInt(R.styleable.HealthMapStatusView_status_type,1)
            typedArray.recycle()
        }
        // Any value other than 1, 2 or 3 leaves the layout's own colors and texts unchanged.
        when(statusType){
            1->{//异常的
                mView.findViewById<View>(R.id.view_status).setBackgroundColor(ContextCompat.getColor(mViewContext,R.color.color_FF6060))
                // A color resource is used as the image, so the logo shows as a solid block of
                // that color.
                mView.findViewById<ImageView>(R.id.status_logo).setImageResource(R.color.color_FF6060)
                mView.findViewById<TextView>(R.id.textView8).setText("异常的")
                mView.findViewById<TextView>(R.id.textView8).setTextColor(ContextCompat.getColor(mViewContext,R.color.color_FF6060))
                mView.findViewById<TextView>(R.id.textView12).setText("去解决")
            }
            2->{//缺管理的
                mView.findViewById<View>(R.id.view_status).setBackgroundColor(ContextCompat.getColor(mViewContext,R.color.color_FFB400))
                mView.findViewById<ImageView>(R.id.status_logo).setImageResource(R.color.color_FFB400)
                mView.findViewById<TextView>(R.id.textView8).setText("缺管理的")
                mView.findViewById<TextView>(R.id.textView8).setTextColor(ContextCompat.getColor(mViewContext,R.color.color_FFB400))
                mView.findViewById<TextView>(R.id.textView12).setText("去管理")
            }
            3->{//正常的
                mView.findViewById<View>(R.id.view_status).setBackgroundColor(ContextCompat.getColor(mViewContext,R.color.color_3EBB87))
                mView.findViewById<ImageView>(R.id.status_logo).setImageResource(R.color.color_3EBB87)
                mView.findViewById<TextView>(R.id.textView8).setText("正常的")
                mView.findViewById<TextView>(R.id.textView8).setTextColor(ContextCompat.getColor(mViewContext,R.color.color_3EBB87))
                mView.findViewById<TextView>(R.id.textView12).setText("去看看")
            }

        }
    }

    private fun initView() {

    }
    /**
     * For example, setNumber(3) shows "3" and makes the card visible, while setNumber(0) or a
     * negative number hides it with GONE.
     */
    fun setNumber(number:Int){
        if (textView10!=null) {
            textView10?.text = number.toString()
        }
        visibility=if (number>0) View.VISIBLE else View.GONE
    }
}
