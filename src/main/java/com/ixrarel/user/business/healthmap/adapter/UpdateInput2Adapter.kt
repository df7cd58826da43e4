/*
 * Binds a multi-type list of health-test items to editable form rows and writes whatever the user
 * enters straight back into each Test2ItemBean, so the caller can read the list afterwards. The
 * init block registers layouts for view types 1 to 4, and convert fills three kinds of row: type 1
 * (a plain numeric entry), type 3 (a reference value with optional test-strip and detection-time
 * grids and an ECG row) and type 4 (a condition with either a three-level input or a grid of
 * options). All numeric fields share the same watcher logic, which caps input at two decimals and
 * normalises a leading dot or zero. Focusing a value field posts a Support2DeviceEvent, carrying
 * the item being edited, through EventBusUtils. The nested grid adapters are rebuilt on each bind
 * and stored in public fields, so those fields refer to the row that was bound most recently.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.shape.layout.ShapeLinearLayout
import com.norravex.base.eventbus.EventBusUtils
import com.norravex.kits.utils.DimenUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.BloodData
import com.ixrarel.user.business.healthmap.bean.ChemistryData
import com.ixrarel.user.business.healthmap.bean.Test2ItemBean
import com.ixrarel.user.business.healthmap.page.UpdateInput2Fragment
import com.ixrarel.user.utils.lx.CheckDeviceId
import com.zhihu.matisse.internal.ui.widget.MediaGridInset

/**
 * The item type of each Test2ItemBean picks one of the layouts registered in init, and the
 * constructor list goes to the base adapter as it is.
 */
class UpdateInput2Adapter(list: List<Test2ItemBean>?,
                          private val listener: OnBloodClickListener)
    : BaseMultiItemQuickAdapter<Test2ItemBean, BaseViewHolder>(list) {
    /**
     * The layouts are registered by item type before any binding, so that
     * BaseMultiItemQuickAdapter can inflate the layout that matches each bean's type.
     */
    init {
        addItemType(1, R.layout.item_update_input_type1)
        addItemType(2, R.layout.item_update_input_type2)
        addItemType(3, R.layout.item_update_input_type3)
        addItemType(4, R.layout.item_update_input_type4)
    }
    /**
     * These fields start as empty adapters so they are non-null before the first bind, and convert
     * replaces them with a new instance for each row that has options, strips or times.
     */
    var adapter: UpdateInputConditionAdapter = UpdateInputConditionAdapter(ArrayList())
    var mUpdeXueAdapter: UpdeXueAdapter = UpdeXueAdapter(ArrayList())
    var mUpdateInputBloodAdapter: UpdateInputBloodAdapter = UpdateInputBloodAdapter(ArrayList())
    /**
     * This is the maximum number of decimal places the numeric fields keep. For example, typing
     * "3.14159" leaves "3.14".
     */
    private val digits = 2
    //可用已接入设备检测的指标id
    private val supportDeviceIds = arrayListOf(CheckDeviceId.WEIGHT,CheckDeviceId.BLOOD_PRESSURE,CheckDeviceId.BLOOD_SUGAR,CheckDeviceId.BLOOD_OXYGEN,CheckDeviceId.HEART_RATE,CheckDeviceId.ECG,CheckDeviceId.URIC_ACID,CheckDeviceId.CHOLESTEROL,CheckDeviceId.LUNG_FUNC,CheckDeviceId.URINE_ROUTINE,CheckDeviceId.BODY_FAT,CheckDeviceId.BLOOD_KETONE)

    /**
     * The view type selects which fields are filled. Each branch also attaches watchers that
     * mutate the same data object, so edits reach the list without any save step.
     */
    override fun convert(holder: BaseViewHolder, data: Test2ItemBean?) {
        // The holder is kept from being reused for another row, so the watchers and focus listener
        // added below stay tied to this row's data object.
        holder.setIsRecyclable(false)
        when (holder.itemViewType) {
            1 -> {
                // With the library's setGone(id, visible) semantics, the required-field marker is
                // shown only when isMust is 1. Any other value, or a null item, hides it.
                if (data?.isMust == 1) {
                    holder.setGone(R.id.tvIsMust1, true)
                } else {
                    holder.setGone(R.id.tvIsMust1, false)
                }
                holder.setText(R.id.tvIndexName, data?.indexName)
                holder.setText(R.id.tvDetectUnit, data?.unit)
                val editText = holder.getView<EditText>(R.id.etDetectParameter)
                editText.hint = "请填写"
                // A null value gives null text, which leaves the field empty with the hint
                // showing.
                editText.setText(data?.value?.toString())
                editText.addTextChangedListener(object :TextWatcher{
                    override fun afterTextChanged(s: Editable?) {
                        // This runs after any correction made in onTextChanged, because setText
                        // there fires the watchers again. The stored value is therefore the
                        // corrected text.
                        data?.value = editText.text.toString()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s != null) {
                            // This trims extra decimals. For "12.345", length 6 minus 1 minus the
                            // dot index 2 gives 3, which is more than 2, so the text is cut to
                            // characters 0 to 5, "12.34", and the cursor moves to the end.
                            if ((s.toString().contains(".")
                                            && s.length - 1 - s.toString().indexOf(".") > digits)) {
                                val cut = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1)
                                editText.setText(cut)
                                editText.setSelection(cut.length)
                            }
                            //判断首位是否为"."并且首位只能输入一个点（没有这个限制，可以一直输入成.........000这种形式）
                            if (s.toString().trim().substring(0).equals(".")) {
                                // A trimmed text of exactly "." becomes "0.", with the cursor
                                // placed after the dot at index 2.
                                editText.setText("0$s")
                                editText.setSelection(2)
                            }
                            // A leading zero may be followed only by a dot. "05" is reset to "0"
                            // with the cursor at 1, while "0.5" passes because its second
                            // character is ".".
                            if (s.toString().startsWith("0")
                                    && s.toString().trim().length > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    editText.setText(s.subSequence(0, 1))
                                    editText.setSelection(1)
                                    return
                                }
                            }

                        }
                    }
                })
                // Gaining focus announces which item is being edited. Losing focus posts nothing.
                editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    run {
                        if (hasFocus){
                            EventBusUtils.post(if (data!=null) UpdateInput2Fragment.Support2DeviceEvent(data) else null)
                        }
                    }
                }
            }
            4 -> {
                if (data?.isMust == 1) {
                    holder.setGone(R.id.tvIsMust1, true)
                } else {
                    holder.setGone(R.id.tvIsMust1, false)
                }
                // Condition rows carry the label in conditionName rather than indexName, and they
                // show one of two input modes chosen by conditionType.
                holder.setText(R.id.tvConditionName, data?.conditionName)
                var llIsAre = holder.getView<LinearLayout>(R.id.llIsAre)
                var etIsAre = holder.getView<EditText>(R.id.etIsAre)
                var llThreeInput = holder.getView<ShapeLinearLayout>(R.id.llThreeInput)
                var tvDetectUnitName = holder.getView<TextView>(R.id.tvDetectUnitName)
                var tvUnits = holder.getView<TextView>(R.id.tvUnits)

                etIsAre.hint = "请填写"
                // The free-text row is prefilled from value, but option entries typed into it are
                // stored on the selected option instead, as the watcher added later shows.
                etIsAre.setText(data?.value?.toString())

                if (data?.conditionType == 3){
                    //三级联动
                    var etDetectParameter = holder.getView<EditText>(R.id.etDetectParameter)
                    var tvDetectUnit = holder.getView<TextView>(R.id.tvDetectUnit)
                    // Type 3 conditions show the single input block and skip the option grid
                    // entirely.
                    llThreeInput.visibility = View.VISIBLE
                    etDetectParameter.hint = "请填写"
                    // The three-level input reads and writes conditionDto.inputValue, not value. A
                    // null conditionDto leaves the field empty, and the typed text is then
                    // dropped.
                    etDetectParameter.setText(data.conditionDto?.inputValue?.toString())
                    tvDetectUnit.text = data.unit

                    etDetectParameter.addTextChangedListener(object :TextWatcher{
                        override fun afterTextChanged(s: Editable?) {
                            data?.conditionDto?.inputValue = etDetectParameter.text.toString()

                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            if (s != null) {
                                if ((s.toString().contains(".")
                                                && s.length - 1 - s.toString().indexOf(".") > digits)) {
                                    val cut = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1)
                                    etDetectParameter.setText(cut)
                                    etDetectParameter.setSelection(cut.length)
                                }
                                //判断首位是否为"."并且首位只能输入一个点（没有这个限制，可以一直输入成.........000这种形式）
                                if (s.toString().trim().substring(0).equals(".")) {
                                    etDetectParameter.setText("0$s")
                                    etDetectParameter.setSelection(2)
                                }
                                if (s.toString().startsWith("0")
                                        && s.toString().trim().length > 1) {
                                    if (!s.toString().substring(1, 2).equals(".")) {
                                        etDetectParameter.setText(s.subSequence(0, 1))
                                        etDetectParameter.setSelection(1)
                                        return
                                    }
                                }

                            }
                        }
                    })
                }else{
                    // Without conditionType 3, an option grid is shown only when conditionOptions
                    // is non-empty. Otherwise the row shows just the label and marker.
                    llThreeInput.visibility = View.GONE
                    val options = data?.conditionOptions
                    if(options !=null && options.isNotEmpty()){
                        // The first option alone decides the column count: a styleType of 1000
                        // gives 3 columns, and anything else gives 2.
                        val span = if (data?.conditionOptions!!.get(0).styleType == 1000) 3 else 2
                        // The adapter field is replaced, so it points to this row's options until
                        // another type-4 row with options is bound.
                        adapter = UpdateInputConditionAdapter(data.conditionOptions!!)
                        val recyclerCondition = holder.getView<RecyclerView>(R.id.recyclerCondition)
                        recyclerCondition?.adapter = adapter
                        recyclerCondition?.layoutManager = GridLayoutManager(mContext, span)
                        // This variable is shared by every click callback from this bind. It lets
                        // each new selection detach the watcher left by the previous one, so a
                        // single watcher writes into the current option.
                        var isAreWatcher: TextWatcher? = null
                        adapter.setClick(object : UpdateInputConditionAdapter.OnItemListener {
                            override fun onCancelOrder(type: Int, position: Int) {
                                // Choosing an option of type 1 shows the free-text row with that
                                // option's title and unit; a new watcher replaces the previous one on
                                // each such choice and writes into the option at that position.
                                if (type == 1) {
                                    isAreWatcher?.let { etIsAre.removeTextChangedListener(it) }
                                    llIsAre.visibility = View.VISIBLE
                                    tvDetectUnitName.text = data.conditionOptions!!.get(position).title
                                    tvUnits.text = data.conditionOptions!!.get(position).unit

                                    val watcher = object :TextWatcher{
                                        override fun afterTextChanged(s: Editable?) {
                                            // The position is the one captured when the option was
                                            // chosen, so typed text goes into that option's
                                            // inputValue.
                                            data?.conditionOptions?.get(position)?.inputValue = etIsAre.text.toString()

                                        }

                                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                            if (s != null) {
                                                if ((s.toString().contains(".")
                                                                && s.length - 1 - s.toString().indexOf(".") > 2)) {
                                                    val cut = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1)
                                                    etIsAre.setText(cut)
                                                    etIsAre.setSelection(cut.length)
                                                }
                                                //判断首位是否为"."并且首位只能输入一个点（没有这个限制，可以一直输入成.........000这种形式）
                                                if (s.toString().trim().substring(0).equals(".")) {
                                                    etIsAre.setText("0$s")
                                                    etIsAre.setSelection(2)
                                                }
                                                if (s.toString().startsWith("0")
                                                        && s.toString().trim().length > 1) {
                                                    if (!s.toString().substring(1, 2).equals(".")) {
                                                        etIsAre.setText(s.subSequence(0, 1))
                                                        etIsAre.setSelection(1)
                                                        return
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    isAreWatcher = watcher
                                    etIsAre.addTextChangedListener(watcher)

                                } else {
                                    llIsAre.visibility = View.GONE
                                }
                            }
                        })
                        // The spacing between grid cells is 12.5 dp converted to pixels, with the
                        // column count matching the span used above.
                        recyclerCondition?.addItemDecoration(MediaGridInset(span, DimenUtil.dip2px(12.5), false))

                    }

                }


            }
            // Reference rows combine a numeric entry with optional strip-type and detection-time
            // grids, and with an ECG choice when the item's device is ECG.
            3 -> {
                var etDetectParameter = holder.getView<EditText>(R.id.etDetectParameter)
                var tips = holder.getView<TextView>(R.id.tips)
                var recyclerBlood = holder.getView<RecyclerView>(R.id.recyclerBlood)
                var rvChemistry = holder.getView<RecyclerView>(R.id.rvChemistry)
                if (data?.isMust == 1) {
                    holder.setGone(R.id.tvIsMust, true)
                } else {
                    holder.setGone(R.id.tvIsMust, false)
                }
                holder.setText(R.id.tvReferenceName, data?.referenceName)
                holder.setText(R.id.tvDetectUnit, data?.unit)
                // Taps on the two ECG options are sent to the adapter's child-click listener,
                // which lets the hosting screen decide what each ECG mode does.
                holder.addOnClickListener(R.id.llEcg30s)
                holder.addOnClickListener(R.id.llEcg24sh)

                if (null != data?.testStripTypes) {
                    val testStripTypes = data?.testStripTypes ?: ""
                    // The first and last characters are dropped and the rest is split on commas
                    // without trimming. For example, "[A,B]" gives "A" and "B", while "[A, B]"
                    // gives "A" and " B". The string needs at least two characters.
                    val split = testStripTypes.substring(1, testStripTypes.length - 1).split(",")
                    val mList = mutableListOf<ChemistryData>()
                    ArrayList(split).forEach {
                        // Every strip type starts unselected under the fixed key "testStripType".
                        mList.add(ChemistryData("testStripType",it,false))
                    }
                    mUpdeXueAdapter = UpdeXueAdapter(mList)
                    rvChemistry?.adapter = mUpdeXueAdapter
                    rvChemistry?.layoutManager = GridLayoutManager(mContext, 2)
                    rvChemistry?.addItemDecoration(MediaGridInset(2, DimenUtil.dip2px(12.5), false))
                    mUpdeXueAdapter.setSelectClick(object : UpdeXueAdapter.OnItemListener{
                        override fun onSelectChem(code: String,testStripTypes: String) {
                            // A chosen strip overwrites referenceName and testStripTypes on the
                            // item. The label shown at the top updates only when the row is bound
                            // again.
                            data?.referenceName = code
                            data?.testStripTypes = testStripTypes

                        }

                    })
                    }

                if (null != data?.detectionTime) {
                     val map = arrayListOf<BloodData>()
                     // detectionTime must be a JSON array that Gson can map to BloodData. The
                     // parsed list is then copied, with each entry's selection cleared.
                     var  mDataTime = Gson().fromJson<ArrayList<BloodData>>(data?.detectionTime, object : TypeToken<ArrayList<BloodData>>() {

                     }.type)

                     mDataTime.forEach {
                         map.add(BloodData(it.detectTime,it.name,false))
                     }
                    mUpdateInputBloodAdapter = UpdateInputBloodAdapter( map )
                    recyclerBlood?.adapter = mUpdateInputBloodAdapter
                    recyclerBlood?.layoutManager = GridLayoutManager(mContext, 3)
                    recyclerBlood?.addItemDecoration(MediaGridInset(3, DimenUtil.dip2px(12.5), false))
                    mUpdateInputBloodAdapter.setSelectClick(object : UpdateInputBloodAdapter.OnItemListener{
                        override fun onSelectChem(detectTime: String) {
                            // The chosen time is stored as an integer in remark, so detectTime
                            // must be integer text, or toInt throws NumberFormatException.
                            data?.remark = detectTime.toInt()

                        }

                    })


                }
                // ECG items show the ECG choices and hide the numeric input. Items whose deviceId
                // is in supportDeviceIds keep the input and hint at device entry, and all other
                // items get the plain hint.
                if (data?.deviceId == CheckDeviceId.ECG) {
                    helper_setEcg(holder)
                    etDetectParameter.hint = "请填写、或用已接入健康云的设备检测"
                    tips.text = "(任一方式)"
                    holder.setGone(R.id.llInput, false)
                } else  if (supportDeviceIds.contains(data?.deviceId)){
                    etDetectParameter.hint = "请填写、或用已接入健康云的设备检测"
                    tips.text = ""
                    holder.setGone(R.id.llEcg, false)
                    holder.setGone(R.id.llInput, true)
                } else {
                    etDetectParameter.hint = "请填写"
                    tips.text = ""
                    holder.setGone(R.id.llEcg, false)
                    holder.setGone(R.id.llInput, true)
                }
                // The value is prefilled before the watcher is attached, so restoring the text
                // here does not write it back or run the corrections.
                etDetectParameter.setText(data?.value?.toString())
                etDetectParameter.addTextChangedListener(object :TextWatcher{
                    override fun afterTextChanged(s: Editable?) {
                        data?.value = etDetectParameter.text.toString()

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s != null) {
                            if ((s.toString().contains(".")
                                            && s.length - 1 - s.toString().indexOf(".") > digits)) {
                                val cut = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1)
                                etDetectParameter.setText(cut)
                                etDetectParameter.setSelection(cut.length)
                            }
                            //判断首位是否为"."并且首位只能输入一个点（没有这个限制，可以一直输入成.........000这种形式）
                            if (s.toString().trim().substring(0).equals(".")) {
                                etDetectParameter.setText("0$s")
                                etDetectParameter.setSelection(2)
                            }
                            if (s.toString().startsWith("0")
                                    && s.toString().trim().length > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    etDetectParameter.setText(s.subSequence(0, 1))
                                    etDetectParameter.setSelection(1)
                                    return
                                }
                            }

                        }
                    }
                })
                // This posts the same event as type 1 rows, letting a listener offer device
                // measurement for the reference item now in focus.
                etDetectParameter.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    run {
                        if (hasFocus){
                            EventBusUtils.post(if (data!=null) UpdateInput2Fragment.Support2DeviceEvent(data) else null)
                        }
                    }
                }
            }
        }
    }

    /**
     * This shows the ECG choice row. The caller hides the numeric input separately.
     */
    private fun helper_setEcg(holder: BaseViewHolder) {
        holder.setGone(R.id.llEcg, true)
    }

    /**
     * This callback takes an adapter position and is supplied through the constructor, where it is
     * kept as listener.
     */
    interface OnBloodClickListener {
        fun onBlood(position: Int)
    }

}
